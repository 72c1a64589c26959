/*
 * Feeds a pager from a fragment list the caller supplies. The page count is the list size, and
 * each position returns the fragment at that index.
 */
package com.brireno.drfun.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ProfileCenterFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public ProfileCenterFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so a caller that changes it later also changes getCount
        // and getItem.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
