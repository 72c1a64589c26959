/*
 * Holds three topic arrays named his, yours and together; each is null until set and is stored and
 * returned by reference.
 */
package com.brireno.drfun.data;

public class ChallengeTopicInfo {
    private Topic[] his;
    private Topic[] together;
    private Topic[] yours;
    public Topic[] getHis() {
        return his;
    }

    public Topic[] getTogether() {
        return together;
    }

    public Topic[] getYours() {
        return yours;
    }

    public void setHis(Topic[] his) {
        this.his = his;
    }

    public void setTogether(Topic[] together) {
        this.together = together;
    }

    public void setYours(Topic[] yours) {
        this.yours = yours;
    }


}
