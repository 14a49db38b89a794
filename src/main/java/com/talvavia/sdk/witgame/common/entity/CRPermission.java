/*
 * Carries one permission name and its grant result as a Parcelable, so PermissionActivity can
 * return an array of them in its result Intent.
 */
package com.talvavia.sdk.witgame.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission and its grant result (PackageManager.PERMISSION_GRANTED or _DENIED).
 */
public class CRPermission implements Parcelable {
    private final String permission;
    private final int grantResult;

    public CRPermission(String permission, int grantResult) {
        this.permission = permission;
        this.grantResult = grantResult;
    }

    /**
     * Reads in the same order writeToParcel writes: the name first, then the result; changing one
     * order requires changing the other.
     */
    protected CRPermission(Parcel in) {
        permission = in.readString();
        grantResult = in.readInt();
    }

    public int getGrantResult() {
        return grantResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permission);
        dest.writeInt(grantResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Intent extras rebuild the array on the receiving side.
     */
    public static final Creator<CRPermission> CREATOR = new Creator<CRPermission>() {
        @Override
        public CRPermission createFromParcel(Parcel in) {
            return new CRPermission(in);
        }

        @Override
        public CRPermission[] newArray(int size) {
            return new CRPermission[size];
        }
    };
}
