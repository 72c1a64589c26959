/*
 * A named square ranking: the top entries, plus myRank kept apart from that list.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 广场排行榜
 */
public class SquareRankInfo implements Serializable {
    private String rankName;
    private RankModel[] topRankArray;
    private RankModel myRank;

    public String getRankName() {
        return rankName;
    }

    public RankModel[] getTopRankArray() {
        return topRankArray;
    }

    public RankModel getMyRank() {
        return myRank;
    }
}
