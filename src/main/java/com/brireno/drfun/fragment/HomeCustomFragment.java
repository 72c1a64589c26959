/*
 * Colours and titles a ColorfulFramgent list of topics from an optional CustomSection. The base
 * class gets its list adapter through createAdapter, which returns a TopicCategoryAdapter.
 * setupToolbar paints both the root and listLayout with one colour, and onResume sets the title.
 * Each falls back to a default, R.color.colorPrimary or the home_all_category string, whenever
 * customSection or the field it reads is null or empty.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.HolderListAdapter;
import com.brireno.drfun.adapter.TopicCategoryAdapter;
import com.brireno.drfun.data.CustomSection;
import com.brireno.drfun.data.Topic;
import com.brireno.log.Logger;
import com.brireno.net.Response;

public class HomeCustomFragment extends ColorfulFramgent<Topic> {
    private static Logger logger = Logger.getLogger(HomeCustomFragment.class);
    @Override
    protected HolderListAdapter<Topic, ?> createAdapter() {
        return new TopicCategoryAdapter(getActivity(), null);
    }

    private CustomSection customSection;

    /**
     * Uses the section's bgColor through Color.parseColor, for example "#FF8800", which throws
     * IllegalArgumentException on a string it cannot parse. Otherwise it returns
     * the colour value of R.color.colorPrimary.
     */
    private int getBackgroundColor(){

        if (customSection != null && !TextUtils.isEmpty(customSection.bgColor)) {
            return Color.parseColor(customSection.bgColor);
        }
        return getResources().getColor(R.color.colorPrimary);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void setupToolbar()
    {
        setRootBackground(getBackgroundColor());
        // The colour is resolved a second time rather than reused; both calls give the same value
        // as long as customSection does not change between them.
        listLayout.setBackgroundColor(getBackgroundColor());
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getString(R.string.home_all_category);
        // A custom title replaces the default only when it is non-empty; an empty string keeps the
        // resource title.
        if (customSection != null && !TextUtils.isEmpty(customSection.title)) {
            title = customSection.title;
        }
        setTitleText(title);
    }

    @Override
    protected int getFooterViewId() {
        return R.id.topicMainHolder;
    }

    @Override
    protected int getItemViewId() {
        return R.id.footerHolder;
    }

    @Override
    public void onResponseSucceed(Response<Topic[]> response) {
    }
}
