/*
 * Shows a searchable, letter-indexed list of cities and returns the one the user picks to the
 * caller. onCreate wires the views, loads the cached city file into CityListAdapter, attaches the
 * search listeners and starts a one-shot AMap location request. The location callback pushes its
 * result into the adapter's location row. Typing in the search box filters the shared cityList
 * into searchResults, which the inner CityAdapter displays. Every selection path ends in
 * finishWithCity, which puts the name in the "extra_contents" result extra and closes the screen.
 */
package com.brireno.drfun.ui.CitySelect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.ui.CitySelect.adapter.CityListAdapter;
import com.brireno.drfun.ui.CitySelect.widget.SideLetterBar;
import com.brireno.drfun.ui.custom.BottomSheetPickPopup;
import com.brireno.drfun.ui.custom.wheelpicker.model.CityEntity;
import com.brireno.drfun.utils.CachedFileType;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.net.Response;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.util.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityPickerActivity extends QuizUpBaseActivity<Void> {

    @BindView(R.id.lv_city)
    ListView mListView;
    @BindView(R.id.letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R.id.cur_city_tv)
    TextView mCurCityTv;
    /**
     * Sorted city list without the two header placeholder rows that CityListAdapter inserts;
     * filterCities searches it.
     */
    protected List<CityEntity> cityList = new ArrayList<>();
    @BindView(R.id.search_content_et)
    EditText searchContentEt;
    @BindView(R.id.city_no_search_tv)
    TextView noSearchDataTv;
    @BindView(R.id.search_city_lv)
    ListView searchCityLv;
    /**
     * Holds the same searchResults list object, so filterCities only mutates that list and then
     * calls notifyDataSetChanged.
     */
    protected CityAdapter searchAdapter;
    protected List<CityEntity> searchResults = new ArrayList<>();
    private CityListAdapter cityAdapter;

    /**
     * Replaced by a new client on each startLocation call; onDestroy releases whichever client is
     * current.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored, so the adapter keeps showing its current state.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //高德地图回调成功
                    if (amapLocation.getCity() != null && !amapLocation.getCity().equals("")) {
                        // Every "市" character is removed from the city name before it is shown and
                        // returned.
                        String cityName = amapLocation.getCity().replace("市", "");
                        cityAdapter.setLocationState(CityListAdapter.CITY_LOCATION_SUCCEED, cityName);
                    } else {
                        cityAdapter.setLocationState(CityListAdapter.CITY_LOCATION_FAILED, null);
                    }
                    //定位完成的时候要停止定位
                    locationClient.stopLocation();
                } else {
                    // A non-zero error code marks the row as failed, and the code is logged
                    // together with its error info.
                    cityAdapter.setLocationState(CityListAdapter.CITY_LOCATION_FAILED, null);
                    AppLogger.debug("高德地图", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Builds a fresh client configured for a single fix, so the listener is called once per
     * request; the success path also calls stopLocation explicitly.
     */
    private void startLocation() {
        //初始化高德定位客户端
        locationClient = new AMapLocationClient(this);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置单次定位
        locationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    private void setupListeners() {
        searchCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes searchResults directly, because CityAdapter renders that
                // list in the same order.
                CityEntity city = searchResults.get(position);
                finishWithCity(city.getSimpleName());
            }
        });

        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed and lowercased before filtering, so surrounding spaces and
                // letter case in the query do not change the matches.
                String keyword = searchContentEt.getText().toString().trim().toLowerCase();
                filterCities(keyword);
            }
        });

        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true): it hides the keyboard and
                // filters again. Any other action returns false and falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchContentEt, CityPickerActivity.this);
                    String keyword = searchContentEt.getText().toString().trim().toLowerCase();
                    filterCities(keyword);
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * The position comes from the adapter's letter-to-first-row map.
     */
    private void scrollToLetter(String letter) {
        int position = cityAdapter.getPositionForLetter(letter);
        mListView.setSelection(position);

    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * The city name is returned under the same "extra_contents" key that initViews reads the
     * caller's current city from.
     */
    private void finishWithCity(String city) {
        Intent data = new Intent();
        data.putExtra("extra_contents", city);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * An empty query restores the indexed list, letter bar and current-city label and hides both
     * search views. Any other query hides the index and shows either the results list or the
     * empty-result label.
     */
    private void filterCities(String query) {
        searchResults.clear();
        if (TextUtils.isEmpty(query)) {
            mListView.setVisibility(View.VISIBLE);
            mLetterBar.setVisibility(View.VISIBLE);
            mCurCityTv.setVisibility(View.VISIBLE);
            searchCityLv.setVisibility(View.GONE);
            noSearchDataTv.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mLetterBar.setVisibility(View.GONE);
            mCurCityTv.setVisibility(View.GONE);
            for (int i = 0; i < cityList.size(); i++) {
                CityEntity city = cityList.get(i);
                // Matching is a plain substring test on the simple name or the pinyin. For
                // example, the query "an" keeps every city whose pinyin contains "an" anywhere,
                // not only at the start.
                if (city.getSimpleName().contains(query) || city.getPinYin().contains(query)) {
                    searchResults.add(city);
                }
            }
            if (searchResults.size() != 0) {
                noSearchDataTv.setVisibility(View.GONE);
                searchCityLv.setVisibility(View.VISIBLE);
            } else {
                noSearchDataTv.setVisibility(View.VISIBLE);
                searchCityLv.setVisibility(View.GONE);
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * If the cached areas.json cannot be read, the method returns early and the adapter is never
     * given cities, so the indexed list stays empty.
     */
    public void loadCityData() {
        String json = FileUtils2.readFileToString(FileUtils.getCachedFilePath(CachedFileType.FILE, "areas.json"));
        if (json == null) {
            return;
        }
        List<CityEntity> cities = BottomSheetPickPopup.parseCityList(json);
        // Each top-level entry's city array is flattened into a set, so duplicates under
        // CityEntity's equality appear once.
        Set<CityEntity> citySet = new HashSet<>();
        for (CityEntity city : cities) {
            List<CityEntity> cityArray = city.getCityArray();
            citySet.addAll(cityArray);
        }
        List<CityEntity> cityList = new ArrayList<>(citySet);
        // Sorting by pinyin keeps entries with the same section label next to each other. The
        // adapter depends on that both for its section headers and for its letter index.
        Collections.sort(cityList, new Comparator<CityEntity>() {
            @Override
            public int compare(CityEntity city1, CityEntity city2) {
                return city1.getPinYin().compareTo(city2.getPinYin());
            }
        });
        // The copy into this.cityList is made before setCities, because setCities inserts the
        // placeholder rows into the list it receives. Without this order, search would include
        // those placeholders.
        this.cityList.addAll(cityList);
        cityAdapter.setCities(cityList);
    }

    protected void setupCityPicker() {
        loadCityData();
        cityAdapter.setCityClickListener(new CityListAdapter.CityClickListener() {
            @Override
            public void onCitySelected(String city) {
                finishWithCity(city);
                // The pick is also saved as "cur_city", which CityListAdapter reads to show the
                // current-city chip on the location row.
                AppPrefs.putString(CityPickerActivity.this.activityContext, "cur_city", city);
            }

            @Override
            public void onLocateRequested() {
                // The row is switched to the locating state before a new request starts, so the
                // user sees progress until the callback replaces it.
                cityAdapter.setLocationState(CityListAdapter.CITY_LOCATION_LOCATING, null);
                startLocation();
            }
        });

    }

    /**
     * This must run before setupCityPicker, because loadCityData calls cityAdapter, which is
     * created here.
     */
    protected void initViews() {
        ImageView backView = findViewById(R.id.button_return_left);
        final TextView hitLetterView = findViewById(R.id.letter_hit);
        mLetterBar.setOverlay(hitLetterView);
        mLetterBar.setOnLetterChangedListener(letter -> scrollToLetter(letter));
        cityAdapter = new CityListAdapter(this);
        mListView.setAdapter(cityAdapter);
        searchAdapter = new CityAdapter(this, searchResults);
        searchCityLv.setAdapter(searchAdapter);
        backView.setOnClickListener(v -> onBackClick(v));
        String currentCity = getIntent().getStringExtra("extra_contents");
        mCurCityTv.setText("当前选择：" + currentCity);
    }

    /**
     * The order matters: views and adapters are created first, then data and click callbacks, then
     * the text listeners, and the location request last, since its callback writes into
     * cityAdapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE});
        hideActionBar();
        initViews();
        setupCityPicker();
        setupListeners();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null only if startLocation never ran.
        if (locationClient != null)
            locationClient.onDestroy();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    /**
     * Simple adapter for search results. It reuses each row's view holder and always hides the
     * section label, because filtered results are not grouped.
     */
    private class CityAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        private final List<CityEntity> cities;

        CityAdapter(Context context, List<CityEntity> components) {
            cities = components;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_listview_city, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            CityEntity model = cities.get(position);
            //搜索结果不显示字母分组
            holder.hiddenLabel.setVisibility(View.GONE);
            holder.cityName.setText(model.getSimpleName());
            return convertView;
        }

        private class ItemViewHolder {

            /**
             * 地区名
             */
            TextView cityName;
            /**
             * 搜索结果中隐藏
             */
            TextView hiddenLabel;

            public ItemViewHolder(View itemView) {
                cityName = itemView.findViewById(R.id.txt_name);
                hiddenLabel = itemView.findViewById(R.id.hidden_label);
            }
        }
    }
}
