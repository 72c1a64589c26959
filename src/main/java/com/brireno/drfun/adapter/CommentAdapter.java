/*
 * Backs a list of comment rows. Each row shows the commenter header, the comment text with
 * tappable links, up to two nested reply previews, an optional "view all" count and a photo grid.
 * getView reuses recycled rows through the ViewHolder stored as the row tag, and it reassigns
 * every click handler on each bind. Tapping a comment opens a menu whose choices onMenuItemClick
 * routes to reply, delete, report or the role-gated offline action. sendReply and deleteReply call
 * the server, and their success callbacks change the replies list or the comment's reply array and
 * then redraw. A type of 0 selects the question endpoints; any other value selects the feed
 * endpoints.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.FavoriteCommentActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.QuestionReportActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.FeedItemClickListener;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.ListDialog;
import com.brireno.drfun.dialog.PostEditDialog;
import com.brireno.drfun.ui.TopicFullGridView;
import com.brireno.drfun.viewholder.FeedHeadViewHolder;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.LinkUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseActivityAdapter {

    /**
     * Backing list; it may be null, in which case getCount reports 0. sendReply (when
     * prependReplies is set) and deleteReply change it in place, so the list object the caller
     * handed over changes as well.
     */
    private List<QuestionReply> replies;
    private final int type;
    private ListDialog replyMenuDialog;
    private final String feedId;
    /**
     * When true, a successful reply is inserted as a new top-level row at index 0 of replies. When
     * false, it becomes the first entry of the parent comment's reply array.
     */
    private final boolean prependReplies;

    public CommentAdapter(Context ctx, List<QuestionReply> replies, String feedId, int feedType) {
        this(ctx, replies, feedId, feedType, false);
    }

    public CommentAdapter(Context ctx, List<QuestionReply> replies, String feedId, int feedType, boolean prependReplies) {
        // The Context must actually be an Activity, otherwise this cast throws ClassCastException.
        super((Activity) ctx);
        this.replies = replies;
        this.feedId = feedId;
        this.type = feedType;
        this.prependReplies = prependReplies;
    }

    /**
     * Keeps the new list reference rather than copying it, then redraws every row.
     */
    public void updateReplies(List<QuestionReply> replies){
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replies != null ? replies.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_comment_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A feed record is built on each bind so the shared header holder can show the commenter
        // and time under this adapter's feed id.
        final QuestionReply reply = replies.get(position);
        final NewFriendFeedInfo feedInfo = new NewFriendFeedInfo();
        feedInfo.setFid(feedId);
        feedInfo.setCreatedAt(reply.time);
        feedInfo.setUser(reply.getUser());
        // The header holder is created once per recycled row and is only refreshed with new data
        // after that.
        if (viewHolder.feedHeadHolder == null) {
            viewHolder.feedHeadHolder = new FeedHeadViewHolder(activity, viewHolder.headView, feedInfo, reply,
                    type);
        } else {
            viewHolder.feedHeadHolder.refresh(feedInfo, reply);
        }

        // Listeners are reassigned on every bind because a recycled row may have belonged to
        // another position. The captured reply is the one the menu will act on.
        View.OnClickListener clickListener = view -> onCommentClick(reply, view);
        convertView.setOnClickListener(clickListener);
        viewHolder.mReply1Tv.setOnClickListener(clickListener);
        // Links in the comment text go to onLinkClick. LinkMovementMethod is what makes those link
        // spans respond to taps.
        viewHolder.mReply1Tv.setText(LinkUtils.linkify(activity, reply.content, match -> onLinkClick(match)));
        viewHolder.mReply1Tv.setMovementMethod(LinkMovementMethod.getInstance());
        if (reply.getReplyArray() != null && reply.getReplyArray().length > 0) {
            viewHolder.mReplyLL.setVisibility(View.VISIBLE);
            View.OnClickListener clickReplyListener = view -> onReplyClick(reply, view);
            // Only the first two nested replies are previewed. With two or more, both secondary
            // text views are filled. With exactly one, the third view is hidden so a recycled row
            // does not keep an old reply.
            if (reply.getReplyArray().length >= 2) {
                bindReplyText(viewHolder.mReply2Tv, reply.getReplyArray()[0]);
                bindReplyText(viewHolder.mReply3Tv, reply.getReplyArray()[1]);
            } else if (reply.getReplyArray().length >= 1) {
                bindReplyText(viewHolder.mReply2Tv, reply.getReplyArray()[0]);
                viewHolder.mReply3Tv.setVisibility(View.GONE);
            }
            // The "view all" line appears only when the comment's reply count is above the two
            // previews. For example, a replyCount of 5 formats the string with 5; a count of 2 or
            // less hides the line.
            if (reply.getCounts().replyCount > 2) {
                viewHolder.mReplyCountTv.setText(String.format(activity.getString(R.string.viewAllCommentReplies), reply.getCounts().replyCount));
                viewHolder.mReplyCountTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mReplyCountTv.setVisibility(View.GONE);
            }
            viewHolder.mReply2Tv.setOnClickListener(clickReplyListener);
            viewHolder.mReply3Tv.setOnClickListener(clickReplyListener);
            viewHolder.mReplyLL.setOnClickListener(clickReplyListener);
        } else {
            // Hiding the container also hides the nested reply views and the count, whatever a
            // recycled row held.
            viewHolder.mReplyLL.setVisibility(View.GONE);
        }

        viewHolder.bindPictures(reply);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.item_head_first_line)
        View headView;

        @BindView(R.id.id_topic_full_grid_view)
        TopicFullGridView mGridImage;
        @BindView(R.id.reply_content_1_tv)
        TextView mReply1Tv;
        @BindView(R.id.reply_content_2_tv)
        TextView mReply2Tv;
        @BindView(R.id.reply_content_3_tv)
        TextView mReply3Tv;
        @BindView(R.id.reply_count_tv)
        TextView mReplyCountTv;
        @BindView(R.id.reply_list_ll)
        LinearLayout mReplyLL;
        private PhotoGridAdapter pictureAdapter;


        public FeedHeadViewHolder feedHeadHolder;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        /**
         * Picks the grid shape from the photo count. Exactly four photos go into 2 columns, two
         * thirds of the screen wide. Any other non-empty count uses 3 columns across the full
         * width. imageWidth is screen width / 3, so a 1080 px screen gives 360 and a 720 px grid
         * for four photos. The PhotoGridAdapter is created on first use and then reused with the
         * new photos.
         */
        public void bindPictures(QuestionReply data) {
            mGridImage.setVisibility(View.GONE);
            if (data.getPictures() != null && data.getPictures().size() > 0) {
                List<Photo> photos = data.getPictures();
                int imageWidth = DeviceHelper.getScreenWidth(getActivity()) / 3;
                mGridImage.setVisibility(View.VISIBLE);
                if (photos.size() == 4) {
                    mGridImage.setNumColumns(2);
                    // The cast assumes the grid's parent is a LinearLayout. Both branches reset
                    // the width because a recycled row may still carry the other shape.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mGridImage.getLayoutParams();
                    lp.width = imageWidth * 2;
                    mGridImage.setLayoutParams(lp);
                } else {
                    mGridImage.setNumColumns(3);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mGridImage.getLayoutParams();
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    mGridImage.setLayoutParams(lp);
                }
                if (pictureAdapter == null) {
                    pictureAdapter = new PhotoGridAdapter(photos, getActivity(), imageWidth);
                    mGridImage.setAdapter(pictureAdapter);
                } else {
                    pictureAdapter.setPhotos(photos);
                }
                mGridImage.setVisibility(View.VISIBLE);
            } else {
                mGridImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens an edit dialog hinted with "@" plus the target's nickname. Submitting sends the text
     * as a reply to the comment, addressed to toUser, and the returned chat user list is ignored.
     * The dialog is returned so a hosting activity can keep hold of it.
     */
    private PostEditDialog showReplyInputDialog(final QuestionReply reply, final UserInfo toUser) {
        PostEditDialog dlg = new PostEditDialog(activity);
        dlg.setHint("@" + toUser.nickName);
        dlg.setListener(new PostEditDialog.OnPostSubmitListener() {
            @Override
            public void onPostSubmit(String message, List<String> chatUserList) {
                sendReply(reply, toUser, message);
            }
        });
        dlg.show();
        return dlg;
    }

    private void sendReply(final QuestionReply reply, final UserInfo users, final String content) {
        // The reply's id goes as commentId, and feedId is sent under both fid and qidStr whichever
        // endpoint type picks.
        final String apiPath = (type == 0) ? ApiEndpoints.ApiPaths.QUESTION_COMMENT_REPLY : ApiEndpoints.ApiPaths.FEED_COMMENT_REPLY;
        Request request = new AuthorizedRequest(activity, apiPath);
        request.addInt("commentId", reply.id);
        request.addString("content", content);
        request.addString("fid", feedId);
        request.addString("qidStr", feedId);
        request.addString("replyUidStr", users.uidStr);
        activity.sendRequest(request, QuestionReply.class, new BaseRequestCallback<QuestionReply>(activity) {

            @Override
            public void onResponseSucceed(Response<QuestionReply> response) {
                // The local count is raised before the redraw so the "view all" line includes the
                // new reply.
                reply.getCounts().replyCount++;
                if (prependReplies) {
                    replies.add(0, response.parsedData);
                } else {
                    // The new reply becomes element 0 and the old first preview moves to element
                    // 1, filling the two slots getView shows. For example, [A] becomes [new, A],
                    // and a null array becomes [new].
                    QuestionReply[] newArray = new QuestionReply[1 + (reply.getReplyArray() != null ? reply.getReplyArray().length : 0)];
                    newArray[0] = response.parsedData;
                    if (reply.getReplyArray() != null && reply.getReplyArray().length > 0) {
                        newArray[1] = reply.getReplyArray()[0];
                    }
                    reply.setReplyArray(newArray);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The type parameter is the delete code sent to the server, chosen in onMenuItemClick. It is
     * separate from the field this.type, which still picks the question or feed endpoint.
     */
    private void deleteReply(final QuestionReply reply, int type) {
        final String apiPath = (this.type == 0) ? ApiEndpoints.ApiPaths.QUESTION_COMMENT_REPLY_DELETE : ApiEndpoints.ApiPaths.FEED_COMMENT_REPLY_DELETE;

        Request request = new AuthorizedRequest(activity, apiPath);
        request.addInt("commentId", reply.id);
        request.addString("fid", feedId);
        request.addString("qidStr", feedId);
        request.addInt("type", type);
        activity.sendRequest(request, Void.class, new BaseRequestCallback<Void>(activity) {

            @Override
            public void onResponseSucceed(Response<Void> response) {
                // The row is removed locally, matched by id, only when the deleted comment's
                // author is the current user. The loop returns right after remove, so iteration
                // never continues over the changed list. In every other case the server's message
                // is shown as a toast.
                if (reply.getUser().uidStr.equals(activity.getCurrentUser().uidStr)) {
                    for (QuestionReply r : replies) {
                        if (r.id == reply.id) {
                            replies.remove(r);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                } else {
                    ToastUtils.showToast(activity, response.message);
                }

            }
        });
    }

    /**
     * Any earlier menu is dismissed first, so only one menu is referenced at a time. Items are
     * added in a fixed order that onMenuItemClick matches against the clicked view's tag. Position
     * 0 is reply. Position 1 is delete for one's own comment and report otherwise. Position 2 is
     * the offline action, present only when the user holds the question_offline power.
     */
    private void showReplyMenu(final QuestionReply reply, final UserInfo toUser) {
        if (replyMenuDialog != null) {
            replyMenuDialog.dismiss();
        }
        replyMenuDialog = new ListDialog(activity);
        List<String> items = new ArrayList<>();
        // linkify with no listener only renders the content, and toString drops the spans, so the
        // header is plain text.
        String headerText = LinkUtils.linkify(activity, reply.content, null).toString();
        headerText =  activity.getString(R.string.replyC) + "  " + toUser.nickName + "：" + headerText;
        replyMenuDialog.setHeaderText(headerText);
        items.add(activity.getString(R.string.replyC));
        UserInfo userInfo = AppPrefs.getMyUser(getActivity());
        if (toUser.uidStr.equals(userInfo.uidStr)) {
            items.add(activity.getString(R.string.delete));
        } else {
            items.add(activity.getString(R.string.report));
        }
        if (userInfo.isGetRolePower("question_offline")) {
            items.add(getActivity().getResources().getString(R.string.question_offline));
        }
        replyMenuDialog.setItems(items);
        replyMenuDialog.setItemClickListener((view) -> onMenuItemClick(reply, toUser, view));
        replyMenuDialog.show();
    }

    private void openReportActivity(final QuestionReply reply) {
        Intent intent = new Intent(getActivity(), QuestionReportActivity.class);
        intent.putExtra("qid", feedId);
        intent.putExtra("comment_id", reply.id);
        intent.putExtra("type", type);
        intent.putExtra("report_type", 4);
        getActivity().startActivity(intent);
    }

    private void onMenuItemClick(final QuestionReply reply, final UserInfo toUser, final View view) {
        // A view without a tag skips every action, but the menu is still dismissed below.
        if (view.getTag() != null) {
            switch ((Integer) view.getTag()) {
                case 0://回复
                    // Inside these two activities, the new dialog is handed to the activity to
                    // keep. Anywhere else it is simply shown.
                    if (activity instanceof QuestionDetailActivity) {
                        ((QuestionDetailActivity) activity).setInputDialog(showReplyInputDialog(reply, toUser));
                    } else if (activity instanceof FavoriteCommentActivity){
                        ((FavoriteCommentActivity) activity).setCommentDialog(showReplyInputDialog(reply, toUser));
                    } else {
                        showReplyInputDialog(reply, toUser);
                    }
                    break;
                case 1://举报或者删除
                    if (toUser.uidStr.equals(activity.getCurrentUser().uidStr)) {
                        // The delete code depends on the endpoint family. Deleting one's own
                        // comment sends 4 or 6, and the offline action in case 2 sends 5 or 7.
                        deleteReply(reply, (type == 0) ? 4 : 6);
                    } else {
                        openReportActivity(reply);
                    }
                    break;
                case 2:
                    deleteReply(reply, type == 0 ? 5 : 7);
                    break;
            }
        }
        replyMenuDialog.dismiss();
    }

    private void onCommentClick(final QuestionReply reply, final View view) {
        showReplyMenu(reply, reply.getUser());
    }

    private void onLinkClick(LinkUtils.LinkMatch match) {
        // No view is passed and onClick receives null, so the listener works only from the link
        // match.
        FeedItemClickListener listener = new FeedItemClickListener(activity, null, match);
        listener.onClick(null);
    }

    private void onReplyClick(final QuestionReply reply, final View view) {

        openReplyDetail(reply);
    }

    /**
     * Renders "nickname：content", with the nickname prefix linked to that user's profile. The
     * spans from linkify are dropped by toString before the prefix link is added.
     */
    private void bindReplyText(TextView replyTv, final QuestionReply reply) {
        CharSequence replyContent = LinkUtils.linkify(activity, reply.content, null);
        CharSequence replyString = LinkUtils.createPrefixLink(reply.getUser().nickName + "：", replyContent.toString(),
                new ProfileClickListener(activity, reply.getUser()));
        replyTv.setText(replyString);
        replyTv.setMovementMethod(LinkMovementMethod.getInstance());
        replyTv.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the reply thread screen. The whole comment object is passed as an extra, so
     * QuestionReply must be Parcelable or Serializable for putExtra to accept it.
     */
    private void openReplyDetail(QuestionReply reply) {
        Intent intent = new Intent(activity, FavoriteCommentActivity.class);
        intent.putExtra("is_reply_to_reply", true);
        intent.putExtra("type", type);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("question_info", reply);
        activity.startActivity(intent);
    }
}
