/*
 * Per-user settings record read and written by Gson. Every field carries a @SerializedName equal
 * to its own name, so renaming a Java field leaves the JSON key unchanged. Two fields are counts,
 * two hold the start and end of a push-off window as strings, and the rest are int flags. The
 * accessors are plain getters and setters with no checks, so any int, including values other than
 * 0 and 1, passes through unchanged.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

public class SettingDetailBean {
    /**
     * A count, not a flag; nothing here keeps it in step with any list.
     */
    @SerializedName("blackPostCount")
    private int blackPostCount;
    @SerializedName("blackUserCount")
    private int blackUserCount;

    /**
     * From here on each int is a switch stored as a raw int; the class never converts it to a
     * boolean, so callers decide which values mean on.
     */
    @SerializedName("challengeFlag")
    private int challengeFlag;
    @SerializedName("chatFlag")
    private int chatFlag;
    @SerializedName("commentFlag")
    private int commentFlag;
    @SerializedName("mobileNoSearchFlag")
    private int mobileNoSearchFlag;
    @SerializedName("msgNoticeFlag")
    private int msgNoticeFlag;
    @SerializedName("musicFlag")
    private int musicFlag;
    @SerializedName("nightModelFlag")
    private int nightModelFlag;
    /**
     * The push-related flags below are independent ints; the class does not link pushOffFlag to
     * the start and end times.
     */
    @SerializedName("pushChallengeFlag")
    private int pushChallengeFlag;
    @SerializedName("pushCollectFlag")
    private int pushCollectFlag;
    @SerializedName("pushCommentFlag")
    private int pushCommentFlag;
    @SerializedName("pushFocusFlag")
    private int pushFocusFlag;
    @SerializedName("pushNewFansFlag")
    private int pushNewFansFlag;
    /**
     * Kept as a string exactly as received; no parsing happens here, and nothing checks it against
     * pushOffStartTime.
     */
    @SerializedName("pushOffEndTime")
    private String pushOffEndTime;
    @SerializedName("pushOffFlag")
    private int pushOffFlag;
    /**
     * The start of the push-off window, stored as an unparsed string like its end time; a null
     * value passes through the getter unchanged.
     */
    @SerializedName("pushOffStartTime")
    private String pushOffStartTime;
    @SerializedName("pushOfficialFlag")
    private int pushOfficialFlag;
    @SerializedName("pushRemindFlag")
    private int pushRemindFlag;
    @SerializedName("pushStrangerFlag")
    private int pushStrangerFlag;
    @SerializedName("pushUpFlag")
    private int pushUpFlag;
    @SerializedName("vibrationFlag")
    private int vibrationFlag;
    @SerializedName("videoAutoPlayFlag")
    private int videoAutoPlayFlag;
    @SerializedName("winRateFlag")
    private int winRateFlag;
    @SerializedName("youthModelFlag")
    private int youthModelFlag;

    /**
     * Getters return the stored value directly; JSON keys that are absent leave ints at 0 and
     * strings at null.
     */
    public int getBlackPostCount() {
        return blackPostCount;
    }

    public int getBlackUserCount() {
        return blackUserCount;
    }

    public int getChallengeFlag() {
        return challengeFlag;
    }

    public int getChatFlag() {
        return chatFlag;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public int getMobileNoSearchFlag() {
        return mobileNoSearchFlag;
    }

    public int getMsgNoticeFlag() {
        return msgNoticeFlag;
    }

    public int getMusicFlag() {
        return musicFlag;
    }

    public int getNightModelFlag() {
        return nightModelFlag;
    }

    public int getPushChallengeFlag() {
        return pushChallengeFlag;
    }

    public int getPushCollectFlag() {
        return pushCollectFlag;
    }

    public int getPushCommentFlag() {
        return pushCommentFlag;
    }

    public int getPushFocusFlag() {
        return pushFocusFlag;
    }

    public int getPushNewFansFlag() {
        return pushNewFansFlag;
    }

    /**
     * May return null when the key was missing from the JSON.
     */
    public String getPushOffEndTime() {
        return pushOffEndTime;
    }

    public int getPushOffFlag() {
        return pushOffFlag;
    }

    public String getPushOffStartTime() {
        return pushOffStartTime;
    }

    public int getPushOfficialFlag() {
        return pushOfficialFlag;
    }

    public int getPushRemindFlag() {
        return pushRemindFlag;
    }

    public int getPushStrangerFlag() {
        return pushStrangerFlag;
    }

    public int getPushUpFlag() {
        return pushUpFlag;
    }

    public int getVibrationFlag() {
        return vibrationFlag;
    }

    public int getVideoAutoPlayFlag() {
        return videoAutoPlayFlag;
    }

    public int getWinRateFlag() {
        return winRateFlag;
    }

    public int getYouthModelFlag() {
        return youthModelFlag;
    }

    /**
     * Setters assign without validation, so a negative count or flag is stored as is.
     */
    public void setBlackPostCount(int blackPostCount) {
        this.blackPostCount = blackPostCount;
    }

    public void setBlackUserCount(int blackUserCount) {
        this.blackUserCount = blackUserCount;
    }

    public void setChallengeFlag(int challengeFlag) {
        this.challengeFlag = challengeFlag;
    }

    public void setChatFlag(int chatFlag) {
        this.chatFlag = chatFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setMobileNoSearchFlag(int mobileNoSearchFlag) {
        this.mobileNoSearchFlag = mobileNoSearchFlag;
    }

    public void setMsgNoticeFlag(int msgNoticeFlag) {
        this.msgNoticeFlag = msgNoticeFlag;
    }

    public void setMusicFlag(int musicFlag) {
        this.musicFlag = musicFlag;
    }

    public void setNightModelFlag(int nightModelFlag) {
        this.nightModelFlag = nightModelFlag;
    }

    public void setPushChallengeFlag(int pushChallengeFlag) {
        this.pushChallengeFlag = pushChallengeFlag;
    }

    public void setPushCollectFlag(int pushCollectFlag) {
        this.pushCollectFlag = pushCollectFlag;
    }

    public void setPushCommentFlag(int pushCommentFlag) {
        this.pushCommentFlag = pushCommentFlag;
    }

    public void setPushFocusFlag(int pushFocusFlag) {
        this.pushFocusFlag = pushFocusFlag;
    }

    public void setPushNewFansFlag(int pushNewFansFlag) {
        this.pushNewFansFlag = pushNewFansFlag;
    }

    /**
     * Any string is stored, including null or one in an unexpected format.
     */
    public void setPushOffEndTime(String pushOffEndTime) {
        this.pushOffEndTime = pushOffEndTime;
    }

    public void setPushOffFlag(int pushOffFlag) {
        this.pushOffFlag = pushOffFlag;
    }

    public void setPushOffStartTime(String pushOffStartTime) {
        this.pushOffStartTime = pushOffStartTime;
    }

    public void setPushOfficialFlag(int pushOfficialFlag) {
        this.pushOfficialFlag = pushOfficialFlag;
    }

    public void setPushRemindFlag(int pushRemindFlag) {
        this.pushRemindFlag = pushRemindFlag;
    }

    public void setPushStrangerFlag(int pushStrangerFlag) {
        this.pushStrangerFlag = pushStrangerFlag;
    }

    public void setPushUpFlag(int pushUpFlag) {
        this.pushUpFlag = pushUpFlag;
    }

    public void setVibrationFlag(int vibrationFlag) {
        this.vibrationFlag = vibrationFlag;
    }

    public void setVideoAutoPlayFlag(int videoAutoPlayFlag) {
        this.videoAutoPlayFlag = videoAutoPlayFlag;
    }

    public void setWinRateFlag(int winRateFlag) {
        this.winRateFlag = winRateFlag;
    }

    public void setYouthModelFlag(int youthModelFlag) {
        this.youthModelFlag = youthModelFlag;
    }
}
