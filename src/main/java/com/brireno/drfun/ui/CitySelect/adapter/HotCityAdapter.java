/*
 * Grid adapter that shows one simple city name per cell for the hot-city grid. It keeps the list
 * reference passed to setCities, which notifies the grid to redraw. Cells reuse a tagged view
 * holder, and getItem lets the click handler map a tapped position back to its CityEntity.
 */
package com.brireno.drfun.ui.CitySelect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.wheelpicker.model.CityEntity;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {

    private Context context;
    private List<CityEntity> cities;

    public HotCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid stays empty until setCities is called.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder = null;
        // A cell is inflated only when there is no recycled view; otherwise its holder comes back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_hot_city, parent, false);
            holder = new HotCityViewHolder();
            holder.cityName = convertView.findViewById(R.id.txt_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        CityEntity city = cities.get(position);
        holder.cityName.setText(city.getSimpleName());
        return convertView;
    }

    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public static class HotCityViewHolder {

        TextView cityName;
    }

}
