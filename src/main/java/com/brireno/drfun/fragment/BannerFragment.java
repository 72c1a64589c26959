/*
 * Fetches a list of banners from the server and shows them in an auto-scrolling
 * RecyclerViewBanner. Tapping a banner opens web targets in WebViewActivity and sends anything
 * else through DeepLinkRouter. onCreateView either requests data or shows banners already cached
 * by an earlier response. onResponseSucceed caches the result and then either displays it or
 * removes the fragment when it is empty. Autoplay follows the fragment's hidden and pause/resume
 * state, and margins given in dp are stored and applied either at once or in onResume.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brireno.drfun.R;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.data.Banner;
import com.brireno.drfun.ui.custom.recyclerviewbanner.RecyclerViewBanner;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

public class BannerFragment extends QuizUpBaseFragment<Banner[]> {

	public static boolean enabled = true;
	
	private final Logger logger = Logger.getLogger(BannerFragment.class);
	
	private View rootView;
	private RecyclerViewBanner bannerView;
	/**
	 * Last parsed response, kept so that a recreated view can show it without another request.
	 */
	private Banner[] banners;
	
	@Override
	public void loadData() {
		// Banner list request with pageType 0; the Banner[].class given to sendRequest matches the
		// Response<Banner[]> type that onResponseSucceed receives.
		Request req = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.BANNER_LIST);
		req.addInt("pageType", 0);
		sendRequest(req, Banner[].class);
	}
	
	private void showBanners(Banner[] bannerData) {
		if (bannerData == null) {
			return;
		}
		
		// The root starts GONE in onCreateView, so the fragment takes no space until data is
		// shown.
		rootView.setVisibility(View.VISIBLE);
        // Banner instances are used directly as BannerEntity items, which is why the click handler
        // can cast them back to Banner.
        List<RecyclerViewBanner.BannerEntity> dataList   = new ArrayList<>(Arrays.asList(bannerData));

        if(dataList.size() == 0) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);

            // 设置数据集
            bannerView.setDatas(dataList);

            bannerView.setOnPagerClickListener(new RecyclerViewBanner.OnPagerClickListener() {
                @Override
                public void onClick(RecyclerViewBanner.BannerEntity data) {
                    AppLogger.verbose("drfun_", data);

					UmengHelper.onFragmentEventWithParams(BannerFragment.this, "BANNER_CLICK", "EVENT_ARGUMENTS", data.getTitle());

                    Banner clickItem = (Banner)data;

                    // A null targetUrl makes the tap do nothing beyond the log line and the
                    // analytics event.
                    String targetUrl = clickItem.targetUrl;
                    if(targetUrl != null) {
                        // Any URL beginning with "http" opens in the in-app browser, with title
                        // and share settings passed as extras; every other value goes to the deep
                        // link router.
                        if (targetUrl.startsWith("http") || targetUrl.startsWith("https")) {
                            // open inner Browser
                            Intent browser = new Intent()
                                    .setClass(getActivity(), WebViewActivity.class);

                            browser.putExtra("url", targetUrl);
                            browser.putExtra("title", clickItem.title);
                            browser.putExtra("shareFlag", clickItem.shareFlag);
                            browser.putExtra("share", clickItem.share);
                            startActivity(browser);
                        } else {
                            DeepLinkRouter.getInstance().open(getActivity(), targetUrl, null, false);
                        }
                    }
                }
            });


            // One banner stays still; two or more rotate automatically.
            if (dataList.size() == 1) {
                bannerView.setPlaying(false);
            } else {
                bannerView.setPlaying(true);
            }
        }
	}
	
	@Override
	public void onResponseSucceed(Response<Banner[]> response) {
		banners = response.parsedData;
		
		// Without a view yet the result is only cached, and onCreateView will display it instead
		// of requesting again.
		if (rootView != null) {
			if (banners != null && banners.length > 0) {
				showBanners(banners);
			} else {
				// A null or empty list removes this fragment rather than leaving an empty slot.
				dismiss();
			}
		}
	}
	
	@Override
	public String getEmptyMessage(Context context) {
		return null;
	}
	
	private int marginLeft;
	private int marginTop;
	private int marginRight;
	private int marginBottom = -1;

    private LinearLayout.LayoutParams layoutParams = null;

	/**
	 * Values are in dp and converted to px. They are applied at once only when the fragment is
	 * visible and its banner view exists; otherwise they wait for onResume.
	 */
	public void setBannerMargins(Context context, int l, int t, int r, int b) {
		marginLeft = DeviceHelper.dpToPx(context, l);
		marginTop = DeviceHelper.dpToPx(context, t);
		marginRight = DeviceHelper.dpToPx(context, r);
		marginBottom = DeviceHelper.dpToPx(context, b);
		
		if (isVisible() && bannerView != null) {
            layoutParams = new LinearLayout.LayoutParams(bannerView.getLayoutParams());
			layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			bannerView.setLayoutParams(layoutParams);
			bannerView.requestLayout();
		}
	}
	
	public void dismiss() {
		// Removal is skipped when the fragment is not visible, so an empty response that arrives
		// while hidden leaves it attached.
		if (isVisible()) {
			getParentFragmentManager()
					.beginTransaction()
					.remove(this)
					.commit();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.banner_top, null);
		bannerView = rootView.findViewById(R.id.bannerView);

		useBaseTitleBar = false;
		rootView.setVisibility(View.GONE);
		// Reuse cached banners when there are any, and request only when none are cached.
		if (this.banners == null || this.banners.length <= 0) {
			loadData();
		} else {
			showBanners(banners);
		}
		
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		bannerView.setPlaying(!hidden);
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerView.setPlaying(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		bannerView.setPlaying(true);

		// all margins at -1: fall back to the default margins
		if (marginLeft == -1 && marginTop == -1 && marginRight == -1 && marginBottom == -1) {
			layoutParams = new LinearLayout.LayoutParams(bannerView.getLayoutParams());
			layoutParams.setMargins(DeviceHelper.dpToPx(getActivity(),20.0F), DeviceHelper.dpToPx(getActivity(),10.0F), DeviceHelper.dpToPx(getActivity(),20.0F), DeviceHelper.dpToPx(getActivity(),5.0F));
		} else if (layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(bannerView.getLayoutParams());
			layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		}
		bannerView.setLayoutParams(layoutParams);
	}
}
