/*
 * Serializable question record holding plain text, per-answer counts, votes and links, alongside
 * encoded forms of the question name and the answer list. decodeAnswer turns the encoded answer
 * array into correctAnswer, wrongAnswer1-3 and their counts, using KeyedStringCodec with the key
 * from Constants.getCachedKey(). getQuestionName prefers the plain name and falls back to
 * decoding. statusName maps the STATUS_ constants to display strings.
 */
package com.brireno.drfun.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brireno.util.Constants;
import com.brireno.util.KeyedStringCodec;
import com.brireno.drfun.R;

import java.io.Serializable;

public class QuestionInfo implements Serializable {
	private static final long serialVersionUID = -5416699728511278093L;

	/**
	 * statusName compares against these review states; any other value is shown with the waiting
	 * string.
	 */
	public static final int STATUS_WAITTING = 0;
	public static final int STATUS_PASS = 1;
	public static final int STATUS_FAILED = 2;
	public static final int STATUS_OFFLINE = 3;

	/**
	 * Starts at -1, as clickSeq does; no method in this class assigns either one.
	 */
	public int correctSeq = -1;
	public int qid;
	public String qidStr;
	public String questionName;
	public String correctAnswer;
	public String wrongAnswer1;
	public String wrongAnswer2;
	public String wrongAnswer3;
	public String picUrl;
	public String picName;
	public int tid;
	public String tName;
	public String tidStr;
	public String questionExplanation;
	public long createdAt;
	public int owner;
	public int cid;
	public String categoryName;
	public TopicCategory category;
	public int status;
	public int commentCount;
	public int type;
	public int correctCount;
	public int count1;
	public int count2;
	public int count3;
	public int downCount;
	public int upCount;
	public int isUp;
	public int isDown;
	public long lastUpTime;
	public long lastDownTime;
	public int explainCount;
	public long explainTime;
	public int visibleStatus;
	public boolean hasSelected = false;
	public boolean hasExecuteAnimation = false;
	public int musicStatus = 0;

	public String voiceName;
	public int duration;
	public String linkIcon;
	public String linkTitle;
	public String linkPic;

	public Topic topic;
	public String topicName;
	public UserInfo user;

	public int collectCount;
	public int noCount;
	public int yesCount;
	public QuestionReply bestComment;
	public String fidArray;

	public int clickSeq = -1;

	public String sourceLink ;

	public QuestionInfo() {
	}

	/**
	 * Picks a string resource by testing status against the four STATUS_ constants in turn; the
	 * Context is used only to reach its resources.
	 */
	public static String statusName(Context context,int status) {
		if (status == STATUS_WAITTING) {
			return context.getResources().getString(R.string.contribution_question_status_not_audit);
		} else if (status == STATUS_PASS) {
			return context.getResources().getString(R.string.contribution_question_status_on_line);
		} else if (status == STATUS_FAILED) {
			return context.getResources().getString(R.string.contribution_question_status_not_through);
		} else if (status == STATUS_OFFLINE) {
			return context.getResources().getString(R.string.contribution_question_status_off_line);
		}
		// An unknown status, for example 7, falls back to the same not-audited string as
		// STATUS_WAITTING.
		return context.getResources().getString(R.string.contribution_question_status_not_audit);
	}



    /**
     * Encoded JSON array of answers; there is no setter here, and decodeAnswer is its only reader.
     */
    private String answerArrayEncrypt;

    public String questionNameEncrypt;

    public AnswerInfo answerArray[];

    /**
     * Returns early when there is no encoded array or when correctAnswer is already set, so a
     * second call after a decode that found the correct answer does nothing.
     */
    public void decodeAnswer() {
        if (TextUtils.isEmpty(answerArrayEncrypt)) {
            return;
        }
        if (!TextUtils.isEmpty(correctAnswer)) {
            return;
        }
        // The question name is overwritten with its decoded form before the answers are parsed.
        questionName = KeyedStringCodec.decode(Constants.getCachedKey(),questionNameEncrypt);

        String s = KeyedStringCodec.decode(Constants.getCachedKey(),answerArrayEncrypt);
        Gson gson = new Gson();
        // Gson turns the decoded text into AnswerInfo objects; a null result skips the mapping
        // below.
        answerArray = gson.fromJson(s, AnswerInfo[].class);

        // Fields are filled only when exactly four answers arrive; any other count leaves
        // answerArray set but correctAnswer and the wrong-answer fields untouched.
        if(answerArray!=null && answerArray.length == 4){
            int seq = 1;
            // Wrong answers fill the wrongAnswer slots in array order and skip the correct one:
            // with correctFlag values 0,1,0,0, entry one goes to wrongAnswer1/count1, entry two to
            // correctAnswer/correctCount, entry three to wrongAnswer2 and entry four to
            // wrongAnswer3.
            for(AnswerInfo answer : answerArray){
                if(answer.getCorrectFlag() == 1){
                    correctAnswer = answer.getAnswer();
                    correctCount = answer.getCount();
                }else{
                    if(seq == 1){
                        wrongAnswer1 = answer.getAnswer();
                        count1 = answer.getCount();
                    }else if(seq == 2){
                        wrongAnswer2 = answer.getAnswer();
                        count2 = answer.getCount();
                    }else if(seq == 3){
                        wrongAnswer3 = answer.getAnswer();
                        count3 = answer.getCount();
                    }
                    seq++;
                }
            }
        }
    }

    /**
     * Returns the plain name when it is present; otherwise it decodes questionNameEncrypt on every
     * call and does not store the result.
     */
    public String getQuestionName() {
        if (!TextUtils.isEmpty(questionName)) {
            return questionName;
        }

        return KeyedStringCodec.decode(Constants.getCachedKey(), questionNameEncrypt);
    }
}
