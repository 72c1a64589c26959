/*
 * Serializable result holding a coin amount for continuing and a share-to-continue flag. Both are
 * reachable only through the getters and setters.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class FailResult implements Serializable{
    public int getContinueAnswerCoins() {
        return continueAnswerCoins;
    }

    public void setContinueAnswerCoins(int continueAnswerCoins) {
        this.continueAnswerCoins = continueAnswerCoins;
    }

    public int getShareContinueFlag() {
        return shareContinueFlag;
    }

    public void setShareContinueFlag(int shareContinueFlag) {
        this.shareContinueFlag = shareContinueFlag;
    }

    private int continueAnswerCoins;

    private int shareContinueFlag;

}
