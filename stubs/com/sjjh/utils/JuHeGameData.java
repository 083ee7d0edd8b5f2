// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves).
package com.sjjh.utils;

/** A role report that doJuHeSubmitGameData takes. */
public class JuHeGameData {

    private String roleCreateTime;

    private String roleId;

    private String roleLevel;

    private String roleName;

    private String serverId;

    private String serverName;

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "RoleCreateTime=" + roleCreateTime + ", RoleId=" + roleId + ", RoleLevel="
                + roleLevel + ", RoleName=" + roleName + ", ServerId=" + serverId
                + ", ServerName=" + serverName;
    }
}
