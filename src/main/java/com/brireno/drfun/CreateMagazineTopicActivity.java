/*
 * Shows a screen with a topic list, drawn by a ListLayout backed by a SimpleTopicAdapter, and a
 * back button that finishes the activity. onCreate inflates the layout, hides the action bar, then
 * calls initViews and loadTopics. That order matters because initViews creates the adapter that
 * loadTopics hands its item list to. loadTopics passes the adapter an ArrayList it creates on the
 * spot.
 */
package com.brireno.drfun;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brireno.drfun.adapter.SimpleTopicAdapter;
import com.brireno.drfun.data.SimpleTopic;
import com.brireno.net.Response;
import com.brireno.ui.views.ListLayout;

import java.util.ArrayList;

public class CreateMagazineTopicActivity extends QuizUpBaseActivity<Void> implements View.OnClickListener {

    private View                        backView;
    private ListLayout                  listLayout;
    private LinearLayout.LayoutParams   layoutParams;
    private SimpleTopicAdapter          adapter;

    private void loadTopics()
    {

        ArrayList<SimpleTopic> topics = new ArrayList<SimpleTopic>();
        // Needs initViews to have run first, otherwise adapter is still null.
        adapter.setItems(topics);

    }

    private void initViews()
    {
        backView = findViewById(R.id.topbar_left_btn_iv);
        backView.setOnClickListener(this);
        listLayout = (ListLayout) findViewById(R.id.participate_list);
        // Replaces the list's layout params with full width and wrapped height, with margins read
        // from dimension resources: vertical spacing on top and the same horizontal spacing on
        // both sides.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.activity_participate_padding_vertical_space);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_participate_padding_horizontal_space);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_participate_padding_horizontal_space);
        listLayout.setLayoutParams(layoutParams);
        
        adapter = new SimpleTopicAdapter(this);
        adapter.setKeyword("CreateMagazineTopicActivity");
        listLayout.setAdapter(adapter);
    }

    @Override
    public void onClick(View view)
    {
        if (view == backView)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_magazine_topic);
        this.getSupportActionBar().hide();
        // initViews has to run before loadTopics so that the adapter exists.
        initViews();
        loadTopics();
    }

    @Override
    public void onResponseSucceed(Response<Void> response)
    {
    }

}
