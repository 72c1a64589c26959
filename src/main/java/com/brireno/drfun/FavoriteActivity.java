/*
 * Shows the user's favorites in two tabs, each a MyFavoriteFragment with a different focus mode,
 * paged by a ViewPager linked to a TabLayout. onCreate reads the starting tab from the
 * "favorite_tab_index" extra before setupViewPager, which applies it once the tabs exist. The
 * header's right button, labeled with the finish string, opens CreateMagazineActivity. Selecting
 * page 0 shows that button and selecting page 1 hides it.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.adapter.ProfileCenterFragmentAdapter;
import com.brireno.drfun.fragment.MyFavoriteFragment;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.Objects;

public class FavoriteActivity extends QuizUpBaseActivity<Void> {

    /**
     * Tab to open at start: values above 0 switch pages after setup, while 0 keeps the first page.
     */
    private int initialTab = 0;
    private ArrayList<Fragment> fragments;
    MyFavoriteFragment plainFavoriteFragment, flaggedFavoriteFragment;
    /**
     * This field and mTabSwitchTl are assigned by FavoriteActivity_ViewBinding.
     */
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    @BindView(R2.id.tab_layout)
    TabLayout mTabSwitchTl;


    /**
     * Order matters: the adapter is set before setupWithViewPager so the TabLayout makes one tab
     * per page, and the tabs exist before getTabAt relabels them. requireNonNull fails at once if
     * either tab is missing.
     */
    private void setupViewPager() {
        setTitle(R.string.my_favorite);

        setupHeader();
        plainFavoriteFragment = new MyFavoriteFragment();
        plainFavoriteFragment.setFocusMode(false);
        plainFavoriteFragment.setPageType(0);


        flaggedFavoriteFragment = new MyFavoriteFragment();
        flaggedFavoriteFragment.setFocusMode(true);
        plainFavoriteFragment.setPageType(0);

        fragments = new ArrayList<>();
        fragments.add(plainFavoriteFragment);
        fragments.add(flaggedFavoriteFragment);

        ProfileCenterFragmentAdapter adapter = new ProfileCenterFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        // A limit of 2 keeps both pages alive once created, since there are only two.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        getRightButton().setVisibility(View.VISIBLE);
                        break;
                    }
                    case 1: {
                        getRightButton().setVisibility(View.INVISIBLE);
                        break;
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabSwitchTl.setupWithViewPager(mViewPager);

        TabLayout.Tab tab = mTabSwitchTl.getTabAt(0);
        Objects.requireNonNull(tab).setText(getResources().getString(R.string.color_mark));
        TabLayout.Tab tab2 = mTabSwitchTl.getTabAt(1);
        Objects.requireNonNull(tab2).setText(getResources().getString(R.string.color_unmark));

        // Only a positive index moves to another page, with animation; e.g. 1 slides to the second
        // tab, while 0 keeps the earlier setCurrentItem(0).
        if (initialTab > 0) {
            mViewPager.setCurrentItem(initialTab, true);
        }
    }


    private void setupHeader() {
        this.setRightButtonText(getResources().getString(R.string.finish));
        styleRightButton();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        this.initialTab = this.getIntent().getIntExtra("favorite_tab_index", 0);
        setupViewPager();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    /**
     * Opens CreateMagazineActivity, and returning true reports the click as handled.
     */
    @Override
    public boolean onHeaderBarRightButtonClick(View view) {
        Intent intent = new Intent(activityContext, CreateMagazineActivity.class);
        activityContext.startActivity(intent);
        return true;
    }
}
