/*
 * Bottom popup that picks either a birthday or a location, selected by the ProfilePopupEnum given
 * to the constructor. onCreate binds the views, and then setupBirthPicker and setupLocationPicker
 * each return at once unless mType matches, so only one picker is configured and only one save
 * handler is attached to mSave. The birthday path keeps mBirthString up to date from the date
 * wheels. The location path reads a cached areas.json, parses it into a sorted province list whose
 * entries carry their cities, and links the province wheel to the city wheel. Saving formats the
 * current choice, calls OnSaveListener when it differs from oldValue, and then dismisses.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;
import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.interfaces.OnSaveListener;
import com.brireno.drfun.ui.custom.wheelpicker.model.CityEntity;
import com.brireno.drfun.ui.custom.wheelpicker.picker.DatePickerView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.base.BaseDatePickerView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.DayWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.MonthWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.YearWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.listener.OnDateSelectedListener;
import com.brireno.drfun.ui.custom.wheelpicker.wheelview.WheelView;
import com.brireno.drfun.utils.CachedFileType;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.util.AppLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BottomSheetPickPopup extends BottomPopupView {
    private final ProfilePopupEnum mType;
    /**
     * Latest chosen date as formatted text; it starts as oldValue and is replaced on each date
     * selection.
     */
    private String mBirthString;
    private final String oldValue;

    public BottomSheetPickPopup(@NonNull Context context, ProfilePopupEnum type, String oldValue) {
        super(context);
        this.mType = type;
        this.oldValue = oldValue;
    }


    @BindView(R.id.input_birth)
    DatePickerView mBirthPicker;

    @BindView(R.id.location_container)
    LinearLayout mLocationContainer;
    @BindView(R.id.location_province)
    WheelView<CityEntity> mLocationProvince;
    @BindView(R.id.location_city)
    WheelView<CityEntity> mLocationCity;

    @BindView(R.id.bottom_sheet_picker_save)
    TextView mSave;

    /**
     * Compares against oldValue, so reopening the popup and saving without changing the date sends
     * nothing.
     */
    private void saveBirthday(View view) {
        if(!oldValue.equals(mBirthString)){
            onSaveListener.onSave(ProfilePopupEnum.BIRTHDAY, mBirthString);
        }
        dismiss();
    }

    private String mLocationString;

    /**
     * Builds the string from the simple names of the selected province and city through the
     * profile_locate_string format. When oldValue is null, no save call is made and the popup only
     * dismisses.
     */
    private void saveLocation(View view) {
        mLocationString = String.format(getContext().getResources().getString(R.string.profile_locate_string),
                mLocationProvince.getSelectedItemData().getSimpleName(), mLocationCity.getSelectedItemData().getSimpleName());
        if(oldValue!=null&&!oldValue.equals(mLocationString)){
            onSaveListener.onSave(ProfilePopupEnum.LOCATION, mLocationString);
        }
        dismiss();
    }

    private void initView() {
        setupBirthPicker();
        setupLocationPicker();
    }

    /**
     * Gson adapter used for every String field. It returns the element's string form and turns a
     * failure, such as an object or array where a string was expected, into an empty string, so
     * one bad field does not abort the whole list.
     */
    public static class CityEntityStringJsonDeserializer implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            try {
                return json.getAsString();
            } catch (Exception e) {
                // 出错返回空字符串，而非抛出异常
                return "";
            }
        }
    }

    /**
     * Parses a JSON array into CityEntity objects with the lenient String adapter registered. Any
     * parse failure is logged and yields an empty list. Gson returns null for null or empty input,
     * and the caller treats that the same as no data.
     */
    public static List<CityEntity> parseCityList(String json) {

        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new CityEntityStringJsonDeserializer())
                    .create();

            return gson.fromJson(json, new TypeToken<List<CityEntity>>() {
            }.getType());
        }catch (Exception e){
            // 解析异常时返回空列表
            AppLogger.info("drfun_profile_center", "城市列表 JSON 数据解析异常：" + e.getMessage());
            return new ArrayList<>(1);
        }
    }

    /**
     * Only for LOCATION: shows the province and city wheels in place of the date picker.
     */
    private void setupLocationPicker() {
        if (mType != ProfilePopupEnum.LOCATION) {
            return;
        }
        mBirthPicker.setVisibility(GONE);
        mLocationContainer.setVisibility(VISIBLE);

        String json = FileUtils2.readFileToString(FileUtils.getCachedFilePath(CachedFileType.FILE, "areas.json"));

        // For example, adcodes 120000 and 110000 sort with 110000 first, and an entry with no
        // adcode sorts before both.
        Comparator comparator = (Comparator<com.brireno.drfun.ui.custom.wheelpicker.model.CityEntity>) (o1, o2) -> {
            // 按 adcode 排序，adcode 为空时视为 0
            return Integer.compare(o1.getAdCode() == null ? 0 : Integer.parseInt(o1.getAdCode()),
                    o2.getAdCode() == null ? 0 : Integer.parseInt(o2.getAdCode()));
        };

        List<CityEntity> cities = parseCityList(json);
        // With nothing to show, save only closes the popup and the wheels stay empty.
        if (cities == null || cities.isEmpty()) {
            mSave.setOnClickListener(view -> dismiss());
            return;
        }
        Collections.sort(cities, comparator);

        // These names are checked against the second part of the stored value; a match skips the
        // search below.
        List<String> provinces = new ArrayList<>();
        provinces.add("北京");
        provinces.add("天津");
        provinces.add("上海");
        provinces.add("重庆");
        provinces.add("香港");
        provinces.add("澳门");

        mLocationProvince.setData(cities);

        mLocationString = oldValue;
        //保存的字符串为空时，选择默认的城市
        if((oldValue==null)||TextUtils.isEmpty(oldValue)||oldValue.equals("-")) {
            mLocationProvince.setSelectedItemPosition(0);
            mLocationCity.setData(cities.get(0).getCityArray());
        }else {
            // The stored value is read as "province-city": "A-B" gives strings[0] = "A" for the
            // province search and strings[1] = "B" for the city search.
            String[] strings = oldValue.split("-");
            //直辖市和特别行政区直接选择默认位置
            if (provinces.contains(strings[1])){
                mLocationProvince.setSelectedItemPosition(0);
                mLocationCity.setData(cities.get(0).getCityArray());
            }else {
                // Both indices start at 0, so a province or city name that is not found leaves the
                // first entry selected.
                int province = 0, city = 0;
                for (CityEntity cityEntity : cities) {
                    //遍历查找位置
                    if (cityEntity.getSimpleName().equals(strings[0])) {
                        // The outer break stops at the first province with that name, and the city
                        // index is found only inside that province's list.
                        province = cities.indexOf(cityEntity);
                        for (CityEntity cityEntity1 : cityEntity.getCityArray()) {
                            if (cityEntity1.getSimpleName().equals(strings[1])) {
                                city = cityEntity.getCityArray().indexOf(cityEntity1);
                                break;
                            }
                        }
                        break;
                    }
                }
                mLocationProvince.setSelectedItemPosition(province);
                mLocationCity.setData(cities.get(province).getCityArray());
                mLocationCity.setSelectedItemPosition(city);
            }

        }

        mLocationProvince.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {
                // Whenever the province changes, the city wheel is refilled from that province's
                // cities and reset to its first item, so the city shown always belongs to the
                // selected province.
                mLocationCity.setData(cities.get(newPosition).getCityArray());
                mLocationCity.setSelectedItemPosition(0, true, 500);
            }

            @Override
            public void onWheelSelected(int position) {

            }

            @Override
            public void onWheelScroll(int scrollOffsetY) {

            }
        });
        // Only this path builds a location string on save; the empty-data path above only
        // dismisses.
        mSave.setOnClickListener(view -> saveLocation(view));
    }

    /**
     * Only for BIRTHDAY: styles the date wheels, preselects the date in oldValue and records each
     * new selection.
     */
    private void setupBirthPicker() {
        if (mType != ProfilePopupEnum.BIRTHDAY) {
            return;
        }

        mBirthPicker.setVisibility(VISIBLE);
        mLocationContainer.setVisibility(GONE);

        mBirthPicker.setTextSize(24, true);
        mBirthPicker.setVisibleItems(7);
        mBirthPicker.setShowLabel(false);
        mBirthPicker.setTextBoundaryMargin(16, true);
        mBirthPicker.setShowDivider(true);
        mBirthPicker.setDividerType(0);
        mBirthPicker.setDividerColor(Color.parseColor("#333333"));
        mBirthPicker.setDividerPaddingForWrap(10, true);
        mBirthPicker.setNormalItemTextColor(getContext().getResources().getColor(R.color.global_text_color_dark_gray));
        mBirthPicker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.global_text_color_darker));
        YearWheelView yearWheelView = mBirthPicker.getYearWv();
        MonthWheelView monthWheelView = mBirthPicker.getMonthWv();
        DayWheelView dayWheelView = mBirthPicker.getDayWv();
        // The wheels show numbers with a unit suffix, and days are zero-padded to two digits, so 5
        // shows as 05.
        yearWheelView.setIntegerNeedFormat("%d年");
        monthWheelView.setIntegerNeedFormat("%d月");
        dayWheelView.setIntegerNeedFormat("%02d日");
        yearWheelView.setCurvedArcDirection(0);
        yearWheelView.setCurvedArcDirectionFactor(0.65f);
        dayWheelView.setCurvedArcDirection(2);
        dayWheelView.setCurvedArcDirectionFactor(0.65f);

        // A non-empty oldValue is read as year-month-day: "1995-07-03" selects 1995, 7 and 3, and
        // each part is logged first.
        if (!oldValue.isEmpty()) {
            String[] strings=oldValue.split("-");
            for (String s:strings){
                AppLogger.info("drfun_profile_center",Integer.parseInt(s)+"");
            }
            yearWheelView.setSelectedYear(Integer.parseInt(strings[0]));
            monthWheelView.setSelectedMonth(Integer.parseInt(strings[1]));
            dayWheelView.setSelectedDay(Integer.parseInt(strings[2]));
        }

        // Starting from oldValue means that saving without touching the wheels reports no change.
        mBirthString=oldValue;

        mBirthPicker.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(BaseDatePickerView picker, int year, int month, int day, @Nullable Date date) {
                // The result replaces mBirthString and is the value that saveBirthday compares
                // against oldValue.
                mBirthString = String.format(getContext().getResources().getString(R.string.profile_birthday_string), year, month, day);
            }
        });
        mSave.setOnClickListener(view -> saveBirthday(view));
    }

    @Override
    protected void onCreate() {
        // Views are bound before initView, because both setup methods read them.
        ButterKnife.bind(this);
        super.onCreate();
        initView();
    }

    private OnSaveListener onSaveListener;

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_sheet_picker_popup;
    }

}
