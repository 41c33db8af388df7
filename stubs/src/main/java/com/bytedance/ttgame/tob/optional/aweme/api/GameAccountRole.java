/*
 * Stand-in for the Douyin game SDK's role data (not available here).
 */
package com.bytedance.ttgame.tob.optional.aweme.api;

import org.json.JSONObject;

public class GameAccountRole {
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String serverId;
    private final String serverName;

    public GameAccountRole(String roleId, String roleName, String roleLevel, String serverId, String serverName,
            String avatarUrl, JSONObject extra) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return roleId + " " + roleName + " " + roleLevel + " " + serverId + " " + serverName;
    }
}
