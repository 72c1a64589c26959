/*
 * Holds a Gson-mapped list of accounts together with a password flag; the nested bean carries one
 * entry's type code and nickname. Gson fills the fields through the SerializedName keys, and the
 * getters return them as stored, with no checks or derived values.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountInfo {

    /**
     * Stays null when the JSON has no accountArray key, so callers must check it before iterating.
     */
    @SerializedName("accountArray")
    private List<AccountArrayBean> accountArray;
    @SerializedName("passwordFlag")
    private int passwordFlag;

    public List<AccountArrayBean> getAccountArray() {
        return accountArray;
    }

    public int getPasswordFlag() {
        return passwordFlag;
    }

    public void setAccountArray(List<AccountArrayBean> accountArray) {
        this.accountArray = accountArray;
    }

    public void setPasswordFlag(int passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public static class AccountArrayBean {
        /**
         * 账号类别
         */
        @SerializedName("accountType")
        private int accountType;
        /**
         * 账号名称
         */
        @SerializedName("nickName")
        private String nickName;

        public int getAccountType() {
            return accountType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
