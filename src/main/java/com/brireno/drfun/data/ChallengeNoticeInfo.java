/*
 * Holds a public challenge count beside a private challenge array; the count is set on its own and
 * is not taken from the array length.
 */
package com.brireno.drfun.data;

public class ChallengeNoticeInfo {
    public int challengeCount;
    private ChallengeInfo[] challengeArray;

    public ChallengeInfo[] getChallengeArray() {
        return challengeArray;
    }

    public void setChallengeArray(ChallengeInfo[] challengeArray) {
        this.challengeArray = challengeArray;
    }
}
