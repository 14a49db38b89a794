/*
 * Lists the login platforms with numeric ids that AccountRecord stores and DataRepository maps
 * back when loading.
 */
package com.talvavia.sdk.witgame.data.database;

/**
 * 登录平台：账号、微信、QQ
 */
public enum Platform {
    /**
     * Ids must stay unique and nonzero, since 0 marks a record with no platform.
     */
    TALVAVIA(1, "talvavia"), WX(2, "wx"), QQ(3, "qq");

    private final int id;
    private final String name;

    Platform(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
