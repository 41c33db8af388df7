/*
 * Mutable record of the game's role that the game fills and passes to submitRoleEvent; pay uses
 * the last role submitted.
 */
package com.zenrotor.huounion.sdk.user;

/**
 * The game's role. event is "1" on entering the game, "2" on creating the role and "3" on an
 * upgrade.
 */
public class HuoUnionUserInfo {
    /**
     * Sent as server_id in the payment page URL.
     */
    private String serverId;
    private String serverName;
    /**
     * Sent as role_id in the payment URL and, joined with event as "r1|2", as the context of the
     * union server's submitRoleEvent event.
     */
    private String roleId;
    private String roleName;
    /**
     * Reported by the TurboAgent upgrade line, e.g. onGameUpgradeRole 7.
     */
    private int roleLevel;
    /**
     * Left 0 unless set, as in AppTestBase.role.
     */
    private int roleVip;
    /**
     * A String, not a number, e.g. "100".
     */
    private String combatNum;
    private String event;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public String getCombatNum() {
        return combatNum;
    }

    public void setCombatNum(String combatNum) {
        this.combatNum = combatNum;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
