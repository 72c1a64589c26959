/*
 * Holds three user rankings: day and all-time battle ranks, and a question contribution rank.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 话题达人榜: 日榜, 总榜, 出题榜
 */
public class TopicDarenModel implements Serializable {
    public BattleUserRank[] dayRankArray;
    public BattleUserRank[] allRankArray;
    public ContributionUserRank[] questionRankArray;

    public static class BattleUserRank implements Serializable {
        public int uid;
        public String uidStr;
        public String nickName;
        public String avatarName;
        public int level;
        public int score;
    }

    /**
     * Because it extends BattleUserRank, each contribution entry also carries uid, uidStr,
     * nickName, avatarName, level and score, adding questionCount on top.
     */
    public static class ContributionUserRank extends BattleUserRank {
        public int questionCount;
    }
}
