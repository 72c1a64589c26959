/*
 * Binds one SimpleTopic row, showing its icon, its name and a type marker, and handles taps on it.
 * Binding stores the topic's cid and tid. A tap finds the category with the matching cid in the
 * adapter's array, then acts on the adapter's keyword. For the two creation-screen keywords it
 * returns cid, tid and the category name as the current screen's result and closes it; for any
 * other keyword it opens CreateQuestionActivity with those values.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.data.SimpleTopic;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.drfun.R;

public class SimpleTopicViewHolder extends QuizUpBaseViewHolder<SimpleTopic> {
    private QuizUpImageView iconView;
    private TextView nameView;
    private ImageView typeIcon;
    private View containerView;

    private SimpleTopicAdapter host;
    private int cid;
    private int tid;

    private TopicCategory[] categories;

    public SimpleTopicViewHolder(SimpleTopicAdapter host) {
        super(host);
        this.host = host;
        // The array reference is read from the adapter once, so a later reassignment of
        // host.categories is not seen here.
        this.categories = host.categories;
    }

    @Override
    protected void initViews(View v) {
        iconView = (QuizUpImageView) v.findViewById(R.id.icon_view);
        containerView = v.findViewById(R.id.topic_container_view);
        containerView.setOnClickListener(this);

        nameView = (TextView) v.findViewById(R.id.name_view);
        typeIcon = (ImageView) v.findViewById(R.id.type_icon);
    }

    @Override
    protected void bindData(int position, SimpleTopic data) {

        // Kept for onClick, which reads these fields rather than the bound item.
        cid = data.cid;
        tid = data.tid;

        // An empty name leaves the text from the previous bind in place.
        if (!TextUtils.isEmpty(data.name)) {
            nameView.setText(data.name);
        }

        // Type 1 shows the marker icon; any other type hides it.
        if(data.type == 1){
            typeIcon.setVisibility(View.VISIBLE);
        }else {
            typeIcon.setVisibility(View.GONE);
        }

        host.loadImageDirect(iconView, data.iconUrl);
    }

    @Override
    public void onClick(View v) {

        TopicCategory topicCategory = null;
        if (categories != null && categories.length > 0) {
            // Linear search where the first match wins. No match leaves topicCategory null, which
            // gives an empty name in the result or a null cName when starting a question.
            for (TopicCategory category : categories){
                if(cid==category.cid){
                    topicCategory = category;
                    break;
                }
            }
        }

        // keyword must not be null here, since equals is called on it.
        if(host.keyword.equals("CreateMagazineTopicActivity")){
            // Reuses the activity's own starting intent as the result intent and adds the values
            // to it as extras.
            Intent intent = getActivity().getIntent();
            Bundle bundle = new Bundle();
            bundle.putInt("cid",cid);
            bundle.putInt("tid",tid);
            if (topicCategory != null && !TextUtils.isEmpty(topicCategory.name)) {
                bundle.putString("name", topicCategory.name);
            } else {
                bundle.putString("name", "");
            }
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }else {
            if(host.keyword.equals("CreateQuestionActivity")){
                Intent intent = getActivity().getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("cid",cid);
                bundle.putInt("tid",tid);
                if (topicCategory != null && !TextUtils.isEmpty(topicCategory.name)) {
                    bundle.putString("name", topicCategory.name);
                } else {
                    bundle.putString("name", "");
                }
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }else {
                // A new screen opens on top of the current one; the current screen stays open.
                Intent intent = new Intent(getActivity(), CreateQuestionActivity.class);
                intent.putExtra("tid", tid);
                intent.putExtra("cid", cid);
                intent.putExtra("cName", topicCategory != null ? topicCategory.name : null);

                getActivity().startActivity(intent);
            }
        }


    }

}
