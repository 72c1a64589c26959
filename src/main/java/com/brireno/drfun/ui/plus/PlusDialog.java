/*
 * A full-screen dialog shows a dimmed background image, a paged grid of topics loaded from the
 * server, and action buttons that act on the chosen topic. onCreate builds it in order: inflate
 * the content, decode the background bytes, size the window, look up the views, set the pager
 * layout, then request topics. The selection state (mSelectedIndex and mSelectedTopic) is shared.
 * The topic response and the grid cell taps write it, and the play, submit, send, audit and header
 * icon actions read it. Most button taps also close the dialog after their action.
 */
package com.brireno.drfun.ui.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.LinkWebViewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.SendContentActivity;
import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.actions.PlayClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.question.QuestionAuditActivity;
import com.brireno.drfun.ui.recyclerView.PageIndicatorView;
import com.brireno.drfun.ui.recyclerView.pagerlayoutmanager.PagerGridLayoutManager;
import com.brireno.drfun.ui.recyclerView.pagerlayoutmanager.PagerGridSnapHelper;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.util.DeviceHelper;

import java.util.HashMap;

public class PlusDialog extends AppCompatDialog implements View.OnClickListener {

    private final Context mContext;
    private View mContentView;

    private LinearLayout mCloseLayout;
    private LinearLayout mTopicContainer;
    private ImageView mAdminButton;
    private RelativeLayout mTopicPanel;
    private SimpleDraweeView mTopicIcon;
    private TextView mTopicName;
    private RecyclerView mTopicList;
    private PageIndicatorView mPageIndicator;

    private RelativeLayout mPlayButton;
    private RelativeLayout mCreateQuestionButton;
    private RelativeLayout mSendContentButton;
    private RelativeLayout mAuditButton;

    private RecyclerView.Adapter<PlusTopicHolder> mTopicAdapter = null;
    private PagerGridLayoutManager mLayoutManager;

    /**
     * Index into the loaded topic array. It starts at 0, so the first topic is preselected when
     * topics arrive, and it is kept in step with mSelectedTopic.
     */
    private int mSelectedIndex = 0;
    /**
     * Stays null until topics load. If the list comes back empty it stays null, and play and audit
     * then show a toast instead of opening a screen.
     */
    private Topic mSelectedTopic = null;
    /**
     * Cells per row of a page. The default is 4, and setupLayoutManager raises it to 5 on tall
     * screens.
     */
    private int mSpanCount = 4;

    private UserInfo mUserInfo;

    /**
     * Encoded image bytes for the background. They may be null or empty, in which case the layout
     * keeps its own background.
     */
    private final byte[] mImageBytes;
    /**
     * Decoded in onCreate and owned by the dialog. It is recycled and cleared in
     * onDetachedFromWindow.
     */
    private Bitmap mBackgroundBitmap;

    /**
     * The window flags are set here, before onCreate. Below API 19 the dialog goes full screen.
     * From API 19 on, the status and navigation bars become translucent so the content can draw
     * beneath them.
     */
    public PlusDialog(Context context, int themeResId, byte[] data) {
        super(context, themeResId);
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        this.mContext = context;
        this.mImageBytes = data;
    }

