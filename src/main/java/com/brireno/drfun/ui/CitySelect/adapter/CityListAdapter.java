/*
 * Adapter for the main city list. Position 0 is a location row, position 1 is a hot-city grid, and
 * the remaining positions are city rows with section headers. setCities inserts two placeholder
 * entries at the front of the given list, builds a map from section label to the first position,
 * and collects hot cities. setLocationState and the CityClickListener connect the adapter to the
 * activity: state changes redraw the location row, and taps report a city or ask for a new
 * location request.
 */
package com.brireno.drfun.ui.CitySelect.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.ui.CitySelect.letters.SectionLabels;
import com.brireno.drfun.ui.CitySelect.widget.WrapHeightGridView;
import com.brireno.drfun.ui.custom.wheelpicker.model.CityEntity;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    /**
     * Location-row states compared against locationState in getView; a value outside these four
     * leaves the row's text as inflated.
     */
    public static final int CITY_LOCATION_LOCATING = 111;
    public static final int CITY_LOCATION_FAILED = 666;
    public static final int CITY_LOCATION_SUCCEED = 888;
    public static final int CITY_LOCATION_IDLE = 999;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    private final Context context;

    private List<CityEntity> cities;
    /**
     * Hot cities
     */
    private final List<CityEntity> hotCities = new ArrayList<>();
    /**
     * 下标索引
     */
    private HashMap<String, Integer> indexMap;
    /**
     * 显示的索引字母表
     */
    private String[] letters;

    private LayoutInflater inflater;

    private CityClickListener clickListener;
    /**
     * The adapter starts in the locating state, matching the location request the activity starts
     * on creation.
     */
    private int locationState = CITY_LOCATION_LOCATING;
    private String currentLocation;

    public interface CityClickListener {

        void onCitySelected(String city);

        void onLocateRequested();

    }

    private void onCurrentCityClick(final TextView currentCityTv, View view) {
        if (clickListener != null) {
            clickListener.onCitySelected(currentCityTv.getText().toString());
        }

    }

    private void onLocateClick(View view) {
        if (clickListener != null) {
            clickListener.onLocateRequested();
        }
    }

    @Override
    public int getCount() {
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

    /**
     * The type is the position capped at 2. For example, position 0 gives 0 (location), 1 gives 1
     * (hot cities), and 5 gives 2 (city row). This agrees with getViewTypeCount returning 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 2) {
            return 2;
        } else {
            return position;
        }

    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * 返回拼音首字母对应的列表位置，不存在时返回-1
     */
    public int getPositionForLetter(String letter) {
        // indexMap is built in setCities, so this must not be called before cities are set.
        Integer locationPosition = indexMap.get(letter);
        return locationPosition == null ? -1 : locationPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                // The location row is inflated fresh on every bind, so its text and click handlers
                // always reflect the current locationState.
                convertView = inflater.inflate(R.layout.item_listview_city_location, parent, false);
                ViewGroup cityLocationLayout = convertView.findViewById(R.id.city_location_layout);
                TextView locationTv = convertView.findViewById(R.id.txt_location);
                switch (locationState) {
                    case CITY_LOCATION_LOCATING:
                        locationTv.setText("正在定位…");
                        break;
                    case CITY_LOCATION_SUCCEED:
                        locationTv.setText(currentLocation);
                        break;
                    case CITY_LOCATION_FAILED:
                        locationTv.setText("定位失败");
                        break;
                    case CITY_LOCATION_IDLE:
                        locationTv.setText("定位");
                        break;
                }
                cityLocationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap retries after a failure and selects the located city after a
                        // success; in the locating and idle states the tap does nothing.
                        if (locationState == CITY_LOCATION_FAILED) {
                            if (clickListener != null) {
                                clickListener.onLocateRequested();
                            }
                        } else if (locationState == CITY_LOCATION_SUCCEED) {
                            if (clickListener != null) {
                                clickListener.onCitySelected(currentLocation);
                            }
                        }
                    }
                });
                final TextView txtCurrentCity = convertView.findViewById(R.id.txt_current_city);
                txtCurrentCity.setOnClickListener(view -> onCurrentCityClick(txtCurrentCity, view));
                TextView txtLocateAgain = convertView.findViewById(R.id.txt_locate_again);
                txtLocateAgain.setOnClickListener(view -> onLocateClick(view));

                // The current-city chip shows the name saved under "cur_city" and is hidden when
                // none is saved.
                String currentCityName = AppPrefs.getString(context, "cur_city");
                if (currentCityName != null && !currentCityName.isEmpty()) {
                    txtCurrentCity.setText(currentCityName);
                    txtCurrentCity.setVisibility(View.VISIBLE);
                } else {
                    txtCurrentCity.setVisibility(View.GONE);
                }

                final int scrrenWidth = DeviceHelper.pxToDp(context, DeviceHelper.getScreenWidth((Activity) context));
                final int hotCityMargin = 20;
                final int cityTextPadding = 35;
                final int splitWidth = 20;
                // The dp width is split into three equal columns after the fixed margins. For
                // example, a 360 dp screen gives (360 - 20 - 35 - 20) / 3 = 95 dp per cell,
                // converted back to pixels for each view's layout width. The division assumes the
                // context is an Activity.
                final int cityViewWidth = (scrrenWidth - hotCityMargin - cityTextPadding - splitWidth) / 3;

                if (txtCurrentCity.getVisibility() == View.VISIBLE) {
                    txtCurrentCity.getLayoutParams().width = DeviceHelper.dpToPx(context, cityViewWidth);
                }

                cityLocationLayout.getLayoutParams().width = DeviceHelper.dpToPx(context, cityViewWidth);
                txtLocateAgain.getLayoutParams().width = DeviceHelper.dpToPx(context, cityViewWidth);
                break;
            }
            case 1: {
                convertView = inflater.inflate(R.layout.item_city_hotcity, parent, false);
                WrapHeightGridView mHotCityGv = convertView.findViewById(R.id.grid_hot_city);
                // A new grid adapter is created on each bind and shares the hotCities list
                // collected in setCities.
                final HotCityAdapter hotAdapter = new HotCityAdapter(context);
                mHotCityGv.setAdapter(hotAdapter);
                hotAdapter.setCities(hotCities);
                mHotCityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                        if (clickListener != null) {
                            clickListener.onCitySelected(hotAdapter.getItem(i).getSimpleName());
                        }
                    }
                });
                break;
            }
            // City rows reuse their holder through the view tag, so only text, visibility and the
            // click listener are reset per bind.
            case 2: {
                final CityViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_listview_city, parent, false);
                    holder = new CityViewHolder();
                    holder.letterHeader = convertView.findViewById(R.id.txt_name);
                    holder.cityName = convertView.findViewById(R.id.hidden_label);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }
                if (position >= 1) {
                    final String name = cities.get(position).getSimpleName();
                    holder.cityName.setText(name);
                    String section = SectionLabels.getSectionLabel(cities.get(position).getPinYin());
                    // A header is shown only when this row's section label differs from the
                    // previous row's label, so a run of rows with the same label gets one header
                    // at its first row.
                    if (!TextUtils.equals(section, SectionLabels.getSectionLabel(cities.get(position - 1).getPinYin()))) {
                        holder.letterHeader.setVisibility(View.VISIBLE);
                        holder.letterHeader.setText(section);
                    } else {
                        holder.letterHeader.setVisibility(View.GONE);
                    }
                    holder.cityName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onCitySelected(name);
                            }
                        }
                    });
                }
                break;
            }
        }
        return convertView;
    }

    public static class CityViewHolder {

        TextView letterHeader;
        TextView cityName;
    }

    /**
     * The given list is mutated: the two placeholder rows take positions 0 and 1, and every real
     * city shifts up by two.
     */
    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
        inflater = LayoutInflater.from(context);
        if (cities == null) {
            cities = new ArrayList<>();
        }
        CityEntity item = new CityEntity("-1", "定位", "0");
        cities.add(0, item);
        item = new CityEntity("-1", "热门", "1");
        cities.add(1, item);

        final int count = cities.size();
        this.indexMap = new HashMap<>();
        this.letters = new String[count];

        // For each label, only the first position of a run is stored in indexMap and letters, so
        // letters is null at every other position.
        for (int i = 0; i < count; i++) {
            String label = SectionLabels.getSectionLabel(cities.get(i).getPinYin());
            String previousLetter = i >= 1 ? SectionLabels.getSectionLabel(cities.get(i - 1).getPinYin()) : "";
            if (!TextUtils.equals(label, previousLetter)) {
                indexMap.put(label, i);
                letters[i] = label;
            }
            // Entries whose isHot() is 1 are appended to hotCities, which the hot-city grid
            // displays.
            if (cities.get(i).isHot() == 1) {
                hotCities.add(cities.get(i));
            }
        }

        notifyDataSetChanged();
    }

    public void setCityClickListener(CityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Storing the state and name together and then notifying triggers a redraw of the location
     * row.
     */
    public void setLocationState(int cityLocationState, String cityName) {
        this.locationState = cityLocationState;
        this.currentLocation = cityName;
        notifyDataSetChanged();
    }

}
