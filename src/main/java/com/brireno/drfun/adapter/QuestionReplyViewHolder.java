/*
 * Renders one reply in a question's reply list and handles its actions: like or unlike, delete or
 * report, reply, open the source link and open the author's profile. setRootView runs initViews to
 * find the views, then bindData fills them from a QuestionReply that it keeps in the reply field,
 * which every click handler reads. Like, delete and report go through requestOperate. It posts the
 * operation via the adapter and, on success, updates the heart icon and count in place. The more
 * button builds a new popup on each tap, and that popup's items call back into the same onClick.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brireno.drfun.CreateReplyActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.event.IndexEvent;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuestionReplyViewHolder extends QuizUpBaseViewHolder<QuestionReply> implements View.OnTouchListener {
    RoundedImageView avatarView;
    TextView nicknameView;
    TextView likeCountView;

    TextView contentView;
    TextView dateView;

    TextView sourceLinkView;
    View anchorView;

    View moreButton;
    PopupWindow popupWindow;
    TextView likeItem;
    TextView deleteItem;
    TextView replyItem;
    /**
     * Read only inside initViews, so setLikeEnabled must be called before setRootView to have any
     * effect.
     */
    private boolean likeEnabled = true;
    private ImageView bestFlagView;
    private QuestionReply reply;
    UserLevelView levelView;
    private int operateType = 1;           //1,点赞; 6, 删除，5,举报

    /**
     * Set through setPosition and sent in the IndexEvent posted after a delete. It stays 0 if
     * never set.
     */
    private int position2 = 0;
    /**
     * Kept with its concrete type for its activity, feed info, request sending and item list,
     * which the generic base adapter field does not offer.
     */
    private final QuestionReplyAdapter adapter2;

    public QuestionReplyViewHolder(QuestionReplyAdapter adapter2) {
        super(adapter2);
        this.adapter2 = adapter2;
    }

    /**
     * Each call inflates a new view and reassigns likeItem, deleteItem and replyItem, so onClick's
     * comparisons match the items of the popup currently shown.
     */
    private void showMorePopup() {
        View view = LayoutInflater.from(adapter2.activity).inflate(R.layout.more_popup_item, null);
        likeItem = (TextView) view.findViewById(R.id.like);
        deleteItem = (TextView) view.findViewById(R.id.delete);
        replyItem = (TextView) view.findViewById(R.id.reply);

        likeItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        replyItem.setOnClickListener(this);

        // The label follows the current like state, matching the toggle onClick performs (3 when
        // liked, else 1).
        if (reply.isUp == 1) {
            likeItem.setText("取消赞");
        } else {
            likeItem.setText("赞");
        }
        // The reply's author is compared with the signed-in user by uidStr. The author sees only
        // the delete item, with its margins zeroed because its siblings are gone.
        if (reply.user.uidStr.equals(AppPrefs.getMyUser(adapter2.activity).uidStr)) {
            likeItem.setVisibility(View.GONE);
            replyItem.setVisibility(View.GONE);

            LinearLayout.LayoutParams deleteLayout = (LinearLayout.LayoutParams) deleteItem.getLayoutParams();
            deleteLayout.setMargins(0, 0, 0, 0);
            deleteItem.setLayoutParams(deleteLayout);
            deleteItem.setText("删除");
        }

        // The initial 240 by 320 size is replaced at once by full width and content height.
        // Focusable lets the popup take input while shown.
        popupWindow = new PopupWindow(view, 240, 320, true);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // A colour with zero alpha, so the popup gets a transparent background.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.update();

        popupWindow.setFocusable(true);
        int offset = 4;
        // Drops below the anchor view, shifted 4 pixels down.
        popupWindow.showAsDropDown(anchorView, 0, offset);
    }


    @Override
    protected void initViews(View rootView) {

        avatarView = (RoundedImageView) rootView.findViewById(R.id.avatar);
        nicknameView = (TextView) rootView.findViewById(R.id.nickname);

        levelView = (UserLevelView)rootView.findViewById(R.id.ulvLevel);

        likeCountView = (TextView) rootView.findViewById(R.id.like_count);
        contentView = (TextView) rootView.findViewById(R.id.content);
        dateView = (TextView) rootView.findViewById(R.id.date);
        sourceLinkView = (TextView) rootView.findViewById(R.id.source_link);
        anchorView = rootView.findViewById(R.id.more_button_anchor);
        moreButton = rootView.findViewById(R.id.more_button);
        bestFlagView = (ImageView) rootView.findViewById(R.id.best_flag);

        likeCountView.setOnClickListener(this);

        sourceLinkView.setOnClickListener(this);

        // When liking is disabled the more button gets no click listener, so the popup can never
        // open, and the count is hidden.
        if (likeEnabled) {
            moreButton.setOnClickListener(this);
            likeCountView.setVisibility(View.VISIBLE);
        } else {
            likeCountView.setVisibility(View.GONE);
        }

        avatarView.setOnClickListener(this);
        // onTouch never consumes the event, so taps on the more button still reach onClick.
        moreButton.setOnTouchListener(this);
    }

    @Override
    protected void bindData(int position, QuestionReply reply) {
        this.reply = reply;
        // A reply with no user is given the signed-in user, written back into the model, so later
        // owner checks treat it as the viewer's own.
        if (reply.user == null) {
            reply.user = AppPrefs.getMyUser(adapter2.activity);
        }
        UserInfo user = reply.user;
        if (user.avatar != null) {
            // The avatar is requested only when present, at size 160.
            adapter2.loadImageSized(avatarView, user.getAvatar().pickey, 160);
        }
        nicknameView.setText(reply.user.nickName);
        // The level view is bound only when the host activity is a QuizUpBaseActivity.
        if(getActivity() instanceof QuizUpBaseActivity) {
            levelView.bindUserInfo(reply.user, 0);
        }
        likeCountView.setText(reply.upCount + "");
        contentView.setText(reply.content);

        // Empty or null links hide the row.
        if (TextUtils.isEmpty(reply.sourceLink)) {
            sourceLinkView.setVisibility(View.GONE);
        } else {
            String str = "参考网址: " + reply.sourceLink;

            SpannableStringBuilder textSpan = new SpannableStringBuilder(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF619ACF);
            // The label is four characters plus a colon and a space, so index 5 is the space. The
            // colour therefore covers the space and the whole link, and the label stays plain.
            textSpan.setSpan(colorSpan, 5, str.length(),     Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sourceLinkView.setText(textSpan);
        }
        // time is read as epoch milliseconds and shown at day precision only.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(reply.time));
        dateView.setText(date);
        // setBounds is required because setCompoundDrawables draws with the drawable's existing
        // bounds. icon_heart_pause marks a liked reply and icon_heart an unliked one.
        if (reply.isUp == 1) {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_heart_pause);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeCountView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_heart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeCountView.setCompoundDrawables(drawable, null, null, null);
        }
        if (reply.bestFlag == 1) {
            bestFlagView.setVisibility(View.VISIBLE);
        } else {
            bestFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the feed's qidStr, the comment id and the type. The type is also stored in
     * operateType, which the callback reads when the response arrives rather than using this
     * argument.
     */
    void requestOperate(int type) {
        operateType = type;
        final Request request = new AuthorizedRequest(adapter2.activity, "/dada/question/comments/operate");
        request.addString("qidStr", adapter2.getFeedInfo().getQidStr());
        request.addInt("commentId", reply.id);
        request.addInt("type", type);
        adapter2.sendRequest(request , QuestionReply.class, new BaseRequestCallback<QuestionReply>(adapter2.activity) {
            @Override
            public void onResponseSucceed(Response<QuestionReply> response) {
                // Any non-empty server message is shown as a toast, whatever the type.
                if (!TextUtils.isEmpty(response.message)) {
                    Toast.makeText(adapter2.activity, response.message, Toast.LENGTH_SHORT).show();
                }
                QuestionReply parsedData = response.parsedData;
                // Only a non-null parsedData with type 3 or 1 changes the UI. The count moves by
                // one locally, so liking a reply at 7 shows 8 without reading the server's value.
                if (parsedData != null) {
                    if (operateType == 3) {           //取消赞
                        reply.isUp = 0;
                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_heart);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        likeCountView.setCompoundDrawables(drawable, null, null, null);
                        reply.upCount = reply.upCount - 1;
                        likeCountView.setText(reply.upCount + "");
                    } else if (operateType == 1) {
                        reply.isUp = 1;
                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_heart_pause);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        likeCountView.setCompoundDrawables(drawable, null, null, null);
                        reply.upCount = reply.upCount + 1;
                        likeCountView.setText(reply.upCount + "");
                    }
                }
            }
        });
    }

    public void setPosition(int position) {
        position2 = position;
    }


    public void setLikeEnabled(boolean enabled) {
        likeEnabled = enabled;
    }

    @Override
    public void onClick(View v) {
        // Tapping the count or the popup's like item toggles: 3 if already liked, else 1. likeItem
        // is null until the popup has been shown, and the popup is dismissed if it exists.
        if (v.equals(likeCountView) || v.equals(likeItem)) {
            requestOperate(reply.isUp == 1 ? 3 : 1);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else if (v.equals(sourceLinkView)) {

            Intent path = new Intent();
            path.setClass(adapter2.activity, WebViewActivity.class);
            path.putExtra("url", reply.sourceLink);
            path.putExtra("title", "引用链接");
            adapter2.activity.startActivity(path);
        } else if (v.equals(moreButton)) {
            showMorePopup();
        } else if (v.equals(deleteItem)) {

            // The author sends 6 and the reply is removed from the adapter list and redrawn at
            // once, before any response. Other users send 5.
            if (reply.user.uidStr.equals(AppPrefs.getMyUser(adapter2.activity).uidStr)) {
                requestOperate(6);
                adapter2.getItems().remove(reply);
                adapter2.notifyDataSetChanged();
                QuizUpApplication.getEventBus().post(new IndexEvent(position2));
            } else {
                requestOperate(5);
            }

            // deleteItem exists only after showMorePopup has run, so popupWindow is already set
            // here.
            popupWindow.dismiss();
        }
        else if(v.equals(replyItem))
        {
            // Opens the reply composer for this feed with request code 100, started from the
            // adapter's activity so that activity receives the result.
            Intent path = new Intent();
            path.setClass(adapter2.activity, CreateReplyActivity.class);
            path.putExtra("reply_type", 1);
            path.putExtra("new_feed_info", adapter2.getFeedInfo());

            adapter2.activity.startActivityForResult(path, 100);
            popupWindow.dismiss();
        }
        else if(v.equals(avatarView))
        {
            // Opens the author's profile by uidStr with request code 1101.
            Intent intent = new Intent();
            intent.putExtra("uidStr", reply.user.uidStr);

            intent.setClass(getActivity(), ProfileCenterActivity.class);
            getActivity().startActivityForResult(intent, 1101);
        }
    }

    /**
     * Returning false leaves the event unconsumed, so normal click handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return false;

    }


}
