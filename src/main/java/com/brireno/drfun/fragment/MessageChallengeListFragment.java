/*
 * Shows a paged list of incoming challenges and lets the user accept or refuse each one. loadData
 * asks for 10 rows after the cursor lastChallengeId. onResponseSucceed replaces the adapter's rows
 * when the cursor is empty and appends them otherwise, then ends the matching refresh or load-more
 * state. The inner adapter binds each row, and its accept and refuse buttons send a reply request.
 * A successful reply removes the row, and an accept also opens the game screen. onCreateView
 * builds the list, adapter and paging listener and then starts the first load, so the adapter
 * exists before any reply is handled.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.MessageChallengeListInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DateTimeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageChallengeListFragment extends QuizUpBaseFragment<MessageChallengeListInfo[]> {

    /**
     * Paging cursor sent as challengeIdStr: empty means the first page, otherwise it holds the
     * challengeIdStr of the last row shown. onRefresh resets it, onLoadMore advances it, and
     * onResponseSucceed uses its emptiness to choose between replacing and appending.
     */
    private String lastChallengeId = "";
    MessageChallengeListAdapter adapter;

    @BindView(R2.id.listview)
    XRecyclerView mRecyclerView;

    private Unbinder unbinder;

    @Override
    public void loadData() {
        Request req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.MESSAGE_CHALLENGE_LIST);
        req.addString("challengeIdStr", lastChallengeId);
        // The page size is fixed at 10 rows per request.
        req.addInt("count", 10);
        sendRequest(req, MessageChallengeListInfo[].class);
    }

    @Override
    public void onResponseSucceed(Response<MessageChallengeListInfo[]> msg) {
       // An empty cursor marks a first page, so the reply replaces all rows; with a cursor such as
       // the last row's id, the reply is appended after the existing rows. A null or empty reply
       // leaves the current rows untouched, so a refresh that returns nothing keeps the old list
       // on screen.
       if(lastChallengeId.isEmpty()){
           if(msg.parsedData != null && msg.parsedData.length > 0){
               adapter.setItems(new ArrayList<>(Arrays.asList(msg.parsedData)));
           }
           // Each branch ends only the state it started, refreshComplete for a pull-down and
           // loadMoreComplete for a load-more, so the indicator stops even when no rows came back.
           mRecyclerView.refreshComplete();
       }else{
           if(msg.parsedData != null && msg.parsedData.length > 0){
               adapter.addItems(new ArrayList<>(Arrays.asList(msg.parsedData)));
           }
           mRecyclerView.loadMoreComplete();
       }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.layout_recyclerview, null);
        // Binding has to come before mRecyclerView is used below, because the binding is what sets
        // it; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewGroup.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MessageChallengeListAdapter();
        mRecyclerView.setAdapter(adapter);
        float mDiverLine = getResources().getDimension(R.dimen.refresh_recyclerview_divider_line);
        // Rows are separated by a gray line drawable, added through XRecyclerView's own inner
        // DividerItemDecoration.
        mRecyclerView.addItemDecoration(mRecyclerView.new DividerItemDecoration(ContextCompat.getDrawable(this.getContext(),R.drawable.line_gray_divider)));
        // Both gestures are enabled; the listener below turns each one into a cursor change
        // followed by loadData.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
               // The cursor is reset before loading, so loadData fetches the first page and
               // onResponseSucceed takes the replace branch.
               lastChallengeId = "";
               loadData();
            }

            @Override
            public void onLoadMore() {
                // The cursor only moves when the list has at least one item. With zero items,
                // the previous cursor value is sent again.
                if(adapter.getItems() != null && adapter.getItems().size()>0){
                    lastChallengeId = adapter.getItems().get(adapter.getItems().size()-1).challengeIdStr;
                }
                loadData();
            }
        });
        // The first load runs with the initial empty cursor, so its reply goes through setItems.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView through the binding; calling unbind a second time on the same
        // Unbinder would throw.
        unbinder.unbind();
    }

    @Override
    public String getTitle(Context cxt) {
        return null;
    }

    /**
     * Holds the rows in items, which stays null until the first non-empty page arrives;
     * getItemCount treats null as zero rows.
     */
    public class MessageChallengeListAdapter extends RecyclerView.Adapter<MessageChallengeListAdapter.MessageChallengeListViewHolder> {

        /**
         * Replaced as a whole by setItems, grown by addItems and shrunk by removeItem; the
         * fragment reads it through getItems to find the next cursor.
         */
        private List<MessageChallengeListInfo> items;

        public class MessageChallengeListViewHolder extends RecyclerView.ViewHolder{

            @BindView(R2.id.avatar_iv)
            QuizUpImageView mAvatarIv;

            @BindView(R2.id.avatar_king_iv)
            QuizUpImageView mAvatarKingIv;

            @BindView(R2.id.nick_name_tv)
            TextView mNickNameTv;

            @BindView(R2.id.topic_name_tv)
            TextView mTopicNameTv;

            @BindView(R2.id.user_level_view)
            UserLevelView mUserLevelView;

            @BindView(R2.id.time_tv)
            TextView mTimeTv;

            @BindView(R2.id.refuse_btn)
            Button mRefuseBtn;

            @BindView(R2.id.accept_btn)
            Button mAcceptBtn;


            public MessageChallengeListViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the eight @BindView fields above from this row's view.
                ButterKnife.bind(this, itemView);
            }
        }
        /**
         * type 1 accepts and type 3 refuses, as the two click handlers call it. Each call's loading
         * dialog is dismissed when its response ends, whatever the outcome. On code 0, an accepted
         * row is removed at once after the game starts, and a refused row is removed after its
         * slide-out animation. Any other code shows the server message.
         */
        public void respondToChallenge(Activity activity, View v, int position, int type) {
            // The dialog is shown before the request is sent and stays up until afterResponseEnd
            // dismisses it.
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            // The row is read once here, so the challenge id, the user for startGame and the
            // removal all refer to the entry at this position when the button was tapped.
            final MessageChallengeListInfo messageChallengeListInfo = items.get(position);
            Request request = new AuthorizedRequest(activity, ApiEndpoints.ApiPaths.MESSAGE_CHALLENGE_REPLY);
            request.addString("challengeIdStr", messageChallengeListInfo.challengeIdStr);
            request.addInt("type", type);
            // A new executor is built for each reply, aimed at the host and port from
            // ApiEndpoints.
            RequestExecutor executor = new RequestExecutor<Request, Void>(activity, new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerPort()));
            BaseRequestCallback<Void> callback = new BaseRequestCallback<Void>(activity) {

                @Override
                public void afterResponseEnd() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponseSucceed(Response<Void> response) {
                    // accept passes 1 and refuse passes 3, so every type other than 1 takes the
                    // refuse branch below.
                    if (type == 1) {
                        if (response.code == 0) {
                            // The game is started from the captured info object before the row is
                            // dropped from items.
                            startGame(messageChallengeListInfo);
                            removeItem(position);
                        } else {
                            ToastUtils.showToast(activity,response.message);
                        }
                    } else {
                        if(response.code == 0) {
                            playRemoveAnimation(v, position);
                            ToastUtils.showToast(activity,"成功拒绝！");
                        }else{
                            ToastUtils.showToast(activity,response.message);
                        }
                    }
                }
            };
            executor.post(request, Void.class, callback);
        }

        private void startGame(MessageChallengeListInfo messageChallengeListInfo) {
            // The intent carries a Topic whose tid is 0, together with the rival's uidStr and the
            // challenge id.
            final Topic tempTopic = new Topic();
            tempTopic.tid = 0;
            Intent localIntent = new Intent();
            localIntent.putExtra("topic", tempTopic);
            localIntent.putExtra("challenge_rival_Uid", messageChallengeListInfo.getUser().uidStr);
            localIntent.putExtra("game_friend_ready", true);
            localIntent.putExtra("type",2);
            localIntent.putExtra("playType",2);
            localIntent.putExtra("play_mode","game_mode_vs");
            localIntent.putExtra("challenge_Id_Str",messageChallengeListInfo.challengeIdStr);
            localIntent.putExtra("challenge_requestNotify",true);
            localIntent.setClass(MessageChallengeListFragment.this.getContext(), LoadPlayInfoNewActivity.class);
            getActivity().startActivity(localIntent);
        }

        private void playRemoveAnimation(View convertView,final int position) {
            // The row is removed only in onAnimationEnd, so the slide-out plays on a view that is
            // still bound.
            Animation anim = android.view.animation.AnimationUtils.loadAnimation(MessageChallengeListFragment.this.getContext(), R.anim.item_remove_from_left_to_right);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeItem(position);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Setting the duration here overrides any duration in the animation resource, so the
            // slide lasts 200 ms.
            anim.setDuration(200);
            convertView.startAnimation(anim);
        }

        private void removeItem(int position) {
            // Removes by index and then rebinds every row; because onBindViewHolder sets new click
            // listeners, the positions captured for later taps match the shortened list.
            items.remove(position);
            notifyDataSetChanged();
        }
        public void addItems(List<MessageChallengeListInfo> item){
            // Requires items to be non-null. This path runs only with a non-empty cursor, and the
            // cursor is only set after the list held at least one item.
            items.addAll(item);
            notifyDataSetChanged();
        }

        public void setItems(List<MessageChallengeListInfo> items){
            // Keeps the given list itself. The fragment passes a fresh ArrayList, which addItems
            // and removeItem can change in size; a bare Arrays.asList list has a fixed size and
            // could not be changed that way.
            this.items = items;
            notifyDataSetChanged();
        }


        public List<MessageChallengeListInfo> getItems(){
            return items;
        }

        @Override
        public int getItemCount() {
            return (items == null) ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MessageChallengeListViewHolder msgViewHolder, int position) {
            MessageChallengeListInfo messageInfo = items.get(position);
            // A null entry returns early without touching the holder's views.
            if(messageInfo == null){
                return;
            }
            // The avatar is loaded resized to 160. The crown image is loaded only when crownUrl is
            // non-empty, and tapping the avatar opens that user's profile.
            MessageChallengeListFragment.this.loadImageResized(msgViewHolder.mAvatarIv,messageInfo.getUser().getAvatar().pickey,160);
            if(!TextUtils.isEmpty(messageInfo.getUser().getAvatar().crownUrl)){
                MessageChallengeListFragment.this.loadImage(msgViewHolder.mAvatarKingIv,messageInfo.getUser().getAvatar().crownUrl);
            }
            msgViewHolder.mAvatarIv.setOnClickListener(new ProfileClickListener(MessageChallengeListFragment.this.getContext(),messageInfo.getUser()));

            msgViewHolder.mUserLevelView.bindUserInfo(messageInfo.getUser(),0);
            msgViewHolder.mNickNameTv.setText(messageInfo.getUser().nickName);
            msgViewHolder.mTopicNameTv.setText(messageInfo.getTopic().name);
            // The challenge time is shown relative to now.
            msgViewHolder.mTimeTv.setText(DateTimeHelper.formatRelativeTime(MessageChallengeListFragment.this.getActivity(), messageInfo.time));
            // Listeners are set again on every bind so that each one carries the row's current
            // position.
            msgViewHolder.mRefuseBtn.setOnClickListener(v-> refuse(msgViewHolder,position,v));
            msgViewHolder.mAcceptBtn.setOnClickListener(v-> accept(msgViewHolder,position,v));
        }

        private void refuse(@NonNull MessageChallengeListViewHolder msgViewHolder,int position, View v) {
            // The whole row's itemView is passed instead of the tapped button, so the slide-out
            // animation moves the entire row.
            respondToChallenge(MessageChallengeListFragment.this.getActivity(), msgViewHolder.itemView, position, 3);
        }

        private void accept(@NonNull MessageChallengeListViewHolder msgViewHolder,int pos, View v) {
            respondToChallenge(MessageChallengeListFragment.this.getActivity(), msgViewHolder.itemView, pos, 1);
        }

        @NonNull
        @Override
        public MessageChallengeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against the parent for its layout params but not attached to it,
            // because RecyclerView attaches rows itself.
            MessageChallengeListViewHolder msgViewHolder = new MessageChallengeListViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.challenge_message_item, parent, false));
            return msgViewHolder;
        }
    }
}
