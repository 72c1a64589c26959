/*
 * Shows a list of topic categories in a ListLayout backed by a TopicCategoryAdapter2 built with
 * the host activity. onCreateView inflates the view and attaches the adapter. onResume then pushes
 * the categories list into that adapter only when the list is non-null, so it relies on
 * onCreateView having run first. Request results are not used: onResponseSucceed is empty and
 * caching is off.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.TopicCategoryAdapter2;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.net.Response;
import com.brireno.ui.views.ListLayout;

import java.util.List;

public class HomeAllCategoryFragment extends QuizUpBaseFragment<Void> {

    private ListLayout listLayout;
    private TopicCategoryAdapter2 categoryAdapter;
    private List<TopicCategory> categories;

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public String getTitle(Context T) {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        autoLoad = false;
        // With a null root, the layout_* attributes on the layout's own root view are not applied
        // from a parent.
        View v = inflater.inflate(R.layout.fragment_home_all_category, null);
        listLayout = (ListLayout) v.findViewById(R.id.list_layout);
        categoryAdapter = new TopicCategoryAdapter2(getActivity());
        listLayout.setAdapter(categoryAdapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (categories != null) {
            categoryAdapter.setItems(categories);
        }
    }
}
