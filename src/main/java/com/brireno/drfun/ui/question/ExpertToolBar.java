/*
 * Builds a toolbar variant with agree, refuse and extra areas plus a help view. initLayout
 * inflates and injects the views, wires click and touch listeners, and sizes four icons. Clicks go
 * to the base class's toolbar listener, and touches swap the label icons between pressed and
 * normal. hideHelpView lets callers remove the help view after setup.
 */
package com.brireno.drfun.ui.question;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brireno.annotation.ViewId;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.util.ViewInjector;

public class ExpertToolBar extends QuestionDetailToolBar implements View.OnClickListener, View.OnTouchListener {
    /**
     * Pressed and normal label icons. They are built once in initLayout and are null before it
     * runs.
     */
    private Drawable agreeUpIcon;
    private Drawable agreeDownIcon;
    private Drawable refuseUpIcon;
    private Drawable refuseDownIcon;

    @ViewId(id = R.id.agree_layout)
    private LinearLayout agreeLayout;
    @ViewId(id = R.id.agree_text)
    private TextView agreeText;
    @ViewId(id = R.id.refuse_layout)
    private LinearLayout refuseLayout;
    @ViewId(id = R.id.refuse_text)
    private TextView refuseText;
    @ViewId(id = R.id.extra_layout)
    private LinearLayout extraLayout;
    @ViewId(id = R.id.help_view)
    private View helpView;

    public ExpertToolBar(QuestionDetailActivity activity, NewFriendFeedInfo feedInfo) {
        super(activity, feedInfo);
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        // Inflating with this as root makes the layout's views children of the toolbar, so the
        // injection can locate them.
        LayoutInflater.from(getContext()).inflate(R.layout.post_detail_tool_bar_expert, this);

        // Populates the @ViewId fields. The listener calls below dereference them, so this must
        // come first.
        ViewInjector.injectView(this, this);

        agreeLayout.setOnClickListener(this);
        agreeLayout.setOnTouchListener(this);
        refuseLayout.setOnClickListener(this);
        refuseLayout.setOnTouchListener(this);
        extraLayout.setOnClickListener(this);

        agreeDownIcon = getResources().getDrawable(R.drawable.post_detail_assessor_agree_down);
        // Bounds are required because setCompoundDrawables uses the drawable's current bounds. A
        // drawable with zero bounds would not be visible.
        agreeDownIcon.setBounds(0, 0, agreeDownIcon.getMinimumWidth(), agreeDownIcon.getMinimumHeight());
        agreeUpIcon = getResources().getDrawable(R.drawable.post_detail_assessor_agree);
        agreeUpIcon.setBounds(0, 0, agreeUpIcon.getMinimumWidth(), agreeUpIcon.getMinimumHeight());
        refuseDownIcon = getResources().getDrawable(R.drawable.post_detail_assessor_refuse_down);
        refuseDownIcon.setBounds(0, 0, refuseDownIcon.getMinimumWidth(), refuseDownIcon.getMinimumHeight());
        refuseUpIcon = getResources().getDrawable(R.drawable.post_detail_assessor_refuse);
        refuseUpIcon.setBounds(0, 0, refuseUpIcon.getMinimumWidth(), refuseUpIcon.getMinimumHeight());
    }

    public void hideHelpView() {
        // GONE also frees the help view's space in the layout. This needs helpView injected, so it
        // must be called after initLayout.
        helpView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Agree forwards to onEditClick, refuse to onRefuse and extra to onFollowClick. Any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.agree_layout:
                getToolBarListener().onEditClick();
                break;
            case R.id.refuse_layout:
                getToolBarListener().onRefuse();
                break;
            case R.id.extra_layout:
                getToolBarListener().onFollowClick();
                break;
        }
    }

    // Shows the pressed icon while touched and restores it on release or cancel.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only down, up and cancel change the icon. Moves keep the pressed state until the gesture
        // ends.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case R.id.agree_layout:
                        agreeText.setCompoundDrawables(agreeDownIcon, null, null, null);
                        break;
                    case R.id.refuse_layout:
                        refuseText.setCompoundDrawables(refuseDownIcon, null, null, null);
                        break;
                }
                break;
            // Cancel also restores the normal icon, so a gesture taken over by a parent does not
            // leave the pressed icon showing.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                switch (view.getId()) {
                    case R.id.agree_layout:
                        agreeText.setCompoundDrawables(agreeUpIcon, null, null, null);
                        break;
                    case R.id.refuse_layout:
                        refuseText.setCompoundDrawables(refuseUpIcon, null, null, null);
                        break;
                }
                break;
        }
        // False keeps the event unconsumed, so the view's normal handling still produces the click
        // that reaches onClick.
        return false;
    }
}
