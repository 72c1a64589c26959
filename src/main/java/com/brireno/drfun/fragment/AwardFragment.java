/*
 * Runs the award screen. It requests the mission list, sorts each returned MissionData into one of
 * four slots by its type, and shows each non-empty slot in its own AwardContentFragment inside a
 * fixed container, removing that child when its slot is empty. It also shows the stored coin count
 * in a button and refreshes it after asking the server for the coin award. Pulling the scroll view
 * requests both again, and updateMission edits the shared mission lists in place before asking
 * every child to redraw from them.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CoinManager;
import com.brireno.drfun.data.Award;
import com.brireno.drfun.data.Mission;
import com.brireno.drfun.data.MissionData;
import com.brireno.drfun.ui.Pull2RefreshScrollView;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.pull2refresh.PullToRefreshBase;

public class AwardFragment extends QuizUpBaseFragment<MissionData[]> implements
        PullToRefreshBase.OnRefreshListener<ScrollView> {
    private final Logger logger = Logger.getLogger(AwardFragment.class);

    private Pull2RefreshScrollView refreshLayout;
    /**
     * Slots for mission types 1 to 4. They keep their value across responses, so a type missing
     * from a later response still holds its earlier data.
     */
    private MissionData type1Data;
    private MissionData type2Data;
    private MissionData type3Data;
    private MissionData type4Data;

    /**
     * One child per type, created on first need and then reused, with this fragment as owner.
     */
    private AwardContentFragment type1Fragment;
    private AwardContentFragment type2Fragment;
    private AwardContentFragment type3Fragment;
    private AwardContentFragment type4Fragment;
    private Button coinsButton;

    /**
     * Commits even after state has been saved, so the removal cannot throw then, though it may be
     * lost if that state is restored.
     */
    private void removeFragment(int containerId, QuizUpBaseFragment<?> awardContentFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.remove(awardContentFragment);
        ft.commitAllowingStateLoss();
    }

    private void showMissions(MissionData[] missionData) {
        refreshCoins();
        // When a type appears twice, the later entry wins its slot; types other than 1 to 4 are
        // dropped.
        for (MissionData missionData1 : missionData) {
            classifyMissionData(missionData1);
        }

        // Type 1 goes to mission_fragment, 2 to missionread_container, 3 to mission_fragment_old
        // and 4 to mission_fragment_donate. Each block shows its child only when its list has at
        // least one item.
        if (type1Data != null && type1Data.missionArray!=null &&  type1Data.missionArray.size() > 0) {
            if (type1Fragment == null) {
                type1Fragment = new AwardContentFragment(this);
            }
            type1Fragment.setMissionData(type1Data);
            showFragment(R.id.mission_fragment, type1Fragment);
        } else if (type1Fragment!=null){
            removeFragment(R.id.mission_fragment, type1Fragment);
        }

        if (type2Data != null && type2Data.missionArray!=null &&  type2Data.missionArray.size() > 0) {
            if (type2Fragment == null) {
                type2Fragment = new AwardContentFragment(this);
            }
            type2Fragment.setMissionData(type2Data);
            showFragment(R.id.missionread_container, type2Fragment);
        } else if (type2Fragment!=null){
            removeFragment(R.id.missionread_container, type2Fragment);
        }

        if (type3Data != null && type3Data.missionArray!=null &&  type3Data.missionArray.size()>0) {
            if (type3Fragment == null) {
                type3Fragment = new AwardContentFragment(this);
            }
            type3Fragment.setMissionData(type3Data);
            showFragment(R.id.mission_fragment_old, type3Fragment);
        } else if (type3Fragment!=null){
            removeFragment(R.id.mission_fragment_old, type3Fragment);
        }

        if (type4Data != null && type4Data.missionArray!=null && type4Data.missionArray.size()>0) {
            if (type4Fragment == null) {
                type4Fragment = new AwardContentFragment(this);
            }
            type4Fragment.setMissionData(type4Data);
            showFragment(R.id.mission_fragment_donate, type4Fragment);
        } else if (type4Fragment!=null){
            removeFragment(R.id.mission_fragment_donate, type4Fragment);
        }

    }


    private void classifyMissionData(MissionData data) {
        if (data.type == 1) {
            type1Data = data;
        } else if (data.type == 2) {
            type2Data = data;
       } else if (data.type == 3) {
            type3Data = data;
        } else if(data.type == 4){
            type4Data = data;
        }
    }


    private void showFragment(int resId, QuizUpBaseFragment<?> awardContentFragment) {
        // If the container already holds this same instance, the child is only shown. Otherwise
        // replace swaps out whatever the container held, so the child is never added twice.
        Fragment fragment = getChildFragmentManager().findFragmentById(resId);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (awardContentFragment == fragment) {
            ft.show(awardContentFragment);
        } else {
            ft.replace(resId, awardContentFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.award);
    }

    private void requestCoinAward() {
        Request request = new AuthorizedRequest(getActivity(), "/dada/user/mission/getaward");
        request.addString("aid", "");
        // On success the returned coin total is saved through CoinManager and the button is
        // redrawn. A null body or a failure leaves the shown count as it was.
        sendRequestWithCallback(request, Award.class, new BaseRequestCallback<Award>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<Award> response) {
                Award basicInfo = response.parsedData;
                if(basicInfo != null){
                    CoinManager.setCoins(AwardFragment.this.getActivity(), basicInfo.coins);
                    refreshCoins();
                }
            }

            @Override
            public void onResponseFailure(Response<Award> response) {
                // do nothing.
            }

        });
    }


    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull reloads both the mission list and the coin total.
        requestMissionList();
        requestCoinAward();
    }

    @Override
    public void onLoadMore() {

    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Do nothing
    }

    @Override
    public void onResponseSucceed(Response<MissionData[]> response) {
        // Results that arrive while the fragment is not visible are dropped, and missionDataArray
        // keeps its previous value.
        if (!isVisible()) {
            return;
        }
        logger.debug("data:" + response.rawJson);

        missionDataArray = response.parsedData;
        // A null or empty array leaves the children from the previous response on screen.
        if(missionDataArray!=null && missionDataArray.length>0) {
            showMissions(missionDataArray);
        }
        refreshLayout.onRefreshComplete();
    }
    @Override
    public void onResponseFailure(Response<MissionData[]> response) {
        if (!isVisible()) {
            return;
        }
        refreshLayout.onRefreshComplete();
    }

    /**
     * Last successful mission list. The type slots and the children share its MissionData objects,
     * which is why updateMission's in-place edits reach them.
     */
    MissionData[] missionDataArray;
    public void requestMissionList() {
        AuthorizedRequest request = new AuthorizedRequest(getActivity(), "/dada/user/mission/list");
        sendRequest(request, MissionData[].class);
    }

    @Override
    public void onRequestError(int type, String errorMsg) {
        if (!isVisible()) {
            return;
        }
        refreshLayout.onRefreshComplete();
    }

    @Override
    public void afterResponseEnd() {
        super.afterResponseEnd();
        if (!isVisible()) {
            return;
        }
        refreshLayout.onRefreshComplete();
    }


    /**
     * Walks every list and replaces the mission with the same aid by newMission, removing it when
     * its status is -1. For example, a newMission with aid 7 and status -1 drops mission 7 from
     * its list. Missions with other aids and status 2 are counted, and that count is only logged.
     */
    public void updateMission(Mission newMission) {
        int unRead=0;
        if(missionDataArray!=null && missionDataArray.length>0){
            for(MissionData missionData:missionDataArray){
                if(missionData==null || missionData.missionArray==null || missionData.missionArray.size()<=0){
                    continue;
                }
                for(int i=0;i<missionData.missionArray.size();i++){
                    if(missionData.missionArray.get(i).aid==newMission.aid){
                        missionData.missionArray.set(i,newMission);
                        if(newMission.status==-1){
                            missionData.missionArray.remove(i);
                        }
                    } else if (missionData.missionArray.get(i).status==2) {
                        unRead++;
                    }
                }
            }
        }
        // Each existing child redraws from the MissionData it shares with missionDataArray, so the
        // edits above appear without a new request.
        if(type1Fragment!=null){
            type1Fragment.refreshView();
        }
        if(type2Fragment!=null){
            type2Fragment.refreshView();
        }
        if(type3Fragment!=null){
            type3Fragment.refreshView();
        }
        if(type4Fragment!=null){
            type4Fragment.refreshView();
        }
        logger.debug("unRead  finish mission count  :"+unRead);

    }
    public void refreshCoins() {
        // Must only run after onCreateView has set coinsButton; the count is shown as plain
        // decimal text.
        coinsButton.setText(CoinManager.getCoins(getActivity()) + "");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = (Pull2RefreshScrollView) inflater.inflate(R.layout.award, null);
        refreshLayout.setOnRefreshListener(this);
        coinsButton = (Button)refreshLayout.findViewById(R.id.coins_count);
        // Shows the stored coin count at once, then starts the mission request whose result
        // arrives in onResponseSucceed.
        refreshCoins();
        requestMissionList();
        return refreshLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume");
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.award_background));
        // Asks for the coin award on every resume, so the button is refreshed each time the screen
        // comes back.
        requestCoinAward();
    }

}
