/*
 * Holds one saved login with fluent setters that return this, so a record can be built in one
 * chain as DataRepository.fromJson does. Strings start as "" so an unset field never reads null,
 * and the platform is kept as its numeric id.
 */
package com.talvavia.sdk.witgame.data.model;

import com.talvavia.sdk.witgame.data.database.Platform;

/**
 * 保存的登录账号。id 0 means not stored yet.
 */
public class AccountRecord {
    /**
     * Assigned by DataRepository.saveAccount when 0, and used there as the key for replace and
     * delete.
     */
    private int id;
    private String uid = "";
    private String username = "";
    private String password = "";
    private String nickName = "";
    private String avatar = "";
    private String token = "";
    private boolean rememberPassword;
    private boolean autoLogin;
    /**
     * Orders records: DataRepository sorts on it newest first and picks the largest as the last
     * account.
     */
    private long loginTime;
    /**
     * 0 when no platform or a null one was set; otherwise a Platform id.
     */
    private int platformId;
    private int registerType;

    public AccountRecord setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Setters keep a null argument as given; only setPlatform converts null.
     */
    public AccountRecord setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public AccountRecord setUsername(String username) {
        this.username = username;
        return this;
    }

    public AccountRecord setPassword(String password) {
        this.password = password;
        return this;
    }

    public AccountRecord setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public AccountRecord setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public AccountRecord setToken(String token) {
        this.token = token;
        return this;
    }

    public AccountRecord setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
        return this;
    }

    public AccountRecord setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
        return this;
    }

    public AccountRecord setLoginTime(long loginTime) {
        this.loginTime = loginTime;
        return this;
    }

    public AccountRecord setPlatform(Platform platform) {
        // Only the id is kept, so a record read back with an unknown platform id holds 0 here.
        this.platformId = platform == null ? 0 : platform.getId();
        return this;
    }

    public AccountRecord setRegisterType(int registerType) {
        this.registerType = registerType;
        return this;
    }

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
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

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getRegisterType() {
        return registerType;
    }

    /**
     * Password and token are left out so that logs do not carry them.
     */
    @Override
    public String toString() {
        return "AccountRecord{id=" + id + ", uid='" + uid + "', username='" + username
                + "', nickName='" + nickName + "', rememberPassword=" + rememberPassword
                + ", autoLogin=" + autoLogin + ", loginTime=" + loginTime + ", platformId="
                + platformId + ", registerType=" + registerType + "}";
    }
}
