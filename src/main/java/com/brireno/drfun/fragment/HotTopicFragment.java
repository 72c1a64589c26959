/*
 * Shows a topic array, passed in at creation, in a ListView whose background colour depends on a
 * tab number. newInstance stores both in the arguments under "selectTap" and "mTopicList", and
 * onCreate reads them back into tabType and topics. onCreateView then wraps a TopicCategoryAdapter
 * in a SlideExpandListAdapter and fills it. Request results are not used.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.SlideExpandListAdapter;
import com.brireno.drfun.adapter.TopicCategoryAdapter;
import com.brireno.drfun.data.Topic;
import com.brireno.log.Logger;
import com.brireno.net.Response;

public class HotTopicFragment extends QuizUpBaseFragment<Topic[]> {

    private static Logger logger = Logger.getLogger(HotTopicFragment.class);

    public static HotTopicFragment newInstance(int tapType, Topic[] list) {
        HotTopicFragment frag = new HotTopicFragment();
        Bundle args = new Bundle();
        args.putInt("selectTap", tapType);
        args.putSerializable("mTopicList", list);
        frag.setArguments(args);
        return frag;

    }

    /**
     * Starts at 1, but onCreate always overwrites it; with no arguments it becomes 0, and a
     * missing "selectTap" key also reads as 0.
     */
    public int tabType = 1;
    ListView listView;
    TopicCategoryAdapter topicAdapter;
    SlideExpandListAdapter wrapperAdapter;
    private Topic[] topics;

    @Override
    public void onResponseSucceed(Response<Topic[]> response) {

    }

    @Override
    public String getTitle(Context T) {
        return getString(R.string.dialog_title_region);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        autoLoad = false;

        tabType = getArguments() != null ? getArguments().getInt("selectTap") : 0;
        // A failed cast to Topic[] is caught and ignored, leaving topics null; onCreateView then
        // shows an empty list and logs it.
        try {
            topics = (Topic[]) (getArguments() != null ?  getArguments().getSerializable("mTopicList") : null);
        }
        catch (Exception ex) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout's root must be a ListView for this cast; attachToRoot false leaves adding it
        // to container to the fragment system.
        listView = (ListView) inflater.inflate(R.layout.fragment_topic_main, container, false);


        // Only 1, 2 and 3 pick a colour; 0 (the value with no arguments) and any other number keep
        // the layout's own background.
        if (tabType == 1){
            listView.setBackgroundColor(getResources().getColor(R.color.main_popular_bg));
        }
        else if (tabType == 2){
            listView.setBackgroundColor(getResources().getColor(R.color.main_staff_picks_bg));
        }
        else if (tabType == 3){
            listView.setBackgroundColor(getResources().getColor(R.color.main_updated_bg));
        }



        topicAdapter = new TopicCategoryAdapter(getActivity(), null);


        wrapperAdapter = new SlideExpandListAdapter(topicAdapter, R.id.footerHolder, R.id.topicMainHolder);
        listView.setAdapter(wrapperAdapter);

        if (topics != null) {
            topicAdapter.replaceItems( topics);
        } else {
            logger.debug("mTopicList == null");
        }


        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume");
        if (topics == null) {
            logger.debug("mTopicList == null");
        }
    }
}
