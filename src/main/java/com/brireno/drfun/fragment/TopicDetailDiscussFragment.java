/*
 * Shows a topic's discussion list under a header with the topic description, the admin's name and
 * a post button. The rest of the fragment is driven by the BarInfo fetched in requestBarInfo,
 * which fills the admin text and replaces the adapter's groups. Admins and creators can delete,
 * highlight or pin a group from a long-press dialog, and each change is followed by another fetch.
 * A floating button appears when the list leaves its top and is faded out by a once-per-second
 * timer countdown. setTopic and setHeaderHeight are meant to be called before the view exists,
 * because onCreateView reads both values.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brireno.drfun.DiscussDetailActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.adapter.DiscussGroupNewAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.BarInfo;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.dialog.DiscussListItemMoreDialog;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.DeviceHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 话题详情 -> 讨论榜单
 */
public class TopicDetailDiscussFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener, AbsListView.OnScrollListener, DiscussGroupNewAdapter.DiscussGroupListener{
    private Logger logger = Logger.getLogger(TopicDetailDiscussFragment.class);

    private ListView listView;
    private RelativeLayout floatLayout;
    private ImageView floatIcon;
    private View headerView,headerSpacer;
    private TextView descView, adminView;
    private Button button;
    private DiscussGroupNewAdapter adapter;
    private int headerHeight = 0;
    private TextView moreTextView;
    private TopicDetailActivity.TransitionCallback listener;
    private Topic topic;
    private BarInfo barInfo;
    /**
     * The timer is replaced in onCreate; hideTask is scheduled on that new timer, which is the one
     * onDestroy cancels.
     */
    Timer timer = new Timer(true);
    /**
     * Counts timer ticks left before the float fades; negative values mean no fade is pending.
     */
    int countdown = -1;

    //每秒倒计时一次，减到0时淡出浮动按钮
    TimerTask hideTask = new TimerTask() {
        @Override
        public void run() {
            if(countdown==0){
                fadeOutFloat();
            }
            countdown--;
        }
    };

