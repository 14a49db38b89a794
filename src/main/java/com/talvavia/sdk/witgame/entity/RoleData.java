/*
 * Role data for the role upload, set field by field and turned into request parameters by toMap.
 * Every field is a string, including level and vip. An unset field is sent as an empty string
 * rather than left out, so the map always has the same nine keys.
 */
package com.talvavia.sdk.witgame.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 游戏角色信息，用于角色上传
 */
public class RoleData {
    /**
     * cpId, gameId and token travel with the role fields; toMap sends them under snake_case keys
     * such as cp_id and game_id.
     */
    private String cpId;
    private String gameId;
    private String token;
    private String roleId;
    private String roleName;
    private String level;
    private String vip;
    private String serverId;
    private String serverName;

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * The request parameters of the role upload. Null values become "".
     */
    public Map<String, String> toMap() {
        // LinkedHashMap keeps the keys in the order they are put below, with cp_id first and
        // server_name last.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cp_id", nonNull(cpId));
        map.put("game_id", nonNull(gameId));
        map.put("token", nonNull(token));
        map.put("role_id", nonNull(roleId));
        map.put("role_name", nonNull(roleName));
        map.put("level", nonNull(level));
        map.put("vip", nonNull(vip));
        map.put("server_id", nonNull(serverId));
        map.put("server_name", nonNull(serverName));
        return map;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