    /**
     * The selected topic may still be null if topics have not loaded, and it is passed as is.
     * onClick dismisses the dialog afterwards.
     */
    private void startCreateQuestion() {
        Intent intent = new Intent(mContext, CreateQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", mSelectedTopic);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        // Plus submit question Tracking
        trackEvent(mContext.getString(R.string.plus_submit_question_tracking_tag));
    }

    private void loadTopics() {
        // A fresh executor is built on each call from the server URL and key that ApiEndpoints
        // provides.
        RequestExecutor<Request, Topic[]> mExecutor = new RequestExecutor<>(mContext, new ServerConfig(ApiEndpoints.getServerUrl(), ApiEndpoints.getServerKey()));
        Request topicListRequest = new AuthorizedRequest(mContext, ApiEndpoints.ApiPaths.TOPIC_LIST);

        topicListRequest.addInt("count", 20);
        mExecutor.post(topicListRequest, Topic[].class, new BaseRequestCallback<Topic[]>(mContext) {
            @Override
            public void onResponseSucceed(Response<Topic[]> response) {
                // A null or empty result hides the header icon and leaves the grid without an
                // adapter.
                if (response == null || response.parsedData == null || response.parsedData.length == 0) {
                    mTopicIcon.setVisibility(View.GONE);
                    return;
                }
                // The header takes its icon and name from the topic at mSelectedIndex, which is 0
                // on first load.
                setupTopicAdapter(response.parsedData);
                loadTopicIcon(mTopicIcon, response.parsedData[mSelectedIndex].iconUrl);
                mTopicName.setText(response.parsedData[mSelectedIndex].name);
                mSelectedTopic = response.parsedData[mSelectedIndex];
                mTopicIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Must run after setContentView, because each lookup searches the dialog's content. The close
     * area gets its own handler, so it does not pass through the onClick switch.
     */
    private void initViews() {
        mCloseLayout = findViewById(R.id.layout_close);
        mCloseLayout.setOnClickListener(this::onCloseClicked);

        mTopicContainer = findViewById(R.id.layout_container);
        mAdminButton = findViewById(R.id.btn_admin);

        mTopicPanel = findViewById(R.id.topic_panel);
        mTopicIcon = findViewById(R.id.topic_icon);
        mTopicName = findViewById(R.id.topic_name);
        mTopicList = findViewById(R.id.topic_list);
        mPageIndicator = findViewById(R.id.view_page_indicator);

        mPlayButton = findViewById(R.id.btn_plus_play);
        mCreateQuestionButton = findViewById(R.id.btn_plus_submit);
        mSendContentButton = findViewById(R.id.btn_plus_send);
        mAuditButton = findViewById(R.id.btn_plus_audit);

        mAdminButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mCreateQuestionButton.setOnClickListener(this);
        mSendContentButton.setOnClickListener(this);
        mAuditButton.setOnClickListener(this);
        mTopicIcon.setOnClickListener(this);

        mUserInfo = AppPrefs.getMyUser(getContext());
        // The admin entry is shown only when a stored user holds the admin_system role. With no
        // stored user it is hidden.
        if(mUserInfo != null && mUserInfo.isGetRolePower("admin_system")) {
            mAdminButton.setVisibility(View.VISIBLE);
        } else {
            mAdminButton.setVisibility(View.GONE);
        }

        // Adds 5 dp on the left and right and 1 dp on the top and bottom of each cell, so
        // neighbouring cells sit 10 dp apart across and 2 dp apart down.
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spacingHorizontal = DeviceHelper.dpToPx(mContext, 5.0F);
                int spacingVertical = DeviceHelper.dpToPx(mContext, 1.0F);
                outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical);
            }
        };
        mTopicList.addItemDecoration(decoration);

        // Makes scrolling settle on whole pages of the pager grid.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mTopicList);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The adapter reads the given array directly, so the item count is fixed at its length and no
     * copy is kept.
     */
    private void setupTopicAdapter(Topic[] topics){
        mTopicAdapter = new RecyclerView.Adapter<PlusTopicHolder>() {

            @NonNull
            @Override
            public PlusTopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_plus_topic, parent, false);
                return new PlusTopicHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull PlusTopicHolder holder, int position) {
                // The selected state drives the cell's highlight. Because every cell is rebound
                // after a tap, only the cell at mSelectedIndex keeps it.
                holder.itemView.setSelected(position == mSelectedIndex);
                holder.mTopicName.setText(topics[position].name);

                FrescoImageLoader.loadImage(topics[position].iconUrl, holder.mTopicIcon);

                // The position captured here stays valid because the data set never changes and
                // each tap rebinds every cell.
                holder.itemView.setOnClickListener(v -> {
                    // Tapping the cell that is already selected does nothing.
                    if(mSelectedIndex == position) {
                        return;
                    }
                    // For example, moving from 0 to 3 updates the header icon, name and
                    // mSelectedTopic to topic 3. notifyDataSetChanged then rebinds the cells, so
                    // cell 0 loses its highlight.
                    mSelectedIndex = position;
                    holder.itemView.setSelected(true);
                    loadTopicIcon(mTopicIcon, topics[mSelectedIndex].iconUrl);
                    mTopicName.setText(topics[mSelectedIndex].name);
                    mSelectedTopic = topics[mSelectedIndex];
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return topics.length;
            }
        };

        mTopicList.setAdapter(mTopicAdapter);
    }

    /**
     * Needs the views from initViews. It casts mContext to Activity, so the dialog must be created
     * with an Activity context.
     */
    private void setupLayoutManager() {
        int screenHeight = DeviceHelper.getScreenHeight((Activity)mContext);
        // On screens taller than 1280, as reported by getScreenHeight, the grid gets 5 cells per
        // row. The topic container and panel then grow to 270 dp and 290 dp to fit.
        if(screenHeight > 1280) {
            mSpanCount = 5;
            // 调整分类列表背景高度
            RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) mTopicContainer.getLayoutParams();
            containerLayoutParams.height = DeviceHelper.dpToPx(mContext, 270.0F);
            mTopicContainer.setLayoutParams(containerLayoutParams);

            RelativeLayout.LayoutParams panelLayoutParams = (RelativeLayout.LayoutParams) mTopicPanel.getLayoutParams();
            panelLayoutParams.height = DeviceHelper.dpToPx(mContext, 290.0F);
            mTopicPanel.setLayoutParams(panelLayoutParams);
        }
        mLayoutManager = new PagerGridLayoutManager(mSpanCount, 2, 1);
        mLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelected(int index) {
                // Moves the indicator only while it is visible. With a single page it stays
                // hidden.
                if (mPageIndicator.getVisibility() == View.VISIBLE) {
                    mPageIndicator.setSelectedPage(index);
                }
            }

            @Override
            public void onPageCountChanged(int pagenum) {
               // The indicator appears only when there is more than one page, but it receives the
               // page count either way.
               if (pagenum > 1) {
                   mPageIndicator.setVisibility(View.VISIBLE);
               } else {
                   mPageIndicator.setVisibility(View.GONE);
               }
               mPageIndicator.setPageCount(pagenum);
            }
        });
        mTopicList.setLayoutManager(mLayoutManager);
    }

