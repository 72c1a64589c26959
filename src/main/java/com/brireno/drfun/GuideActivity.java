/*
 * Four-page onboarding pager with a radio-button page indicator. Every exit stores 102 under
 * "voice_guide_page" in the "drfun2020" preferences, starts StartActivity and finishes. A user can
 * leave through a page's action or secondary button, which all four fragments share through one
 * listener, or by swiping left on the last page. initViews attaches the pager adapter before
 * initFragments creates the page fragments, so getItem depends on those fragments existing by the
 * time the pager asks for them.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brireno.drfun.analytics.SharedPrefsUtil;
import com.brireno.drfun.fragment.GuideParentFragment;
import com.brireno.drfun.fragment.GuideVoicePageFourFragment;
import com.brireno.drfun.fragment.GuideVoicePageOneFragment;
import com.brireno.drfun.fragment.GuideVoicePageThreeFragment;
import com.brireno.drfun.fragment.GuideVoicePageTwoFragment;
import com.brireno.log.Logger;
import com.brireno.net.Response;

public class GuideActivity extends QuizUpBaseActivity<Void> {


    private final Logger logger5 = Logger.getLogger(GuideActivity.class);
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton firstRadioButton;
    /**
     * Keeps currentPage in step with the pager, and checks the radio button at the same index when
     * the group has that many children.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            currentPage = i;
                if (radioGroup != null && radioGroup.getChildCount() > i) {
                    ((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
                    lastPage = currentPage;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
    private GuideVoicePageOneFragment pageOneFragment;
    private GuideVoicePageTwoFragment pageTwoFragment;
    private GuideVoicePageThreeFragment pageThreeFragment;
    private GuideVoicePageFourFragment pageFourFragment;
    private int currentPage;
    private int lastPage;
    
    /**
     * Shared by all four page fragments. Both buttons write the same preference value and leave
     * the guide in the same way.
     */
    GuideParentFragment.OnGuideActionListener voiceGuideCallback = new GuideParentFragment.OnGuideActionListener() {
        @Override
        public void onSecondaryClick(View view) {
            // commit writes synchronously, so the value is stored before StartActivity opens.
            SharedPrefsUtil.getEditor(GuideActivity.this, "drfun2020").putInt("voice_guide_page", 102).commit();
            gotoStartActivity();
        }

        @Override
        public void onActionClick(View view) {
            SharedPrefsUtil.getEditor(GuideActivity.this, "drfun2020").putInt("voice_guide_page", 102).commit();
            gotoStartActivity();
        }
    };

    /**
     * Each fragment gets the listener before the pager shows it. Without it, the page buttons
     * would have no way to end the guide.
     */
    private void initFragments() {
        pageOneFragment = new GuideVoicePageOneFragment();
        pageTwoFragment = new GuideVoicePageTwoFragment();
        pageThreeFragment = new GuideVoicePageThreeFragment();
        pageFourFragment = new GuideVoicePageFourFragment();

        pageFourFragment.setListener(voiceGuideCallback);
        pageThreeFragment.setListener(voiceGuideCallback);
        pageTwoFragment.setListener(voiceGuideCallback);
        pageOneFragment.setListener(voiceGuideCallback);

    }

    /**
     * The adapter is fixed at 4 pages, matching the four fragments and the four radio buttons.
     */
    private void initViewPager() {
        viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager(), 4));
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Records the x position on finger down and compares it with finger up. It returns false,
        // so the pager still handles the swipe itself.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
                                         float oldX;
                                         float oldY;
                                         float xxxxxaaaaa;
                                         float yyyyybbbbbb;

                                         @Override
                                         public boolean onTouch(View v, MotionEvent event) {
                                             logger5.info("action:" + event.getAction() + "----> "
                                                     + "x:" + event.getX() + "  --->"
                                                     + "y:" + event.getY());
                                             switch (event.getAction()) {
                                                 case MotionEvent.ACTION_DOWN:
                                                     oldX = event.getX();
                                                     oldY = event.getY();
                                                     logger5.info("----> "
                                                             + "xxxxx:" + oldX + "  --->"
                                                             + "yyyyy:" + oldY);
                                                     break;
                                                 case MotionEvent.ACTION_UP:
                                                     xxxxxaaaaa = event.getX();
                                                     yyyyybbbbbb = event.getY();
                                                     logger5.info("----> "
                                                             + "oldX:" + oldX + "  --->"
                                                             + "oldY:" + oldY);
                                                     logger5.info("----> "
                                                             + "xxxxxaaaaa:" + xxxxxaaaaa + "  --->"
                                                             + "yyyyybbbbbb:" + yyyyybbbbbb);
                                                     // a left swipe on the last page leaves the guide
                                                     if (currentPage == 3) {
                                                         // The finger must move left by more than 200 pixels.
                                                         // For example, down at x=600 and up at x=350 gives
                                                         // 250, which leaves the guide, while up at x=450
                                                         // gives 150 and stays.
                                                         if (oldX - xxxxxaaaaa > 200) {
                                                             logger5.info("------> 跳转界面");
                                                             SharedPrefsUtil.getEditor(GuideActivity.this, "drfun2020").putInt("voice_guide_page", 102).commit();
                                                             gotoStartActivity();
                                                         }
                                                     }
                                                     break;
                                             }
                                             return false;
                                         }
                                     }

        );
    }

    /**
     * Checks the first indicator to match the pager's starting page 0, then sets up the pager.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        radioGroup = (RadioGroup) findViewById(R.id.button_ll);
        firstRadioButton = (RadioButton) findViewById(R.id.guide_pointer1);
        RadioButton rbtnTwo = (RadioButton) findViewById(R.id.guide_pointer2);
        RadioButton rbtnThree = (RadioButton) findViewById(R.id.guide_pointer3);
        RadioButton rbtnFour = (RadioButton) findViewById(R.id.guide_pointer4);

        firstRadioButton.setChecked(true);

        initViewPager();
    }

    /**
     * finish removes the guide from the back stack, so pressing back from StartActivity does not
     * return to it.
     */
    private void gotoStartActivity() {
        Intent startIntent = new Intent(this, StartActivity.class);
        startActivity(startIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the views that are created.
        setTheme(com.actionbarsherlock.R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_guide);
        hideActionBar();
        restoreWindowInsets();
        initViews();
        initFragments();
    }

    /**
     * Required by the base class. The guide sends no requests, so this is empty.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    class GuidePagerAdapter extends FragmentPagerAdapter {
        private int pageCount;

        public GuidePagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0 && pageOneFragment != null) {
                fragment = pageOneFragment;
            } else if (position == 1 && pageTwoFragment != null) {
                fragment = pageTwoFragment;
            } else if (position == 2 && pageThreeFragment != null) {
                fragment = pageThreeFragment;
            } else if (position == 3 && pageFourFragment != null) {
                fragment = pageFourFragment;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept, nothing is destroyed
        }
    }
}
