/*
 * Shows one Topic as a list row and turns taps on its buttons into screen changes. initViews looks
 * up the row's views once and registers this holder as the click listener of nine buttons.
 * bindData then fills those views for each topic. onClick reads the data field held by the base
 * class to start an activity, open a web page or show a ranking fragment, and most branches also
 * log an analytics event.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.DiscussGroupNewActivity;
import com.brireno.drfun.LoadPlayInfoActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.PlayedTopic;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.fragment.RankFragment;
import com.brireno.drfun.ui.ProgressWheel;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.log.Logger;
import com.brireno.ui.views.QuizUpImageView;

public class TopicItemViewHolder extends QuizUpBaseViewHolder<Topic> {
    private TextView                                  nameText, desText;
    private ImageView                                 typeIcon, placeholderIcon, badgeView;
    private QuizUpImageView                           iconView;
    private FrameLayout                               progressContainer;
    private ProgressWheel                             progressWheel;

    private Button playButton;
    private Button challengeButton;
    private Button rankButton;
    private Button discussButton;
    private Button linkButton;
    private Button extraButton;

    private Button inviteButton;
    private Button createQuestionButton;
    private Button detailButton;

    private final Logger logger = Logger.getLogger(TopicItemViewHolder.class);

    public TopicItemViewHolder(HolderListAdapter<Topic, ? extends QuizUpBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected void initViews(View itemView) {
        nameText = (TextView) itemView.findViewById(R.id.topic_name_item);
        iconView = (QuizUpImageView) itemView.findViewById(R.id.topic_icon_item);
        desText = (TextView) itemView.findViewById(R.id.topic_des_item);
        typeIcon = (ImageView) itemView.findViewById(R.id.topic_type_icon_item);
        progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
        progressContainer = (FrameLayout) itemView.findViewById(R.id.progress_container);
        placeholderIcon = (ImageView) itemView.findViewById(R.id.place_holder_icon);

        playButton = (Button) itemView.findViewById(R.id.play_button_item);
        challengeButton = (Button) itemView.findViewById(R.id.challenge_button);
        rankButton = (Button) itemView.findViewById(R.id.rank_button_item);
        discussButton = (Button) itemView.findViewById(R.id.discuss_button_item);
        inviteButton = (Button) itemView.findViewById(R.id.challenge_friend_button);
        badgeView = (ImageView) itemView.findViewById(R.id.topic_update_item);
        createQuestionButton = (Button) itemView.findViewById(R.id.create_question_button);
        detailButton = (Button) itemView.findViewById(R.id.detail_button);
        linkButton = (Button) itemView.findViewById(R.id.topic_link_button);
        extraButton = (Button) itemView.findViewById(R.id.topic_extra_button);

        // All the buttons share this holder as their listener, and onClick tells them apart by
        // comparing view references.
        playButton.setOnClickListener(this);
        challengeButton.setOnClickListener(this);
        discussButton.setOnClickListener(this);
        rankButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        createQuestionButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        extraButton.setOnClickListener(this);
    }

    @Override
    protected void bindData(int position, Topic data) {
        // Played topics show a level wheel in place of the placeholder icon; fillData runs with
        // the activity before the level fields below are read.
        if (data instanceof PlayedTopic) {
            PlayedTopic playedTopic = (PlayedTopic) data;
            playedTopic.fillData(getActivity());
            progressContainer.setVisibility(View.VISIBLE);
            placeholderIcon.setVisibility(View.GONE);
            // Appending an empty string turns the level int into text, so level 5 shows as "5".
            progressWheel.setText(playedTopic.currentLevel + "");
            int totalLevelScore = playedTopic.currentLevelTotalScore;
            // A zero total skips the update, which avoids dividing by zero. Otherwise the score is
            // scaled to a range of 0 to 360: a score of 30 out of 120 gives 360*30/120 = 90.
            if (totalLevelScore > 0) {
                progressWheel.setProgress(360 * playedTopic.currentLevelScore / totalLevelScore);
            }
        }
        else {
            progressContainer.setVisibility(View.GONE);
            placeholderIcon.setVisibility(View.VISIBLE);
        }

        // Type 1 is the only value that shows the type icon.
        if (data.type == 1) {
            typeIcon.setVisibility(View.VISIBLE);
        }
        else {
            typeIcon.setVisibility(View.GONE);
        }

        // The badge shows one state at a time, and new takes priority over updated, so a topic
        // with both flags set shows the new badge.
        if (data.isNew == 1) {
            badgeView.setImageResource(R.drawable.shape_new);
            badgeView.setVisibility(View.VISIBLE);
        }
        else if (data.updated == 1) {
            badgeView.setImageResource(R.drawable.shape_alert);
            badgeView.setVisibility(View.VISIBLE);
        }
        else {
            badgeView.setVisibility(View.GONE);
        }

        nameText.setText(data.name);
        desText.setText(data.des);

        // The row icon comes from the adapter's category, not from the topic. With any other
        // adapter, or with a null category, no image is loaded here.
        TopicCategory category = null;
        if (adapter instanceof TopicCategoryAdapter) {
            category = ((TopicCategoryAdapter) adapter).getCategory();
        }
        if (category != null)
            adapter.loadImageDirect(iconView, category.iconUrl);

    }

    @Override
    public void onClick(View view) {
        if (view == playButton) {
            // The whole topic travels in the intent under "topic", so Topic must be a Parcelable
            // or Serializable type for this putExtra overload to compile.
            Intent intent = new Intent(getActivity(), LoadPlayInfoActivity.class);
            intent.putExtra("topic", data);
            getActivity().startActivity(intent);

            UmengHelper.onQuizEvent(getActivity(), "EVENT_PLAY_NOW");
        }

        else if (view == extraButton) {
            // the extra button has no action
        }

        else if (view == linkButton) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebViewActivity.class);
            // The topic and category ids become strings by appending an empty string, and they are
            // joined with the stored user's uidStr to build the page address.
            String url = ApiEndpoints.getTopicLinkUrl((data.tid + ""), (data.cid + ""), AppPrefs.getMyUser(getActivity()).uidStr);
            intent.putExtra("url", url);
            getActivity().startActivity(intent);
        }

        else if (view == challengeButton) {
            Fragment fragment = ContentFragmentHelper.getCurrentContentFragment(getActivity());
            boolean inContent = false;
            if (fragment != null) {
                inContent = fragment.isVisible();
            }
            UmengHelper.onQuizEvent(getActivity(), "EVENT_CHALLANGE");
        }

        else if (view == rankButton) {
            // The fragment gets its topic before it is passed to setContentFragment, so the
            // ranking appears in the current activity rather than in a new one.
            RankFragment fragment = ContentFragmentHelper.getOrCreateFragment(getActivity(), RankFragment.class);
            fragment.setTopic(data);
            ContentFragmentHelper.setContentFragment(getActivity(), fragment);
            UmengHelper.onQuizEvent(getActivity(), "EVENT_RANKING");
        }

        else if (view == discussButton) {
            Intent intent = new Intent(getActivity(), DiscussGroupNewActivity.class);
            intent.putExtra("topic", data);
            getActivity().startActivity(intent);

            UmengHelper.onQuizEvent(getActivity(), "EVENT_DISCUSS");
        }

        else if (view == inviteButton) {
            // This opens the same screen as the play button, with playType 4 added to the intent.
            Intent intent = new Intent(getActivity(), LoadPlayInfoActivity.class);
            intent.putExtra("topic", data);
            intent.putExtra("playType", 4);
            getActivity().startActivity(intent);

            UmengHelper.onQuizEvent(getActivity(), "挑战外部好友");
        }

        else if (view == createQuestionButton) {
            // Only the topic's id, name and category id are sent, not the whole topic.
            Intent intent = new Intent(getActivity(), CreateQuestionActivity.class);
            intent.putExtra("tid", data.tid);
            intent.putExtra("tName", data.name);
            intent.putExtra("cid", data.cid);
            getActivity().startActivity(intent);

            UmengHelper.onQuizEvent(getActivity(), "EVENT_CREATE_QUESTION");
        }

        else if (view == detailButton) {
            // Only the topic id is sent, under "topic_id".
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            intent.putExtra("topic_id", data.tid);
            getActivity().startActivity(intent);
        }
    }
}
