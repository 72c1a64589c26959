/*
 * Serializable challenge request parameters; every int starts at 0 except playType, which starts
 * at 1.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class ChallengeRequestParamModel implements Serializable{
    public String rivalUidStr; //对手ID
    public String challengeIdStr; //挑战ID
    public int noNetWork = 0;
    /**
     * Private, and reached only through getTopic and setTopic.
     */
    private Topic topic;

    public int type = 0;
    public int gender = 0;
    public int waitTime = 0;
    public int gameType = 0;
    public int playType = 1;

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
