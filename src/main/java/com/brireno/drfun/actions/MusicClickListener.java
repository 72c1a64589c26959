/*
 * Toggles audio playback for the question attached to a feed item and keeps one feed marked active
 * in the static FriendFeedAdapter2.newFriendFeed. A click that starts playback requests the voice
 * file, and downloadCallback plays it once it arrives; a click while playing stops it. The
 * musicStatus of each question holds the state, and the list redraws from it through notifyView.
 * Both callbacks read the shared active feed, not this listener's feed.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brireno.drfun.adapter.FriendFeedAdapter2;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.VoiceDownloader;

public class MusicClickListener implements View.OnClickListener {

    private final NewFriendFeedInfo feed;

    private DataChangeListener notifier;
    private NewFriendFeedInfo currentFeed;
    private Context context;


    public MusicClickListener(NewFriendFeedInfo feed, DataChangeListener changeListener, Context context) {
        this.feed = feed;
        this.notifier = changeListener;
        this.context = context;
        // Snapshot of the shared active feed taken at construction; onClick compares against this
        // snapshot, not against the value at click time.
        this.currentFeed = FriendFeedAdapter2.newFriendFeed;
    }



    @Override
    public void onClick(View v) {
        //musicStatus：0 未播放，1 播放中，2 已停止
        //如果之前播放的是另一条feed、改变其状态为停止
        if (currentFeed != null && currentFeed.getQuestionInfo() != null && !currentFeed.getQuestionInfo().qidStr.equals(feed.getQuestionInfo().qidStr)
                && currentFeed.getQuestionInfo().musicStatus == 1) {
            // Only a different feed still marked playing is switched to stopped here, and only its
            // status changes. The clicked feed's question must be non-null because its qidStr is
            // read in the check.
            currentFeed.getQuestionInfo().musicStatus = 2;
        }

        //如果当前没在播放，开始播放
        if (feed.getQuestionInfo().musicStatus == 0) {
            // Status moves from 0 to 1 at once, before the download finishes, so the redraw shows
            // playing while the file is fetched.
            feed.getQuestionInfo().musicStatus = 1;

            QuestionModel questionModel = new QuestionModel();
            questionModel.qid = feed.getQuestionInfo().qid;
            questionModel.qidStr = feed.getQuestionInfo().qidStr;
            questionModel.type = feed.getQuestionInfo().type;
            questionModel.voiceName = feed.getQuestionInfo().voiceName;
            // Question fields are copied into a QuestionModel for the downloader. Playback itself
            // starts in downloadCallback, and the player listener is set here so that completion
            // reaches playerCallback.
            VoiceDownloader.getInstance().downloadVoice(questionModel,downloadCallback);
            AudioPlayerRecorder.getInstance(context).setListener(playerCallback);

        } else if (feed.getQuestionInfo().musicStatus == 1) {
            // A status of 2 matches neither branch, so such a click only makes the feed active and
            // triggers a redraw.
            feed.getQuestionInfo().musicStatus = 2;
            //停止播放音频
            AudioPlayerRecorder.getInstance(context).stopPlaying();


        }

        // The clicked feed becomes the shared active feed, which both callbacks read later.
        FriendFeedAdapter2.newFriendFeed = feed;
        //通知界面刷新
        if (notifier != null) {
            notifier.notifyView();
        }
    }

    /**
     * The downloaded file plays only if its question id still matches the active feed's question,
     * so a download for a feed that is no longer active is ignored. An empty local path is skipped
     * too.
     */
    VoiceDownloader.DownloadCallback downloadCallback = new VoiceDownloader.DownloadCallback() {
        @Override
        public void onDownloadSuccess(QuestionModel model, String localUrl) {
            //下载成功
            if( FriendFeedAdapter2.newFriendFeed.getQuestionInfo() != null && model.qidStr.equals(FriendFeedAdapter2.newFriendFeed.getQuestionInfo().qidStr)
                    && !TextUtils.isEmpty(localUrl)){
                AudioPlayerRecorder.getInstance(context).play(localUrl);
            }
        }

        @Override
        public void onDownloadFail(QuestionModel model) {
            //下载失败

        }

        @Override
        public void onDownloadProgress(QuestionModel model, int progress) {

        }
    };

    AudioPlayerRecorder.AudioListener playerCallback = new AudioPlayerRecorder.AudioListener() {
        @Override
        public void onRecordFailed() {

        }

        @Override
        public void onStopFailed() {

        }

        @Override
        public void onPlayFailed() {

        }

        // On completion, the active feed (not necessarily this listener's feed) is marked stopped
        // and the list is refreshed.
        @Override
        public void onPlayCompleted() {
            //播放完毕
            FriendFeedAdapter2.newFriendFeed.getQuestionInfo().musicStatus = 2;
            if (notifier != null) {
                notifier.notifyView();
            }
        }
    };
}