    /**
     * Sends a PLUS_USE event with the given tag under EVENT_ARGUMENTS. It also casts mContext to
     * Activity.
     */
    private void trackEvent(String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("EVENT_ARGUMENTS", tag);
        UmengHelper.onQuizEventWithMap((Activity) mContext, "PLUS_USE", map);
    }

    /**
     * A null or empty URL leaves the view showing whatever it already had.
     */
    public void loadTopicIcon(SimpleDraweeView iconView, String url) {
        if (!TextUtils.isEmpty(url)) {
            FrescoImageLoader.loadImage(url, iconView);
        }
    }

    /**
     * After the switch, every branch falls through to dismiss, including unmatched ids. The one
     * exception is a play tap on a topic whose playFlag is 0, which returns early and keeps the
     * dialog open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_admin: {
                // Opens the admin web page only when an admin URL is configured and a value is
                // stored under access_token. That value is appended to the URL, and the bottom and
                // add-feed menus are hidden.
                CommonAppToolsInfo appToolsInfo = AppPrefs.getCommonAppTools(getContext());
                String hostUrl = AppPrefs.getString(getContext(), "access_token");
                if(appToolsInfo.getAdminUrl() != null && !TextUtils.isEmpty(hostUrl)) {
                    Intent intent = new Intent(getContext(), LinkWebViewActivity.class);
                    intent.putExtra("url", appToolsInfo.getAdminUrl() + hostUrl);
                    intent.putExtra("title", getContext().getString(R.string.user_menu_admin_title));
                    intent.putExtra("hide_bottom_menu", true);
                    intent.putExtra("hide_add_feed_menu", true);
                    getContext().startActivity(intent);
                }
            }
            break;

            case R.id.topic_icon: {
                // With no selected topic nothing opens, but the dialog still closes below.
                if(mSelectedTopic != null) {
                    Intent topicIntent = new Intent(mContext, TopicDetailActivity.class);
                    topicIntent.putExtra("topic", mSelectedTopic);
                    mContext.startActivity(topicIntent);
                    dismiss();
                }
            }
            break;

            case R.id.btn_plus_play: {
                if (mSelectedTopic != null) {
                    CommonAppToolsInfo toolsInfo = AppPrefs.getCommonAppTools(mContext);
                    // A topic with playFlag 0 cannot be played. The configured tip is shown if
                    // there is one, and the early return skips dismiss.
                    if (mSelectedTopic.playFlag == 0) {
                        if (toolsInfo.getMsgTips() != null) {
                            ToastUtils.showToast(mContext, toolsInfo.getMsgTips().topicNoPlayTips);
                        }
                        return;
                    }
                    // The play flow is handed to PlayClickListener along with the tapped view.
                    // Tracking fires only when play actually starts.
                    PlayClickListener listener = new PlayClickListener(mContext, mSelectedTopic, null);
                    listener.onClick(v);
                    // Tracking: plus play button
                    trackEvent(mContext.getString(R.string.plus_play_button_tracking_tag));
                } else {
                    // No topic has loaded yet, so a toast explains why nothing started.
                    ToastUtils.showShortToast(mContext, mContext.getString(R.string.tips_create_quiz_no_topic));
                }
            }
            break;

            case R.id.btn_plus_submit: {
                startCreateQuestion();
            }
            break;

            case R.id.btn_plus_send: {
                // Unlike play and audit, this action starts even when no topic is selected,
                // passing a null topic. It sends along the stored clipboard code and the tag 1000.
                String explainUrl = AppPrefs.getClipboardCode(mContext);
                Intent intent = new Intent(mContext, SendContentActivity.class);
                intent.putExtra("topic", mSelectedTopic);
                intent.putExtra("explain_url", explainUrl);
                intent.putExtra("start_activity_tag", 1000);
                mContext.startActivity(intent);
                // Tracking: plus send button
                trackEvent(mContext.getString(R.string.plus_send_button_tracking_tag));
            }
            break;

            case R.id.btn_plus_audit: {
                // The audit screen needs a topic. Without one, a toast is shown and the dialog
                // still closes.
                if (mSelectedTopic != null) {
                    Intent auditIntent = new Intent(mContext, QuestionAuditActivity.class);
                    auditIntent.putExtra("topic", mSelectedTopic);
                    mContext.startActivity(auditIntent);
                    // Plus Tracking: question audit
                    trackEvent(mContext.getString(R.string.plus_submit_question_audit));
                } else {
                    ToastUtils.showShortToast(mContext, mContext.getString(R.string.plus_audit_question_topic_tips));
                }
            }
            break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below depend on each other. The content view must be set before initViews, and
        // initViews must run before setupLayoutManager and loadTopics, which use the views it
        // finds.
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.plus_dialog, null);
        setContentView(mContentView);

        // BitmapFactory returns null for undecodable bytes, so the null check below also covers
        // bad data.
        if (mImageBytes != null && mImageBytes.length > 0) {
            mBackgroundBitmap = BitmapFactory.decodeByteArray(mImageBytes, 0, mImageBytes.length);
        }

        if(mBackgroundBitmap != null) {
            Drawable drawable = BitmapUtils.createDimmedDrawable(mBackgroundBitmap);
            mContentView.setBackground(drawable);
        }

        // Stretches the window to the full screen and applies the dialog's enter and exit
        // animations.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.PlusDialogStyle);

        initViews();
        setupLayoutManager();
        loadTopics();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the decoded background once the dialog leaves the window. Nulling the field keeps
        // a second detach from recycling it again.
        if (mBackgroundBitmap != null) {
            mBackgroundBitmap.recycle();
            mBackgroundBitmap = null;
        }
    }

    /**
     * ButterKnife.bind fills the three fields through PlusDialog$PlusTopicHolder_ViewBinding. They
     * are package-private so that class can assign them.
     */
    static class PlusTopicHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.topic_item_container)
        LinearLayout mContainer;

        @BindView(R2.id.topic_item_name)
       TextView mTopicName;

        @BindView(R2.id.topic_item_icon)
        SimpleDraweeView mTopicIcon;

        public PlusTopicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
