/*
 * Pairs a Context with a LatestChallengeInfo list for subscribers; both are set once in the
 * constructor, and getChallenges returns the same list reference that was passed in.
 */
package com.brireno.drfun.event;

import android.content.Context;

import com.brireno.drfun.data.LatestChallengeInfo;

import java.util.List;

public class ChallengeListEvent {

    private Context context;
    private List<LatestChallengeInfo> challenges;

    public ChallengeListEvent(Context context, List<LatestChallengeInfo> challenges) {
        this.context = context;
        this.challenges = challenges;
    }

    public Context getContext() {
        return context;
    }

    public List<LatestChallengeInfo> getChallenges() {
        return challenges;
    }
}
