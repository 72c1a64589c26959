/*
 * Builds and shows a bottom share sheet for one piece of content (a friend feed item, topic, user
 * profile, favorite, magazine, play result or web page) and carries out the share or action the
 * user picks. Each show method stores its content in a field, and some also prepare a share-count
 * request; then createDialog inflates the layout, loads the current user, fills two horizontal
 * lists and shows the dialog. The upper list always holds the same five share targets, while the
 * lower list depends on the content and the user's role powers. Click handlers sit on static
 * ShareDataModel instances and are rebound to this object each time its action list is built.
 * Title, link, image and description for every target come from shared private getters, which test
 * the content fields in a fixed order.
 */
package com.brireno.drfun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.references.CloseableReference;
import com.google.gson.Gson;
import com.brireno.drfun.QuestionReportActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.SendContentActivity;
import com.brireno.drfun.adapter.ShareAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.ShareHelper;
import com.brireno.drfun.data.CollectModel;
import com.brireno.drfun.data.FavoriteDetailInfo;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.data.ShareDataModel;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.data.WebShareBean;
import com.brireno.drfun.event.FriendFeedMagazineEvent;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.LinkUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.drfun.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a Dialog itself: each show call creates a new BaseDialog and keeps it in the dialog field,
 * and this object is the click listener for the cancel text. No show method clears the content
 * fields another one set, so a reused instance can carry earlier content into the getters'
 * if-chains.
 */
public class ShareDialog implements View.OnClickListener {
    /**
     * The four views are bound by ButterKnife in createDialog and stay null until a show method
     * has run; setTitle checks for that, but setupShareLists expects them bound.
     */
    @BindView(R.id.share_action_list)
    RecyclerView mShareActionList;
    @BindView(R.id.share_cancel)
    TextView mShareCancel;
    @BindView(R.id.share_content_list)
    RecyclerView mShareContentList;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    /**
     * Set by every show method before createDialog runs; the handlers cast it to Activity, and
     * shareWithType and collectFeed cast it to QuizUpBaseActivity, so callers must pass an
     * activity of that kind.
     */
    private Context context;
    /**
     * Kept so that a title set before the views exist can still be applied when setupShareLists
     * runs.
     */
    private String titleText;
    private Dialog dialog;
    private LinearLayoutManager contentLayoutManager;
    private LinearLayoutManager actionLayoutManager;
    /**
     * Each show method sets exactly one of these content fields; which one is non-null decides the
     * lists, URLs, titles, images and analytics events.
     */
    private Topic topic;
    private UserInfo profileUser;
    private FavoriteDetailInfo favoriteInfo;
    private MagazineInfo magazineInfo;
    /**
     * Loaded from AppPrefs in createDialog before the action list is built; the feed branch of
     * buildActionModels, the URL getters and every analytics call read its fields directly.
     */
    private UserInfo currentUser;
    private PlayUploadResultInfo playResultInfo;
    private WebShareBean webShareBean;
    /**
     * Created only by the feed, favorite and magazine show methods; when they are null, the share
     * handlers skip the share-count post.
     */
    private RequestExecutor<Request, Void> httpClient;
    private AuthorizedRequest authorizedRequest;
    private NewFriendFeedInfo feedInfo;

