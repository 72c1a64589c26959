/*
 * Shows one reply to a question as a feed-style row. bindData fills a FeedHeadViewHolder header,
 * the text, a link and a photo grid, using the NewFriendFeedInfo passed to setFeedInfo. Tapping
 * the row opens a ListDialog whose options depend on whether the reply is the current user's and
 * on a question_offline role. Delete and offline post a COMMENT_ACTION request through the owning
 * QuestionExplainAdapter, and on success the reply is removed from its items. Report opens
 * QuestionReportActivity. feedInfo is dereferenced when reporting or sending an action, so
 * setFeedInfo must run before those.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuestionReportActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.ListDialog;
import com.brireno.drfun.ui.ComponentLinkView;
import com.brireno.drfun.ui.TopicFullGridView;
import com.brireno.drfun.viewholder.FeedHeadViewHolder;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionExplainViewHolder extends QuizUpBaseViewHolder<QuestionReply> {


    @BindView(R2.id.head)
    public View headView;
    /**
     * Created on the first bind and refreshed on later binds, so one header holder serves every
     * reuse of this row.
     */
    public FeedHeadViewHolder headHolder;
    @BindView(R2.id.item_link_clv)
    ComponentLinkView mLinkItemClv;
    @BindView(R2.id.img_grid)
    TopicFullGridView mGridImage;//图片
    /**
     * Created on the first bind that has photos. Later binds only swap the photos, so the cell
     * width from that first bind stays.
     */
    private PhotoGridAdapter imageAdapter;

    @BindView(R2.id.text_des)
    TextView mDescriptionTv;

    /**
     * At most one options dialog is kept: a new tap dismisses the previous one before building
     * another.
     */
    private ListDialog optionsDialog;
    /**
     * The same adapter the base class holds, typed so getItems, sendRequest and
     * notifyDataSetChanged can be called.
     */
    private final QuestionExplainAdapter replyAdapter;
    private QuestionReply reply;
    private NewFriendFeedInfo feedInfo;

    public QuestionExplainViewHolder(QuestionExplainAdapter adapter) {
        super(adapter);
        this.replyAdapter = adapter;
    }

    private void showReplyDialog(QuestionReply reply, UserInfo user) {
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
        optionsDialog = new ListDialog(getActivity());

        // 设置headerText
        String header = user.getNickName() + "：" + reply.content;
        optionsDialog.setHeaderText(header);
        // 判断是否是本人发的回复，添加不同的选项
        UserInfo me = AppPrefs.getMyUser(getActivity());
        // Ownership is decided by comparing uid strings, so user.uidStr and the stored current
        // user must both be non-null.
        boolean ismy = user.uidStr.equals(me.uidStr);
        List<String> items = new ArrayList<String>();
        // Item 0 is delete for your own reply and report for anyone else's. Item 1 exists only
        // with the offline power. onDialogItemClick relies on this order.
        items.add(ismy ? getActivity().getString(R.string.question_comment_delete) : getActivity().getString(R.string.cm_report));
        // 有下线权限时添加下线选项
        if(me.isGetRolePower("question_offline")){
            items.add(getActivity().getResources().getString(R.string.question_off_line_qid));
        }
        optionsDialog.setItems(items);

        optionsDialog.setItemClickListener(v -> onDialogItemClick(ismy, reply, v));
        optionsDialog.show();
    }

    private void reportReply(QuestionReply reply) {
        Intent intent = new Intent(getActivity(), QuestionReportActivity.class);
        intent.putExtra("qid", feedInfo.getQidStr());
        intent.putExtra("comment_id", reply.id);
        intent.putExtra("report_type", 3);
        getActivity().startActivity(intent);
    }

    private void onDialogItemClick(boolean ismy, QuestionReply reply, View v) {
        // The tapped view's tag is read as the item index. A click without a tag only closes the
        // dialog.
        if (v.getTag() != null) {
            int which = (int) v.getTag();
            if (which == 0) {
                if (ismy) {
                    // 删除回复
                    sendCommentAction(reply, 6);
                } else {
                    // 回复举报
                    reportReply(reply);
                }
            } else if (which == 1) {
                //下线qid
                sendCommentAction(reply, 7);
            }
        }

        optionsDialog.dismiss();
    }

    private void onContentClick(View v) {
        // Uses the reply from the latest bind, so the dialog matches this row's current data.
        showReplyDialog(reply, reply.getUser());
    }

    private void sendCommentAction(QuestionReply reply, int type) {
        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.COMMENT_ACTION);
        request.addInt("commentId", reply.id);
        request.addString("qidStr", feedInfo.getQidStr());
        request.addInt("type", type);
        // On success, the same removal runs for both the delete and the offline type.
        replyAdapter.sendRequest(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                // 删除回复并刷新
                List<QuestionReply> replies = replyAdapter.getItems();
                for (QuestionReply r : replies) {
                    // Matches by id rather than by object identity, so any item list entry with
                    // this reply's id is removed.
                    if (r.id == reply.id) {
                        replyAdapter.getItems().remove(r);
                        replyAdapter.notifyDataSetChanged();
                        // The break is needed: continuing a for-each loop after removing from the
                        // same list would throw ConcurrentModificationException.
                        break;
                    }
                }
                ToastUtils.showToast(getActivity(), response.message);
            }
        });
    }

    @Override
    protected void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void bindData(int position, QuestionReply data) {
        reply = data;
        View.OnClickListener ocl = v -> onContentClick(v);
        // The listener is replaced on each bind, so a reused row acts on the reply it currently
        // shows.
        rootView.setOnClickListener(ocl);

        if (headHolder == null) {
            headHolder = new FeedHeadViewHolder(getActivity(), headView, feedInfo, data, 1);
        } else {
            headHolder.refresh(feedInfo, data);
        }

        String des = data.content;
        // Only null content hides the text. An empty string keeps the view visible but blank.
        if (des != null) {
            mDescriptionTv.setText(des);
            mDescriptionTv.setVisibility(View.VISIBLE);
        } else {
            mDescriptionTv.setVisibility(View.GONE);
        }

        //链接标题
        mLinkItemClv.setFeedInfo(feedInfo);
        mLinkItemClv.bindLink(data.getLink());

        //图片
        if (reply.getPictures() != null && reply.getPictures().size() > 0) {
            List<Photo> pictures = reply.getPictures();
            // Each cell is one sixth of the screen width. For example, a 1080-pixel screen gives
            // 180, so four photos make a 360-pixel grid of two by two.
            int width = DeviceHelper.getScreenWidth(getActivity()) / 6;
            mGridImage.setVisibility(View.VISIBLE);
            // Four photos use two columns at a fixed width. Any other count uses three columns and
            // width MATCH_PARENT.
            if( pictures.size() == 4){
                mGridImage.setNumColumns(2);
                // The cast requires the grid's parent to be a LinearLayout.
                LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) mGridImage.getLayoutParams();
                pa.width = width*2;
                mGridImage.setLayoutParams(pa);
            }else{
                mGridImage.setNumColumns(3);
                LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) mGridImage.getLayoutParams();
                pa.width = LinearLayout.LayoutParams.MATCH_PARENT;
                mGridImage.setLayoutParams(pa);
            }
            if (imageAdapter == null) {
                imageAdapter = new PhotoGridAdapter(pictures, getActivity(), width);
                mGridImage.setAdapter(imageAdapter);
            } else {
                imageAdapter.setPhotos(pictures);
            }
        } else {
            // The grid is hidden when the reply has no picture list or an empty one.
            mGridImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Must be called before the first bind and before any dialog action, because those read
     * feedInfo.
     */
    public void setFeedInfo(NewFriendFeedInfo info) {
        this.feedInfo = info;
    }
}
