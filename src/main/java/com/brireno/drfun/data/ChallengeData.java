/*
 * Serializable payload for one challenge: its id in int and string form, two question arrays of
 * different element types, a record question count and record score, and a topic id and name. All
 * fields are private with plain accessors and no defaults, so the arrays stay null and the numbers
 * 0 until set.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class ChallengeData implements Serializable{

    /**
     * The id is kept both as this int and as challengeIdStr; the two are set separately and
     * nothing here derives one from the other.
     */
    private int challengeId;
    private String challengeIdStr;
    /**
     * Both question arrays are stored and returned by reference, not copied.
     */
    private HurdleQuestion[] hurdleQuestions;
    private QuestionModel[] questions;
    private int recordQuestionCount;
    private int recordScore;
    private int tid;
    private String tName;

    public int getChallengeId() {
        return challengeId;
    }

    public String getChallengeIdStr() {
        return challengeIdStr;
    }

    public HurdleQuestion[] getHurdleQuestions() {
        return hurdleQuestions;
    }

    public QuestionModel[] getQuestions() {
        return questions;
    }

    public int getRecordQuestionCount() {
        return recordQuestionCount;
    }

    public int getRecordScore() {
        return recordScore;
    }

    public int getTid() {
        return tid;
    }

    public String gettName() {
        return tName;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public void setChallengeIdStr(String challengeIdStr) {
        this.challengeIdStr = challengeIdStr;
    }

    public void setHurdleQuestions(HurdleQuestion[] hurdleQuestions) {
        this.hurdleQuestions = hurdleQuestions;
    }

    public void setQuestions(QuestionModel[] questions) {
        this.questions = questions;
    }

    public void setRecordQuestionCount(int recordQuestionCount) {
        this.recordQuestionCount = recordQuestionCount;
    }

    public void setRecordScore(int recordScore) {
        this.recordScore = recordScore;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void settName(String tName) {
        this.tName = tName;
    }
}
