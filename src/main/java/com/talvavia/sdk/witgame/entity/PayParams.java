/*
 * Order parameters for a game payment: they are built with setters, moved between screens as a
 * Parcelable and turned into the pay request's query map by toMap. A Parcel carries no field
 * names, so the parcel constructor and writeToParcel must handle the fields in exactly the same
 * order and with the same types. getFee supplies the text form of the fee that toMap sends.
 */
package com.talvavia.sdk.witgame.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 游戏下单的支付参数，作为 "payParams" extra 在支付界面之间传递
 */
public class PayParams implements Parcelable {
    private String token;
    private String model;
    private String cpId;
    private String gameId;
    private String cpOrder;
    private String goodsName;
    private float fee;
    private int timestamp;
    private String roleId;
    private String serverId;
    private String sign;
    private String ext;

    public PayParams() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. A field added to one of the two
     * must go at the same position in the other, or every later field is read shifted.
     */
    protected PayParams(Parcel in) {
        token = in.readString();
        model = in.readString();
        cpId = in.readString();
        gameId = in.readString();
        cpOrder = in.readString();
        goodsName = in.readString();
        fee = in.readFloat();
        timestamp = in.readInt();
        roleId = in.readString();
        serverId = in.readString();
        sign = in.readString();
        ext = in.readString();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public String getExt() {
        return ext;
    }

    /**
     * The fee as plain decimal text without trailing zeros: 6f gives "6", 0.1f gives "0.1".
     */
    public String getFee() {
        // BigDecimal cannot parse "NaN" or "Infinity" and would throw NumberFormatException, so
        // these values keep Float.toString's text.
        if (Float.isNaN(fee) || Float.isInfinite(fee)) {
            return Float.toString(fee);
        }
        // Going through Float.toString gives the shortest decimal for the float, so 0.1f becomes
        // "0.1" rather than the long expansion of its binary value. BigDecimal also parses
        // exponent forms, so 1.0E-4 becomes "0.0001".
        return new BigDecimal(Float.toString(fee)).stripTrailingZeros().toPlainString();
    }

    /**
     * The query parameters of the pay request, in a fixed order. Null values become "".
     */
    public Map<String, String> toMap() {
        // LinkedHashMap keeps insertion order, so iteration yields the keys exactly in the order
        // they are put below.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", nonNull(token));
        map.put("model", nonNull(model));
        map.put("cp_id", nonNull(cpId));
        map.put("game_id", nonNull(gameId));
        map.put("cp_order", nonNull(cpOrder));
        map.put("goods_name", nonNull(goodsName));
        // fee and timestamp are primitives, so they are never empty: an unset timestamp is sent as
        // "0".
        map.put("fee", getFee());
        map.put("timestamp", String.valueOf(timestamp));
        map.put("role_id", nonNull(roleId));
        map.put("server_id", nonNull(serverId));
        map.put("sign", nonNull(sign));
        map.put("ext", nonNull(ext));
        return map;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(model);
        dest.writeString(cpId);
        dest.writeString(gameId);
        dest.writeString(cpOrder);
        dest.writeString(goodsName);
        dest.writeFloat(fee);
        dest.writeInt(timestamp);
        dest.writeString(roleId);
        dest.writeString(serverId);
        dest.writeString(sign);
        dest.writeString(ext);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; readers such as getParcelableExtra use it to
     * rebuild the object through the parcel constructor.
     */
    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel in) {
            return new PayParams(in);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };
}
