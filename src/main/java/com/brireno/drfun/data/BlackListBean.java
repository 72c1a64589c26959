/*
 * Gson-mapped blacklist entry holding an id, an introduction text and a user record, with plain
 * accessors.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

public class BlackListBean {
    @SerializedName("id")
    private int id;
    @SerializedName("introduce")
    private String introduce;
    /**
     * Gson builds this UserInfo from the nested user object; it stays null when that key is
     * missing.
     */
    @SerializedName("user")
    private UserInfo user;

    public int getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
