/*
 * Holds one answer's text, a count and its correctness, which is kept both as a boolean and as a
 * separate int flag; the two are set independently.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class AnswerInfo implements Serializable {
    private String answer;
    private int count;
    private boolean isCorrect;//是否是正确答案
    private int correctFlag;
    /**
     * Leaves answer null, count 0 and both correctness fields false or 0.
     */
    public AnswerInfo() {
    }

    public String getAnswer() {
        return answer;
    }

    public int getCorrectFlag() {
        return correctFlag;
    }

    public int getCount() {
        return count;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCorrectFlag(int correctFlag) {
        this.correctFlag = correctFlag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    /**
     * Sets the text, the count and the boolean only, so correctFlag stays 0.
     */
    public AnswerInfo(String answer, int count, boolean isCorrect) {
        this.answer = answer;
        this.count = count;
        this.isCorrect = isCorrect;
    }
}
