/*
 * Adds only a constructor to MagazineCardAdapter and passes the activity and magazines through, so
 * all card behaviour comes from the parent.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.data.MagazineInfo;

import java.util.List;

/**
 * The magazine grid of the square: MagazineCardAdapter's cards, which open the magazine on a tap.
 */
public class MagazineGridAdapter extends MagazineCardAdapter {

    public MagazineGridAdapter(Activity activity, List<MagazineInfo> magazines) {
        super(activity, magazines);
    }
}
