/*
 * Shows one topic: the header view loads and displays the topic, and the question fragment below
 * lists its questions. The header is registered on the event bus in onCreate and unregistered in
 * onDestroy. Whenever the header's height changes, the activity tells the fragment the new height.
 * When the intent's topic has tid 0, the fragment is created without a topic and starts listing
 * only after setTopic supplies one.
 */
package com.brireno.drfun;

import android.os.Bundle;
import android.widget.TextView;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.fragment.TopicDetailQuestionFragment;
import com.brireno.drfun.ui.TopicDetailHeaderView;
import com.brireno.net.Response;

/**
 * Topic detail: TopicDetailHeaderView (icon, follow, play, auditors, today's ranks) over the
 * topic's question lists (TopicDetailQuestionFragment), which start below it and move it up as
 * they scroll. Started with the "topic" extra; a topic that carries only tidStr (deep link) is
 * completed by the header's TOPIC_DETAIL request, which calls setTopic.
 */
public class TopicDetailActivity extends QuizUpBaseActivity<Void> {

    /**
     * Receives the vertical scroll offset of a topic detail list.
     */
    public interface TransitionCallback {
        /**
         * transitionY is the list's scroll offset; fromFragment is the list class that scrolled.
         */
        void onTransition(Class<?> fromFragment, float transitionY);
    }

    /**
     * Replaced by setTopic; the tid it holds at that moment decides whether the list was still
     * waiting.
     */
    private Topic topic;
    private TopicDetailHeaderView headerView;
    private TextView favoriteCountTv;
    private TopicDetailQuestionFragment questionFragment;
    /**
     * The lists' TransitionCallback (a class can't implement its own nested interface): moves the
     * header up by a negative offset, back to 0 otherwise.
     */
    public final TransitionCallback headerTransition =
            (fromFragment, transitionY) -> headerView.setTranslationY(transitionY < 0 ? transitionY : 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail_info);
        topic = (Topic) getIntent().getSerializableExtra("topic");
        // Callers must pass the topic extra; its name becomes the screen title.
        setTitle(topic.name);

        favoriteCountTv = (TextView) findViewById(R.id.tv_follow_count);
        headerView = (TopicDetailHeaderView) findViewById(R.id.header);
        headerView.setParentActivity(this);
        headerView.initTopic(topic);
        // Paired with the unregister in onDestroy.
        QuizUpApplication.getEventBus().register(headerView);
        headerView.loadTopicData();
        // The list's placeholder row keeps the header's height as its content arrives.
        headerView.addOnLayoutChangeListener((v, l, top, r, bottom, ol, oldTop, or, oldBottom) -> {
            // Only height changes are passed on. A header growing from 300 to 360 pixels sends
            // 360; a layout pass that keeps the height sends nothing.
            if (bottom - top != oldBottom - oldTop) {
                questionFragment.setHeaderHeight(bottom - top);
            }
        });

        questionFragment = new TopicDetailQuestionFragment();
        // Without a numeric tid the lists wait for setTopic.
        if (topic.tid != 0) {
            questionFragment.setTopic(topic);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, questionFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header's challenge state each time the screen comes back to the front.
        headerView.refreshChallengeState();
    }

    @Override
    protected void onDestroy() {
        // Undoes the register from onCreate, so the bus no longer holds the header, then stops the
        // header's countdown.
        QuizUpApplication.getEventBus().unregister(headerView);
        headerView.stopCountDown();
        super.onDestroy();
    }

    /**
     * Takes the topic the server returned; the question list loads for it only when it waited for
     * a tid (a topic opened with its tid is loading already, and a second load would list it twice).
     */
    public void setTopic(Topic topic) {
        // Read before this.topic is replaced, since the check needs the old tid.
        boolean waiting = this.topic.tid == 0;
        this.topic = topic;
        setTitle(topic.name);
        questionFragment.setTopic(topic);
        // A fragment that is not resumed yet is not asked to refresh here.
        if (waiting && questionFragment.isResumed()) {
            questionFragment.refreshList();
        }
    }

    public void refreshFavorite(int favoriteCount) {
        // The count fills the topic_detail_favorite_count format string.
        favoriteCountTv.setText(getString(R.string.topic_detail_favorite_count, favoriteCount));
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
