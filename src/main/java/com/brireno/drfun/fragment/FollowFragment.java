/*
 * Hosts a four-page ViewPager, kept in step with a row of four tab buttons in mRadioGroup. The
 * first page is a friend feed and the other three are NewHomeFragment pages of TOPIC, USER and
 * FAVORITE type. Tab clicks, page swipes and the "view_type" argument each move the pager with
 * setCurrentItem and then call updateTabStyles, so the selected child and its bold label follow
 * the page index. When page 0 is showing, a banner list is fetched and inserted as a header view
 * into the feed fragment. The plus and search buttons share the tab click handler: one opens a
 * blurred full-screen dialog, the other opens the category activity. The shared "drfun_play_video"
 * player is paused or released around page changes and the dialog.
 */
package com.brireno.drfun.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.StartAllCategoryActivity;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.adapter.pager.BaseFragmentPagerAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.data.Banner;
import com.brireno.drfun.ui.custom.recyclerviewbanner.RecyclerViewBanner;
import com.brireno.drfun.ui.plus.PlusDialog;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

/**
 * Uses Void as its response type because its own onResponseSucceed does nothing; banner data
 * arrives through a separately typed callback in loadBanners.
 */
public class FollowFragment extends QuizUpBaseFragment<Void>
{
    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, which is why
     * selectTabFromArguments and onActivityResult check it for null.
     */
    @BindView(R.id.main_content_vp)
    ViewPager mViewPager;
    /**
     * The first four children are the tab buttons in page order; updateTabStyles indexes children
     * 0 to 3 directly, and each child must contain its own label id, tv1 to tv4.
     */
    @BindView(R.id.radio_group)
    LinearLayout mRadioGroup;

    /**
     * Holds the result of ButterKnife.bind; onDestroyView unbinds through it, and a second unbind
     * throws.
     */
    private Unbinder unbinder;
    /**
     * Pages in pager order: 0 is feedFragment, 1 is TOPIC, 2 is USER, 3 is FAVORITE. It is built
     * in onCreateView and is null before then, which refreshData checks.
     */
    List<Fragment> fragments;
    /**
     * The same instance as fragments.get(0); showBanners adds and removes header views on it, and
     * tab selection can replace its arguments.
     */
    FriendFeedContentFragment feedFragment;

    /**
     * Sends an authorized BANNER_LIST request with pageType 1 and parses the body as a Banner
     * array for showBanners. It runs when page 0 is chosen at creation, when view_type 11 is
     * applied, and on every page change.
     */
    private void loadBanners() {

        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.BANNER_LIST);

