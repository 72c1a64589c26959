/*
 * Feeds a pager from a list of fragments given up front. The constructor decides whether the
 * activity's fragment manager or the parent fragment's child manager owns the pages.
 */
package com.brireno.drfun.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page each, in list order.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity.getSupportFragmentManager());
        // The list is kept by reference, so later changes to it change what getCount and getItem
        // return.
        this.fragments = fragments;
    }

    /**
     * Pages of a fragment are children of that fragment.
     */
    public BaseFragmentPagerAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment.getChildFragmentManager());
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must run from 0 to size minus 1, because List.get throws
        // IndexOutOfBoundsException otherwise.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
