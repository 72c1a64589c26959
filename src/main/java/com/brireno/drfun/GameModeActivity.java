/*
 * Screen that offers match options for one topic taken from the launching intent: random match,
 * friend search, a fight-till-end web page and a dialog that edits the match settings. onCreate
 * reads the extras first, then inflates the layout over an optional dimmed background, fills the
 * topic header, applies the stored settings and asks the server for up to eight followed users to
 * show in a four-column grid. Match settings are kept as JSON under the "game_mode_setting"
 * preference key. Loading, saving and the dialog callback all go through applySetting, which also
 * redraws the fight-till-end count. onResume refreshes that count from the server unless the
 * screen was just opened from the topic detail with a known count.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.brireno.drfun.adapter.FriendSearchAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.GameModeSettingInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicYiZhanBean;
import com.brireno.drfun.data.UserFocusInfo;
import com.brireno.drfun.fragment.DialogWaitTimeFragment;
import com.brireno.drfun.ui.CommonWebViewActivity;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

import java.util.Arrays;
import java.util.List;

public class GameModeActivity extends QuizUpBaseActivity<UserFocusInfo[]> implements View.OnClickListener {

    /**
     * These bound fields are assigned by GameModeActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.hide_bar)
    View mHideBarView;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.topic_iv)
    com.brireno.ui.views.RoundedImageView topicIv;

    @BindView(R.id.random_match_time_container)
    LinearLayout mWaitingTimeContainer;
    @BindView(R.id.tv_random_match_time)
    TextView mWaitingTimeTv;
    @BindView(R.id.tv_random_tip)
    TextView mWaitingTimeTipTv;

    @BindView(R.id.btn_fight_random)
    TextView fightRandomBtn;

    @BindView(R.id.ll_game_search)
    LinearLayout llGameSearch;

    @BindView(R.id.topic_name_txt)
    TextView topicNameTv;
    @BindView(R.id.topic_type_txt)
    TextView topicTypeTv;
    @BindView(R.id.tv_friend_search_panel)
    View mFriendSearchPanelLL;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_fight_till_end_record)
    TextView mFightTillEndRecord;
    @BindView(R.id.tv_fight_till_end)
    TextView mFightTillEndBtn;

    /**
     * Decoded from the "bitmap" extra and used for the dimmed background. finish recycles it and
     * sets it to null.
     */
    private Bitmap backgroundBitmap;
    private Topic topic;
    /**
     * -1 means the intent carried no count. applySetting shows -1 as 0, and the server reply in
     * onResume replaces the value.
     */
    private int fightTillEndCount;
    /**
     * True only until the first onResume, which clears it so that later resumes always refresh the
     * count.
     */
    private boolean fromTopicDetail;

    /**
     * Uses mHideBarView, so onCreate calls this after setupContentView has set the layout.
     */
    private void initWindow() {
        restoreWindowInsets();
        hideActionBar();
        statusBarHeightView(mHideBarView);
    }

    /**
     * On the first run nothing is stored yet. A default GameModeSettingInfo is then written as
     * JSON, so later reads and the dialog start from the same values, and it is applied at once.
     */
    private void loadGameModeSetting() {
        String str = AppPrefs.getString(activityContext, "game_mode_setting");
        if (TextUtils.isEmpty(str)) {
            GameModeSettingInfo gameModeSettingInfo = new GameModeSettingInfo();
            Gson gson = new Gson();
            String settingJson = gson.toJson(gameModeSettingInfo);
            AppPrefs.putString(activityContext, "game_mode_setting", settingJson);
            applySetting(gameModeSettingInfo);
        } else {
            Gson gson = new Gson();
            GameModeSettingInfo gameModeSettingInfo = gson.fromJson(str, GameModeSettingInfo.class);
            applySetting(gameModeSettingInfo);
        }
    }

    /**
     * Registers this activity as the click listener for close, friend search, random match and
     * fight-till-end. All four are handled by the one switch in onClick.
     */
    private void initTopicView() {
        topicIv.setBorderWidth(getResources().getDimension(R.dimen.thumbnail_small_border_width));
        topicIv.setBorderColor(0xffffffff);
        if (topic != null) {
            loadThumbnail(topicIv, topic.iconUrl);
        }
        ivClose.setOnClickListener(this);
        llGameSearch.setOnClickListener(this);
        fightRandomBtn.setOnClickListener(this);
        mFightTillEndBtn.setOnClickListener(this);
        topicNameTv.setText(topic.name);
        topicTypeTv.setText(topic.des);
    }

    /**
     * The settings dialog passes a view whose tag holds the chosen GameModeSettingInfo. A null tag
     * leaves both the stored JSON and the labels unchanged.
     */
    private void saveGameModeSetting(View view) {
        GameModeSettingInfo gameModeSettingInfo = (GameModeSettingInfo) view.getTag();
        if (gameModeSettingInfo != null) {
            Gson gson = new Gson();
            String str = gson.toJson(gameModeSettingInfo);
            AppPrefs.putString(activityContext, "game_mode_setting", str);
            applySetting(gameModeSettingInfo);
        }
    }

    /**
     * Must run before the other setup steps, because the topic header, applySetting and onResume
     * all read these fields.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        topic = (Topic) intent.getSerializableExtra("topic");
        fightTillEndCount = intent.getIntExtra("fight_till_end_record", -1);
        fromTopicDetail = getIntent().getBooleanExtra("game_from_topic_detail", false);
    }

    /**
     * Asks for at most 8 followed users, with focusId 0. The reply arrives in onResponseSucceed,
     * which the base class types as UserFocusInfo[].
     */
    private void requestFocusUsers() {
        final Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.USER_FOCUS_LIST);
        request.addString("uidStr", getCurrentUser().uidStr);
        request.addInt("count", 8);
        request.addInt("focusId", 0);
        sendRequest(request, UserFocusInfo[].class);
    }

    /**
     * The background is set only when the "bitmap" extra holds bytes that decode to a bitmap.
     * Missing, empty or undecodable data leaves the layout's own background.
     */
    private void setupContentView() {
        byte[] data = getIntent().getByteArrayExtra("bitmap");
        if (data != null && data.length > 0) {
            backgroundBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.activity_game_mode, null);
        setContentView(view);
        if (backgroundBitmap != null) {
            Drawable drawable = BitmapUtils.createDimmedDrawable(backgroundBitmap);
            view.setBackground(drawable);
        }
    }

    /**
     * type 0 shows the fixed match label, hides the tip and uses a 22dp bottom margin. Any other
     * type shows the wait time and a gender tip with a 15dp margin. A gender outside 0 to 2 keeps
     * whatever tip text was shown before. A null setting skips all of this but still redraws the
     * count.
     */
    private void applySetting(GameModeSettingInfo gameModeSettingInfo) {
        if (gameModeSettingInfo != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mWaitingTimeContainer.getLayoutParams();
            if (gameModeSettingInfo.type == 0) {
                mWaitingTimeTv.setText(getString(R.string.alexa_tv_match_type));
                mWaitingTimeTipTv.setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, 0, DeviceHelper.dpToPx(activityContext, 22.0F));
                mWaitingTimeContainer.setLayoutParams(layoutParams);
            } else {
                String time = null;
                // A waitTime of 0 shows a fixed word in place of a number. Any other value gets
                // the seconds suffix, so 30 becomes "30秒" inside the string_friend_match format.
                if (gameModeSettingInfo.waitTime == 0) {
                    time = "始终";
                } else {
                    time = gameModeSettingInfo.waitTime + "秒";
                }
                mWaitingTimeTv.setText(String.format(getString(R.string.string_friend_match), time));
                mWaitingTimeTipTv.setVisibility(View.VISIBLE);
                switch (gameModeSettingInfo.gender) {
                    case 0:
                        mWaitingTimeTipTv.setText(getString(R.string.alexa_tv_all));
                        break;
                    case 1:
                        mWaitingTimeTipTv.setText(getString(R.string.alexa_tv_male));
                        break;
                    case 2:
                        mWaitingTimeTipTv.setText(getString(R.string.alexa_tv_female));
                        break;
                }

                layoutParams.setMargins(0, 0, 0, DeviceHelper.dpToPx(activityContext, 15.0F));
                mWaitingTimeContainer.setLayoutParams(layoutParams);
            }
        }
        // The -1 "no count" marker is shown as 0. For example, an extra of 5 shows 5 and a missing
        // extra shows 0.
        if (fightTillEndCount != -1) {
            mFightTillEndRecord.setText(String.format(getString(R.string.tv_fight_till_end_record), fightTillEndCount));
        } else {
            mFightTillEndRecord.setText(String.format(getString(R.string.tv_fight_till_end_record), 0));
        }
    }

    /**
     * The grid is built only for a non-empty reply. A null or empty array leaves the recycler with
     * no adapter. With four columns, the eight requested users fill at most two rows.
     */
    @Override
    public void onResponseSucceed(Response<UserFocusInfo[]> response) {
        UserFocusInfo[] userFocusInfos = response.parsedData;
        if (userFocusInfos != null && userFocusInfos.length > 0) {
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.addItemDecoration(mRecyclerView.new DividerItemDecoration(ContextCompat.getDrawable(activityContext, R.drawable.btn_div
            )));
            FriendSearchAdapter adapter = new FriendSearchAdapter(this);
            adapter.setTopic(topic);
            // Arrays.asList wraps the array in a fixed-size list rather than copying it.
            List<UserFocusInfo> userFocusInfoList = Arrays.asList(response.parsedData);
            adapter.setUsers(userFocusInfoList);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Frees the decoded background after finishing, and plays the same fade animations used on
     * entry.
     */
    @Override
    public void finish() {
        super.finish();
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The annotation wires only the settings button, through the binding class. The other four ids
     * reach this method through the listeners set in initTopicView.
     */
    @OnClick(R.id.btn_game_model_setting)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_fight_random:
                AppLogger.info("drfun_play_game", "GameModeActivity click to LoadPlayInfoNewActivity!");
                UmengHelper.onEventWithParams(this, "HOBP_RANDOM_PK_CLICK", "hobby_name", topic.name);

                Intent intent = new Intent(this, LoadPlayInfoNewActivity.class);
                intent.putExtra("topic", topic);
                intent.putExtra("play_mode", "game_mode_setting");
                startActivity(intent);
                UmengHelper.onClassEvent(this, GameModeActivity.class, "EVENT_PLAY_NOW");
                break;
            case R.id.btn_game_model_setting:
                DialogWaitTimeFragment fragment = new DialogWaitTimeFragment();
                // On confirm, the chosen setting is saved to preferences and the labels are
                // redrawn right away.
                fragment.setConfirmListener(view -> {
                    saveGameModeSetting(view);
                });
                fragment.show(getSupportFragmentManager().beginTransaction(), "DialogWaitTimeFragment");
                break;
            case R.id.ll_game_search:
                Intent friendIntent = new Intent(this, SearchFriendActivity.class);
                friendIntent.putExtra("topic", topic);
                // Passes a blurred snapshot of the current window as the "bitmap" extra. This is
                // the same extra name that setupContentView reads here for its background.
                friendIntent.putExtra("bitmap", BitmapUtils.getBlurredViewBytes(getWindow().getDecorView()));
                startActivity(friendIntent);
                // Drops the decor view's drawing cache once the snapshot bytes are in the intent.
                getWindow().getDecorView().destroyDrawingCache();
                break;
            case R.id.tv_fight_till_end:
                UmengHelper.onEventWithParams(this, "HOBP_YZDD_CLICK", "hobby_name", topic.name);
                Intent intentWebview = new Intent(activityContext, CommonWebViewActivity.class);
                intentWebview.putExtra("webview_from_page", 6);
                intentWebview.putExtra("topic", topic);
                activityContext.startActivity(intentWebview);
                break;
        }
    }

    /**
     * Releases the video players under three tags before this screen builds its views. The setup
     * calls that follow must stay in this order, because each step reads what the one before it
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        VideoViewManager.instance().releaseByTag("drfun_play_video");
        VideoViewManager.instance().releaseByTag("drfun_video_detail");
        VideoViewManager.instance().releaseByTag("pip");

        readIntentExtras();
        setupContentView();
        initWindow();
        initTopicView();
        loadGameModeSetting();

        requestFocusUsers();
    }

    /**
     * Destroys the recycler and sets the field to null so that nothing touches it after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    /**
     * The count is fetched unless both a count came in the intent and this is the first resume
     * after opening from the topic detail. For example, count 3 with fromTopicDetail true skips
     * the request once, and every later resume sends it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (fightTillEndCount == -1 || !fromTopicDetail) {
            Request request = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.TOPIC_YIZHAN_COUNT);
            request.addString("tidStr", topic.tidStr);
            AppLogger.info("drfun_", "topic is " + new Gson().toJson(topic));
            AppLogger.info("drfun_", "tidStr is " + topic.tidStr);
            sendRequestWithCallback(request, TopicYiZhanBean.class, new BaseRequestCallback<TopicYiZhanBean>(activityContext) {
                @Override
                public void onResponseSucceed(Response<TopicYiZhanBean> response) {
                    if (response.parsedData != null) {
                        // A reply with no parsed data resets the count to 0 rather than keeping
                        // the old value.
                        fightTillEndCount = response.parsedData.getYizhanCount();
                    } else {
                        fightTillEndCount = 0;
                    }
                    mFightTillEndRecord.setText(String.format(getString(R.string.tv_fight_till_end_record), fightTillEndCount));
                }
            });
        }
        // Cleared after the first resume, so the skip in the condition above can happen only once.
        if (fromTopicDetail) {
            fromTopicDetail = false;
        }
    }
}
