/*
 * Renders one row of a rank list and runs the share flow from its header. Each Rank item's
 * itemType picks the layout: 0 is a full header with a share button, 2 is a bare section header,
 * and 1 is a ranked user entry. The RankAdapter passed in is shared by all holders. Its loaded
 * flag switches every row between level and score text, and tapping a score flips that flag and
 * rebinds the whole list. Sharing runs in a fixed order: the share button calls showShareDialog,
 * which uploads the rank, stores the returned link in shareUrl, shows the picker and loads a
 * snapshot page; a pick in the picker then calls shareRank with that link.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.data.Rank;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.DialogShareFragment;
import com.brireno.drfun.fragment.RankFragment;
import com.brireno.drfun.fragment.WebViewFragment;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.CommonUtils;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.drfun.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class RankItemViewHolder extends QuizUpBaseViewHolder<Rank> {

    private final Logger logger = Logger.getLogger(RankItemViewHolder.class);
    /**
     * Text colors chosen by Rank.userType in bindData: 0 is gold, 1 pink and 2 white. Any other
     * value leaves the five text views with whatever color they already had.
     */
    private final int goldColor = Color.parseColor("#ffcc00");
    private final int pinkColor = Color.parseColor("#FC9595");
    private final int whiteColor = Color.parseColor("#FFFFFF");

    /**
     * Same object as the adapter given to the constructor, kept under its concrete type so its
     * rank fields and its shared loaded flag can be read and written.
     */
    private final RankAdapter config;

    private LinearLayout itemLayout;
    private TextView rankView;
    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView scoreView;
    private TextView cityView;
    private TextView schoolView;

    private ViewGroup headerLayout;
    private TextView headerCityView;

    private TextView headerTitleView;
    private TextView rankHintView;
    private TextView hintView;
    private ImageButton shareButton;

    /**
     * Width caps in ems for the city and school columns, taken from the adapter's rankType and
     * rankScope. The constructor clamps them to at most 4 and 7. A value of 0 or less leaves each
     * view's own width.
     */
    private int cityEms;
    private int schoolEms;

    /**
     * Copy of the adapter's regionId taken once at construction. Item rows use it to choose
     * between the city and school columns, while header rows read config.regionId live, so a later
     * change on the adapter reaches only the headers.
     */
    private final int viewType;
    /**
     * Region label written when a full header binds and read by shareRank for the share texts. It
     * stays null until such a bind runs, and region 1 with no stored user leaves it unchanged.
     */
    private String city;
    /**
     * Signed-in user read from preferences once. It may be null, which the region 1 header branch
     * checks for.
     */
    private final UserInfo userInfo;

    /**
     * Snapshot page created after a successful rank upload; the Weibo branch of shareRank tries to
     * capture its bitmap first.
     */
    private WebViewFragment webFragment;

    public RankItemViewHolder(RankAdapter adapter) {
        super(adapter);
        config = adapter;

        cityEms = config.rankType;
        schoolEms = config.rankScope;
        viewType = config.regionId;

        userInfo = AppPrefs.getMyUser(getActivity());

        // Example: rankType 6 gives cityEms 4, and rankScope 5 stays 5.
        if (cityEms > 4) {
            cityEms = 4;
        }
        if (schoolEms > 7) {
            schoolEms = 7;
        }
    }

    /**
     * Every holder looks up both the header block and the item block; bindData shows one and hides
     * the other. The root view and the share button both report clicks to onClick.
     */
    @Override
    protected void initViews(View v) {
        headerLayout = (ViewGroup) v.findViewById(R.id.rank_list_header_layout);
        headerTitleView = (TextView) v.findViewById(R.id.rank_list_header_tv_topic_name);
        hintView = (TextView) v.findViewById(R.id.rank_list_header_tv_tips);
        headerCityView = (TextView) v.findViewById(R.id.rank_list_header_tv_order_range);
        rankHintView = (TextView) v.findViewById(R.id.rank_list_header_tv_rank_title);
        shareButton = (ImageButton) v.findViewById(R.id.rank_list_header_btn_share);
        shareButton.setOnClickListener(this);
        itemLayout = (LinearLayout) v.findViewById(R.id.rank_list_item_layout);
        rankView = (TextView) v.findViewById(R.id.rank_list_item_tv_ranking);
        avatarView = (RoundedImageView) v.findViewById(R.id.rank_list_item_iv_userhead);
        nicknameView = (TextView) v.findViewById(R.id.rank_list_item_tv_username);
        scoreView = (TextView) v.findViewById(R.id.rank_list_item_tv_level);
        cityView = (TextView) v.findViewById(R.id.rank_list_item_tv_city);
        schoolView = (TextView) v.findViewById(R.id.rank_list_item_tv_school);

        v.setOnClickListener(this);

    }

    /**
     * Header and item blocks share one view, so each branch sets the visibility of both. A branch
     * that skipped this would leave content from an earlier bind on screen.
     */
    @Override
    protected void bindData(int position, Rank data) {

        int tempColor = 0;
        int drawableId = 0;

        if (data.itemType == 0) {
            headerLayout.setVisibility(View.VISIBLE);

            rankHintView.setVisibility(View.VISIBLE);
            headerCityView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);

            itemLayout.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);

            headerTitleView.setText(data.headerTitle);

            // The loaded flag picks level wording over score wording, and pageIndex 2 picks the
            // today text; any other page gets the total text.
            if (config.loaded) {
                hintView.setText((config.pageIndex == 2) ?
                        R.string.rank_today_by_level : R.string.rank_total_by_level);
            } else {
                hintView.setText(adapter.getActivity().getString(R.string.rank_rank_by_score));
                hintView.setText((config.pageIndex == 2) ?
                        R.string.rank_today_by_score : R.string.rank_total_by_score);
            }

            // regionId 0 labels the whole country, 1 the user's own city, 2 the whole school with
            // an empty header label, and 3 nothing. The value stored in city is later reused by
            // shareRank. Any other value leaves both city and the header text as they were.
            switch (config.regionId) {
                case 0:
                    city = getActivity().getString(R.string.whole_country);
                    headerCityView.setText(R.string.whole_country);
                    break;
                case 2:
                    city = getActivity().getString(R.string.whole_shcool);
                    headerCityView.setText("");
                    break;
                case 1:
                    if (userInfo != null) {
                        city = userInfo.city;
                        headerCityView.setText(city);
                    }
                    break;
                case 3:
                    city = "";
                    headerCityView.setText("");
                    break;
            }

        } else if (data.itemType == 2) {
            // Section header variant: only the title stays visible. The share button is made
            // invisible but keeps its space, and the header background is cleared.
            headerLayout.setVisibility(View.VISIBLE);

            rankHintView.setVisibility(View.GONE);
            headerCityView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            shareButton.setVisibility(View.INVISIBLE);

            itemLayout.setVisibility(View.GONE);
            headerLayout.setBackgroundDrawable(null);

            headerTitleView.setText(data.headerTitle);

            if (config.loaded) {
                hintView.setText(adapter.getActivity().getResources().getString(R.string.rank_rank_by_level));
            } else {
                hintView.setText(adapter.getActivity().getResources().getString(R.string.rank_rank_by_score));
            }

        } else if (data.itemType == 1) {
            headerLayout.setVisibility(View.GONE);
            itemLayout.setVisibility(View.VISIBLE);

            // Puts back the header background that the itemType 2 branch clears, so a view later
            // bound as a full header gets it again.
            headerLayout.setBackgroundResource(R.color.rank_header_background);

            if (data.userType == 0) {
                tempColor = goldColor;
                rankView.setTextColor(tempColor);
                nicknameView.setTextColor(tempColor);
                scoreView.setTextColor(tempColor);
                schoolView.setTextColor(tempColor);
                cityView.setTextColor(tempColor);
            } else if (data.userType == 1) {
                tempColor = pinkColor;
                rankView.setTextColor(tempColor);
                nicknameView.setTextColor(tempColor);
                scoreView.setTextColor(tempColor);
                schoolView.setTextColor(tempColor);
                cityView.setTextColor(tempColor);
            } else {
                if (data.userType == 2) {
                    tempColor = whiteColor;
                    rankView.setTextColor(tempColor);
                    nicknameView.setTextColor(tempColor);
                    scoreView.setTextColor(tempColor);
                    schoolView.setTextColor(tempColor);
                    cityView.setTextColor(tempColor);
                }
            }

            // Applied only when positive, so a zero setting keeps the layout's width.
            if (cityEms > 0) {
                cityView.setEms(cityEms);
            }
            if (schoolEms > 0) {
                schoolView.setEms(schoolEms);
            }

            // Ranks 1 to 3 show a medal drawable and clear the text; any other rank, including 0
            // or a negative one, shows the number and clears the background. Example: rank 2 shows
            // the second medal, and rank 4 shows "4".
            if (data.rank > 0 && data.rank <= 3) {
                // medal backgrounds for the top three
                switch (data.rank) {
                    case 1:
                        drawableId = R.drawable.ic_no1;
                        break;
                    case 2:
                        drawableId = R.drawable.ic_no2;
                        break;
                    case 3:
                        drawableId = R.drawable.ic_no3;
                        break;
                }
                if (drawableId != 0) {
                    rankView.setBackgroundResource(drawableId);
                    rankView.setText("");
                }

            } else {
                rankView.setText(data.rank + "");
                rankView.setBackgroundDrawable(null);
            }

            // The same loaded flag as the header: true shows the level with a unit suffix, false
            // shows the score. Clicking this view flips the flag for every row.
            if (config.loaded) {
                scoreView.setText(data.level + " 级");
            } else {
                scoreView.setText(data.score + " 分");
            }
            scoreView.setOnClickListener(this);

            // Null or empty strings are written as empty text, so a reused view does not keep the
            // previous user's value.
            if (!TextUtils.isEmpty(data.nickName)) {
                nicknameView.setText(data.nickName);
            } else {
                nicknameView.setText("");
            }

            if (!TextUtils.isEmpty(data.school)) {
                schoolView.setText(data.school);
            } else {
                schoolView.setText("");
            }

            if (!TextUtils.isEmpty(data.city)) {
                cityView.setText(data.city);
            } else {
                cityView.setText("");
            }

            if (viewType == 2) {
                cityView.setVisibility(View.GONE);
                schoolView.setVisibility(View.VISIBLE);
            } else {
                cityView.setVisibility(View.VISIBLE);
                schoolView.setVisibility(View.GONE);
            }


            avatarView.setOnClickListener(this);
            // The default avatar resource is passed along for use when no picture is available.
            adapter.loadThumbnailSized(avatarView, data.avatarName, R.drawable.ic_friend_default_avatar);
        }

    }


    /**
     * Builds the share title, text and link from the header title, the region label and the user's
     * position held by fragment, then sends them through one channel chosen by shareMedia. 0 and 1
     * send a web page message to a chat or the timeline, 2 and 3 send a QQ bundle with the boolean
     * set to true or false, and 4 posts to Weibo with an image. Any other value sends nothing. The
     * text uses headerTitle from the row bound last.
     */
    public void shareRank(int shareMedia, RankFragment fragment, String shareUrl) {

        String shareCacheFile = BitmapUtils.createResultImagePath();
        String appName = getActivity().getString(R.string.app_name);
        // Positions 1 to 3 replace the generic "position N" text with their own title strings.
        String rankString = "第" + fragment.myRankPosition + "名";
        if (fragment.myRankPosition == 1) {
            rankString = getActivity().getString(R.string.rank_first_title);
        }
        if (fragment.myRankPosition == 2) {
            rankString = getActivity().getString(R.string.rank_second_title);
        }
        if (fragment.myRankPosition == 3) {
            rankString = getActivity().getString(R.string.rank_third_title);
        }
        String shareTitle = getActivity().getString(R.string.rank_share_title, data.headerTitle);
        String shareDesc = getActivity().getString(R.string.rank_share_text, city, rankString);
        String shareOutLink = ApiEndpoints.buildShareUrl(shareUrl);

        if (fragment == null || !fragment.isVisible()) return;

        Drawable icon = getActivity().getResources().getDrawable(R.drawable.logo);

        // The app logo bitmap is the thumbnail for chat shares and the image for QQ shares; the
        // Weibo branch may swap it for a screen capture.
        Bitmap b = ((BitmapDrawable) icon).getBitmap();

        if (shareMedia == 0 || shareMedia == 1) {
            WXMediaMessage msg = new WXMediaMessage();
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareOutLink;
            msg.mediaObject = webpage;
            msg.title = shareTitle;
            msg.description = shareDesc;
            // The thumbnail is scaled to 80 by 80 and encoded as JPEG bytes.
            msg.thumbData = BitmapUtils.resizeToJpegBytes(b, 80, 80, false);
            if(shareMedia == 0) {
                ShareHelper.shareToWeixinSession(getActivity(), 27, msg);
            }else if(shareMedia == 1){
                // Timeline messages carry the title and the text joined together in the title.
                msg.title = shareTitle + " " + shareDesc;
                ShareHelper.shareToWeixinTimeline(getActivity(), 28, msg);
            }
        } else if (shareMedia == 2 || shareMedia == 3) {

            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shareTitle);
            params.putString("targetUrl", shareOutLink);
            if (b != null) {
                // The logo is written to a cache file whose path goes into imageUrl. If saving
                // fails, the bundle carries no image.
                if (b != null && CommonUtils.saveBitmapAsJpeg(b, shareCacheFile)) {
                    params.putString("imageUrl", shareCacheFile);
                }
            } else {
                params.putString("imageUrl", "resource/icon/logo.png");
            }
            params.putString("summary", shareDesc);
            if (shareMedia == 2) {
                ShareHelper.shareToQQ(getActivity(), true, 29, params);
            } else if (shareMedia == 3) {
                ShareHelper.shareToQQ(getActivity(), false, 30, params);
            }
        } else if (shareMedia == 4) {

            // With no snapshot fragment the logo stays as the image. The list capture is used only
            // when the snapshot capture returns null.
            if (webFragment != null) {
               b = webFragment.captureBitmap();
            }
            if (b == null) {
                b = fragment.captureListBitmap();
            }
            String shareContent = getActivity().getString(R.string.rank_share_text_4_weibo,
                    appName, data.headerTitle, city, rankString, userInfo.nickName);
            ShareHelper.shareWeibo(fragment.getBaseActivity(),
                    "",
                    (shareContent + " " + shareOutLink),
                    b, "", 31);
        }

    }

    /**
     * 查看分享列表
     */
    public void showShareDialog() {
        // Stops with a toast when the user has no position (myRankPosition 0). Otherwise it
        // uploads the rank, with finished set to 1 in level mode. On success it stores the
        // returned link, shows the share picker and loads the share page into the snapshot
        // container so shareRank can capture it.
        final QuizUpBaseActivity activity = (QuizUpBaseActivity) getActivity();
        final DialogShareFragment shareFragment = new DialogShareFragment();
        if (data != null) {
            shareFragment.setTitle(activity.getString(R.string.share_rank_title, data.headerTitle));
        }
        final RankFragment rankFragment = ((RankAdapter) adapter).rankFragment;

        if (rankFragment.myRankPosition == 0) {
            ToastUtils.showResToast(getActivity(), R.string.rank_share_no_my_rank);
            return;
        }

        shareFragment.setListener(new DialogShareFragment.ShareListener() {
            @Override
            public void onShareSelected(int shareMedia) {
                // The activity may be gone by the time the user makes a pick, and picks made while
                // shareUrl is still empty are ignored.
                if (getActivity() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareRank(shareMedia, rankFragment, shareUrl);
                }
            }
        });

        int finished = 0;
        if (config.loaded) {
            finished = 1;
        }

        rankFragment.uploadRank(new BaseRequestCallback<String>(getActivity()) {
            @Override
            public void beforeRequestStart() {
                if (rankFragment != null && rankFragment.isVisible()) {
                    rankFragment.showLoading();
                }
            }

            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                if (rankFragment != null && rankFragment.isVisible()) {
                    rankFragment.hideLoading();
                }
            }

            @Override
            public void onResponseSucceed(Response<String> response) {
                // Stored before the dialog appears, so any pick made in the dialog sees the new
                // link.
                shareUrl = response.parsedData;
                rankFragment.hideLoading();

                // The dialog and the snapshot use separate transactions. The second uses replace,
                // so repeated shares leave only one snapshot fragment in the container.
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                shareFragment.show(transaction, "dialog");

                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

                webFragment = new WebViewFragment();
                webFragment.setUrl(ApiEndpoints.buildShareUrl(shareUrl));

                ft.replace(R.id.rank_list_lyt_snapshot, webFragment).commit();
            }
        }, finished);
    }

    @Override
    public void onClick(View v) {

        // Score taps flip the shared loaded flag and redraw every row. Avatar taps open that
        // user's profile for a result. The share button starts the share flow. Clicks on any other
        // view take no action.
        if (v.getId() == R.id.rank_list_item_tv_level) {

            config.loaded = !config.loaded;
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.rank_list_item_iv_userhead) {
            Intent intent = new Intent();
            intent.putExtra("uid", data.uid);
            intent.setClass(getActivity(), ProfileCenterActivity.class);
            getActivity().startActivityForResult(intent, 1101);

        } else if(v == shareButton){
            showShareDialog();
        }

    }

    /**
     * Link returned by the last successful rank upload. It stays null until then, which blocks
     * sharing from the picker.
     */
    private String shareUrl;
}
