/*
 * Serializable bundle of client tool settings: JavaScript snippets, default group cover URLs, URL
 * match rules, search and quick-entry lists, a link-mark switch and a head image URL. Every field
 * is private and reached through a plain getter and setter, with no defaults or checks, so any
 * field that is never supplied stays null or 0.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class AppToolsInfo implements Serializable {

    private String videoPlayerJs;   // 视频播放器JS代码
    /**
     * Arrays are stored and returned by reference, so a caller that edits a returned array changes
     * this object's state.
     */
    private String[] groupDefaultCoverArray;
    private String js;
    private MatchUrlInfo[] matchUrlList;
    private GuideUrlInfo[] searchQuickEntry;   // 搜索快捷入口
    /**
     * An int switch whose values are not interpreted here; it reads 0 until set.
     */
    private int linkMarkSwitch;
    /**
     * Held as raw script text; nothing here runs or checks it.
     */
    private String cleanAdsJs;
    private DirectWebInfo[] quickEntry;        // 快捷入口
    private String wxHeadUrl;

    public String getCleanAdsJs() {
        return cleanAdsJs;
    }

    public String[] getGroupDefaultCoverArray() {
        return groupDefaultCoverArray;
    }

    public String getJs() {
        return js;
    }

    public int getLinkMarkSwitch() {
        return linkMarkSwitch;
    }

    public MatchUrlInfo[] getMatchUrlList() {
        return matchUrlList;
    }

    public DirectWebInfo[] getQuickEntry() {
        return quickEntry;
    }

    public GuideUrlInfo[] getSearchQuickEntry() {
        return searchQuickEntry;
    }

    public String getVideoPlayerJs() {
        return videoPlayerJs;
    }

    public String getWxHeadUrl() {
        return wxHeadUrl;
    }

    public void setCleanAdsJs(String cleanAdsJs) {
        this.cleanAdsJs = cleanAdsJs;
    }

    public void setGroupDefaultCoverArray(String[] groupDefaultCoverArray) {
        this.groupDefaultCoverArray = groupDefaultCoverArray;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public void setLinkMarkSwitch(int linkMarkSwitch) {
        this.linkMarkSwitch = linkMarkSwitch;
    }

    public void setMatchUrlList(MatchUrlInfo[] matchUrlList) {
        this.matchUrlList = matchUrlList;
    }

    public void setQuickEntry(DirectWebInfo[] quickEntry) {
        this.quickEntry = quickEntry;
    }

    public void setSearchQuickEntry(GuideUrlInfo[] searchQuickEntry) {
        this.searchQuickEntry = searchQuickEntry;
    }

    public void setVideoPlayerJs(String videoPlayerJs) {
        this.videoPlayerJs = videoPlayerJs;
    }

    public void setWxHeadUrl(String wxHeadUrl) {
        this.wxHeadUrl = wxHeadUrl;
    }

}
