/*
 * Builds an input-style toolbar whose views are bound with ButterKnife rather than @ViewId
 * injection. initLayout inflates the layout and binds the comment text, collection icon and
 * explain text, along with the onClick handler. Clicks go to the base listener. updateExplainState
 * turns the explain label into a disabled notice once the feed info has post content. notifyView
 * reruns that check whenever data changes.
 */
package com.brireno.drfun.ui.question;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.NewFriendFeedInfo;

public class InputToolBar extends QuestionDetailToolBar implements View.OnClickListener, DataChangeListener {

    @BindView(6231)
    TextView mInputCommentTv;
    @BindView(6230)
    ImageView mInputCollectionIv;
    @BindView(6232)
    TextView mInputExplainTv;

    private final NewFriendFeedInfo feedInfo2;

    public InputToolBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo2) {
        super(activity, feedInfo2);
        // Saved for updateExplainState. It is assigned only after the super constructor returns.
        this.feedInfo2 = feedInfo2;
        updateExplainState();
    }

    private void updateExplainState() {
        // When post content exists, the label becomes white, icon-less and disabled, so it stops
        // delivering clicks. Without content the label is left untouched, and nothing here
        // re-enables it. mInputExplainTv must already be bound.
        if (feedInfo2 != null && feedInfo2.getPostContentInfo() != null) {
            mInputExplainTv.setText(getActivity().getString(R.string.drfun_explain_has_filled));
            mInputExplainTv.setTextColor(Color.WHITE);
            mInputExplainTv.setCompoundDrawables(null, null, null, null);
            mInputExplainTv.setEnabled(false);
        }
    }


    @Override
    protected void initLayout() {
        // Binding fills the @BindView fields and attaches onClick. updateExplainState and the
        // public setters rely on this having run.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.drfun_question_input_tool_bar, this);
        ButterKnife.bind(this, view);
    }

    public void hideExplainView() {
        mInputExplainTv.setVisibility(View.GONE);
    }

    @Override
    public void notifyView() {
        updateExplainState();
    }


    @Override
    @OnClick({R.id.drfun_input_tool_bar_comment, R.id.drfun_input_tool_bar_collection, R.id.drfun_input_tool_bar_explain})
    public void onClick(View view) {
        // Comment forwards to onDeleteClick, collection to onInviteClick and explain to
        // onAnswerClick. Other ids fall to the empty default.
        switch (view.getId()) {
            case R.id.drfun_input_tool_bar_comment:
                getToolBarListener().onDeleteClick();
                break;
            case R.id.drfun_input_tool_bar_collection:
                getToolBarListener().onInviteClick();
                break;
            case R.id.drfun_input_tool_bar_explain:
                getToolBarListener().onAnswerClick();
                break;
            default:
        }
    }

    public void setCollectionSelected(boolean selected) {
        mInputCollectionIv.setSelected(selected);
    }
}
