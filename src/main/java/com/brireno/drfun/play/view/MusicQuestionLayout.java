/*
 * Music question: a play view above the four answers plays a cached audio clip for the question.
 * refresh registers on the bus, fills the title and answers, starts the title, music and answer
 * animations and sets the audio listener. A MusicAppearEvent shows the play view and starts the
 * clip, and a MusicReplayEvent plays it again. An AnswerAppearEndEvent shows and enables the
 * answers. Playback needs a cached file for questionModel.qidStr.
 */
package com.brireno.drfun.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event.MusicReplayEvent;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.events.bus.MusicAppearEvent;
import com.brireno.drfun.ui.MusicPlayView;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.VoiceDownloader;
import com.brireno.util.DeviceHelper;
import com.squareup.otto.Subscribe;

public class MusicQuestionLayout extends BaseQuestionLayout {

    @BindView(R.id.music_layout_loading)
    MusicPlayView musicPlayView;
    
    /**
     * Set true when playback completes.
     */
    private boolean musicEnded;
    
    public MusicQuestionLayout(Context context) {
        super(context);
    }

    public MusicQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView(View root) {
        ButterKnife.bind(this, root);
        
        // Sizes the play view to a 520:380 shape across the screen width minus two dimen_10
        // margins. Example: a 1080 px screen with a 20 px margin gives width 1040 and height
        // 1040*380/520 = 760.
        int width = DeviceHelper.getScreenWidth((Activity) getContext());
        int widthRatio = 520;
        int heightRatio = 380;
        width -= getResources().getDimensionPixelOffset(R.dimen.dimen_10) * 2;
        int height = (int) (width * (double) heightRatio / widthRatio);
        // The cast requires musicPlayView's layout parent to be a LinearLayout.
        LinearLayout.LayoutParams musicViewLp = (android.widget.LinearLayout.LayoutParams) musicPlayView.getLayoutParams();
        musicViewLp.height = height;
        musicPlayView.setLayoutParams(musicViewLp);
    }

    @Override
    public View getView() {
        Activity activity = (Activity) getContext();
        // Inflated without a parent; onFinishInflate adds it with match-parent params.
        return activity.getLayoutInflater().inflate(R.layout.music_question_layout, null);
    }
    
    @Subscribe
    public void answerAppearEnd(final AnswerAppearEndEvent event) {
        // Runs only once refresh has registered this layout on the bus.
        questionAnswerLayout.setVisibility(View.VISIBLE);
        setAnswerClickable(true);
    }
    
    /**
     * Only completion is handled: it calls musicPlayView.stop and records the end; failures do
     * nothing.
     */
    AudioPlayerRecorder.AudioListener musicListener = new AudioPlayerRecorder.AudioListener() {
        
        @Override
        public void onStopFailed() {
        }
        
        @Override
        public void onRecordFailed() {
        }
        
        @Override
        public void onPlayFailed() {
        }
        
        @Override
        public void onPlayCompleted() {
            musicPlayView.stop();
            musicEnded = true;
        }
    };
    
    @Override
    public void refresh() {
        // Handlers in this class receive events only after this registration.
        QuizUpApplication.getEventBus().register(this);
        
        questionTitle.setText(questionModel.getQuestionNameEncrypt());
        questionTitle.startAnimation(titleAnim);
        
        // A new animation each refresh, unlike titleAnim and answerAnim, built from a new
        // MusicAppearEvent.
        Animation musicAnim = animFactory.getAlphaPostAnimation(new MusicAppearEvent());
        musicPlayView.startAnimation(musicAnim);
        
        for (int i = 0; i < answerViews.length; i++) {
            TextView label = answerViews[i];
            
            // answerArray must hold at least four entries.
            label.setText(questionModel.answerArray[i]);
            label.setBackgroundResource(R.drawable.quiz_btn_normal);
            label.setCompoundDrawables(null, null, null, null);
            label.setTextColor(Color.BLACK);
        }
        
        // The answer block stays untappable until AnswerAppearEndEvent.
        setAnswerClickable(false);
        questionAnswerLayout.startAnimation(answerAnim);
        
        AudioPlayerRecorder player = AudioPlayerRecorder.getInstance(getContext());
        // The listener is set on every refresh, so completions reach this layout's musicListener.
        player.setListener(musicListener);
    }
    
    public void startMusic() {
        // Starts the play view first, then the audio.
        musicPlayView.startPlaying();
        loadAndPlayMusic();
    }
    
    public void replayMusic() {
        loadAndPlayMusic();
    }
    
    public void loadAndPlayMusic() {
        String cachePath = VoiceDownloader.getInstance().getCachedPath(questionModel.qidStr);
        // Missing or empty cache path: nothing plays and no error is reported.
        if (!TextUtils.isEmpty(cachePath)) {
            AudioPlayerRecorder player = AudioPlayerRecorder.getInstance(getContext());
            player.play(cachePath);
        }
    }
    
    @Subscribe
    public void musicAppearEnd(final MusicAppearEvent event) {
        // Made visible before playback starts.
        musicPlayView.setVisibility(View.VISIBLE);
        startMusic();
    }
    
    @Subscribe
    public void replay(final MusicReplayEvent event) {
        replayMusic();
    }
}
