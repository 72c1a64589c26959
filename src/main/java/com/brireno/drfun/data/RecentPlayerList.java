/*
 * Serializable entry for a recent player, with a UserInfo, a last play time and an audit level
 * behind getters and setters.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class RecentPlayerList implements Serializable {
    /**
     * Kept as a String; no parsing happens here.
     */
    private String lastPlayTime;
    /**
     * Public flag with no getter or setter, false by default.
     */
    public boolean isShowLevelName=false;
    private UserInfo user;
    private int auditLevel;

    public int getAuditLevel() {
        return auditLevel;
    }

    public String getLastPlayTime() {
        return lastPlayTime;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setAuditLevel(int auditLevel) {
        this.auditLevel = auditLevel;
    }

    public void setLastPlayTime(String lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
