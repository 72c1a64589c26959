/*
 * Shows recommended users and magazines on two swipeable pages, fills both from one list request,
 * and posts the chosen ones as a follow request before moving to the main screen. onCreate builds
 * the pager, the two-dot indicator and the follow button, then loadRecommendUsers starts a fetch
 * whose parsed result the base class hands to onResponseSucceed, which passes each array to its
 * fragment. The follow button and the back key both call submitFocus. submitFocus reads each
 * fragment's selection, sends the ids as bracketed comma lists, and opens the main activity from
 * the request's afterResponseEnd callback.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brireno.drfun.adapter.ProfileCenterFragmentAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.ExpertRecommentModel;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.RecommendUserAndMag;
import com.brireno.drfun.fragment.RecommendMagazineFragment;
import com.brireno.drfun.fragment.RecommendUserFragment;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends QuizUpBaseActivity<RecommendUserAndMag> {

	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private Fragment userFragment, magazineFragment;
	private View followButton;

	private LinearLayout dotContainer;
	private int dotCount;
	private ImageView[] dotIndicators;
	private int currentPage;

	private void loadRecommendUsers() {
		Request request = new AuthorizedRequest(this, "/dada/recommend/user/list");
		// fetchData is given RecommendUserAndMag so the reply is parsed into that type; the result
		// arrives in onResponseSucceed below, not here.
		fetchData(request, RecommendUserAndMag.class);
	}

	private void initViews() {

		viewPager = (ViewPager) this.findViewById(R.id.viewManager);
		fragments = new ArrayList<Fragment>();
		userFragment = new RecommendUserFragment();
		magazineFragment = new RecommendMagazineFragment();
		fragments.add(userFragment);
		fragments.add(magazineFragment);
		// The order of the list fixes the page indices: 0 is the user page and 1 the magazine
		// page, matching the dot indices used by updatePageIndicator.
		viewPager.setAdapter(new ProfileCenterFragmentAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		// A limit of size + 1 (3) is above the page count, so both fragments are kept while
		// swiping and still hold the selections that submitFocus reads.
		viewPager.setOffscreenPageLimit(fragments.size() + 1);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		dotContainer = (LinearLayout) findViewById(R.id.dot_container);

		// This must match the two pages, and the layout's dot_container must supply at least this
		// many ImageView children, because they are read by index.
		dotCount = 2;
		dotIndicators = new ImageView[dotCount];
		for (int i = 0; i < dotCount; i++) {
			dotIndicators[i] = (ImageView) dotContainer.getChildAt(i);
			dotIndicators[i].setEnabled(true);
			dotIndicators[i].setTag(Integer.valueOf(i));
		}

		// A disabled dot marks the selected page; every other dot starts enabled.
		currentPage = 0;
		dotIndicators[currentPage].setEnabled(false);

		followButton = findViewById(R.id.btn_join);
		followButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitFocus();
			}
		});

	}

	/**
	 * 页面切换指示器变化
	 * 
	 * @param index
	 *            要选中的页
	 */
	private void updatePageIndicator(int index) {
		// Out-of-range indices and reselecting the current page are ignored; moving from page 0 to
		// 1 re-enables dot 0, disables dot 1 and sets currentPage to 1.
		if (index >= 0 && index <= dotCount - 1 && currentPage != index) {
			dotIndicators[currentPage].setEnabled(true);
			dotIndicators[index].setEnabled(false);
			currentPage = index;
		}
	}

	/**
	 * ViewPager的切页监听器
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {
		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			// Only indices 0 and 1 are forwarded, which are the only pages the adapter holds.
			switch (index) {
			case 0:
				updatePageIndicator(0);
				break;
			case 1:
				updatePageIndicator(1);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onResponseSucceed(Response<RecommendUserAndMag> response) {
		// Each array goes to the fragment created in initViews; the casts rely on these fields
		// holding the types assigned there.
		if (userFragment != null) {
			((RecommendUserFragment) userFragment).setUsers(response.parsedData.userArray);
		}
		if (magazineFragment != null) {
			((RecommendMagazineFragment) magazineFragment)
					.setMagazines(response.parsedData.magazineArray);
		}
	}

	public void goToMainActivity() {
		Intent intent = new Intent(this, NewMainActivity.class);
		startActivity(intent);
		finish();
	}

	public void submitFocus() {
		List<ExpertRecommentModel> users = new ArrayList<ExpertRecommentModel>();
		List<MagazineInfo> mags = new ArrayList<MagazineInfo>();
		// The id lists are built by hand: with selected uidStr values a and b, fidArray becomes
		// "[a,b]", and with nothing selected it stays "[]"; a comma follows every element except
		// the last.
		String fidArray = "[";
		String midArray = "[";
		if (userFragment != null) {
			users = ((RecommendUserFragment) userFragment).getSelectedUsers();
		}
		for (int i = 0; i < users.size(); i++) {
			if (i != users.size() - 1) {
				fidArray += users.get(i).user.uidStr + ",";
			} else {
				fidArray += users.get(i).user.uidStr;
			}
		}
		if (magazineFragment != null) {
			mags = ((RecommendMagazineFragment) magazineFragment).getSelectedMagazines();
		}
		for (int i = 0; i < mags.size(); i++) {
			if (i != mags.size() - 1) {
				midArray += mags.get(i).mid + ",";
			} else {
				midArray += mags.get(i).mid;
			}
		}
		fidArray += "]";
		midArray += "]";

		// Both lists are sent even when empty, as "[]".
		Request request = new AuthorizedRequest(this, "/dada/recommend/user/focus");
		request.addString("fidArray", fidArray);
		request.addString("midArray", midArray);

		sendRequest(request, Void.class, new BaseRequestCallback<Void>(this) {

			@Override
			public void beforeRequestStart() {
			}

			@Override
			public void onResponseSucceed(Response<Void> response) {
			}

			@Override
			public void afterResponseEnd() {
				// Navigation is done here rather than in onResponseSucceed, which does nothing, so
				// leaving the screen depends on this callback.
				goToMainActivity();
			}
		});
	};

	@Override
	public void onBackPressed() {
		// The inherited back handling runs first, then submitFocus still submits the selection and
		// later opens the main screen.
		super.onBackPressed();
		submitFocus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		setTitle("关注感兴趣的");
		setLeftButtonIcon(0);
		// initViews must run before loadRecommendUsers, because the response handler writes into
		// the fragments it creates.
		initViews();
		loadRecommendUsers();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
