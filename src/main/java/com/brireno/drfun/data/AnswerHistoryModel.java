/*
 * Serializable record of one answer: question id, time, chosen option sequence, score and step.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class AnswerHistoryModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String qidStr;
    public long answerTime;
    public int chooseSeq;
    public int score;
    public int stepSeq;

}
