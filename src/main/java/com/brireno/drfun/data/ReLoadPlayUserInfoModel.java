/*
 * Serializable state about a rival in a match: the user, current score, replay history and
 * challenge identifiers.
 */
package com.brireno.drfun.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReLoadPlayUserInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public UserInfo rivalUser;
    public PlayUploadResultModel rivalCurrentScore;
    /**
     * Starts as an empty list, so callers can append without a null check unless it is replaced.
     */
    public List<AnswerHistoryModel> rivalReplay = new ArrayList<>();
    public int challengeType;
    public String challengeIdStr;

}
