/*
 * Serializable challenge between two users, with result codes for each side, read and complete
 * state codes, and notification codes. The constructor sets both scores to -1 rather than 0, and
 * topic, category and the unviewed flag are transient, so Java serialization leaves them out.
 */
package com.brireno.drfun.data;

import android.content.Context;

import java.io.Serializable;

public class ChallengeInfo implements Serializable {
    private static final long serialVersionUID = -9161054411321642894L;

    public static final int RESULT_TYPE_NO_RESULT = 0;    //挑战结果为待处理
    public static final int RESULT_TYPE_WIN = 1;     //挑战结果为胜
    public static final int RESULT_TYPE_LOST = 2;   //挑战结果为败
    public static final int RESULT_TYPE_DRAW = 3;  //挑战结果为平
    public static final int RESULT_TYPE_SURRENDER = 4; //投降
    public static final int RESULT_TYPE_REJECT = 5; //拒绝
    public static final int RESULT_TYPE_CANCEL = 6; //取消
    /**
     * Lies outside the 0 to 6 range used by the other result codes.
     */
    public static final int RESULT_TYPE_NOT_START = -1; //游戏未开局
    public static final int READ_STATE_UNREAD = 0;
    public static final int READ_STATE_READ = 1;
    public static final int COMPLETE_STATE_UNCOMPLETE = 0;
    public static final int COMPLETE_STATE_COMPLETE = 1;

    //挑战通知的状态类型
    public static final int NOTIFY_TYPE_ACCEPT = 1;    //接受挑战
    public static final int NOTIFY_TYPE_REJECT = 2;    //拒绝挑战
    public static final int NOTIFY_TYPE_CANCEL = 3;    //取消挑战
    public static final int NOTIFY_TYPE_NUDGE = 4;    //催一下
    public int id;
    public int cid;
    public int tid;
    public String challengeIdStr;
    public UserInfo fromUser;
    public String introduce;
    public int fromResult;
    public UserInfo toUser;
    public int toResult;
    public int fromScore;  //from用户游戏得分
    public int toScore;    //to用户游戏得分
    public long time;
    //底下这两个属性为缓存数据，不参与序列化
    public transient Topic topic;
    public transient TopicCategory category;

    /**
     * A third user field beside fromUser and toUser, serialized normally.
     */
    public UserInfo user;

    /**
     * Transient, so it comes back false after Java deserialization even if it was true when
     * written.
     */
    public transient boolean isResultUnviewd = false; //对战结果有变，且未读

    //对战是否已读
    public int readState = READ_STATE_UNREAD;

    //对战是否完成
    public int completeState = COMPLETE_STATE_UNCOMPLETE;

    public ChallengeInfo() {
        fromScore = -1;
        toScore = -1;
    }

    public void fillData(Context context) {

    }
}
