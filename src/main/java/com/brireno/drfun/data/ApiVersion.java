/*
 * Serializable holder of one string per kind of server data, such as item, categories, the several
 * topic lists, the challenge rule, friends, banner and notice.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class ApiVersion implements Serializable {
    private static final long serialVersionUID = -6635261980159153844L;
    public String item;
    public String customSection;
    public String categoryArray;
    public String staffPicksTopicArray;  // 小编精选
    public String updateTopicArray;      // 每日更新
    public String voiceTopicArray;
    public String popularTopicArray;
    public String chanllengeRule;
    public String friendList;
    public String banner;
    public String notice;
}
