/*
 * Renders one profile statistics block per UserInfo: a level chart, a per-level list, and five
 * titled charts for wins, draws, losses, average score and average answer time. getView hides the
 * block for private users and for users with no levels or no games. Only the signed-in user, read
 * from AppPrefs once at construction, sees the share button. Sharing captures the content layout's
 * drawing cache and saves it as a JPEG under the Pictures directory. It then opens a WeChat share
 * dialog that points at that file.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.GameRuleInfo;
import com.brireno.drfun.data.Level;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.DialogShareToWeixinFragment;
import com.brireno.drfun.ui.ChartViewHelper;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.CommonUtils;
import com.brireno.drfun.utils.FileUtils3;
import com.brireno.drfun.wxapi.WXEntryActivity;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.ListLayout;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileStatsAdapter  extends BaseAdapter{

    /**
     * Must be an Activity for the level list and a QuizUpBaseActivity for sharing, because both
     * places cast it.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<UserInfo> users;
    /**
     * Read once in the constructor and compared by uidStr in getView to decide whose block gets
     * the share button.
     */
    private UserInfo currentUser;
    /**
     * One chart builder is shared by every row of this adapter.
     */
    ChartViewHelper chartBuilder = new ChartViewHelper();

    // 等级颜色
    final int[] levelColors = new int[] {
            Color.parseColor("#de5d51"),
            Color.parseColor("#e88475"),
            Color.parseColor("#fdc055"),
            Color.parseColor("#40c299"),
            Color.parseColor("#00b5d9"),
            Color.parseColor("#6393f3"),
            Color.parseColor("#7668cd")
    };
    // 白
    final int white = Color.parseColor("#FFFFFF");
    // 绿色对
    final int[] greenPair = new int[] {Color.parseColor("#02D174"), white};
    // 橙色对
    final int[] yellowPair = new int[] {Color.parseColor("#FDC055"), white};
    // 红色对
    final int[] redPair = new int[] {Color.parseColor("#FF6857"), white};
    // 紫色对
    final int[] purplePair = new int[] {Color.parseColor("#7668CD"), white};
    // 蓝色对
    final int[] bluePair = new int[] {Color.parseColor("#6393F3"), white};

    /**
     * Passing no list starts from an empty list.
     */
    public ProfileStatsAdapter(Context context) {
        this(context, null);
    }

    /**
     * The given list is kept, not copied, so setUsers later clears and refills that same
     * caller-owned list.
     */
    public ProfileStatsAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (users != null) {
            this.users = users;
        } else {
            this.users = new ArrayList<UserInfo>();
        }
        this.currentUser = AppPrefs.getMyUser(context);
    }

    /**
     * users must be non-null. Its elements are copied into the existing list before the redraw.
     */
    public void setUsers(List<UserInfo> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (users != null) {
            return users.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (users != null) {
            return users.get(position);
        }
        return null;
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the view references of one inflated block plus the chart views added on its last bind.
     * A recycled block uses these references to remove its old charts before new ones go in.
     */
    static class ProfileViewHolder {
        LinearLayout contentLayout;
        LinearLayout levelsLayout;
        ListLayout answerList;
        ProfileLevelAdapter levelAdapter;
        /* 分享 */
        Button shareButton;
        // 胜利
        LinearLayout winsLayout;
        // 平局
        LinearLayout drawsLayout;
        // 失败
        LinearLayout lossesLayout;
        // 平均得分, 平均答题时间
        LinearLayout scoreLayout;
        LinearLayout timeLayout;
        /**
         * The chart fields are null until the block's first bind that has levels and games.
         */
        View levelChart;
        View winChart;
        View drawChart;
        View lossChart;
        View scoreChart;
        View timeChart;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new ProfileViewHolder();
            // Inflated without a parent, so the inflater does not apply the root's XML layout
            // params.
            view = inflater.inflate(R.layout.layout_profile_info, null);
            viewHolder.contentLayout = (LinearLayout) view
                    .findViewById(R.id.profile_content);
            viewHolder.levelsLayout = (LinearLayout) view
                    .findViewById(R.id.levels);
            viewHolder.answerList = (ListLayout) view
                    .findViewById(R.id.profile_answer_list);

            viewHolder.winsLayout = (LinearLayout) view
                    .findViewById(R.id.player_wins);
            viewHolder.drawsLayout = (LinearLayout) view
                    .findViewById(R.id.player_draws);
            viewHolder.lossesLayout = (LinearLayout) view
                    .findViewById(R.id.player_losses);
            viewHolder.scoreLayout = (LinearLayout) view
                    .findViewById(R.id.player_score);
            viewHolder.timeLayout = (LinearLayout) view
                    .findViewById(R.id.player_time);

            // 分享我的战绩
            viewHolder.shareButton = (Button) view.findViewById(R.id.player_share);
            // Hidden until a bind decides whether this block shows the signed-in user.
            viewHolder.shareButton.setVisibility(View.GONE);
            // The listener is bound to the content layout once per inflated block. The capture
            // therefore always shows whichever user the block currently displays.
            viewHolder.shareButton.setOnClickListener(new ShareClickListener(viewHolder.contentLayout));

            // 开启缓存
            viewHolder.contentLayout.setDrawingCacheEnabled(true);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ProfileViewHolder) view.getTag();
        }
        // A null entry leaves the block exactly as its previous bind left it.
        UserInfo currentUserInfo = this.users.get(position);

        if (currentUserInfo != null) {
            // Any non-zero privateFlag counts as private.
            boolean isPrivate = currentUserInfo.privateFlag == 0 ? false:true;
            // Both uidStr values must be present; matching strings mark the signed-in user.
            boolean isMe = currentUserInfo.uidStr
                    .equals(currentUser.uidStr);
            Level[] leves = null;
            int wins = 0;
            int losses = 0;
            int draws = 0;
            float answerTime = 0;
            int score = 0;

            if (isPrivate) {
                // 隐私，隐藏战绩和回答数据
                viewHolder.contentLayout.setVisibility(View.GONE);
            } else {
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
                if (isMe) {
                    viewHolder.shareButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so other users' blocks
                    // keep the same layout.
                    viewHolder.shareButton.setVisibility(View.INVISIBLE);
                }

                // 统计数据
                if (currentUserInfo != null) {
                    leves = currentUserInfo.levelArray;
                    wins = currentUserInfo.wins;
                    draws = currentUserInfo.draws;
                    losses = currentUserInfo.losses;
                    // total is the number of games played. It serves both to skip empty profiles
                    // and as the percentage denominator.
                    int total = wins + losses + draws;

                    answerTime = currentUserInfo.averageAnswerTime;
                    score = currentUserInfo.averageScore;

                    // Charts are built only when there is at least one level and at least one
                    // game; otherwise the whole content block is hidden.
                    if (leves != null && leves.length != 0 && total != 0) {
                        // Fill Level Chart
                        viewHolder.contentLayout.setVisibility(View.VISIBLE);
                        int[] totalColors = new int[leves.length];
                        double[] levelData = new double[leves.length];

                        // Colours are taken by index from the seven levelColors, and the loop
                        // stops at the shorter of the two arrays. With nine levels, for example,
                        // the last two keep colour 0 and value 0 in the chart arrays.
                        for(int i=0; i<leves.length&&i< levelColors.length; i++) {
                            totalColors[i] = levelColors[i];
                            levelData[i] = leves[i].level;
                            // The colour is written onto the Level object itself, so the level
                            // list built below uses the same colour as the level chart.
                            leves[i].iconBgColor = levelColors[i];
                            // 特殊处理，category或topic为-1时，使用默认名称并清除图标
                            if(leves[i].cid == -1 || leves[i].tid == -1) {
                                String defaultTName = context.getResources().getString(R.string.tag_default_t_name);
                                leves[i].tName = defaultTName;
                                leves[i].cIconUrl = null;
                            }
                        }

                        // A recycled block still holds the previous user's charts, so they are
                        // removed first to stop charts piling up. removeChildView ignores null, so
                        // a first bind is unaffected.
                        removeChildView(viewHolder.levelsLayout, viewHolder.levelChart);
                        removeChildView(viewHolder.levelsLayout, viewHolder.winChart);
                        removeChildView(viewHolder.levelsLayout, viewHolder.drawChart);
                        removeChildView(viewHolder.levelsLayout, viewHolder.lossChart);
                        removeChildView(viewHolder.levelsLayout, viewHolder.scoreChart);
                        removeChildView(viewHolder.levelsLayout, viewHolder.timeChart);

                        // The level chart gets one value per level, taken from Level.level,
                        // coloured in the same order.
                        viewHolder.levelChart = chartBuilder.createTotalView(
                                context, levelData, totalColors);
                        viewHolder.levelsLayout.addView(viewHolder.levelChart,
                                new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT));

                        // Fill answer list
                        if (leves != null && leves.length > 0) {
                            // A new level adapter is created on each bind and set on the list,
                            // replacing the one from the previous user.
                            viewHolder.levelAdapter = new ProfileLevelAdapter(
                                    (Activity) context);
                            viewHolder.levelAdapter.replaceItems(leves);
                            viewHolder.answerList
                                    .setAdapter(viewHolder.levelAdapter);
                        }

                        // Win Stats Percentage
                        GameRuleInfo gr = AppPrefs.getGameRules(context);
                        // The game rules give the upper bounds for the last two charts: the full
                        // answer time and the full question score.
                        double totalTime = gr.answerTime;
                        int skillAlloc = gr.questionTotalScore;

                        int winPercentage = 0;
                        int drawPercentage = 0;
                        int lossPercentage = 0;

                        if (total != 0) {
                            // Integer division rounds down, and the remainder goes to losses. For
                            // example, 3 wins, 1 draw and 3 losses give total 7, win 300/7 = 42,
                            // draw 100/7 = 14 and loss 100 - 42 - 14 = 44.
                            winPercentage = wins * 100 / total;
                            drawPercentage = draws * 100 / total;
                            lossPercentage = 100 - winPercentage - drawPercentage;

                        } else {
                            total += 1; // To avoid divide zero
                        }

                        // Wins Chart
                        String wPer = winPercentage + "%";
                        String winDes = "(" + wins + ")";
                        // Each result chart gets its count and the rest of the games, e.g. {3, 4}
                        // for 3 wins out of 7. Its percentage is the title and the bracketed count
                        // is the description.
                        viewHolder.winChart = chartBuilder .createTitledChartView(
                                context, new double[] { wins, total - wins },
                                greenPair, wPer, winDes);

                        // Draw Chart
                        String dPer = drawPercentage + "%";
                        String drawDes = "(" + draws + ")";
                        viewHolder.drawChart = chartBuilder .createTitledChartView(
                                context, new double[] { draws, total - draws },
                                yellowPair, dPer, drawDes);

                        // Loss Chart
                        String lPer = lossPercentage + "%";
                        String lossDes = "(" + losses + ")";
                        viewHolder.lossChart = chartBuilder .createTitledChartView(
                                context, new double[] { losses, total - losses },
                                redPair, lPer, lossDes);

                        // Score Chart
                        String sPer = score + "";
                        String scoreDes = context.getResources().getString(
                                R.string.player_rank_chart_score);
                        // Score is drawn against the rest of the total question score; e.g. score
                        // 80 with questionTotalScore 200 gives {80, 120}.
                        viewHolder.scoreChart = chartBuilder .createTitledChartView(
                                context, new double[] { score, skillAlloc - score },
                                purplePair, sPer, scoreDes);

                        // Time Chart
                        String tPer = answerTime + "";
                        String timeDes = context.getResources().getString(
                                R.string.player_rank_chart_time);
                        // Time likewise uses the remaining allowed time; e.g. 4.5 of 10 gives
                        // {4.5, 5.5}. The title shows the raw float value.
                        viewHolder.timeChart = chartBuilder .createTitledChartView(
                                context, new double[] { answerTime,
                                        totalTime - answerTime }, bluePair, tPer,
                                timeDes);

                        // One params object is shared by all five addView calls below.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        // 左右各向外扩展 20 像素
                        params.leftMargin = -20;
                        params.rightMargin = -20;

                        // Each of these layouts holds its chart at index 1 after its first child.
                        // Dropping index 1 first makes a rebind replace the old chart instead of
                        // adding a second one.
                        if (viewHolder.winsLayout.getChildCount() > 1) {
                            viewHolder.winsLayout.removeViewAt(1);
                        }
                        if (viewHolder.drawsLayout.getChildCount() > 1) {
                            viewHolder.drawsLayout.removeViewAt(1);
                        }
                        if (viewHolder.lossesLayout.getChildCount() > 1) {
                            viewHolder.lossesLayout.removeViewAt(1);
                        }
                        if (viewHolder.scoreLayout.getChildCount() > 1) {
                            viewHolder.scoreLayout.removeViewAt(1);
                        }
                        if (viewHolder.timeLayout.getChildCount() > 1) {
                            viewHolder.timeLayout.removeViewAt(1);
                        }

                        viewHolder.winsLayout.addView(viewHolder.winChart, params);
                        viewHolder.drawsLayout.addView(viewHolder.drawChart, params);
                        viewHolder.lossesLayout.addView(viewHolder.lossChart, params);
                        viewHolder.scoreLayout.addView(viewHolder.scoreChart, params);
                        viewHolder.timeLayout.addView(viewHolder.timeChart, params);
                    } else {
                        // Reached for a public user with no levels or no games.
                        viewHolder.contentLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        return view;
    }

    /**
     * 从界面删除指定的view
     * @param parentLayout view的父layout
     * @param child 需要删除的
     */
    private void removeChildView(LinearLayout parentLayout, View child) {
        // Does nothing when child is null, as it is before a block's first chart bind.
        if (parentLayout != null && child != null && parentLayout.getChildCount()>0) {
            parentLayout.removeView(child);
        }
    }

    /**
     * Captures the given view, saves it, and opens the share dialog. context must be a
     * QuizUpBaseActivity for the fragment transaction.
     */
    class ShareClickListener implements View.OnClickListener {
        private final View target;

        public ShareClickListener(View target) {
            super();
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            // 来截图
            // 先获取储存路径
            final String path = createSharePhotoPath();
            // The path is built first, and building it creates the directory the JPEG is written
            // into.
            Bitmap bitmap = captureViewBitmap(target);
            // Sharing goes ahead only if a bitmap was captured and written to path; either failure
            // shows the share-failed toast.
            if (bitmap != null && CommonUtils.saveBitmapAsJpeg(bitmap, path)) {
                final DialogShareToWeixinFragment shareDialog = new DialogShareToWeixinFragment();
                shareDialog.setTitle(context
                        .getString(R.string.share_to_pengyouquan));
                FragmentTransaction ft = ((QuizUpBaseActivity) context)
                        .getSupportFragmentManager().beginTransaction();
                shareDialog
                        .setListener(new DialogShareToWeixinFragment.ShareToWeixinListener() {

                            @Override
                            public void onShare(int index, WXMediaMessage msgToFill,
                                                HashMap<String, String> umengParams) {
                                // The message points at the saved file and takes its thumbnail
                                // from a small JPEG read back from that file. Title and
                                // description are left empty.
                                WXImageObject imgObj = new WXImageObject();
                                imgObj.setImagePath(path);
                                msgToFill.mediaObject = imgObj;
                                msgToFill.title = "";
                                msgToFill.description = "";
                                msgToFill.thumbData = BitmapUtils
                                        .fileToSmallJpegBytes(path);

                                // Only choices 0 and 2 set a share type on WXEntryActivity; any
                                // other index leaves the type unchanged.
                                if (index == 0) {
                                    WXEntryActivity
                                            .setShareType(11);

                                } else if (index == 2) {
                                    WXEntryActivity
                                            .setShareType(12);

                                }
                            }

                        });
                shareDialog.show(ft, "dialog");
            } else {
                ToastUtils.showResToast(context, R.string.share_pic_failed);
            }
        }
    }

    /**
     * 截取 view 的绘图缓存
     * @param view 目标图像
     */
    public static Bitmap captureViewBitmap(View view) {
        // Returns null for a null view. Otherwise it builds and returns the view's drawing cache,
        // which relies on caching being enabled, as getView does for the content layout.
        Bitmap bitmap = null;
        if(view != null) {
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
        }
        return bitmap;
    }

    public static String createSharePhotoPath() {
        // Builds the path as the Pictures directory, then /dada/profile/, then the current
        // milliseconds plus ".jpg". Successive shares therefore get distinct names unless they
        // fall in the same millisecond.
        String dirPath = FileUtils3.getOrCreateDirectory(Environment.DIRECTORY_PICTURES + "/").getPath();
        dirPath += "/dada/profile/";
        String filePath = dirPath + System.currentTimeMillis()+".jpg";
        // The directory is created here, so the caller can write the file straight to the returned
        // path.
        FileUtils3.createDirectory(dirPath);
        return filePath;
    }
}
