/*
 * Shows magazines as cards, each with a cover, author avatar, title, description, nickname and
 * question count. setMagazines swaps the list and redraws it, and rows are recycled through a
 * holder stored in the row view's tag. Each bind sets fresh click listeners: the avatar opens the
 * author's profile, and the rest of the card opens the magazine detail screen for a result. The
 * context has to be an Activity, because getView casts it to reach the application's image loader
 * and to call startActivityForResult.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.MagazineDetailActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;

import java.util.List;

public class MagazineCardAdapter extends BaseAdapter {
    private List<MagazineInfo> magazines;
    private Context context;

    public MagazineCardAdapter(Context context, List<MagazineInfo> magazines) {
        this.context = context;
        this.magazines = magazines;
    }

    /**
     * Only the reference is replaced, so later changes to the passed list show up after the next
     * notifyDataSetChanged.
     */
    public void setMagazines(List<MagazineInfo> magazines) {
        this.magazines = magazines;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        if (magazines != null) {
            return magazines.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (magazines != null) {
            return magazines.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow a magazine when setMagazines
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MagazineCardViewHolder holder;
        // Layout lookups run only for a newly inflated row; a recycled row reuses the holder
        // cached in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.magazine_card_item_layout, null);
            holder = new MagazineCardViewHolder();
            holder.coverView = (QuizUpImageView) convertView.findViewById(R.id.magazine_cover_view);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.magazine_description_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.avatar_view);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.nicename_view);
            holder.questionCountView = (TextView) convertView.findViewById(R.id.question_count_view);
            convertView.setTag(holder);
        } else {
            holder = (MagazineCardViewHolder) convertView.getTag();
        }

        // The list is read directly here, which relies on getCount having returned a non-zero
        // size.
        final MagazineInfo magazine = magazines.get(position);

        // The cover is loaded at a resize width of 480 through the application's loader; with no
        // cover the image is cleared, so a recycled row does not keep the previous magazine's
        // cover.
        if (magazine.cover != null) {
            ((QuizUpApplication) ((Activity)context).getApplication()).loadImage(holder.coverView, BitmapUtils.buildResizeUrl(magazine.cover.name, "x-oss-process=image/resize,w_",480));
        } else {
            holder.coverView.setImageDrawable(null);
        }
        ((QuizUpApplication) ((Activity)context).getApplication()).loadImage(holder.avatarView, BitmapUtils.buildResizeUrl(magazine.user.getAvatar().pickey, "x-oss-process=image/resize,w_",320));
        holder.descriptionView.setText(magazine.description);
        holder.titleView.setText(magazine.title);
        holder.nicknameView.setText(magazine.user.nickName);
        // The count is turned into text by concatenation, because passing a bare int to setText
        // would be read as a string resource id.
        holder.questionCountView.setText(magazine.questionCount+"");

        // Listeners are replaced on every bind so that each one captures the magazine now shown; a
        // recycled row never opens the magazine it showed before.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileCenterActivity.class);
                intent.putExtra("uidStr", magazine.user.uidStr);
                context.startActivity(intent);
            }
        });


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MagazineDetailActivity.class);
                // The whole magazine object travels as the "data" extra, and request code 0 marks
                // the result.
                intent.putExtra("data", magazine);
                ((Activity)context).startActivityForResult(intent, 0);
            }
        });
        return convertView;
    }

    class MagazineCardViewHolder {
        QuizUpImageView coverView;
        RoundedImageView avatarView;
        TextView titleView;
        TextView nicknameView;
        TextView descriptionView;
        TextView questionCountView;

    }
}
