/*
 * Shows one favour event in a list row: the commenter's avatar, nickname and relative time, a
 * fixed favour_operation string, the signed-in user's avatar and nickname read from AppPrefs, and
 * the question's name. Tapping the commenter's avatar opens ProfileCenterActivity for that user.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.FavourDetailVO;
import com.brireno.drfun.data.UserInfo;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

public class FavourListViewHolder extends QuizUpBaseViewHolder<FavourDetailVO> {

	private RoundedImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView infoView;
	private QuizUpImageView myAvatarView;
	private TextView myNameView;
	private TextView questionView;

	public FavourListViewHolder(HolderListAdapter<FavourDetailVO, ? extends QuizUpBaseViewHolder<FavourDetailVO>> adapter) {
		super(adapter);
	}

	@Override
	protected void initViews(View view) {
		avatarView = (RoundedImageView) view.findViewById(R.id.avatar);
		nameView = (TextView) view.findViewById(R.id.name);
		timeView = (TextView) view.findViewById(R.id.time);
		infoView = (TextView) view.findViewById(R.id.info);
		myAvatarView = (QuizUpImageView) view.findViewById(R.id.my_avatar);
		myNameView = (TextView) view.findViewById(R.id.my_name);
		questionView = (TextView) view.findViewById(R.id.question);
	}

	@Override
	protected void bindData(int position, FavourDetailVO vo) {
		// Without a comment, the avatar listener is cleared and the row is otherwise left as it was.
		if(vo.getComment() == null) {
			avatarView.setOnClickListener(null);
			return;
		}
		
		// Read again for each bound row; the current user's avatar and nickname come from it.
		UserInfo myInfo = AppPrefs.getMyUser(getActivity());

		adapter.loadThumbnail(avatarView, vo.getComment().getUser().getAvatar().pickey);
		// The listener is set only when a comment exists, which lets onClick read the comment's
		// user without a null check.
		avatarView.setOnClickListener(this);
		nameView.setText(vo.getComment().getUser().getNickName());
		timeView.setText(DateTimeHelper.formatRelativeTime(getActivity(), vo.getComment().getTime()));
		infoView.setText(getActivity().getString(R.string.favour_operation));

		// Requires the stored user to have an avatar, whose pickey selects the thumbnail.
		adapter.loadThumbnail(myAvatarView, myInfo.getAvatar().pickey);
		myNameView.setText(myInfo.getNickName());
		questionView.setText(vo.getQuestion().getQuestionName());
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), ProfileCenterActivity.class);
		// The profile is chosen by the commenter's uidStr, passed under the "uidStr" extra.
		intent.putExtra("uidStr", getData().getComment().getUser().uidStr);
		getActivity().startActivity(intent);
	}
}
