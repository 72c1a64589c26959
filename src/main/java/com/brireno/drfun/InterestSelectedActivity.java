/*
 * Lets a new user pick interest topics before entering the main screen. Recommendation groups are
 * fetched at startup, and onResponseSucceed adds one InterestSelectedView per group to
 * mContentContainer. onSelectionChanged keeps a running count that enables the submit button at
 * four. Pressing it gathers the chosen topics from every child view and posts their ids; on
 * success it clears the stored new-user flag and opens NewMainActivity.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.drfun.data.RecommendListInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.InterestSelectedView;
import com.brireno.drfun.ui.MNavigationBar;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣选择
 */
public class InterestSelectedActivity extends QuizUpBaseActivity<RecommendListInfo[]> {

    /**
     * Rebuilt from the child views on each submit press; submitInterests sends exactly this list.
     */
    List<Topic> topics;

    @BindView(R.id.navigation_bar)
    MNavigationBar navigationBar;

    @BindView(R.id.content_container)
    LinearLayout mContentContainer;

    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_select);
        topics = new ArrayList<Topic>();
        getSupportActionBar().hide();
        navigationBar.setTitle(getString(R.string.star_fun));
        navigationBar.getMiddleTextView().setTextColor(Color.WHITE);
        loadRecommendations();
    }

    /**
     * Empty override, so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Running count changed only by onSelectionChanged; it gates the button, but submitInterests
     * re-checks the actually collected topics.
     */
    private int selectedCount = 0;

    /**
     * Clearing first keeps repeated presses from duplicating topics; every child must be an
     * InterestSelectedView or the cast throws.
     */
    private void collectSelectedTopics() {
        topics.clear();
        for(int i = 0; i < mContentContainer.getChildCount(); ++i) {
            InterestSelectedView childView = (InterestSelectedView) mContentContainer.getChildAt(i);
            List<Topic> _list = childView.getSelectedTopics();
            topics.addAll(_list);
        }
    }

    private void submitInterests() {
        // With fewer than four topics it returns silently and sends no request.
        if(topics ==  null || topics.size() < 4) {
            return;
        }
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.INTEREST_SUBMIT);
        if (topics != null && topics.size() > 0) {
            // Ids are joined into a bracketed list, so tids 12, 7 and 30 become "[12,7,30]", sent
            // as the tidArray field.
            StringBuilder tids = new StringBuilder();
            tids.append("[");
            for (int i = 0; i < topics.size(); i++) {
                tids.append(topics.get(i).tid);
                if (i != topics.size() - 1) {
                    tids.append(",");
                }
            }
            tids.append("]");
            request.addString("tidArray", tids.toString());
        }
        sendRequestWithCallback(request, Void.class, new BaseRequestCallback<Void>(this) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                // On success the stored user gets newUserFlag 0 and is saved back. NewMainActivity
                // then starts with the home focus and view types when a home config exists, plus
                // need_check_invite, and this screen finishes.
                UserInfo userInfo = AppPrefs.getMyUser(InterestSelectedActivity.this.activityContext);
                userInfo.newUserFlag = 0;
                AppPrefs.setUser(InterestSelectedActivity.this.activityContext, userInfo);
                Intent intent = new Intent(InterestSelectedActivity.this, NewMainActivity.class);
                CommonAppToolsInfo commonInfo = AppPrefs.getCommonAppTools(InterestSelectedActivity.this);
                if(commonInfo.getHomeConfig() != null) {
                    intent.putExtra("focus_type", commonInfo.getHomeConfig().getFocusType());
                    intent.putExtra("view_type", commonInfo.getHomeConfig().getViewType());
                }
                intent.putExtra("need_check_invite", true);
                InterestSelectedActivity.this.startActivity(intent);
                InterestSelectedActivity.this.finish();
            }
        });
    }

    private void loadRecommendations() {
        sendRequest(new AuthorizedRequest(this, ApiEndpoints.ApiPaths.INTEREST_RECOMMEND_LIST), RecommendListInfo[].class);
    }

    /**
     * Adds or subtracts one per toggle. At four or more, the button is enabled with white text;
     * below four, it is disabled and shows the progress, such as (3/4).
     */
    public void onSelectionChanged(boolean selected) {
        if(selected) {
            ++selectedCount;
        } else {
            --selectedCount;
        }
        if(selectedCount >= 4) {
            mSubmitBtn.setEnabled(true);
            mSubmitBtn.setTextColor(this.activityContext.getResources().getColor(R.color.white));
            mSubmitBtn.setText("开始玩转兴趣");
        } else {
            mSubmitBtn.setEnabled(false);
            mSubmitBtn.setTextColor(this.activityContext.getResources().getColor(R.color.black_182));
            mSubmitBtn.setText("至少关注4个兴趣("+selectedCount+"/4)");
        }
    }

    @Override
    public void onResponseSucceed(Response<RecommendListInfo[]> response) {
        // Each RecommendListInfo becomes one InterestSelectedView appended in array order; a null
        // response adds nothing.
        if(response != null) {
            RecommendListInfo[] infos = response.parsedData;
            if(infos.length > 0) {
                for(RecommendListInfo _info : infos) {
                    InterestSelectedView selectedView = new InterestSelectedView(this);
                    selectedView.setData(_info);
                    mContentContainer.addView(selectedView);
                }
            }
        }
    }

    /**
     * Called through InterestSelectedActivity_ViewBinding; topics must be collected first because
     * submitInterests reads the topics field.
     */
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.btn_submit) {
            collectSelectedTopics();
            submitInterests();
        }
    }

}
