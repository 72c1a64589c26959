/*
 * Shows a four-tab topic preview (popular, staff picks, updated and voice) with at most three
 * topics per tab and a button that opens a fuller list. Data goes from homeData, which this class
 * only reads, through buildDisplayData on a background thread into displayData. restoreSelectedTab
 * then calls selectTab on the UI thread to fill the adapter. selectedTab, 0 to 3, is the state
 * shared by selectTab, restoreSelectedTab and the More handler in onClick, and each selection
 * sends message 1 so the wrapping SlideExpandListAdapter collapses its last opened row.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.HolderListAdapter;
import com.brireno.drfun.adapter.SlideExpandListAdapter;
import com.brireno.drfun.adapter.TopicCategoryAdapter;
import com.brireno.drfun.data.HomeData;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.log.Logger;
import com.brireno.net.Response;
import com.brireno.ui.views.ListLayout;

import java.util.Arrays;

public class HomePickFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {

    private Logger logger = Logger.getLogger(HomePickFragment.class);

    /**
     * The four buttons act as one group: selectTab compares the clicked view's id with each
     * button's id to choose its branch.
     */
    Button tabPopular;
    Button tabStaffPicks;
    Button tabUpdated;
    Button tabVoice;

    ListLayout listLayout;
    /**
     * adapter receives the topic arrays through replaceItems; wrapperAdapter wraps it with the
     * footerHolder and topicMainHolder ids, is what listLayout shows, and is the one
     * collapseLastOpen is called on.
     */
    HolderListAdapter<Topic, ?> adapter;
    SlideExpandListAdapter wrapperAdapter;
    Button moreButton;

    /**
     * homeData holds the full per-tab arrays and decides the More button's visibility; displayData
     * holds the trimmed arrays the list shows. onAttach loads when either is null, and onResume
     * restores the tab only when both are set.
     */
    public HomeData homeData;
    public HomeData displayData;

    /**
     * 0 popular, 1 staff picks, 2 updated, 3 voice; kept on the fragment instance, so a recreated
     * view returns to the same tab.
     */
    private int selectedTab =  0;



    @Override
    public String getTitle(Context T) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // autoLoad is cleared before inflating; the list is filled from homeData through
        // selectTab, not from a request of this fragment.
        autoLoad = false;
        logger.debug("onCreateView");
        View v = inflater.inflate(R.layout.fragment_home_pick, null);

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.btn_radio_group);
        tabPopular = (Button) v.findViewById(R.id.mRadioBtnLeft);
        tabStaffPicks = (Button) v.findViewById(R.id.mRadioBtnStaffPicks);
        tabUpdated = (Button) v.findViewById(R.id.mRadioBtnRight);
        tabVoice = (Button) v.findViewById(R.id.mRadioBtnVoice);

        tabPopular.setOnClickListener(this);
        tabStaffPicks.setOnClickListener(this);
        tabUpdated.setOnClickListener(this);
        tabVoice.setOnClickListener(this);

        listLayout = (ListLayout) v.findViewById(R.id.listLayout);

        moreButton = (Button) v.findViewById(R.id.mBtnMore);
        moreButton.setOnClickListener(this);

        // Rows appear only once selectTab calls replaceItems with a display array.
        adapter =  new TopicCategoryAdapter(getActivity(), null);
        wrapperAdapter = new SlideExpandListAdapter(adapter, R.id.footerHolder, R.id.topicMainHolder);
        listLayout.setAdapter(wrapperAdapter);

        return v;
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {
    }

    /**
     * Built without a Looper argument, the Handler uses the looper of the thread that constructs
     * the fragment. Only message 1 is handled: it posts a task that collapses the wrapper's last
     * opened row 50 ms later, so the collapse runs after the selectTab call that sent the message
     * has returned. The null check covers a wrapper not yet created.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (wrapperAdapter != null) {
                            wrapperAdapter.collapseLastOpen();
                        }
                    }
                }, 50);
            }
        }
    };

    @Override
    public void setTitleText(String title) {
        super.setTitleText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both being set means data was built earlier, so the saved tab is applied again without
        // another load.
        if (homeData != null && displayData != null) {
            logger.debug("set data from cache");
            restoreSelectedTab();
        }
    }

    /**
     * buildDisplayData runs off the UI thread and only writes displayData; onPostExecute runs on
     * the UI thread, where restoreSelectedTab touches the views, which must not be changed from
     * the background thread.
     */
    private void loadDataAsync() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                logger.debug("initDataTask readData");
                buildDisplayData();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                restoreSelectedTab();
            }
        }.execute();
    }

    private void restoreSelectedTab(){
        // A value outside 0 to 3 matches no branch, so no tab is highlighted and the list keeps
        // its current items.
        if (selectedTab == 0) {
            this.selectTab(tabPopular);
        }
        else if (selectedTab == 1) {
            this.selectTab(tabStaffPicks);
        }
        else if (selectedTab == 2) {
            this.selectTab(tabUpdated);
        }
        else if (selectedTab == 3) {
            this.selectTab(tabVoice);
        }

    }

    /**
     * Each branch sets the chosen tab's selected background and white text, greys the other three,
     * shows its preview, and records the index. It returns early when not added to an activity
     * (also after removal, when isDetached is false), because getResources needs one.
     */
    public void selectTab(View view){
        if (!this.isAdded())
            return;
        if (view.getId() == tabPopular.getId()) {
            tabPopular.setBackgroundResource(R.drawable.tab_bg_left_selected);
            tabStaffPicks.setBackgroundResource(R.drawable.tab_bg_middle);
            tabUpdated.setBackgroundResource(R.drawable.tab_bg_middle);
            tabVoice.setBackgroundResource(R.drawable.tab_bg_right);
            tabPopular.setTextColor(getResources().getColor(R.color.white));
            tabStaffPicks.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabUpdated.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabVoice.setTextColor(getResources().getColor(R.color.font_grey_a));
            // The list shows the trimmed displayData array, but the More button is judged on
            // homeData's full array: 3 or fewer topics hide it. A null homeData or array leaves it
            // visible. INVISIBLE keeps its space in the layout.
            if (displayData != null && displayData.popularTopicArray != null) {
                adapter.replaceItems(displayData.popularTopicArray);
            }
            if (homeData != null &&  homeData.popularTopicArray != null && homeData.popularTopicArray.length <= 3) {
                moreButton.setVisibility(View.INVISIBLE);
            }
            else {
                moreButton.setVisibility(View.VISIBLE);
            }
            selectedTab = 0;
            // Sent at the end of every branch so the wrapper collapses its last opened row shortly
            // after the items are replaced.
            handler.sendEmptyMessage(1);
        }
        else if (view.getId() == tabStaffPicks.getId()) {
            tabPopular.setBackgroundResource(R.drawable.tab_bg_left);
            tabStaffPicks.setBackgroundResource(R.drawable.tab_bg_middle_selected);
            tabUpdated.setBackgroundResource(R.drawable.tab_bg_middle);
            tabVoice.setBackgroundResource(R.drawable.tab_bg_right);
            tabPopular.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabStaffPicks.setTextColor(getResources().getColor(R.color.white));
            tabUpdated.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabVoice.setTextColor(getResources().getColor(R.color.font_grey_a));
            if (displayData != null && displayData.staffPicksTopicArray != null){
                adapter.replaceItems(displayData.staffPicksTopicArray);
            }
            if(homeData != null && homeData.staffPicksTopicArray != null && homeData.staffPicksTopicArray.length <= 3){
                moreButton.setVisibility(View.INVISIBLE);
            }else{
                moreButton.setVisibility(View.VISIBLE);
            }
            selectedTab = 1;
            handler.sendEmptyMessage(1);
        }
        else if (view.getId() == tabUpdated.getId()) {
            logger.debug("mRadioBtnRight ");
            tabPopular.setBackgroundResource(R.drawable.tab_bg_left);
            tabStaffPicks.setBackgroundResource(R.drawable.tab_bg_middle);
            tabUpdated.setBackgroundResource(R.drawable.tab_bg_middle_selected);
            tabVoice.setBackgroundResource(R.drawable.tab_bg_right);
            tabPopular.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabStaffPicks.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabVoice.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabUpdated.setTextColor(getResources().getColor(R.color.white));
            if (displayData != null && displayData.updatedTopicArray != null) {
                adapter.replaceItems(displayData.updatedTopicArray);
            }
            if(homeData != null &&  homeData.updatedTopicArray != null && homeData.updatedTopicArray.length <= 3){
                moreButton.setVisibility(View.INVISIBLE);
            }else{
                moreButton.setVisibility(View.VISIBLE);
            }
            selectedTab = 2;
            handler.sendEmptyMessage(1);
        }
        else if (view.getId() == tabVoice.getId()) {
            tabPopular.setBackgroundResource(R.drawable.tab_bg_left);
            tabStaffPicks.setBackgroundResource(R.drawable.tab_bg_middle);
            tabUpdated.setBackgroundResource(R.drawable.tab_bg_middle);
            tabVoice.setBackgroundResource(R.drawable.tab_bg_right_selected);
            tabPopular.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabStaffPicks.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabUpdated.setTextColor(getResources().getColor(R.color.font_grey_a));
            tabVoice.setTextColor(getResources().getColor(R.color.white));
            if (displayData != null && displayData.voiceTopicArray != null) {
                adapter.replaceItems(displayData.voiceTopicArray);
            }
            if(homeData != null &&  homeData.voiceTopicArray != null && homeData.voiceTopicArray.length <= 3){
                moreButton.setVisibility(View.INVISIBLE);
            }else{
                moreButton.setVisibility(View.VISIBLE);
            }
            selectedTab = 3;
            handler.sendEmptyMessage(1);
        }
    }

    // Keeps at most three topics of each tab for the home preview.
    public void buildDisplayData() {
        // A fresh HomeData is assigned first, so displayData is non-null even when homeData is
        // null; a tab whose source array is null keeps a null array, which selectTab skips.
        displayData = new HomeData();
        if (homeData != null) {
            if (homeData.popularTopicArray != null) {
                // Example: 7 topics give a new array of the first 3; exactly 3 also go through
                // Arrays.copyOf and give an equal copy; 2 topics are not copied, so both holders
                // point at the same array.
                if (homeData.popularTopicArray.length >= 3) {
                    displayData.popularTopicArray = Arrays.copyOf(homeData.popularTopicArray, 3);
                } else {
                    displayData.popularTopicArray = homeData.popularTopicArray;
                }
            }
            if (homeData.staffPicksTopicArray != null) {
                if (homeData.staffPicksTopicArray.length >= 3) {
                    displayData.staffPicksTopicArray = Arrays.copyOf(homeData.staffPicksTopicArray, 3);
                } else {
                    displayData.staffPicksTopicArray = homeData.staffPicksTopicArray ;
                }
            }

            if (homeData.updatedTopicArray != null) {
                if (homeData.updatedTopicArray.length >= 3) {
                    displayData.updatedTopicArray = Arrays.copyOf(homeData.updatedTopicArray, 3);
                } else {
                    displayData.updatedTopicArray = homeData.updatedTopicArray ;
                }
            }

            if (homeData.voiceTopicArray != null) {
                if (homeData.voiceTopicArray.length >= 3) {
                    displayData.voiceTopicArray = Arrays.copyOf(homeData.voiceTopicArray, 3);
                } else {
                    displayData.voiceTopicArray = homeData.voiceTopicArray ;
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach comes before onCreateView; the load starts only when either holder is null, so
        // a fragment that already has both reuses them on reattach.
        if (homeData == null || displayData == null) {
            this.loadDataAsync();
        }
    }


    @Override
    public void onClick(final View v) {

        // Maps the 0-based tab index to a 1-based "selectTap" value, e.g. selectedTab 2 (updated)
        // puts 3, then hands the bundle to the TopicMainFragment from ContentFragmentHelper and
        // sets it as the content.
        if (v.getId() == R.id.mBtnMore) {


            Bundle bundle = new Bundle();
            if (selectedTab == 0 ) {
                bundle.putInt("selectTap", 1);
            }
            else if (selectedTab == 1){
                bundle.putInt("selectTap", 2);
            }
            else if (selectedTab == 2){
                bundle.putInt("selectTap", 3);
            }
            else if (selectedTab == 3){
                bundle.putInt("selectTap", 4);
            }
            TopicMainFragment frag = ContentFragmentHelper.getOrCreateFragment(getActivity(), TopicMainFragment.class);
            frag.setArguments(bundle);
            ContentFragmentHelper.setContentFragment(getActivity(), frag);
        }
        else if (v.getId() == R.id.mRadioBtnLeft ||
                v.getId() == R.id.mRadioBtnStaffPicks ||
                v.getId() == R.id.mRadioBtnRight ||
                v.getId() == R.id.mRadioBtnVoice) {
            // The clicked view itself is passed on, and selectTab identifies it by id.
            selectTab(v);
        }

    }
}
