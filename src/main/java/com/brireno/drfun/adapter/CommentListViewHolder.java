/*
 * Binds one row of a comment list: the commenter's avatar, name, relative time and text, next to
 * the current user's own avatar and name and the related question title. initViews caches the
 * row's views once, and bindData fills them for each item. A tap on the commenter avatar goes to
 * onClick, which opens that commenter's profile.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.CommentDetailVO;
import com.brireno.drfun.data.UserInfo;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

public class CommentListViewHolder extends QuizUpBaseViewHolder<CommentDetailVO> {
    private RoundedImageView avatarView;
    private QuizUpImageView myAvatarView;
    private TextView nickNameTv;
    private TextView timeTv;
    private TextView contentTv;
    private TextView questionTv;
    private TextView myNameTv;

    public CommentListViewHolder(HolderListAdapter<CommentDetailVO, ? extends QuizUpBaseViewHolder<CommentDetailVO>> adapter) {
        super(adapter);

    }

    @Override
    protected void initViews(View rootView) {
        avatarView = (RoundedImageView) rootView.findViewById(R.id.civ_comment_user_avatar);
        myAvatarView = (QuizUpImageView) rootView.findViewById(R.id.civ_my_user_avatar);
        nickNameTv = (TextView) rootView.findViewById(R.id.tv_user_name);
        timeTv = (TextView) rootView.findViewById(R.id.tv_feed_time);
        contentTv = (TextView) rootView.findViewById(R.id.tv_feed_content);
        myNameTv = (TextView) rootView.findViewById(R.id.my_user_name);
        questionTv = (TextView) rootView.findViewById(R.id.tv_question);
    }

    @Override
    protected void bindData(int position, CommentDetailVO data) {
        // Without a comment the row's texts are cleared and the avatar stops responding to taps.
        if(data.getComment() == null){
            avatarView.setOnClickListener(null);
            nickNameTv.setText("");
            timeTv.setText("");
            contentTv.setText("");
            myNameTv.setText("");
            questionTv.setText("");
            return;
        }
        // The current user comes from stored preferences rather than from the item, so the "my"
        // side shows the same person on every row.
        UserInfo user = AppPrefs.getMyUser(getActivity());
        adapter.loadThumbnail(avatarView, data.getComment().getUser().getAvatar().pickey);
        // The listener is attached again here because the empty-comment branch clears it on
        // recycled rows.
        avatarView.setOnClickListener(this);
        nickNameTv.setText(data.getComment().getUser().getNickName());
        timeTv.setText(DateTimeHelper.formatRelativeTime(getActivity(), data.getComment().getTime()));
        // Concatenating with an empty string turns a null content into the text "null" instead of
        // passing null to setText.
        contentTv.setText("" + data.getComment().getContent());

        adapter.loadThumbnail(myAvatarView, user.getAvatar().pickey);
        myNameTv.setText(user.getNickName());
        // Only the comment is checked for null above; the question is read directly.
        questionTv.setText(data.getQuestion().questionName);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ProfileCenterActivity.class);
        // Reads the bound item's comment. The listener is only attached when a comment exists, so
        // that comment is present here.
        intent.putExtra("uidStr", getData().getComment().getUser().uidStr);
        getActivity().startActivity(intent);
    }
}
