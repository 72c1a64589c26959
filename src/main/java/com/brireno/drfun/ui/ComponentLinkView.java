/*
 * Card showing a link's icon and title, filled either from a LinkInfo at hand through bindLink or
 * by asking the server to parse a URL through parseLink. The parsed result and the locally cached
 * icon path are kept for callers and reported to an optional listener. Views come from an inflated
 * layout bound by ButterKnife; feed info set before bindLink makes the card and title open the
 * link.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.ParseThirdLinkInfo;
import com.brireno.drfun.actions.FeedItemClickListener;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.imagecache.WebShotCache;
import com.brireno.drfun.ui.showalltextview.ShowAllTextView;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.LinkUtils;
import com.brireno.ui.LoadingDialog;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.AppLogger;

public class ComponentLinkView extends RelativeLayout {
    private final Context context;
    private final QuizUpBaseActivity activity;
    @BindView(R.id.fragment_layout_item_link_layout)
    RelativeLayout mLinkItemRL;
    @BindView(R.id.fragment_layout_item_link_icon_container)
    RelativeLayout mLinkIconContainer;
    @BindView(R.id.fragment_layout_item_link_icon)
    QuizUpImageView mLinkIconIv;
    @BindView(R.id.fragment_layout_item_link_name)
    ShowAllTextView mLinkNameTv;
    @BindView(R.id.fragment_layout_item_link_gap)
    View mLinkGapView;
    @BindView(R.id.fragment_layout_item_link_close)
    ImageView mLinkCloseIv;

    private LoadingDialog loadingDialog;
    private String cachedIconPath;
    private ParseThirdLinkInfo parsedLinkInfo;
    private OnParseThirdLinkListener parseListener;
    private NewFriendFeedInfo feedInfo;

    public ComponentLinkView(Context context) {
        this(context, null);
    }

    public ComponentLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentLinkView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ComponentLinkView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // Inflating with this as root attaches the layout as children, and bind then fills the
        // annotated fields from it.
        View view = LayoutInflater.from(context).inflate(R.layout.component_link_view, this);
        ButterKnife.bind(this, view);
        this.context = context;
        // The cast means the context must be a QuizUpBaseActivity; any other context throws
        // ClassCastException.
        this.activity = (QuizUpBaseActivity) context;
    }

    /**
     * Builds a one-off listener for the matched link in the title and fires it at once with a null
     * view.
     */
    private void onLinkTitleClicked(LinkUtils.LinkMatch match){
        FeedItemClickListener listener =  new FeedItemClickListener(activity, null, match);
        listener.onClick(null);
    }

    public void bindLink(LinkInfo link) {
        // A null link hides the whole card rather than showing empty fields.
        if (link == null) {
            setVisibility(GONE);
            return;
        }

        // Clips the icon to the container's outline shape.
        mLinkIconContainer.setClipToOutline(true);


        if (!TextUtils.isEmpty(link.icon)) {
            activity.loadImage(mLinkIconIv, link.icon);
            AppLogger.info("drfun_", "link icon url is " + link.icon);
        } else {
            mLinkIconIv.setActualImageResource(R.drawable.default_material_image);
        }
        if (!TextUtils.isEmpty(link.title)) {
            mLinkNameTv.setText(LinkUtils.linkify(activity, link.title,
                    match -> onLinkTitleClicked(match)));
            // Without LinkMovementMethod the clickable spans added by linkify receive no taps.
            mLinkNameTv.setMovementMethod(LinkMovementMethod.getInstance());
            AppLogger.info("drfun_", "link title is " + link.title);
        } else {
            mLinkNameTv.setText(context.getString(R.string.send_success_item_link_title_def));
        }

        // Click handling is wired only if feed info was set before this call; a later setFeedInfo
        // does not rewire it.
        if (feedInfo != null) {
            LinkClickListener linkClickListener = new LinkClickListener(context, feedInfo, link, true, true);
            setOnClickListener(linkClickListener);
            mLinkNameTv.setOnClickListener(linkClickListener);
        }

        setVisibility(VISIBLE);
    }

    public String getCurIconCacheImagePath() {
        return cachedIconPath;
    }

    public ParseThirdLinkInfo getCurParseThirdLinkInfo() {
        return parsedLinkInfo;
    }

    public NewFriendFeedInfo getFeedInfo() {
        return feedInfo;
    }

    /**
     * Earlier results are cleared first, so after an empty link, an error or a failure the getters
     * return null rather than stale data.
     */
    public void parseLink(String link) {
        parsedLinkInfo = null;
        cachedIconPath = null;

        if (link.isEmpty()) {
            return;
        }

        // A new dialog is shown per call and dismissed in each of the three callbacks.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.PARSE_THIRD_LINK);

        try {
            // If adding the url throws, the error is only printed and the request is still sent.
            request.addString("url", link);
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.sendRequest(request, ParseThirdLinkInfo.class, new BaseRequestCallback<ParseThirdLinkInfo>(context) {
            @Override
            public void onRequestError(int code, String errorMsg) {
                super.onRequestError(code, errorMsg);
                loadingDialog.dismiss();
                if (parseListener != null) {
                    parseListener.onParseFailed();
                }
            }

            @Override
            public void onResponseFailure(Response<ParseThirdLinkInfo> response) {
                super.onResponseFailure(response);
                loadingDialog.dismiss();
                if (parseListener != null) {
                    parseListener.onParseFailed();
                }
            }

            @Override
            public void onResponseSucceed(Response<ParseThirdLinkInfo> response) {
                // The cover image is preferred and the icon is the fallback; the cached path is
                // looked up for whichever URL was chosen.
                loadingDialog.dismiss();
                ParseThirdLinkInfo bean = response.parsedData;
                String localPath = null;
                if (bean != null) {
                    String cover = bean.getCover();
                    if (cover == null) {
                        cover = bean.getIcon();
                    }
                    if (cover != null) {
                        WebShotCache webShotCache = WebShotCache.getInstance(context);
                        localPath = webShotCache.getCachedPath(cover);
                        activity.loadImage(mLinkIconIv, cover);
                    } else {
                        mLinkIconIv.setActualImageResource(R.drawable.default_material_image);
                    }

                    if (bean.getName() != null && !TextUtils.isEmpty(bean.getName())) {
                        mLinkNameTv.setText(bean.getName());
                    } else {
                        mLinkNameTv.setText(context.getString(R.string.send_success_item_link_title_def));
                    }
                }

                // Stored even when bean is null, in which case the views are left as they were
                // while the listener gets null and the card is still made visible.
                parsedLinkInfo = bean;
                cachedIconPath = localPath;

                if (parseListener != null) {
                    parseListener.onParseSucceeded(bean, localPath);
                }

                setVisibility(VISIBLE);
            }
        });

    }

    /**
     * Clears the stored results without touching the views.
     */
    public void clearParsedLink() {
        parsedLinkInfo = null;
        cachedIconPath = null;
    }

    /**
     * Shows the gap and close icon; with a null listener the close icon appears but does nothing.
     */
    public void setEditStyleOnClickListener(OnClickListener listener) {
        mLinkGapView.setVisibility(VISIBLE);
        mLinkCloseIv.setVisibility(VISIBLE);
        if (listener != null) {
            mLinkCloseIv.setOnClickListener(listener);
        }
    }

    public void setFeedInfo(NewFriendFeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setOnParseThirdLinkListener(OnParseThirdLinkListener listener) {
        this.parseListener = listener;
    }

    public interface OnParseThirdLinkListener {
        void onParseSucceeded(ParseThirdLinkInfo linkInfo, String iconCachePath);

        void onParseFailed();
    }

}
