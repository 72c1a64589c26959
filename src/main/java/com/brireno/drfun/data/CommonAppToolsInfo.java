/*
 * Serializable server configuration that Gson reads through SerializedName keys: base URLs for
 * web, API, admin and resources, contact details, official account fields, an environment string,
 * and nested home, rank and message tip settings. Every top-level field is private with a plain
 * getter and setter and no default, so any key missing from the JSON leaves its string or object
 * null and officialTopic at 0.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonAppToolsInfo implements Serializable {
    /**
     * The four URL strings are stored exactly as given; nothing here adds or checks slashes or
     * schemes.
     */
    @SerializedName("webUrl")
    private String webUrl;
    @SerializedName("apiUrl")
    private String apiUrl;
    @SerializedName("adminUrl")
    private String adminUrl;
    @SerializedName("resourceUrl")
    private String resourceUrl;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("email")
    private String email;
    @SerializedName("officialUid")
    private String officialUid;
    /**
     * The only numeric top-level field; when the key is absent it reads 0, which a caller cannot
     * tell apart from an explicit 0.
     */
    @SerializedName("officialTopic")
    private int officialTopic;
    @SerializedName("weiboAccount")
    private String weiboAccount;
    @SerializedName("weChatOfficialAccount")
    private String weChatOfficialAccount;
    @SerializedName("officialName")
    private String officialName;
    @SerializedName("homeConfig")
    private HomeConfig homeConfig;
    /**
     * Array of RankConfig, stored and returned by reference.
     */
    @SerializedName("rankConfigArray")
    private RankConfig[] rankConfigArray;
    @SerializedName("msgTips")
    private MsgTips msgTips;

    @SerializedName("env")
    private String env;

    public String getAdminUrl() {
        return adminUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getEnv() {
        return env;
    }

    public HomeConfig getHomeConfig() {
        return homeConfig;
    }

    public MsgTips getMsgTips() {
        return msgTips;
    }

    public String getOfficialName() {
        return officialName;
    }

    public int getOfficialTopic() {
        return officialTopic;
    }

    public String getOfficialUid() {
        return officialUid;
    }

    public RankConfig[] getRankConfigArray() {
        return rankConfigArray;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWeChatOfficialAccount() {
        return weChatOfficialAccount;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWeiboAccount() {
        return weiboAccount;
    }

    public void setAdminUrl(String adminUrl) {
        this.adminUrl = adminUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setHomeConfig(HomeConfig homeConfig) {
        this.homeConfig = homeConfig;
    }

    public void setMsgTips(MsgTips msgTips) {
        this.msgTips = msgTips;
    }

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

    public void setOfficialTopic(int officialTopic) {
        this.officialTopic = officialTopic;
    }

    public void setOfficialUid(String officialUid) {
        this.officialUid = officialUid;
    }

    public void setRankConfigArray(RankConfig[] rankConfigArray) {
        this.rankConfigArray = rankConfigArray;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWeChatOfficialAccount(String weChatOfficialAccount) {
        this.weChatOfficialAccount = weChatOfficialAccount;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setWeiboAccount(String weiboAccount) {
        this.weiboAccount = weiboAccount;
    }

    /**
     * MsgTips and HomeConfig are inner classes, not static ones. Building one outside parsing
     * therefore needs an enclosing instance, as in outer.new MsgTips(), and Java serialization of
     * one also writes out the enclosing CommonAppToolsInfo.
     */
    public class MsgTips implements Serializable {

        @SerializedName("topicNoPlayTips")
        public String topicNoPlayTips;
    }

    /**
     * 首页配置(焦点类型、视图类型)
     */
    public class HomeConfig implements Serializable {
        /**
         * focusType and viewType have no SerializedName, so under Gson's default naming their JSON
         * keys are the field names themselves.
         */
        private int focusType;
        private int viewType;

        public int getFocusType() {
            return focusType;
        }

        public int getViewType() {
            return viewType;
        }

        public void setFocusType(int focusType) {
            this.focusType = focusType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

}
