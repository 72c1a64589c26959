/*
 * Feeds a RecyclerView with user cells built from game_mode_grid_user_item, each showing a user's
 * nickname and an avatar loaded at size 160. Tapping a cell runs a PlayClickListener built from
 * the context, the current topic and that user. The context must be a QuizUpBaseActivity, because
 * binding casts it to load the avatar.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.PlayClickListener;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserFocusInfo;
import com.brireno.ui.views.QuizUpImageView;

import java.util.List;

public class FriendSearchAdapter extends RecyclerView.Adapter<FriendSearchAdapter.FriendSearchViewHolder> {
    private final Context context;
    private List<UserFocusInfo> users;
    private Topic topic;

    public FriendSearchAdapter(Context context) {
        this.context = context;
    }

    public void addUsers(List<UserFocusInfo> users) {
        // Appends to the list last given to setUsers, which must already be set and must support
        // addAll; users starts out null.
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public List<UserFocusInfo> getUsers() {
        return users;
    }

    @Override
    public void onBindViewHolder(@NonNull FriendSearchViewHolder holder, int position) {
        UserFocusInfo userFocusInfo = users.get(position);
        // A null entry returns early and leaves the holder as it was.
        if (userFocusInfo == null) {
            return;
        }
        holder.title.setText(userFocusInfo.getUser().nickName);
        ((QuizUpBaseActivity) context).loadImageResized(holder.image, userFocusInfo.getUser().getAvatar().pickey, 160);
        // The topic is captured at bind time, and setTopic does not notify, so cells that are
        // already bound keep the earlier topic until they are rebound.
        holder.itemView.setOnClickListener(new PlayClickListener(context, topic, userFocusInfo.getUser()));
    }

    @NonNull
    @Override
    public FriendSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_mode_grid_user_item, parent, false));
    }

    // ************************************************ Setter && Getter ************************************************
    public void setUsers(List<UserFocusInfo> users) {
        // The list is kept as given, so later addUsers calls modify the caller's list.
        this.users = users;
        notifyDataSetChanged();
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    // ************************************************ Setter && Getter ************************************************

    @Override
    public int getItemCount() {
        // With no list yet, the grid is empty.
        return users == null ? 0 : users.size();
    }

    public class FriendSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        QuizUpImageView image;
        @BindView(R.id.title)
        TextView title;

        public FriendSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