        request.addInt("pageType", 1);
        sendRequest(request, Banner[].class, new BaseRequestCallback<Banner[]>(getContext()) {
            @Override
            public void onResponseSucceed(Response<Banner[]> response) {

                // parsedData may be null; showBanners then does nothing.
                Banner[] banners = response.parsedData;
                showBanners(banners);


            }
        });


    }


    /**
     * Selects exactly the child at selectedIndex and bolds only its label, setting the other three
     * to normal. Any index other than 0, 1 or 2 takes the last branch, so 5 would bold the fourth
     * label while no child is selected.
     */
    private void updateTabStyles(int selectedIndex) {

        mRadioGroup.getChildAt(0).setSelected(selectedIndex == 0);
        mRadioGroup.getChildAt(1).setSelected(selectedIndex == 1);
        mRadioGroup.getChildAt(2).setSelected(selectedIndex == 2);
        mRadioGroup.getChildAt(3).setSelected(selectedIndex == 3);

        // Each tab child is searched for a different id, so the four children cannot share one
        // label id.
        TextView textView1 = mRadioGroup.getChildAt(0).findViewById(R.id.tv1);
         TextView textView2 =  mRadioGroup.getChildAt(1).findViewById(R.id.tv2);
         TextView textView3 =  mRadioGroup.getChildAt(2).findViewById(R.id.tv3);
         TextView textView4 =  mRadioGroup.getChildAt(3).findViewById(R.id.tv4);



        if (selectedIndex == 0) {
            textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              textView4 .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (selectedIndex == 1) {
            textView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            textView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView4 .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else  if (selectedIndex == 2) {
            textView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView4 .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            textView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView4 .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

    }

    /**
     * Builds a new RecyclerViewBanner on every call and shows it only for a non-null array while
     * the pager is on page 0. An empty array gives a hidden banner; otherwise the banner gets the
     * items and a click handler. Either way it is sized and added to the feed's header.
     */
    private void showBanners(Banner[] banners){
        if (banners != null) {
            // A response that arrives after the user has moved to another page is dropped, because
            // the header belongs to the page 0 feed.
            if (mViewPager.getCurrentItem() == 0){

                RecyclerViewBanner banner = new RecyclerViewBanner(getContext());

                List<Banner> mList = new ArrayList<>(Arrays.asList(banners));
                if (mList.size() == 0) {
                    banner.setVisibility(View.GONE);
                    feedFragment.removeHeaderView(banner);

                } else {
                    banner.setVisibility(View.VISIBLE);
                    // Auto-scrolling is turned off for a single item: one banner stays still,
                    // while two or more rotate.
                    banner.setPlaying(mList.size() != 1);
                    banner.setDatas(mList);

                    banner.setOnPagerClickListener(new RecyclerViewBanner.OnPagerClickListener() {
                        @Override
                        public void onClick(RecyclerViewBanner.BannerEntity bannerEntity) {

                            // The click is logged before the target is checked, so clicks on
                            // banners with no target are still counted.
                            UmengHelper.onFragmentEventWithParams(FollowFragment.this, "BANNER_CLICK", "EVENT_ARGUMENTS", bannerEntity.getTitle());

                            // The cast relies on the entity being one of the Banner objects that
                            // were passed to setDatas.
                            Banner currentBannerEntity = (Banner) bannerEntity;
                            String targetUrl = currentBannerEntity.targetUrl;

                            // A banner with a null target does nothing beyond the logged click.
                            if (targetUrl == null) {
                                return;
                            }

                            // Any target starting with "http", https included, opens in
                            // WebViewActivity with title and share extras. Any other string goes
                            // to DeepLinkRouter as an in-app link.
                            if (currentBannerEntity.targetUrl.startsWith("http") || currentBannerEntity.targetUrl.startsWith("https")) {
                                Intent webIntent = new Intent().setClass(getActivity(), WebViewActivity.class);

                                webIntent.putExtra("url", currentBannerEntity.targetUrl);
                                webIntent.putExtra("title", currentBannerEntity.title);
                                webIntent.putExtra("shareFlag", currentBannerEntity.shareFlag);
                                webIntent.putExtra("share", currentBannerEntity.share);

                                startActivity(webIntent);
                            } else {
                                DeepLinkRouter.getInstance().open(getActivity(), targetUrl, null, false);
                            }

                        }
                    });
                }


                // banner height follows the screen width minus the side padding
                int width = DeviceHelper.getScreenWidth(requireActivity());

                // The result is truncated to whole pixels. For example, a 1080 px screen where 20
                // dp converts to 60 px gives (1080 − 60) / 3.35 ≈ 304.48, so the height is 304.
                int height = (int)((width - DeviceHelper.dpToPx(requireActivity(), 20.0F)) / 3.35);

                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);


                // Left and right margins are h5_page_padding, the top margin is block_margin and
                // the bottom margin is zero.
                lp.setMargins(getContext()
                        .getResources().getDimensionPixelOffset(R.dimen.h5_page_padding), getContext()
                        .getResources().getDimensionPixelOffset(R.dimen.block_margin), getContext()
                        .getResources().getDimensionPixelOffset(R.dimen.h5_page_padding), 0);
                banner.setLayoutParams(lp);

                // Runs for empty lists too; in that case the banner is GONE and takes up no space.
                feedFragment.addHeaderView(banner);

            }

        }
    }

    /**
     * This fragment issues no Void-typed request of its own, so there is nothing to handle here.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) { }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    /**
     * Delegates to whichever page is current: NewHomeFragment pages get onRefresh and the feed
     * gets refreshData. It is a no-op before onCreateView builds fragments.
     */
    @Override
    public void refreshData() {

        if (fragments != null) {
            if (fragments.get(mViewPager.getCurrentItem()) instanceof NewHomeFragment) {
                ((NewHomeFragment) fragments.get( mViewPager.getCurrentItem())).onRefresh();
            }

            if (fragments.get(mViewPager.getCurrentItem()) instanceof FriendFeedContentFragment) {
                ((FriendFeedContentFragment) fragments.get( mViewPager.getCurrentItem())).refreshData();
            }
        }
    }

    /**
     * Re-applies the "view_type" argument once the view exists. 11 selects page 0 and loads
     * banners; 12, 13 and 14 select pages 1 to 3. Any other value, or no arguments at all, selects
     * page 1. This differs from onCreateView, where the fallback is page 0.
     */
    public void selectTabFromArguments() {
        if (mViewPager == null) {
            return;
        }
        if (getArguments() != null) {

            Bundle bundle = getArguments();
            int viewType = bundle.getInt("view_type");

            if (viewType == 11) {
                // 推荐
                mViewPager.setCurrentItem(0);
                updateTabStyles(0);
                loadBanners();

            } else if (viewType == 12) {
                // 兴趣
                mViewPager.setCurrentItem(1);
                updateTabStyles(1);
                // Marks the feed for lazy loading because it is not the visible page. The flag is
                // written into this fragment's own arguments bundle, which is then handed to
                // feedFragment.
                bundle.putBoolean("LazyLoading", true);
                feedFragment.setArguments(bundle);
            } else if(viewType == 13) {
                // 趣友
                mViewPager.setCurrentItem(2);
                updateTabStyles(2);
                bundle.putBoolean("LazyLoading", true);
                feedFragment.setArguments(bundle);
            }else if(viewType == 14) {
                // 合集
                mViewPager.setCurrentItem(3);
                updateTabStyles(3);
                bundle.putBoolean("LazyLoading", true);
                feedFragment.setArguments(bundle);
            }else {
                mViewPager.setCurrentItem(1);
                updateTabStyles(1);
            }

        }else {
            mViewPager.setCurrentItem(1);
            updateTabStyles(1);
        }

    }


    /**
     * Forwards activity results to the fragment that the adapter returns for the current page
     * index.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewPager != null) {
            BaseFragmentPagerAdapter adapter = (BaseFragmentPagerAdapter) mViewPager.getAdapter();
            if (adapter != null) {
                Fragment currentFragment = adapter.getItem(mViewPager.getCurrentItem());
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_follow, null);
        // Binding must come first, because mViewPager and mRadioGroup are used below.
        unbinder =  ButterKnife.bind(this, rootView);

        fragments = new ArrayList<Fragment>();
        feedFragment = new FriendFeedContentFragment();
        Bundle bundle = new Bundle();
        // The feed receives from_page 112 and the inherited lazyLoading flag. Tab selection below
        // may force that flag to true in this same bundle.
        bundle.putInt("from_page", 112);
        bundle.putBoolean("LazyLoading", lazyLoading);
        feedFragment.setArguments(bundle);
        fragments.add( feedFragment);
        NewHomeFragment fragment1 = new NewHomeFragment();
        fragment1.setPageType(NewHomeFragment.PageType.TOPIC);
        fragment1.setLazyLoading(true);

        fragments.add( fragment1);
        NewHomeFragment fragment2 = new NewHomeFragment();
        fragment2.setPageType(NewHomeFragment.PageType.USER);
        fragment2.setLazyLoading(true);
        fragments.add( fragment2);
        NewHomeFragment fragment3 = new NewHomeFragment();
        fragment3.setPageType(NewHomeFragment.PageType.FAVORITE);

        fragment3.setLazyLoading(true);
        fragments.add( fragment3);

        // The order of fragments fixes each page's index, which the tab switches and view_type
        // mapping rely on.
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(this, fragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int position) {

                // Starts any deferred loading on the newly shown page. The cast requires every
                // entry in fragments to extend QuizUpBaseFragment.
                if (fragments.get(position) != null) {
                    ((QuizUpBaseFragment) fragments.get(position)).lazyLoadIfNeeded();
                }

                if (mRadioGroup != null && mRadioGroup.getChildCount() > position) {
                    // Reuses the click handler, so a swipe updates tab styles the same way a click
                    // does. This relies on the first four children carrying the tab_button ids.
                    onTabButtonClick(mRadioGroup.getChildAt(position));
                    // Called on every page change; showBanners ignores the result unless page 0 is
                    // current.
                    loadBanners();

                    if (position == 0){
                        UmengHelper.onFragmentEventWithParams(FollowFragment.this, "FPTOP_TAB_CLICK", "EVENT_ARGUMENTS", "推荐");
                    }
                    if (position == 1){
                        UmengHelper.onFragmentEventWithParams(FollowFragment.this, "FPTOP_TAB_CLICK", "EVENT_ARGUMENTS", "兴趣");
                    }
                    if (position == 2){
                        UmengHelper.onFragmentEventWithParams(FollowFragment.this, "FPTOP_TAB_CLICK", "EVENT_ARGUMENTS", "趣友");
                    }
                    if (position == 3){
                        UmengHelper.onFragmentEventWithParams(FollowFragment.this, "FPTOP_TAB_CLICK", "EVENT_ARGUMENTS", "合集");
                    }

                }

                // Releases the shared player so a video does not keep playing after its page is
                // left.
                if (com.dueeeke.videoplayer.player.VideoViewManager.instance().get("drfun_play_video") != null) {
                    com.dueeeke.videoplayer.player.VideoViewManager.instance().get("drfun_play_video").release();
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of four, the page count, keeps every page attached, so pages keep their state
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // No argument or view_type 0 selects page 0 with banners; 12 to 14 select pages 1 to 3.
        // Any other non-zero value, including 11, falls to the default and also selects page 0.
        if (getArguments() != null && getArguments().getInt("view_type") != 0) {
            switch (getArguments().getInt("view_type")) {
                case 12:
                    // 兴趣
                    mViewPager.setCurrentItem(1);
                    updateTabStyles(1);
                    // Here bundle is the local feed bundle created above, so from_page 112 is kept
                    // while LazyLoading is forced to true.
                    bundle.putBoolean("LazyLoading", true);
                    feedFragment.setArguments(bundle);
                    break;
                case 13:
                    // 趣友
                    mViewPager.setCurrentItem(2);
                    updateTabStyles(2);
                    bundle.putBoolean("LazyLoading", true);
                    feedFragment.setArguments(bundle);
                    break;
                case 14:
                    // 合集
                    mViewPager.setCurrentItem(3);
                    updateTabStyles(3);
                    bundle.putBoolean("LazyLoading", true);
                    feedFragment.setArguments(bundle);
                    break;
                default:
                    // 推荐
                    mViewPager.setCurrentItem(0);
                    updateTabStyles(0);
                    loadBanners();

            }

        }else{
            mViewPager.setCurrentItem(0);
            updateTabStyles(0);
            loadBanners();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners.
        unbinder.unbind();
    }


    /**
     * One handler serves all six buttons and tells them apart by view id.
     */
    @OnClick({R.id.tab_button_1, R.id.tab_button_2 ,R.id.tab_button_3 ,R.id.tab_button_4,R.id.plus_button, R.id.search_button })
    public void onTabButtonClick(View button) {
        switch (button.getId()) {
            case R.id.tab_button_1:
                mViewPager.setCurrentItem(0);
                updateTabStyles(0);
                break;
            case R.id.tab_button_2:
                mViewPager.setCurrentItem(1);
                updateTabStyles(1);
                break;
            case R.id.tab_button_3:
                mViewPager.setCurrentItem(2);
                updateTabStyles(2);
                break;
            case R.id.tab_button_4:
                mViewPager.setCurrentItem(3);
                updateTabStyles(3);
                break;
            case R.id.plus_button:
                // Pauses the shared player only if it is playing; the dismiss listener below
                // resumes it whenever the player exists.
                if (com.dueeeke.videoplayer.player.VideoViewManager.instance().get("drfun_play_video") != null
                        && com.dueeeke.videoplayer.player.VideoViewManager.instance().get("drfun_play_video").isPlaying()){
                    com.dueeeke.videoplayer.player.VideoViewManager.instance().get("drfun_play_video").pause();

                }
                // The blurred background is captured from the host window before show, so the
                // dialog itself is not part of the image.
                Dialog dialog = new PlusDialog(getContext(), R.style.Dialog_Fullscreen_Picture, BitmapUtils.getBlurredViewBytes(getHostActivity().getWindow().getDecorView()));
                dialog.show();
                dialog.setOnDismissListener(dialog1 -> {
                    if (com.dueeeke.videoplayer.player.VideoViewManager.instance().get("drfun_play_video") != null ){
                        com.dueeeke.videoplayer.player.VideoViewManager.instance().get("drfun_play_video").resume();

                    }

                });
                // Logged through the host activity, while the other clicks log through this
                // fragment.
                UmengHelper.onEventWithParams(getHostActivity(), "BOTTOM_TAB_CLICK", "EVENT_ARGUMENTS", "加号");
                break;

            case R.id.search_button:
                UmengHelper.onFragmentEventWithParams(this, "FPTOP_TAB_CLICK", "EVENT_ARGUMENTS", "搜索");
                // Search opens StartAllCategoryActivity without changing the pager.
                startActivity(new Intent(getContext(), StartAllCategoryActivity.class));
                break;
        }
    }
}