    /**
     * 点击发布按钮 弹出输入话题的对话框
     */
    private void showInputDialog() {
        // Empty input only shows a toast and keeps the dialog open. Non-empty text opens
        // DiscussDetailActivity with request code 1113, and onActivityResult picks up the result.
        final DialogInputFragment dialog = new DialogInputFragment();
        dialog.setConfirmListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = dialog.getText();
                if (!TextUtils.isEmpty(input)) {
                    Intent intent = new Intent(getActivity(), DiscussDetailActivity.class);
                    intent.putExtra("create_discuss_name", input);
                    intent.putExtra("discuss_topic", topic);
                    startActivityForResult(intent, 1113);
                }else{
                    ToastUtils.showResToast(getActivity(), R.string.input_is_empty);
                }
            }
        });
        dialog.show(getParentFragmentManager(), "dialog_input");
    }
    
    private void fadeOutFloat(){
        // Fades from fully opaque to transparent over one second; the layout is set to GONE only
        // when the animation ends, so it does not reappear afterwards.
        final Animation alphaAni = new AlphaAnimation(1, 0);
        alphaAni.setDuration(1000);
        alphaAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                floatLayout.setVisibility(View.GONE);
            }
        });
        // The animation has to start on the UI thread because this method is called from the timer
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                floatLayout.startAnimation(alphaAni);
            }
        });
    }

    /**
     * 判断当前用户是否是话题的管理员
     */
    private boolean isAdmin(){
        if (barInfo!=null && barInfo.admin!=null){
            // Uses the user type's equals, so the match depends on how that type defines equality.
            if (barInfo.admin.equals(getCurrentUser())){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前用户是否是当前帖子的创建人
     */
    private boolean isCreator(DiscussGroup group) {
        // A group with no creator is never treated as owned by the current user.
        if (group.creator != null && group.creator.equals(getCurrentUser())){
            return true;
        }
        return false;
    }

    /**
     * 更新 话题管理员名字字段
     */
    private void updateAdminText(){
        // Does nothing while topic is null, so the admin label keeps whatever visibility it
        // already had.
        if(topic!=null){
            if(barInfo!=null && barInfo.admin!=null){
                adminView.setText("管理员：" + barInfo.admin.nickName);
                adminView.setVisibility(View.VISIBLE);
                return;
            }
            adminView.setVisibility(View.GONE);
        }
    }


    /**
     * 显示浮动按钮并播放动画，列表回到顶部，动画结束后刷新数据
     */
    private void showFloatAndScrollToTop(){
        // Setting the counter to 3 keeps the timer from fading the float while the loading
        // animation plays.
        countdown = 3;
        // Clears any fade still in progress, so its end callback cannot hide the layout again.
        floatLayout.clearAnimation();
        floatLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_loop);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // When the loading animation ends, the counter is set to 0 so the next timer tick
                // fades the float; the data is then fetched again.
                countdown = 0;
                requestBarInfo();
            }
        });
        floatIcon.startAnimation(anim);
        // Position 0 is the header view, so this scrolls to the very top of the list.
        listView.setSelection(0);
    }

    private void requestBarInfo(){
        logger.debug("------->  requestBarInfo()  click <------");
        // Without a topic there is no tid to send, so no request is made and the list stays as it
        // is.
        if (topic != null) {
            logger.debug("------->  requestBarInfo()   start");
            Request request = new AuthorizedRequest(getActivity(), "/dada/bar/info");
            request.addParam("tid", topic.tid);
            sendRequest(request, BarInfo.class, new BaseRequestCallback<BarInfo>(getActivity()) {
                @Override
                public void afterResponseEnd() {
                    super.afterResponseEnd();
                    logger.debug("------->  requestBarInfo()  --> afterResponseEnd()");

                }

                @Override
                public void onResponseSucceed(Response<BarInfo> response) {
                    logger.debug("------->  requestBarInfo()  --> onResponseSucceed()");

                    // barInfo is overwritten even with null; onResume then fetches again, because
                    // it only requests when barInfo is null.
                    barInfo = response.parsedData;
                    if(barInfo!=null){
                        updateAdminText();
                        if(barInfo.groupArray!=null){
                            // A missing groupArray leaves the current list items in place instead
                            // of clearing them.
                            adapter.replaceItems(barInfo.groupArray);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * 删除 gid 数组所包含的组
     * @param gids 待删除的组 gid 数组
     */
    private void deleteGroups(int[] gids){
        Request request = new AuthorizedRequest(getActivity(), "/dada/group/del");
        if (topic != null){
            request.addParam("tid", topic.tid);
        }
        Gson gson = new Gson();
        // Gson writes the int array as a JSON array; for example {42} becomes "[42]".
        String arrayString = gson.toJson(gids);
        logger.info("准备删除:" + arrayString);
        request.addStringParam("gidArray", arrayString);
        sendRequest(request, Integer[].class, new BaseRequestCallback<Integer[]>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<Integer[]> response) {
                logger.info("成功删除 gid: " + response.dataString);
                // The refresh and toast are skipped if the fragment is no longer visible when the
                // response arrives.
                if (isVisible()) {
                    ToastUtils.showResToast(getActivity(), R.string.delete_succeed);
                    requestBarInfo();
                }
            }
        });
    }

    /**
     * 更新讨论组信息
     */
    private void updateGroup(int gid, String updateKey, int value, BaseRequestCallback<Void> requestCallback) {
        Request request = new AuthorizedRequest(getActivity(), "/dada/group/update");
        // topic is dereferenced without a check, so callers must only reach this after setTopic.
        request.addParam("tid", topic.tid);
        request.addParam("gid", gid);
        // The key is the field name to change ("highlighted" or "top"); the value is 1 to set it
        // or 0 to clear it.
        request.addParam(updateKey, value);
        sendRequest(request, Void.class, requestCallback);
    }

    /**
     * 设置讨论组加精
     */
    private void setHighlighted(final int gid, final int value){
        updateGroup(gid, "highlighted", value, new BaseRequestCallback<Void>(getActivity()){
            @Override
            public void onResponseSucceed(Response<Void> response) {
                // The list is fetched again, so the group's new flag shows only after the server
                // has answered.
                requestBarInfo();
                if (value == 1) {
                    ToastUtils.showResToast(getActivity(), R.string.highlight_succeed);
                } else {
                    ToastUtils.showResToast(getActivity(), R.string.highlight_cancel_succeed);
                }
            }
        });
    }

    /**
     * 设置讨论组置顶
     */
    private void setTop(final int gid, final int value) {
        updateGroup(gid, "top", value, new BaseRequestCallback<Void>(getActivity()){
            @Override
            public void onResponseSucceed(Response<Void> response) {
                requestBarInfo();
                if(value == 1){
                    ToastUtils.showResToast(getActivity(), R.string.set_top_succeed);
                }else {
                    ToastUtils.showResToast(getActivity(), R.string.set_top_cancel_succeed);
                }
            }
        });
    }

    /**
     * 点击管理者名字，打开profile
     */
    private void openAdminProfile(){
        if(barInfo!=null){
            Intent intent = new Intent(getActivity(), ProfileCenterActivity.class);
            intent.putExtra("uidStr", barInfo.admin.uidStr);
            getActivity().startActivityForResult(intent, 1101);
        }
    }

    @Override
    public void onGroupClicked(DiscussGroup group, int position) {
        if (topic != null){
            Intent intent = new Intent();
            intent.setClass(getActivity(), DiscussDetailActivity.class);
            intent.putExtra("discussgroup", group);
            intent.putExtra("is_admin", isAdmin());
            getActivity().startActivityForResult(intent, 1113);
        }
    }

    @Override
    public void onGroupLongClicked(final DiscussGroup group, int position) {
        // Only the topic admin or the group's creator may manage a group; anyone else gets a toast
        // and no dialog.
        if (!isAdmin() && !isCreator(group)){
            ToastUtils.showToast(getActivity(), "你没有该话题的管理权限!");
            return;
        }

        final DiscussListItemMoreDialog dialog = new DiscussListItemMoreDialog(getActivity());
        dialog.show();

        if (!isAdmin() && !isCreator(group)){
            dialog.setUserType(DiscussListItemMoreDialog.USER_TYPE.TYPE_NORMAL, group.top, group.highlighted);
        }
        else if (isAdmin()){
            dialog.setUserType(DiscussListItemMoreDialog.USER_TYPE.TYPE_ADMIN, group.top, group.highlighted);
        }else if (isCreator(group)){
            dialog.setUserType(DiscussListItemMoreDialog.USER_TYPE.TYPE_USER, group.top, group.highlighted);
        }

        dialog.setActionListener(new DiscussListItemMoreDialog.OnActionClickListener() {
            @Override
            public void onActionClick(View view) {
                switch (view.getId()) {

                    case R.id.action_bottom_TV:
                        int[] gids = {group.gid};
                        deleteGroups(gids);
                        break;
                    case R.id.action_middle_TV:
                        // Each action toggles the current flag: 1 sends 0 and anything else sends
                        // 1.
                        if (group.highlighted == 1){
                            setHighlighted(group.gid, 0);
                            logger.info("取消加精:" + group.name);
                        }else{
                            setHighlighted(group.gid, 1);
                            logger.info("加精:" + group.name);
                        }
                        break;
                    case R.id.action_top_TV:
                        if (group.top == 1){
                            setTop(group.gid, 0);
                            logger.info("取消置顶:" + group.name);
                        }else{
                            setTop(group.gid, 1);
                            logger.info("置顶:" + group.name);
                        }
                        break;
                }

                // The dialog is dismissed after any tap, including ids that match no case.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 1112 and 1114 from the 1113 request cause a refresh; any other result
        // leaves the list as it is.
        if(requestCode== 1113 && (resultCode==1112 || resultCode==1114)){
            showFloatAndScrollToTop();
        }
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter gets topic at this moment, so setTopic must be called before the view is
        // created.
        View view = inflater.inflate(R.layout.topic_detail_discuss_layout, null);
        listView = (ListView) view.findViewById(R.id.list_view);
        adapter = new DiscussGroupNewAdapter(getActivity(), topic, this);

        floatLayout = (RelativeLayout) view.findViewById(R.id.float_layout);
        floatIcon = (ImageView) view.findViewById(R.id.float_icon);
        floatLayout.setOnClickListener(this);
        floatLayout.setVisibility(View.GONE);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_detail_discuss_header_layout, null);
        headerSpacer = headerView.findViewById(R.id.header_spacer);
        descView = (TextView)headerView.findViewById(R.id.topic_desc);
        adminView = (TextView)headerView.findViewById(R.id.topic_admin_name);
        adminView.setOnClickListener(this);
        button = (Button) headerView.findViewById(R.id.post_new_topic);
        button.setOnClickListener(this);

        moreTextView = new TextView(getActivity());
        moreTextView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        moreTextView.setHeight(DeviceHelper.dpToPx(getActivity(), 30));
        moreTextView.setGravity(Gravity.CENTER);
        moreTextView.setText("查看更多");
        moreTextView.setTextColor(0xffffffff);

        // The header is added before setAdapter, so it always occupies list position 0.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        // Applies a header height that was set before headerSpacer existed.
        setHeaderHeight(headerHeight);
        return view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header's top edge is negative once it scrolls up. When the header has left the
        // screen (firstVisibleItem > 0), the offset is doubled before it is passed to the
        // listener.
        int offset = headerView.getTop();
        if (firstVisibleItem > 0) {
            offset += offset;
        }
        if (listener != null) {
            listener.onTransition(TopicDetailDiscussFragment.class, offset);
        }
        // 列表离开顶部时显示浮动按钮并重新开始倒计时
        if (firstVisibleItem > 0 || headerView.getTop() < -100) {
            countdown = 3;
            floatLayout.clearAnimation();
            floatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the height so it can be applied later when called before onCreateView; a spacer that
     * already exists is resized at once.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        if (headerSpacer != null) {
            ViewGroup.LayoutParams layoutParams = headerSpacer.getLayoutParams();
            layoutParams.height = headerHeight;
            headerSpacer.setLayoutParams(layoutParams);
        }
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.post_new_topic:
                showInputDialog();
                break;
            case R.id.float_layout:
                showFloatAndScrollToTop();
                break;
            case R.id.topic_admin_name:
                openAdminProfile();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("-------> onResume()");
        if(topic!=null){
            descView.setText(topic.des);
        }else{
            descView.setText("");
        }

        // The bar info is fetched only the first time, or after a response that held no data;
        // other refreshes come from user actions.
        if(barInfo==null){
            requestBarInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("------> onCreate() ");

        timer = new Timer(true);
        // The first tick runs one second after creation and later ticks run every second.
        timer.schedule(hideTask, 1000, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Left empty because bar-info, delete and update requests each pass their own callback.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {
    }
}
