/*
 * Keeps its own list of magazines and builds each row from profile_magazine_list_item. Each row
 * binds the cover view with a follow callback and the whole row with a click callback. Following
 * goes through toggleFollow, which sends the focus request via sendRequest, so pause cancels it.
 * The list changes only through the set, append, add, remove and update methods, each of which
 * redraws; remove and update find a magazine by mid.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.ui.ProfileMagazineView;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's magazines, one cover each. Tapping a cover reports it to the listener; its follow
 * button follows or unfollows the magazine.
 */
public class MagazineAdapter extends BaseActivityAdapter {

    public interface OnMagazineClickListener {
        void onMagazineClick(MagazineInfo magazineInfo, int position);
    }

    /**
     * The adapter owns this list: setMagazines and appendMagazines copy entries into it, so
     * changing the caller's list afterwards has no effect here.
     */
    private final List<MagazineInfo> magazines = new ArrayList<MagazineInfo>();
    /**
     * Kept as given; the profile list passes false.
     */
    private final boolean editable;
    /**
     * May be null; row taps are then ignored.
     */
    private final OnMagazineClickListener listener;

    public MagazineAdapter(Activity activity, boolean editable, OnMagazineClickListener listener) {
        super(activity);
        this.editable = editable;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return magazines.size();
    }

    @Override
    public MagazineInfo getItem(int position) {
        return magazines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A recycled row is rebound below with the magazine at this position, including new
            // listeners.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.profile_magazine_list_item, parent, false);
        }
        final MagazineInfo magazine = magazines.get(position);
        ProfileMagazineView cover = (ProfileMagazineView) view.findViewById(R.id.magazine_cover);
        cover.bindMagazine(magazine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's magazine, so a recycled row never follows the
                // magazine it showed before.
                toggleFollow(magazine);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the index at binding time; it goes to the listener together with
                    // the magazine.
                    listener.onMagazineClick(magazine, position);
                }
            }
        });
        return view;
    }

    /**
     * type 1 follows, 2 unfollows; the flag changes when the server answers with code 0.
     */
    private void toggleFollow(final MagazineInfo magazine) {
        Request request = new AuthorizedRequest(getActivity(), "/dada/magazine/focus");
        request.addString("mid", magazine.mid);
        // For example, followFlag 0 sends type 1, and any other flag sends type 2.
        request.addInt("type", magazine.followFlag == 0 ? 1 : 2);
        sendRequest(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                if (response.code == 0) {
                    // Only code 0 flips the flag: 0 becomes 1, and any other value becomes 0.
                    magazine.followFlag = magazine.followFlag == 0 ? 1 : 0;
                }
                // Redraws in either case, so the cover shows the flag as it now stands.
                notifyDataSetChanged();
            }
        });
    }

    public void setMagazines(List<MagazineInfo> list) {
        magazines.clear();
        // list must not be null, since addAll of null throws.
        magazines.addAll(list);
        notifyDataSetChanged();
    }

    public void appendMagazines(List<MagazineInfo> list) {
        magazines.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A new magazine goes to the top.
     */
    public void addMagazine(MagazineInfo magazine) {
        magazines.add(0, magazine);
        notifyDataSetChanged();
    }

    /**
     * Magazines are matched by mid.
     */
    public void removeMagazine(MagazineInfo magazine) {
        int index = indexOf(magazine);
        if (index >= 0) {
            magazines.remove(index);
            notifyDataSetChanged();
        }
    }

    public void updateMagazine(MagazineInfo magazine) {
        int index = indexOf(magazine);
        if (index >= 0) {
            magazines.set(index, magazine);
            notifyDataSetChanged();
        }
    }

    private int indexOf(MagazineInfo magazine) {
        for (int i = 0; i < magazines.size(); i++) {
            // TextUtils.equals treats two null mids as equal.
            if (TextUtils.equals(magazines.get(i).mid, magazine.mid)) {
                return i;
            }
        }
        // -1 tells remove and update to do nothing.
        return -1;
    }
}
