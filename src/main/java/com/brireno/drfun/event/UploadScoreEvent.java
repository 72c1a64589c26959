/*
 * Wraps a PlayUploadResultInfo.ScoreModel for subscribers; the constructor stores the model by
 * reference and getScoreModel returns it unchanged.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.data.PlayUploadResultInfo;

/**
 *
 *得分上传结果事件
 */
public class UploadScoreEvent {
    private PlayUploadResultInfo.ScoreModel scoreModel;

    public UploadScoreEvent(PlayUploadResultInfo.ScoreModel scoreModel) {
        this.scoreModel = scoreModel;
    }

    public PlayUploadResultInfo.ScoreModel getScoreModel() {
        return scoreModel;
    }
}
