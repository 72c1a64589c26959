/*
 * Holds a user's share-info payload as Gson maps it from JSON. The top-level object carries a user
 * record under the key "user" and a list of topics under "topicList", and each topic is a
 * TopicListBean. Every field is private and is reached through plain getters and setters. Each
 * @SerializedName key repeats its Java field name, so renaming a field in Java leaves the JSON key
 * it reads unchanged.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserShareInfoBean {

    /**
     * Stays null when the JSON has no "topicList" key.
     */
    @SerializedName("topicList")
    private List<TopicListBean> topicList;

    @SerializedName("user")
    private UserInfo user;

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * Stores the reference it is given rather than a copy, so later changes to the caller's list
     * show through here; passing null clears the topics.
     */
    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * One topic entry, which Gson fills field by field from the keys named in the annotations. A
     * key missing from the JSON leaves an int field at 0 and a String field at null, so callers
     * cannot tell an absent count from a real zero.
     */
    public static class TopicListBean {

        @SerializedName("cid")
        private int cid;

        @SerializedName("des")
        private String des;

        @SerializedName("favoriteCount")
        private int favoriteCount;

        @SerializedName("iconColor")
        private String iconColor;

        @SerializedName("iconUrl")
        private String iconUrl;

        @SerializedName("introduce")
        private String introduce;

        /**
         * isFocus, isNew, playFlag and type arrive as plain ints rather than booleans, and the
         * bean passes their values through without checking any range.
         */
        @SerializedName("isFocus")
        private int isFocus;

        @SerializedName("isNew")
        private int isNew;

        @SerializedName("name")
        private String name;

        @SerializedName("notice")
        private String notice;

        @SerializedName("playCount")
        private int playCount;

        @SerializedName("playFlag")
        private int playFlag;

        @SerializedName("questionCount")
        private int questionCount;

        /**
         * tid is read as an int from "tid" while tidStr is read separately from "tidStr"; neither
         * is derived from the other here, so each must be set on its own.
         */
        @SerializedName("tid")
        private int tid;

        @SerializedName("tidStr")
        private String tidStr;

        @SerializedName("type")
        private int type;

        @SerializedName("updated")
        private int updated;

        public int getCid() {
            return cid;
        }

        public String getDes() {
            return des;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public String getIconColor() {
            return iconColor;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public int getIsNew() {
            return isNew;
        }

        public String getName() {
            return name;
        }

        public String getNotice() {
            return notice;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getPlayFlag() {
            return playFlag;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getTid() {
            return tid;
        }

        public String getTidStr() {
            return tidStr;
        }

        public int getType() {
            return type;
        }

        public int getUpdated() {
            return updated;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public void setIconColor(String iconColor) {
            this.iconColor = iconColor;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setPlayFlag(int playFlag) {
            this.playFlag = playFlag;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setTidStr(String tidStr) {
            this.tidStr = tidStr;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }
    }
}