    /**
     * Stores the title for setupShareLists and, if the label is already bound, updates it at once;
     * a null title is stored but never written to the label.
     */
    public void setTitle(String title) {
        this.titleText = title;
        if (mTitleTv != null && title != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Does nothing before createDialog has assigned a dialog; every action handler calls it so the
     * sheet closes before another screen or app opens.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs from createDialog after ButterKnife.bind, because it uses the bound views directly.
     * shareDataModels fill the upper content list and actionDataModels the lower action list, and
     * each list gets its own horizontal layout manager.
     */
    public void setupShareLists(List<ShareDataModel> shareDataModels, List<ShareDataModel> actionDataModels) {
        if (titleText != null) {
            mTitleTv.setText(titleText);
        }
        // A single decoration instance serves both lists; it reads the parent on every call, so
        // the last position is computed per list. With three items, item 0 gets share_dialog_left
        // on the left and share_dialog_right on the right, item 1 gets share_dialog_right on both
        // sides, and item 2 gets share_dialog_right on the left and share_dialog_left on the
        // right.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A one-item list takes this branch, because position 0 is tested before the
                // last-position test.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = context.getResources().getDimensionPixelOffset(
                            R.dimen.share_dialog_left);
                    outRect.right = context.getResources().getDimensionPixelOffset(
                            R.dimen.share_dialog_right);
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = context.getResources().getDimensionPixelOffset(
                            R.dimen.share_dialog_left);
                    outRect.left = context.getResources().getDimensionPixelOffset(
                            R.dimen.share_dialog_right);
                } else {
                    outRect.left = context.getResources().getDimensionPixelOffset(
                            R.dimen.share_dialog_right);
                    outRect.right = context.getResources().getDimensionPixelOffset(
                            R.dimen.share_dialog_right);
                }
            }
        };

        ShareAdapter contentAdapter;
        ShareAdapter actionAdapter;
        // Both lists use the same ShareAdapter class; only the model lists passed in differ.
        contentAdapter = new ShareAdapter(context, shareDataModels);
        contentLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        actionAdapter = new ShareAdapter(context, actionDataModels);
        actionLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // Layout manager, decoration and adapter are set on each list in the same order, and the
        // decoration object is shared between them.
        mShareContentList.setLayoutManager(contentLayoutManager);
        mShareContentList.addItemDecoration(itemDecoration);
        mShareContentList.setAdapter(contentAdapter);

        mShareActionList.setLayoutManager(actionLayoutManager);
        mShareActionList.addItemDecoration(itemDecoration);
        mShareActionList.setAdapter(actionAdapter);

        // Cancel clicks go to onClick, which reacts only to this view.
        mShareCancel.setOnClickListener(this);
    }

    /**
     * Prepares an authorized SHARE_FEED request carrying the feed's qidStr, plus a client for it;
     * the share handlers later add shareType and post it to record the share. The feed is logged
     * as JSON before the dialog is built.
     */
    public Dialog showFeedShare(Context context, NewFriendFeedInfo feedInfo) {
        this.context = context;
        this.feedInfo = feedInfo;
        AppLogger.info("drfun_", "content feed info is " + new Gson().toJson(feedInfo));
        authorizedRequest = new AuthorizedRequest(this.context, ApiEndpoints.ApiPaths.SHARE_FEED);
        this.authorizedRequest.addString("qidStr", this.feedInfo.getQidStr());
        httpClient = new RequestExecutor<>(context, new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerKey()));
        return createDialog();
    }

    /**
     * Favorites and magazines both use the SHARE_MAGAZINE path keyed by fid, so the share handlers
     * record a share for either in the same way.
     */
    public Dialog showFavoriteShare(Context context, FavoriteDetailInfo info) {
        this.favoriteInfo = info;
        this.context = context;
        authorizedRequest = new AuthorizedRequest(this.context, ApiEndpoints.ApiPaths.SHARE_MAGAZINE);
        this.authorizedRequest.addString("fid", this.favoriteInfo.fid);
        httpClient = new RequestExecutor<>(context, new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerKey()));
        return createDialog();
    }

    /**
     * Same setup as showFavoriteShare, but it reads fid from the MagazineInfo.
     */
    public Dialog showMagazineShare(Context context, MagazineInfo info) {
        this.magazineInfo = info;
        this.context = context;
        authorizedRequest = new AuthorizedRequest(this.context, ApiEndpoints.ApiPaths.SHARE_MAGAZINE);
        this.authorizedRequest.addString("fid", this.magazineInfo.fid);
        httpClient = new RequestExecutor<>(context, new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerKey()));
        return createDialog();
    }

    /**
     * No share-count request is prepared here or in the topic, user and web variants, so the share
     * handlers skip that post for these contents.
     */
    public Dialog showPlayResultShare(Context context, PlayUploadResultInfo info) {
        this.playResultInfo = info;
        this.context = context;
        return createDialog();
    }

    public Dialog showTopicShare(Context context, Topic topic) {
        this.topic = topic;
        this.context = context;
        return createDialog();
    }

    /**
     * click bottom cancel text
     */
    @Override
    public void onClick(View view) {
        // Only the cancel text is routed here; content and action items get their listeners
        // through the ShareDataModel instances.
        if (view == this.mShareCancel) {
            dialog.dismiss();
        }
    }

    /**
     * Sets profileUser, which drives the profile branch in the URL, title, image and analytics
     * chains.
     */
    public Dialog showUserShare(Context context, UserInfo userInfo) {
        this.context = context;
        this.profileUser = userInfo;
        return createDialog();
    }

    /**
     * The web bean supplies its own URL, title, icon URL and optional bitmap, which the getters
     * use as they are.
     */
    public Dialog showWebShare(Context context, WebShareBean shareBean) {
        this.webShareBean = shareBean;
        this.context = context;
        return createDialog();
    }

    /**
     * Copy link always comes first. A feed adds repost, then collect or cancel-collect, then
     * delete or report, and then offline if the user has question_offline. A magazine or favorite
     * adds delete or report, with a null check on the current user. Example: a feed whose collect
     * has an fidArray of length 2, posted by the current user who lacks question_offline, gives
     * copy link, repost, cancel collection, delete.
     */
    public List<ShareDataModel> buildActionModels() {
        List<ShareDataModel> models = new ArrayList<>();
        models.add(ShareDataModel.copyLinkModel);

        if (feedInfo != null) {
            models.add(ShareDataModel.repostModel);

            // A feed counts as collected only when its collect model has a non-empty fidArray; a
            // missing model, a null array or an empty array all show plain collect.
            if (feedInfo.getCollect() != null) {
                boolean collected = feedInfo.getCollect().fidArray != null &&
                        feedInfo.getCollect().fidArray.length > 0;
                models.add(collected ? ShareDataModel.cancelCollectionModel : ShareDataModel.collectionModel);
            } else {
                models.add(ShareDataModel.collectionModel);
            }

            // Delete is offered to users with the question_del power or to the feed's own author,
            // matched by uidStr; anyone else gets report.
            if (currentUser.isGetRolePower("question_del") || currentUser.uidStr.equals(feedInfo.getUser().uidStr)) {
                models.add(ShareDataModel.deleteModel);
            } else {
                models.add(ShareDataModel.reportModel);
            }

            if (currentUser.isGetRolePower("question_offline") && feedInfo != null) {
                models.add(ShareDataModel.offlineModel);
            }
        }

        // Same delete-or-report rule for a magazine, comparing against the magazine's user.
        if (magazineInfo != null) {
            if (currentUser != null && (currentUser.isGetRolePower("question_del") || currentUser.uidStr.equals(magazineInfo.user.uidStr))) {
                models.add(ShareDataModel.deleteModel);
            } else {
                models.add(ShareDataModel.reportModel);
            }
        }

        // Same rule for a favorite, using getUser on the favorite.
        if (favoriteInfo != null) {
            if (currentUser != null && (currentUser.isGetRolePower("question_del") || currentUser.uidStr.equals(favoriteInfo.getUser().uidStr))) {
                models.add(ShareDataModel.deleteModel);
            } else {
                models.add(ShareDataModel.reportModel);
            }
        }

        // Rebinding here points the static models' listeners at this instance, so it must run
        // every time a dialog is built; it runs before setupShareLists hands the models to the
        // adapters.
        bindShareModelListeners();

        return models;
    }

    /**
     * Returns the same five targets in a fixed order for every kind of content; their handlers are
     * assigned in bindShareModelListeners.
     */
    public List<ShareDataModel> buildShareModels() {
        List<ShareDataModel> models = new ArrayList<>();
        models.add(ShareDataModel.weChatModel);
        models.add(ShareDataModel.weChatFriendModel);
        models.add(ShareDataModel.qqModel);
        models.add(ShareDataModel.qzoneModel);
        models.add(ShareDataModel.weiboModel);
        return models;
    }

    /**
     * The order matters. The layout must be bound before setupShareLists touches the views,
     * currentUser must be loaded before buildActionModels reads it, and the dialog field must be
     * set before any handler calls dismissDialog.
     */
    private Dialog createDialog() {
        final BaseDialog dialog = new BaseDialog(context, R.style.ShareDialogStyle);
        View root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.all_share_dialog, null);
        ButterKnife.bind(this, root);
        // Clicks on the inflated root that are not handled by a child view close the sheet.
        root.setOnClickListener(v -> dialog.dismiss());
        currentUser = AppPrefs.getMyUser(context);
        ShareDialog.this.dialog = dialog;
        setupShareLists(buildShareModels(), buildActionModels());
        dialog.setContentView(root);
        dialog.matchScreenSize();
        dialog.show();
        return dialog;
    }

    /**
     * The ShareDataModel instances are static and shared by every ShareDialog, so the handlers
     * that fire are those of the instance that built its list most recently. Each method reference
     * captures this instance together with its current content and context.
     */
    private void bindShareModelListeners() {
        context.getResources().getString(R.string.app_name);

        ShareDataModel.weChatModel.mOnClickListener = this::onWeChatClick;
        ShareDataModel.weChatFriendModel.mOnClickListener = this::onWeChatFriendClick;
        ShareDataModel.qzoneModel.mOnClickListener = this::onQzoneClick;
        ShareDataModel.qqModel.mOnClickListener = this::onQqClick;
        ShareDataModel.weiboModel.mOnClickListener = this::onWeiboClick;
        // Repost opens SendContentActivity with the post_repost flag and the feed as a
        // serializable extra, then records an analytics event; the model is listed only when
        // feedInfo is set.
        ShareDataModel.repostModel.mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                Intent intent = new Intent(ShareDialog.this.context, SendContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("post_repost", true);
                bundle.putSerializable("new_feed_info", feedInfo);
                intent.putExtras(bundle);
                ShareDialog.this.context.startActivity(intent);
                UmengHelper.onClassEvent(ShareDialog.this.context, ShareDialog.class, "EVENT_CREATE_QUESTION");
            }
        };
        // Copy link is bound for every content type, matching its place as the first entry of
        // every action list.
        ShareDataModel.copyLinkModel.mOnClickListener = this::onCopyLinkClick;
        ShareDataModel.collectionModel.mOnClickListener = this::onCollectClick;
        ShareDataModel.cancelCollectionModel.mOnClickListener = this::onCancelCollectClick;
        ShareDataModel.reportModel.mOnClickListener = this::onReportClick;
        /**
         * delete object click
         */
        ShareDataModel.deleteModel.mOnClickListener = this::onDeleteClick;
        /**
         * offline question click
         */
        ShareDataModel.offlineModel.mOnClickListener = this::onOfflineClick;
        ShareDataModel.friendModel.mOnClickListener = this::onFriendClick;
    }

    /**
     * Records the share on the server when a request was prepared, closes the sheet, sends a
     * WeChat session message, then logs analytics. The type code passed to ShareHelper is 7 for a
     * play result, 71 for a web page whose URL contains wap/share/fighting, and 32 otherwise.
     */
    private void onWeChatClick(View view) {
        if (this.authorizedRequest != null && this.httpClient != null) {
            // shareType is added to the shared authorizedRequest, and each target writes its own
            // value before posting: 1 here, 2 for the timeline, 3 in onQqClick, 4 in onQzoneClick
            // and 5 in onWeiboClick.
            this.authorizedRequest.addInt("shareType", 1);
            this.httpClient.post(this.authorizedRequest, Void.class, new BaseRequestCallback<Void>(context) {
                @Override
                public void onResponseSucceed(Response<Void> response) {
                    AppLogger.info("drfun_", "wechat share success");
                    // On success, a custom toast showing the server's message parsed as HTML is
                    // posted to the main looper after 4000 ms, and it is shown only if
                    // QuizUpApplication reports inForeground at that moment.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        if (QuizUpApplication.getInstance().inForeground) {
                            ToastUtils.showCustomToast(ShareDialog.this.context, R.layout.toast_icon, Html.fromHtml(response.message), ToastUtils.toastDuration);
                        }
                    }, 4000);
                }
            });
        }
        dismissDialog();
        if (playResultInfo != null) {
            ShareHelper.shareToWeixinSession((Activity) this.context, 7, buildWeChatMessage());
            UmengHelper.onEventWithParams((Activity) this.context, "PK_SHARE",
                    "share_way", "微信",
                    "user_name", currentUser.nickName);
        } else {
            if (webShareBean != null) {
                // A web page counts as a fighting result only when its share URL contains that
                // path; such pages get their own type code and the YZDD_RESULT_SHARE event, while
                // other web pages log no content event.
                if (webShareBean.getShareUrl().contains("wap/share/fighting")) {
                    ShareHelper.shareToWeixinSession((Activity) this.context, 71, buildWeChatMessage());
                    UmengHelper.onEventWithParams((Activity) this.context, "YZDD_RESULT_SHARE",
                            "share_way", "微信",
                            "user_name", currentUser.nickName);
                } else {
                    ShareHelper.shareToWeixinSession((Activity) this.context, 32, buildWeChatMessage());
                }
            } else {
                ShareHelper.shareToWeixinSession((Activity) this.context, 32, buildWeChatMessage());
            }
        }
        // Content event chain shared by all share handlers: profile is checked first, then topic
        // or feed when neither favorite nor magazine is set, otherwise COLLECTION_SHARE. On a
        // fresh instance, a play result or a plain web page matches none of these branches.
        if (profileUser != null) {
            UmengHelper.onEventWithParams((Activity) this.context, "Q_PROFILE_SHARE",
                    "share_way", "微信",
                    "user_name", currentUser.nickName);
        } else if (favoriteInfo == null && magazineInfo == null) {
            if (topic != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "HOBBY_SHARE",
                        "share_way", "微信",
                        "user_name", currentUser.nickName);
            } else if (feedInfo != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "QUES_SHARE",
                        "share_way", "微信",
                        "user_name", currentUser.nickName);
            }
        } else {
            UmengHelper.onEventWithParams((Activity) this.context, "COLLECTION_SHARE",
                    "share_way", "微信",
                    "user_name", currentUser.nickName);
        }
    }

    /**
     * Shows a fixed toast only; it neither closes the sheet nor starts anything.
     */
    private void onFriendClick(View view) {
        ToastUtils.showToast(this.context, "功能完善中");
    }

    /**
     * Offline, delete and report all close the sheet and open the same report screen, differing
     * only in the action type passed.
     */
    private void onOfflineClick(View view) {
        dismissDialog();
        startReportActivity(3);
    }

    private void onDeleteClick(View view) {
        dismissDialog();
        startReportActivity(2);
    }

    private void onReportClick(View view) {
        dismissDialog();
        startReportActivity(1);
    }

    /**
     * Calls collectFeed directly; this item is listed only for a feed whose collect model has a
     * non-empty fidArray.
     */
    private void onCancelCollectClick(View view) {
        dismissDialog();
        collectFeed();
    }

    /**
     * Collect opens CollectMagazineDialog for the feed rather than sending a request from here.
     */
    private void onCollectClick(View view) {
        dismissDialog();
        CollectMagazineDialog dialog = new CollectMagazineDialog(this.context);
        dialog.setFeedInfo(feedInfo);
        dialog.show();
    }

    /**
     * Builds a long share URL, asks the server for a short one and copies whichever it gets;
     * analytics are logged straight away without waiting for the response.
     */
    private void onCopyLinkClick(View view) {
        dismissDialog();
        //1. get copy link string
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        String shareUrl;
        // This chain differs from getShareUrl: every feed uses the question URL, profile is
        // checked before favorite and magazine, and a play result is keyed by the current user's
        // uid instead of the result's user.
        if (feedInfo != null) {
            shareUrl = ApiEndpoints.getQuestionShareUrl(feedInfo.getQidStr(), currentUser.uidStr);
        } else if (topic != null) {
            shareUrl = ApiEndpoints.getTopicShareUrl(topic.tidStr, currentUser.uidStr);
        } else if (profileUser != null) {
            shareUrl = ApiEndpoints.getUserShareUrl(profileUser.uidStr, currentUser.uidStr);
        } else if (favoriteInfo != null) {
            shareUrl = ApiEndpoints.getMagazineShareUrl(favoriteInfo.fid, currentUser.uidStr);
        } else if (magazineInfo != null) {
            shareUrl = ApiEndpoints.getMagazineShareUrl(magazineInfo.fid, currentUser.uidStr);
        } else if (playResultInfo != null) {
            shareUrl = ApiEndpoints.getChallengeShareUrl(playResultInfo.challengeIdStr, currentUser.uidStr);
        } else if (webShareBean != null) {
            shareUrl = webShareBean.getShareUrl();
        } else {
            // Fixed fallback used when no content field is set.
            shareUrl = "https://app.example";
        }
        // A separate client typed for String is created because the field client exists only for
        // some content types and is typed for Void.
        RequestExecutor<Request, String> httpClient = new RequestExecutor<>(context, new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerKey()));
        Request request = new Request(ApiEndpoints.ApiPaths.SHORT_URL);
        request.addString("longUrl", shareUrl);
        String finalShareUrl = shareUrl;
        // Every outcome copies something: cancellation, a request error, a failure response and an
        // empty short link all fall back to the long URL, and only a non-empty dataString replaces
        // it.
        httpClient.post(request, String.class, new BaseRequestCallback<String>(context) {
            @Override
            public void onRequestCancelled() {
                super.onRequestCancelled();
                copyToClipboard(finalShareUrl);
            }

            @Override
            public void onRequestError(int responseCode, String errorMsg) {
                super.onRequestError(responseCode, errorMsg);
                copyToClipboard(finalShareUrl);
            }

            @Override
            public void onResponseFailure(Response<String> failedResponse) {
                super.onResponseFailure(failedResponse);
                copyToClipboard(finalShareUrl);
            }

            @Override
            public void onResponseSucceed(Response<String> succeedResponse) {
                AppLogger.info("drfun_http_request", "this is short link " + succeedResponse.dataString);
                if (!TextUtils.isEmpty(succeedResponse.dataString)) {
                    String result = succeedResponse.dataString;
                    copyToClipboard(result);
                } else {
                    copyToClipboard(finalShareUrl);
                }
            }

            // Shared by all callback paths, so the clipboard write and the success toast always
            // happen together.
            private void copyToClipboard(String result) {
                clipboard.setText(result);
                Toast.makeText(ShareDialog.this.context, ShareDialog.this.context.getResources().getString(R.string.question_share_copylink_success),
                        Toast.LENGTH_SHORT).show();
            }

        });

        //2. umeng calculation
        if (this.playResultInfo != null) {
            // Early returns give play result and profile priority; the remaining checks mirror the
            // share handlers and add the fighting web page event, which those handlers log inside
            // their type branch.
            UmengHelper.onEventWithParams((Activity) this.context, "PK_SHARE",
                    "share_way", "复制链接",
                    "user_name", currentUser.nickName);
            return;
        }

        if (profileUser != null) {
            UmengHelper.onEventWithParams((Activity) this.context, "Q_PROFILE_SHARE",
                    "share_way", "复制链接",
                    "user_name", currentUser.nickName);
            return;
        }
        if (favoriteInfo == null && magazineInfo == null) {
            if (topic != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "HOBBY_SHARE",
                        "share_way", "复制链接",
                        "user_name", currentUser.nickName);
                return;
            }
            if (feedInfo != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "QUES_SHARE",
                        "share_way", "复制链接",
                        "user_name", currentUser.nickName);
                return;
            }
            // A web page whose URL lacks the fighting path logs no event here.
            if (webShareBean != null && webShareBean.getShareUrl().contains("wap/share/fighting")) {
                UmengHelper.onEventWithParams((Activity) this.context, "YZDD_RESULT_SHARE",
                        "share_way", "复制链接",
                        "user_name", currentUser.nickName);
            }
        } else {
            UmengHelper.onEventWithParams((Activity) this.context, "COLLECTION_SHARE",
                    "share_way", "复制链接",
                    "user_name", currentUser.nickName);
        }
    }

    /**
     * actionType is 1 from report, 2 from delete and 3 from offline. For a feed, report_type is 2
     * when it carries question info and 6 otherwise, with its qidStr sent as qid; favorites and
     * magazines send 8 with their fid. Topic, user, play result and web content start the activity
     * with only the action type.
     */
    private void startReportActivity(int actionType) {
        Intent intent = new Intent();
        intent.setClass(context, QuestionReportActivity.class);
        intent.putExtra("question_report_action_type", actionType);
        if (feedInfo != null) {
            if (feedInfo.getQuestionInfo() != null) {
                intent.putExtra("report_type", 2);
            } else {
                intent.putExtra("report_type", 6);
            }
            intent.putExtra("qid", feedInfo.getQidStr());
        } else if (favoriteInfo != null) {
            intent.putExtra("report_type", 8);
            intent.putExtra("report_favorite_id", favoriteInfo.fid);
        } else if (magazineInfo != null) {
            intent.putExtra("report_type", 8);
            intent.putExtra("report_favorite_id", magazineInfo.fid);
        }
        context.startActivity(intent);
    }

    /**
     * Same flow as onWeChatClick with shareType 3, except the sheet closes first. shareToQQ
     * receives the bundle from buildQqBundle, true as its boolean (false in onQzoneClick), and
     * type code 15, 73 or 18, chosen by the same content tests.
     */
    private void onQqClick(View view) {
        dismissDialog();
        if (this.authorizedRequest != null && this.httpClient != null) {
            this.authorizedRequest.addInt("shareType", 3);
            this.httpClient.post(this.authorizedRequest, Void.class, new BaseRequestCallback<Void>(context) {
                @Override
                public void onResponseSucceed(Response<Void> response) {
                    AppLogger.info("drfun_", "qq share success");
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        if (QuizUpApplication.getInstance().inForeground) {
                            ToastUtils.showCustomToast(ShareDialog.this.context, R.layout.toast_icon, Html.fromHtml(response.message), ToastUtils.toastDuration);
                        }
                    }, 4000);
                }
            });
        }
        if (playResultInfo != null) {
            ShareHelper.shareToQQ((Activity) this.context, true, 15, buildQqBundle());
            UmengHelper.onEventWithParams((Activity) this.context, "PK_SHARE",
                    "share_way", "QQ",
                    "user_name", currentUser.nickName);
        } else {
            if (this.webShareBean != null) {
                if (this.webShareBean.getShareUrl().contains("wap/share/fighting")) {
                    ShareHelper.shareToQQ((Activity) this.context, true, 73, buildQqBundle());
                    UmengHelper.onEventWithParams((Activity) this.context, "YZDD_RESULT_SHARE",
                            "share_way", "QQ",
                            "user_name", currentUser.nickName);
                } else {
                    ShareHelper.shareToQQ((Activity) this.context, true, 18, buildQqBundle());
                }
            } else {
                ShareHelper.shareToQQ((Activity) this.context, true, 18, buildQqBundle());
            }
        }
        if (this.profileUser != null) {
            UmengHelper.onEventWithParams((Activity) this.context, "Q_PROFILE_SHARE",
                    "share_way", "QQ",
                    "user_name", currentUser.nickName);
        } else if (this.favoriteInfo == null && this.magazineInfo == null) {
            if (this.topic != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "HOBBY_SHARE",
                        "share_way", "QQ",
                        "user_name", currentUser.nickName);
            } else if (this.feedInfo != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "QUES_SHARE",
                        "share_way", "QQ",
                        "user_name", currentUser.nickName);
            }
        } else {
            UmengHelper.onEventWithParams((Activity) this.context, "COLLECTION_SHARE",
                    "share_way", "QQ",
                    "user_name", currentUser.nickName);
        }
    }

    /**
     * shareType 5; the share itself goes through shareWithType with type code 17, 75 or 20, which
     * passes a loaded bitmap rather than a message or bundle.
     */
    private void onWeiboClick(View view) {
        dismissDialog();
        if (this.authorizedRequest != null && this.httpClient != null) {
            this.authorizedRequest.addInt("shareType", 5);
            this.httpClient.post(this.authorizedRequest, Void.class, new BaseRequestCallback<Void>(context) {
                @Override
                public void onResponseSucceed(Response<Void> response) {
                    AppLogger.info("drfun_", "weibo share success");
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        if (QuizUpApplication.getInstance().inForeground) {
                            ToastUtils.showCustomToast(ShareDialog.this.context, R.layout.toast_icon, Html.fromHtml(response.message), ToastUtils.toastDuration);
                        }
                    }, 4000);
                }
            });
        }
        if (playResultInfo != null) {
            shareWithType(17);
            UmengHelper.onEventWithParams((Activity) this.context, "PK_SHARE",
                    "share_way", "微博",
                    "user_name", currentUser.nickName);
        } else {
            if (this.webShareBean != null) {
                if (this.webShareBean.getShareUrl().contains("wap/share/fighting")) {
                    shareWithType(75);
                    UmengHelper.onEventWithParams((Activity) this.context, "YZDD_RESULT_SHARE",
                            "share_way", "微博",
                            "user_name", currentUser.nickName);
                } else {
                    shareWithType(20);
                }
            } else {
                shareWithType(20);
            }
        }
        if (profileUser != null) {
            UmengHelper.onEventWithParams((Activity) this.context, "Q_PROFILE_SHARE",
                    "share_way", "微博",
                    "user_name", currentUser.nickName);
        } else if (favoriteInfo == null && magazineInfo == null) {
            if (topic != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "HOBBY_SHARE",
                        "share_way", "微博",
                        "user_name", currentUser.nickName);
            } else if (feedInfo != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "QUES_SHARE",
                        "share_way", "微博",
                        "user_name", currentUser.nickName);
            }
        } else {
            UmengHelper.onEventWithParams((Activity) this.context, "COLLECTION_SHARE",
                    "share_way", "微博",
                    "user_name", currentUser.nickName);
        }
    }

    /**
     * shareType 4; same as onQqClick, but shareToQQ gets false and type code 16, 74 or 19.
     */
    private void onQzoneClick(View view) {
        dismissDialog();
        if (this.authorizedRequest != null && this.httpClient != null) {
            this.authorizedRequest.addInt("shareType", 4);
            this.httpClient.post(this.authorizedRequest, Void.class, new BaseRequestCallback<Void>(context) {
                @Override
                public void onResponseSucceed(Response<Void> response) {
                    AppLogger.info("drfun_", "qzone share success");
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        if (QuizUpApplication.getInstance().inForeground) {
                            ToastUtils.showCustomToast(ShareDialog.this.context, R.layout.toast_icon, Html.fromHtml(response.message), ToastUtils.toastDuration);
                        }
                    }, 4000);
                }
            });
        }
        if (playResultInfo != null) {
            ShareHelper.shareToQQ((Activity) this.context, false, 16, buildQqBundle());
            UmengHelper.onEventWithParams((Activity) this.context, "PK_SHARE",
                    "share_way", "QQ空间",
                    "user_name", currentUser.nickName);
        } else {
            if (this.webShareBean != null) {
                if (this.webShareBean.getShareUrl().contains("wap/share/fighting")) {
                    ShareHelper.shareToQQ((Activity) this.context, false, 74, buildQqBundle());
                    UmengHelper.onEventWithParams((Activity) this.context, "YZDD_RESULT_SHARE",
                            "share_way", "QQ空间",
                            "user_name", currentUser.nickName);
                } else {
                    ShareHelper.shareToQQ((Activity) this.context, false, 19, buildQqBundle());
                }
            } else {
                ShareHelper.shareToQQ((Activity) this.context, false, 19, buildQqBundle());
            }
        }
        if (profileUser != null) {
            UmengHelper.onEventWithParams((Activity) this.context, "Q_PROFILE_SHARE",
                    "share_way", "QQ空间",
                    "user_name", currentUser.nickName);
        } else if (favoriteInfo == null && magazineInfo == null) {
            if (topic != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "HOBBY_SHARE",
                        "share_way", "QQ空间",
                        "user_name", currentUser.nickName);
            } else if (feedInfo != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "QUES_SHARE",
                        "share_way", "QQ空间",
                        "user_name", currentUser.nickName);
            }
        } else {
            UmengHelper.onEventWithParams((Activity) this.context, "COLLECTION_SHARE",
                    "share_way", "QQ空间",
                    "user_name", currentUser.nickName);
        }
    }

    /**
     * shareType 2; sends through shareToWeixinTimeline with type code 8, 72 or 33, using the same
     * WeChat message as the session share.
     */
    private void onWeChatFriendClick(View view) {
        dismissDialog();
        if (this.authorizedRequest != null && this.httpClient != null) {
            this.authorizedRequest.addInt("shareType", 2);
            this.httpClient.post(this.authorizedRequest, Void.class, new BaseRequestCallback<Void>(context) {
                @Override
                public void onResponseSucceed(Response<Void> response) {
                    AppLogger.info("drfun_", "wechat timeline share success");
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        if (QuizUpApplication.getInstance().inForeground) {
                            ToastUtils.showCustomToast(ShareDialog.this.context, R.layout.toast_icon, Html.fromHtml(response.message), ToastUtils.toastDuration);
                        }
                    }, 4000);
                }
            });
        }
        if (playResultInfo != null) {
            ShareHelper.shareToWeixinTimeline((Activity) this.context, 8, buildWeChatMessage());
            UmengHelper.onEventWithParams((Activity) this.context, "PK_SHARE",
                    "share_way", "朋友圈",
                    "user_name", currentUser.nickName);
        } else {
            if (this.webShareBean != null) {
                if (this.webShareBean.getShareUrl().contains("wap/share/fighting")) {
                    ShareHelper.shareToWeixinTimeline((Activity) this.context, 72, buildWeChatMessage());
                    UmengHelper.onEventWithParams((Activity) this.context, "YZDD_RESULT_SHARE",
                            "share_way", "朋友圈",
                            "user_name", currentUser.nickName);
                } else {
                    ShareHelper.shareToWeixinTimeline((Activity) this.context, 33, buildWeChatMessage());
                }
            } else {
                ShareHelper.shareToWeixinTimeline((Activity) this.context, 33, buildWeChatMessage());
            }
        }
        if (profileUser != null) {
            UmengHelper.onEventWithParams((Activity) this.context, "Q_PROFILE_SHARE",
                    "share_way", "朋友圈",
                    "user_name", currentUser.nickName);
        } else if (favoriteInfo == null && magazineInfo == null) {
            if (topic != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "HOBBY_SHARE",
                        "share_way", "朋友圈",
                        "user_name", currentUser.nickName);
            } else if (feedInfo != null) {
                UmengHelper.onEventWithParams((Activity) this.context, "QUES_SHARE",
                        "share_way", "朋友圈",
                        "user_name", currentUser.nickName);
            }
        } else {
            UmengHelper.onEventWithParams((Activity) this.context, "COLLECTION_SHARE",
                    "share_way", "朋友圈",
                    "user_name", currentUser.nickName);
        }
    }

    /**
     * Uses the same truncated title, share URL and slogan as the WeChat message, but passes an
     * image URL string from getShareImageUrl instead of a loaded thumbnail. getShareUrl is
     * evaluated twice, once for the bundle and once for the log line.
     */
    private Bundle buildQqBundle() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", this.getTruncatedTitle());
        params.putString("targetUrl", this.getShareUrl());
        AppLogger.info("drfun_setting", "targetUrl is " + this.getShareUrl());
        params.putString("imageUrl", this.getShareImageUrl());
        params.putString("summary", this.getShareDescription());
        return params;
    }

    /**
     * Wraps the share URL in a web-page object and attaches a small JPEG thumbnail made from
     * buildShareImage.
     */
    private WXMediaMessage buildWeChatMessage() {
        WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = this.getShareUrl();
        msg.mediaObject = webPage;
        msg.title = this.getTruncatedTitle();
        msg.description = this.getShareDescription();

        ThumbnailResult thumbResult = buildShareImage();
        msg.thumbData = BitmapUtils.toSmallJpegBytes(thumbResult.getBitmap());

        // Once the bytes are taken, the data source and the closeable reference behind a cached
        // load are closed. A result built from the logo drawable or from a web page bitmap has
        // both set to null and skips this.
        if (thumbResult.getDataSource() != null) {
            thumbResult.getDataSource().close();
        }
        if (thumbResult.getReference() != null) {
            CloseableReference.closeSafely(thumbResult.getReference());
        }
        return msg;
    }

    /**
     * Hands the thumbnail bitmap straight to ShareHelper.shareWeibo together with the title,
     * slogan, URL and type code; the cast requires the context to be a QuizUpBaseActivity.
     */
    private void shareWithType(int type) {
        String url = getShareUrl();
        ThumbnailResult result = buildShareImage();
        Bitmap bitmap = result.getBitmap();
        ShareHelper.shareWeibo((QuizUpBaseActivity) this.context,
                getTruncatedTitle(), getShareDescription(), bitmap, url, type);
    }

    /**
     * Sends COLLECT_QUESTION for the feed's qidStr with an empty fid, through the hosting
     * activity's sendRequest. The toasts use the favorite deletion strings; within this class,
     * cancel-collect is the only caller.
     */
    private void collectFeed() {
        Request request = new AuthorizedRequest(this.context, ApiEndpoints.ApiPaths.COLLECT_QUESTION);
        request.addString("qidStr", feedInfo.getQidStr());
        request.addString("fid", "");
        ((QuizUpBaseActivity) this.context).sendRequest(request, CollectModel.class, new BaseRequestCallback<CollectModel>(context) {

            @Override
            public void onResponseFailure(Response<CollectModel> failedResponse) {
                ToastUtils.showResToast(ShareDialog.this.context, R.string.favorite_del_failure);
            }

            @Override
            public void onResponseSucceed(Response<CollectModel> succeedResponse) {
                // The server's CollectModel replaces the feed's collect state in place, and the
                // changed feed is announced on the application event bus.
                feedInfo.setCollect(succeedResponse.parsedData);
                QuizUpApplication.getEventBus().post(new FriendFeedMagazineEvent(feedInfo));
                ToastUtils.showResToast(ShareDialog.this.context, R.string.favorite_del_success);
            }
        });
    }

    /**
     * Uses the first non-null content field in this order: feed, topic, magazine, favorite, play
     * result, profile, web page, and otherwise the app name. Magazine comes before favorite here,
     * the reverse of the URL and image getters.
     */
    private String getShareTitle() {
        String text = null;

        if (feedInfo != null) {
            // For a feed, the question name wins; otherwise the post text, then the link title,
            // then a generic string for sound, video or pictures, checked in that order.
            if (feedInfo.getQuestionInfo() != null) {
                text = feedInfo.getQuestionInfo().getQuestionName();
            } else if (feedInfo.getPostContentInfo() != null) {
                if (!TextUtils.isEmpty(feedInfo.getPostContentInfo().getContent())) {
                    text = feedInfo.getPostContentInfo().getContent();
                } else if (feedInfo.getPostContentInfo().getLink() != null &&
                        !TextUtils.isEmpty(feedInfo.getPostContentInfo().getLink().title)) {
                    text = feedInfo.getPostContentInfo().getLink().title;
                } else {
                    if (feedInfo.getPostContentInfo().getSound() != null) {
                        text = context.getString(R.string.share_music_title);
                    } else if (feedInfo.getPostContentInfo().getVideo() != null) {
                        text = context.getString(R.string.share_video_title);
                    } else if (feedInfo.getPostContentInfo().getPictures() != null && feedInfo.getPostContentInfo().getPictures().length > 0) {
                        text = context.getString(R.string.share_picture_title);
                    }
                }
            }
            // Feed text alone is passed through LinkUtils.replaceLinks before being returned.
            text = LinkUtils.replaceLinks(this.context, text).toString();
        } else if (this.topic != null) {
            text = this.topic.name;
        } else if (this.magazineInfo != null) {
            text = this.magazineInfo.title;
        } else if (this.favoriteInfo != null) {
            text = this.favoriteInfo.title;
        } else if (this.playResultInfo != null) {
            // share_pk_format takes the play result's topic name as its single argument, and the
            // user format takes the nickname and the application label.
            text = String.format(this.context.getString(R.string.share_pk_format), this.playResultInfo.getTopic().name);
        } else if (profileUser != null) {
            text = String.format(context.getString(R.string.share_user_format), profileUser.nickName,
                    context.getString(context.getApplicationInfo().labelRes));
        } else if (webShareBean != null) {
            text = webShareBean.getShareTitle();
        } else {
            text = this.context.getString(R.string.app_name);
        }
        return text;
    }

    /**
     * Resolves an image URL in the same content order as getShareImageUrl, but loads it through
     * the cache. When nothing loads, the bundled logo drawable's bitmap is used instead, so
     * callers receive a result holding that bitmap.
     */
    private ThumbnailResult buildShareImage() {
        String url = "";
        ThumbnailResult result = null;
        if (feedInfo != null) {
            if (feedInfo.getQuestionInfo() != null) {
                url = feedInfo.getQuestionInfo().picName;
                // An empty question picture falls back to the relative logo path, which getFullUrl
                // then expands like any other relative name.
                if (TextUtils.isEmpty(url)) {
                    url = "resource/icon/logo.png";
                }
                url = BitmapUtils.getFullUrl(url);
                AppLogger.info("drfun_system_share", "question pic url is " + url);
                result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
            } else if (feedInfo.getPostContentInfo() != null) {
                if (feedInfo.getPostContentInfo().getLink() != null) {
                    // A link post uses its cover image; an empty cover name leaves the relative
                    // logo path without passing it through getFullUrl.
                    url = feedInfo.getPostContentInfo().getLink().getCover().name;
                    if (!TextUtils.isEmpty(url)) {
                        url = BitmapUtils.getFullUrl(url);
                        AppLogger.info("drfun_system_share", "post link pic url is " + url);
                    } else {
                        url = "resource/icon/logo.png";
                    }
                } else if (feedInfo.getPostContentInfo().getPictures() != null && feedInfo.getPostContentInfo().getPictures().length != 0) {
                    AppLogger.info("drfun_system_share", "question origin pic url is " + feedInfo.getPostContentInfo().getPictures()[0].name);
                    // Only the first picture is used: more than one picture asks buildResizeUrl
                    // for the width variant at 160, and a single picture asks for the fixed-height
                    // variant at 320.
                    if (feedInfo.getPostContentInfo().getPictures().length > 1) {
                        url = BitmapUtils.buildResizeUrl(feedInfo.getPostContentInfo().getPictures()[0].name,
                                "x-oss-process=image/resize,w_",
                                160);
                    } else {
                        url = BitmapUtils.buildResizeUrl(feedInfo.getPostContentInfo().getPictures()[0].name,
                                "x-oss-process=image/resize,m_fixed,h_",
                                320);
                    }
                    AppLogger.info("drfun_system_share", "post pic url is " + url);
                } else {
                    url = "resource/icon/logo.png";
                }
                result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
            } else {
                // A feed with neither question nor post info falls back to its topic icon at a
                // fixed height of 120.
                url = BitmapUtils.buildResizeUrl(feedInfo.getTopic().iconUrl,
                        "x-oss-process=image/resize,m_fixed,h_",
                        120);
                AppLogger.info("drfun_system_share", "post else pic url is " + url);
                result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
            }

        } else if (this.topic != null) {
            url = BitmapUtils.buildResizeUrl(this.topic.iconUrl,
                    "x-oss-process=image/resize,m_fixed,h_",
                    120);
            AppLogger.info("drfun_system_share", "topic pic url is " + url);
            result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
        } else if (this.favoriteInfo != null) {
            url = this.favoriteInfo.getCover().name;
            if (TextUtils.isEmpty(url)) {
                url = "resource/icon/logo.png";
            }
            url = BitmapUtils.getFullUrl(url);
            AppLogger.info("drfun_system_share", "favorite pic url is " + url);
            result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
        } else if (this.magazineInfo != null) {
            url = this.magazineInfo.cover.name;
            if (TextUtils.isEmpty(url)) {
                url = "resource/icon/logo.png";
            }
            url = BitmapUtils.getFullUrl(url);
            AppLogger.info("drfun_system_share", "favorite pic url is " + url);
            result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
        } else if (this.playResultInfo != null) {
            url = this.playResultInfo.getTopic().iconUrl;
            if (TextUtils.isEmpty(url)) {
                url = "resource/icon/logo.png";
            }
            // Play results and profiles use the width variant, at 120 and 160 respectively, with
            // the logo path as their empty fallback.
            url = BitmapUtils.buildResizeUrl(url, "x-oss-process=image/resize,w_",
                    120);
            result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
        } else if (this.profileUser != null) {
            url = this.profileUser.avatar.pickey;
            if (TextUtils.isEmpty(url)) {
                url = "resource/icon/logo.png";
            }
            url = BitmapUtils.buildResizeUrl(url, "x-oss-process=image/resize,w_",
                    160);
            AppLogger.info("drfun_system_share", "user pic url is " + url);
            result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
        } else if (this.webShareBean != null) {
            // A web page can supply a ready bitmap, which is wrapped without a data source or
            // reference, so buildWeChatMessage has nothing to close for it.
            Bitmap bitmap = this.webShareBean.getShareBitmap();
            if (bitmap != null) {
                result = new ThumbnailResult(null, null, bitmap);
            } else {
                url = BitmapUtils.buildResizeUrl(this.webShareBean.getShareIconUrl(),
                        "x-oss-process=image/resize,m_fixed,h_",
                        120);
                AppLogger.info("drfun_system_share", "share pic url is " + url);
                result = BitmapUtils.loadCachedImageForAnySize(this.context, url);
            }
        } else {
            result = BitmapUtils.loadCachedImageForAnySize(this.context, "resource/icon/logo.png");
        }
        // Covers both a null result and a load that produced no bitmap.
        if (result == null || result.getBitmap() == null) {
            BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.logo, null);
            result = new ThumbnailResult(null, null, drawable.getBitmap());
        }
        return result;
    }

    /**
     * The description is always the app slogan, whatever the content.
     */
    private String getShareDescription() {
        return this.context.getString(R.string.app_slogan);
    }

    /**
     * Null or empty titles are returned unchanged. A title longer than 130 characters is cut to
     * its first 130 followed by three dots, so a 200-character title becomes 133 characters, while
     * one of exactly 130 is kept whole.
     */
    private String getTruncatedTitle() {
        String finalTitle = this.getShareTitle();

        if (TextUtils.isEmpty(finalTitle)) {
            return finalTitle;
        }

        final int max = 130;
        if (finalTitle.length() > max) {
            finalTitle = finalTitle.substring(0, max) + "...";
        }

        return finalTitle;
    }

    /**
     * Used by the WeChat, QQ and Weibo paths. Question feeds and post feeds get different URLs,
     * both keyed by the feed's qidStr and the current user's uid, and a play result is keyed by
     * its own user's uid.
     */
    private String getShareUrl() {
        String shareUrl;
        if (feedInfo != null && feedInfo.getQuestionInfo() != null) {
            shareUrl = ApiEndpoints.getQuestionShareUrl(feedInfo.getQidStr(), currentUser.uidStr);
        } else if (feedInfo != null && feedInfo.getPostContentInfo() != null) {
            shareUrl = ApiEndpoints.getPostShareUrl(feedInfo.getQidStr(), currentUser.uidStr);
        } else if (topic != null) {
            shareUrl = ApiEndpoints.getTopicShareUrl(topic.tidStr, currentUser.uidStr);
        } else if (favoriteInfo != null) {
            shareUrl = ApiEndpoints.getMagazineShareUrl(favoriteInfo.fid, currentUser.uidStr);
        } else if (magazineInfo != null) {
            shareUrl = ApiEndpoints.getMagazineShareUrl(magazineInfo.fid, currentUser.uidStr);
        } else if (playResultInfo != null) {
            shareUrl = ApiEndpoints.getChallengeShareUrl(playResultInfo.challengeIdStr, playResultInfo.getUser().uidStr);
        } else if (profileUser != null) {
            shareUrl = ApiEndpoints.getUserShareUrl(profileUser.uidStr, currentUser.uidStr);
        } else if (webShareBean != null) {
            shareUrl = webShareBean.getShareUrl();
        } else {
            // Fixed fallback when no content field is set; it differs from the copy-link fallback.
            shareUrl = "https://www.app.example";
        }
        return shareUrl;
    }

    /**
     * Returns a URL string for the QQ bundle rather than a bitmap. It mirrors buildShareImage with
     * two differences: an empty question picture falls back to the feed's topic icon instead of
     * the logo, and a web page always uses its icon URL, ignoring any bitmap it holds.
     */
    private String getShareImageUrl() {
        String shareImageUrl = "resource/icon/logo.png";
        if (feedInfo != null) {
            if (feedInfo.getQuestionInfo() != null) {
                shareImageUrl = feedInfo.getQuestionInfo().picName;
                if (TextUtils.isEmpty(shareImageUrl)) {
                    shareImageUrl = feedInfo.getTopic().iconUrl;
                }
                shareImageUrl = BitmapUtils.getFullUrl(shareImageUrl);
                AppLogger.info("drfun_system_share", "question pic url is " + shareImageUrl);
            } else if (feedInfo.getPostContentInfo() != null) {
                // A link post with an empty cover keeps the relative logo default, which the
                // expansion after the feed branch turns into a full URL.
                if (feedInfo.getPostContentInfo().getLink() != null) {
                    if (!TextUtils.isEmpty(feedInfo.getPostContentInfo().getLink().getCover().name)) {
                        shareImageUrl = BitmapUtils.getFullUrl(feedInfo.getPostContentInfo().getLink().getCover().name);
                        AppLogger.info("drfun_system_share", "post link pic url is " + shareImageUrl);
                    }
                } else if (feedInfo.getPostContentInfo().getPictures() != null && feedInfo.getPostContentInfo().getPictures().length != 0) {
                    AppLogger.info("drfun_system_share", "question origin pic url is " + feedInfo.getPostContentInfo().getPictures()[0].name);
                    if (feedInfo.getPostContentInfo().getPictures().length > 1) {
                        shareImageUrl = BitmapUtils.buildResizeUrl(feedInfo.getPostContentInfo().getPictures()[0].name,
                                "x-oss-process=image/resize,w_",
                                160);
                    } else {
                        shareImageUrl = BitmapUtils.buildResizeUrl(feedInfo.getPostContentInfo().getPictures()[0].name,
                                "x-oss-process=image/resize,m_fixed,h_",
                                320);
                    }
                    AppLogger.info("drfun_system_share", "post pic url is " + shareImageUrl);
                }
            } else {
                // Same topic-icon fallback at a fixed height of 120 as in buildShareImage.
                shareImageUrl = BitmapUtils.buildResizeUrl(feedInfo.getTopic().iconUrl,
                        "x-oss-process=image/resize,m_fixed,h_",
                        120);
                AppLogger.info("drfun_system_share", "post else pic url is " + shareImageUrl);
            }
            // every feed image url is expanded to a full url once more
            shareImageUrl = BitmapUtils.getFullUrl(shareImageUrl);
        } else if (this.topic != null) {
            // Topic, play result, profile and web branches return what buildResizeUrl builds,
            // without a separate getFullUrl step.
            shareImageUrl = BitmapUtils.buildResizeUrl(this.topic.iconUrl,
                    "x-oss-process=image/resize,m_fixed,h_",
                    120);
            AppLogger.info("drfun_system_share", "topic pic url is " + shareImageUrl);
        } else if (this.favoriteInfo != null) {
            // Favorite and magazine covers fall back to the logo path when empty and are then
            // expanded with getFullUrl.
            shareImageUrl = this.favoriteInfo.getCover().name;
            if (TextUtils.isEmpty(shareImageUrl)) {
                shareImageUrl = "resource/icon/logo.png";
            }
            shareImageUrl = BitmapUtils.getFullUrl(shareImageUrl);
            AppLogger.info("drfun_system_share", "favorite pic url is " + shareImageUrl);
        } else if (this.magazineInfo != null) {
            shareImageUrl = this.magazineInfo.cover.name;
            if (TextUtils.isEmpty(shareImageUrl)) {
                shareImageUrl = "resource/icon/logo.png";
            }
            shareImageUrl = BitmapUtils.getFullUrl(shareImageUrl);
            AppLogger.info("drfun_system_share", "favorite pic url is " + shareImageUrl);
        } else if (this.playResultInfo != null) {
            shareImageUrl = this.playResultInfo.getTopic().iconUrl;
            if (TextUtils.isEmpty(shareImageUrl)) {
                shareImageUrl = "resource/icon/logo.png";
            }
            shareImageUrl = BitmapUtils.buildResizeUrl(shareImageUrl, "x-oss-process=image/resize,w_",
                    120);
        } else if (this.profileUser != null) {
            shareImageUrl = this.profileUser.avatar.pickey;
            if (TextUtils.isEmpty(shareImageUrl)) {
                shareImageUrl = "resource/icon/logo.png";
            }
            shareImageUrl = BitmapUtils.buildResizeUrl(shareImageUrl, "x-oss-process=image/resize,w_",
                    160);
            AppLogger.info("drfun_system_share", "user pic url is " + shareImageUrl);
        } else if (this.webShareBean != null) {
            shareImageUrl = this.webShareBean.getShareIconUrl();
            shareImageUrl = BitmapUtils.buildResizeUrl(shareImageUrl,
                    "x-oss-process=image/resize,m_fixed,h_",
                    120);
            AppLogger.info("drfun_system_share", "share pic url is " + shareImageUrl);
        } else {
            // With no content set, the logo path is expanded here instead of being returned in its
            // relative default form.
            shareImageUrl = BitmapUtils.getFullUrl("resource/icon/logo.png");
        }
        return shareImageUrl;
    }

}
