/*
 * Holds a game role's event name, role id, level, name, server id and server name as plain
 * strings. NorriRiaManager copies a GameRoleData into it field by field and then hands it to the
 * plugin manager's role report.
 */
package com.norriria.proxy;

/**
 * The role as the ad plugins receive it.
 */
public class ProxyRole {
    /**
     * All six fields start null and stay null until set. Nothing here checks or converts them.
     */
    private String eventname;
    private String roleid;
    private String rolelevel;
    private String rolename;
    private String serverid;
    private String servername;

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }
}
