/*
 * Lists magazines by title, with follower and post counts, a private marker and a joined icon,
 * recycling rows through a holder stored in the view's tag. setMagazines replaces the list and
 * triggers a redraw.
 */
package com.brireno.drfun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.MagazineInfo;

import java.util.List;

public class MagazineTitleAdapter extends BaseAdapter {

    private Context context;
    private List<MagazineInfo> magazines;

    public MagazineTitleAdapter(Context context, List<MagazineInfo> magazines){
        this.context = context;
        this.magazines = magazines;
    }

    public void setMagazines(List<MagazineInfo> magazines){
        this.magazines = magazines;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return magazines!=null ? magazines.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return magazines!=null ? magazines.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MagazineTitleViewHolder vh = null;
        // Views are inflated and looked up once per row view; recycled views get their holder back
        // from the tag.
        if(convertView==null){
            vh = new MagazineTitleViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.magazine_title_item, null);
            vh.titleView = (TextView) convertView.findViewById(R.id.title);
            vh.countView = (TextView) convertView.findViewById(R.id.countsView);
            vh.privateView = (TextView) convertView.findViewById(R.id.privateView);
            vh.joinedIcon = (ImageView) convertView.findViewById(R.id.joinedIcon);
            convertView.setTag(vh);
        }else{
            vh = (MagazineTitleViewHolder) convertView.getTag();
        }
        MagazineInfo item = magazines.get(position);
        vh.titleView.setText(item.title);
        // Default magazines show the fixed magazine_counts0 text and never the private marker.
        // Others format focusCount and then postCount into magazine_counts; for example 12 and 3
        // fill the first and second placeholders in that order.
        if(!item.defaultShow){
            vh.countView.setText(String.format(context.getString(R.string.magazine_counts), item.focusCount, item.postCount));
            // Visibility is set on both paths so a recycled row does not keep a marker from a
            // private magazine.
            vh.privateView.setVisibility(item.privateFlag > 0 ? View.VISIBLE : View.GONE);
        }else{
            vh.countView.setText(context.getString(R.string.magazine_counts0));
            vh.privateView.setVisibility(View.GONE);
        }
        // The icon's selected state is true only when joinIn is positive.
        vh.joinedIcon.setSelected(item.joinIn > 0);
        return convertView;
    }

    public class MagazineTitleViewHolder{
        public TextView titleView;
        public TextView countView;
        public TextView privateView;
        public ImageView joinedIcon;
    }
}
