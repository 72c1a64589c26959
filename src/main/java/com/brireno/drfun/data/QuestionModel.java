/*
 * Serializable question snapshot with plain public fields, plus a private encoded name whose
 * getter and setter both pass through KeyedStringCodec.decode.
 */
package com.brireno.drfun.data;

import com.brireno.util.Constants;
import com.brireno.util.KeyedStringCodec;

import java.io.Serializable;

public class QuestionModel implements Serializable {
    private static final long serialVersionUID = 8313432424191789759L;
    public int id;
    public int qid;
    public String qidStr;
    public int answerSeq;
    public int step;
    public int type;
    public String questionPicName;
    public String nickName;
    public String questionName;
    private String questionNameEncrypt;
    public String[] answerArray;
    public String voiceName;
    public UserInfo user;

    public int getId() {
        return id;
    }

    /**
     * Returns the stored field run through decode with the cached key, not the raw field.
     */
    public String getQuestionNameEncrypt() {
        return KeyedStringCodec.decode(Constants.getCachedKey(), questionNameEncrypt);
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the argument already decoded; the getter then applies decode once more to whatever is
     * stored.
     */
    public void setQuestionNameEncrypt(String questionNameEncrypt) {
        this.questionNameEncrypt = KeyedStringCodec.decode(Constants.getCachedKey(), questionNameEncrypt);
    }
}
