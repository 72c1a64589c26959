/*
 * Card that inflates the question layout into itself, gathers its four answer views into an array
 * and runs a play/stop toggle for the question's audio. The toggle state lives in
 * questionInfo.musicStatus: 0 shows idle, 1 animates, 2 stops the animation. A click at 0 sets 1,
 * asks the shared VoiceDownloader for the voice and registers with the shared AudioPlayerRecorder;
 * a finished download plays only if it belongs to the same question. A click at 1 stops the
 * player, and the end of playback also sets 2. updateMusicState then draws the state and turns 2
 * back into 0.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brireno.annotation.ViewId;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.VoiceDownloader;
import com.brireno.util.ViewInjector;
import com.brireno.drfun.R;

public class QuestionCardView extends FrameLayout {

    @ViewId(id = R.id.question_answer0)
    private ProgressTextView progressView1;

    @ViewId(id = R.id.question_answer1)
    private ProgressTextView progressView2;

    @ViewId(id = R.id.question_answer2)
    private ProgressTextView progressView3;

    @ViewId(id = R.id.question_answer3)
    private ProgressTextView progressView4;

    @ViewId(id = R.id.question_music)
    private QuestionMusicPlayView musicPlayView;

    @ViewId(id = R.id.question_image)
    private QuestionCardImageView cardImageView;

    private ProgressTextView[] progressViews;

    private QuestionInfo questionInfo;
    private VoiceDownloader musicPlayer;

    public QuestionCardView(Context context)
    {
        this(context, null);
    }

    public QuestionCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public QuestionCardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        getContext().getResources();
        LayoutInflater.from(getContext()).inflate(R.layout.question_card_layout, this);
        // Runs after inflation, so the views named by the @ViewId ids already exist under this
        // card.
        ViewInjector.injectView(this, this);

        // Index i holds the view for question_answer i.
        progressViews = new ProgressTextView[4];
        progressViews[0] = progressView1;
        progressViews[1] = progressView2;
        progressViews[2] = progressView3;
        progressViews[3] = progressView4;
    }

    private void updateMusicState(QuestionInfo info) {
        // Every state update shows the music view and hides the image view.
        musicPlayView.setVisibility(VISIBLE);
        cardImageView.setVisibility(GONE);
        musicPlayView.setOnClickListener(new MusicClickListener());
        if (info.musicStatus == 0) {
            musicPlayView.showIdle();
        } else if (info.musicStatus == 1) {
            musicPlayView.startVoiceAnimation();
        } else if (info.musicStatus == 2) {
            musicPlayView.stopVoiceAnimation();
            // Status 2 is consumed here: after the animation stops it becomes 0, so the next click
            // starts playback again.
            info.musicStatus = 0;
        }
    }

    public QuestionInfo getQuestionInfo() {
        return questionInfo;
    }

    private VoiceDownloader.DownloadCallback musicListener = new VoiceDownloader.DownloadCallback() {

        @Override
        public void onDownloadSuccess(QuestionModel model, String filePath) {
            // The downloader and player are shared singletons, so the question id is compared to
            // play only audio for this card's question; an empty path is ignored.
            if (model.qid == questionInfo.qid && !TextUtils.isEmpty(filePath)) {
                AudioPlayerRecorder.getInstance(getContext()).play(filePath);
            }

        }

        @Override
        public void onDownloadProgress(QuestionModel model, int progress) {
        }

        @Override
        public void onDownloadFail(QuestionModel model) {
        }
    };

    private AudioPlayerRecorder.AudioListener voiceListener = new AudioPlayerRecorder.AudioListener() {

        @Override
        public void onRecordFailed() {
        }

        @Override
        public void onPlayFailed() {

        }

        @Override
        public void onPlayCompleted() {
            // Ends playback as status 2, so updateMusicState stops the animation and then resets
            // the status to 0.
            questionInfo.musicStatus = 2;
            updateMusicState(questionInfo);
        }

        @Override
        public void onStopFailed() {
        }
    };

    private class MusicClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (questionInfo.musicStatus == 0) {
                questionInfo.musicStatus = 1;
                // The download request is a fresh QuestionModel carrying only this question's id,
                // id string, type and voice name.
                QuestionModel tmp = new QuestionModel();
                tmp.qid = questionInfo.qid;
                tmp.qidStr = questionInfo.qidStr;
                tmp.type = questionInfo.type;
                tmp.voiceName = questionInfo.voiceName;
                musicPlayer = VoiceDownloader.getInstance();
                musicPlayer.downloadVoice(tmp, musicListener);
                // Registers on the shared player so that this card receives the completion
                // callback.
                AudioPlayerRecorder.getInstance(getContext()).setListener(voiceListener);
            } else if (questionInfo.musicStatus == 1) {
                questionInfo.musicStatus = 2;
                AudioPlayerRecorder.getInstance(getContext()).stopPlaying();
            }
            // Runs after either branch: status 1 starts the animation, while status 2 stops it and
            // becomes 0.
            updateMusicState(questionInfo);
        }
    }

}
