/*
 * Login result carrying the user's identity, token, platform and channel ids. A new instance is
 * FAIL with the message 未登录, and callers fill it in by chaining the inherited setters and its own,
 * all of which return LoginResult. code defaults to 0 and every other field to null until set.
 */
package com.talvavia.sdk.witgame.entity;

import com.talvavia.sdk.witgame.data.database.Platform;

/**
 * 登录的结果，成功时带有用户信息
 */
public class LoginResult extends BaseResult<LoginResult> {
    private int code;
    private String uid;
    private String userName;
    private String nickName;
    private String avatar;
    private String token;
    private Platform platform;
    private String channelUid;
    private String channelId;

    public LoginResult() {
        setErrorMsg("未登录");
    }

    /**
     * Each setter returns this, so it chains with the inherited setters, e.g. new
     * LoginResult().setSeccuss().setUid(uid).
     */
    public LoginResult setCode(int code) {
        this.code = code;
        return this;
    }

    public LoginResult setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public LoginResult setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public LoginResult setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public LoginResult setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public LoginResult setToken(String token) {
        this.token = token;
        return this;
    }

    public LoginResult setPlatform(Platform platform) {
        this.platform = platform;
        return this;
    }

    public LoginResult setChannelUid(String channelUid) {
        this.channelUid = channelUid;
        return this;
    }

    public LoginResult setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public Platform getPlatform() {
        return platform;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * The token is left out so that logs do not carry it.
     */
    @Override
    protected String details() {
        // avatar is left out as well, so the output holds only code, ids, names, platform and
        // channel fields; unset strings print as 'null'.
        return ", code=" + code + ", uid='" + uid + "', userName='" + userName + "', nickName='" + nickName
                + "', platform=" + platform + ", channelUid='" + channelUid + "', channelId='" + channelId + "'";
    }
}
