/*
 * Displays one magazine's header (cover, title, author, question and collect counts) and hosts a
 * feed fragment for that magazine underneath. The MagazineInfo taken from the launch intent is the
 * shared state: follow and unfollow requests and edits returned from the create screen change it
 * and set dataChanged, and it goes back to the caller on back press. A daemon timer ticks once a
 * second against the countdown field and fades the overlay out after it is shown, whether by a tap
 * or by a transition offset below -100, which also slides the header up. onCreate must read the
 * intent before building views, because setupContent dereferences the magazine and the current
 * user.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.MagazineQuestionListModel;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.FriendFeedContentFragment;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;

import java.util.Timer;
import java.util.TimerTask;

public class MagazineDetailActivity extends QuizUpBaseActivity<MagazineQuestionListModel> implements View.OnClickListener, TopicDetailActivity.TransitionCallback {
    /**
     * Set from the intent's "data" extra and replaced by an edited copy in onActivityResult; every
     * header update reads from it.
     */
    private MagazineInfo magazineInfo = null;
    /**
     * Becomes true after any follow response or accepted edit; only then does finishWithResult
     * send the magazine back.
     */
    boolean dataChanged = false;
    /**
     * Created as a daemon timer so its thread does not keep the process alive; onCreate replaces
     * it before scheduling.
     */
    Timer countdownTimer = new Timer(true);
    /**
     * Idle at -1; showing the overlay sets it to 3, and each tick lowers it by one.
     */
    int countdown = -1;
    // Ticks once per second; fades the overlay out when the countdown reaches zero.
    TimerTask countdownTask = new TimerTask() {
        public void run() {
            // Fades only when the value is exactly 0: from 3 the ticks go 3→2, 2→1, 1→0, and the
            // fourth tick fades and leaves -1, so the fade starts about four seconds after the
            // overlay appears.
            if (countdown == 0) {
                fadeOutOverlay();
            }
            countdown -= 1;
        }
    };
    private QuizUpImageView coverImage;
    private TextView descriptionText;
    private TextView titleText;
    private Button focusButton;
    private Button followButton;
    private Button unfollowButton;
    private RoundedImageView avatarImage;
    private TextView nicknameText;
    private TextView questionCountText;
    private TextView collectCountText;
    private RelativeLayout overlayLayout;
    private ImageView overlayImage;
    private View containerView;
    private FriendFeedContentFragment contentFragment;
    private UserInfo currentUser;
    private ImageView emptyImage;
    private TextView emptyText;
    private View emptyView;
    private RelativeLayout.LayoutParams coverLayoutParams;

    /**
     * Sends result code 1107 with the possibly changed magazine under "data" only when something
     * changed; otherwise the activity closes without setting a result.
     */
    private void finishWithResult() {
        if (dataChanged) {
            Intent result = getIntent();
            if (result != null) {
                result.putExtra("data", magazineInfo);
            }
            setResult(1107, result);
        }
        finish();
    }

    /**
     * type 1 follows and type 2 unfollows; the magazine and its collect count are only updated
     * when the server returns code 0.
     */
    private void focusMagazine(final int type) {
        Request request = new AuthorizedRequest(this, "/dada/magazine/focus");
        request.addString("mid", magazineInfo.mid);
        request.addInt("type", type);

        sendRequest(request, QuestionReply.class, new BaseRequestCallback<QuestionReply>(this) {
            public void onResponseSucceed(Response<QuestionReply> response) {
                if (!TextUtils.isEmpty(response.message)) {
                    Toast.makeText(MagazineDetailActivity.this, response.message, Toast.LENGTH_SHORT).show();
                }

                // Set for every delivered response, even a non-zero code, so the caller still gets
                // the magazine back.
                dataChanged = true;

                if ((response.code == 0) && (type == 1)) {
                    magazineInfo.followFlag = 1;
                    // Keeps the shown count in step without a reload, e.g. 12 collectors become 13
                    // after a follow and 12 again after an unfollow.
                    magazineInfo.collectCount += 1;
                } else if ((response.code == 0) && (type == 2)) {
                    magazineInfo.followFlag = 0;
                    magazineInfo.collectCount -= 1;
                }

                updateFollowButtons();
            }
        });
    }

    /**
     * Runs on the timer thread, so the animation is posted to the UI thread; the listener hides
     * the overlay only after the one-second fade ends, so it does not snap away.
     */
    private void fadeOutOverlay() {
        final AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeAnimation.setDuration(1000L);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation paramAnonymousAnimation) {
                overlayLayout.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation paramAnonymousAnimation) {
            }

            public void onAnimationStart(Animation paramAnonymousAnimation) {
            }
        });
        runOnUiThread(new Runnable() {
            public void run() {
                overlayLayout.startAnimation(fadeAnimation);
            }
        });
    }

    /**
     * Exactly one of the three buttons stays visible: the owner sees the edit button, and everyone
     * else sees follow or unfollow depending on followFlag.
     */
    private void updateFollowButtons() {
        if (currentUser.uidStr.equals(magazineInfo.user.uidStr)) {
            focusButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            unfollowButton.setVisibility(View.GONE);
        } else if (magazineInfo.followFlag == 0) {
            followButton.setVisibility(View.VISIBLE);
            focusButton.setVisibility(View.GONE);
            unfollowButton.setVisibility(View.GONE);
        } else {
            unfollowButton.setVisibility(View.VISIBLE);
            focusButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        }

        collectCountText.setText("" + magazineInfo.collectCount);
    }


    private void readIntentData() {
        // Must run before setupContent, which compares this user's id with the magazine author's.
        currentUser = AppPrefs.getMyUser(this);

        Intent intent = getIntent();
        if (intent != null) {
            magazineInfo = ((MagazineInfo) intent.getSerializableExtra("data"));
        }
    }


    private void bindClickListeners() {
        overlayLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        focusButton.setOnClickListener(this);
        unfollowButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
    }

    /**
     * Needs readIntentData and initViews to have run first, since it reads magazineInfo and fills
     * the header views.
     */
    private void setupContent() {
        updateFollowButtons();

        if (magazineInfo.cover != null) {
            // Cover and avatar are requested at fixed resize widths of 680 and 320 through the
            // image-processing query parameter.
            loadImage(coverImage, BitmapUtils.buildResizeUrl(magazineInfo.cover.name, "x-oss-process=image/resize,w_", 680));
        }
        loadImage(avatarImage, BitmapUtils.buildResizeUrl(magazineInfo.user.getAvatar().pickey, "x-oss-process=image/resize,w_", 320));
        titleText.setText(magazineInfo.title);
        nicknameText.setText(magazineInfo.user.nickName);
        descriptionText.setText(magazineInfo.description);
        questionCountText.setText("" + magazineInfo.questionCount);
        collectCountText.setText("" + magazineInfo.collectCount);

        Bundle bundle = new Bundle();
        // The fragment reads from_page and magazine_id from these arguments to decide which feed
        // to load.
        bundle.putInt("from_page", 103);
        bundle.putString("magazine_id", magazineInfo.mid);
        contentFragment = new FriendFeedContentFragment();
        contentFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.magazine_list, contentFragment);
        transaction.commit();

        containerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // Removes itself at once so this runs only for the first draw, after layout has
                // produced real params.
                containerView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Copies the container's params so applyHeaderOffset can move the header by top
                // margin on old API levels.
                coverLayoutParams = new RelativeLayout.LayoutParams(containerView.getLayoutParams());
                containerView.getMeasuredHeight();
                return true;
            }
        });
    }


    private void initViews() {
        containerView = findViewById(R.id.header_container);
        coverImage = ((QuizUpImageView) containerView.findViewById(R.id.magazine_cover));
        descriptionText = ((TextView) containerView.findViewById(R.id.magazine_description));
        titleText = ((TextView) containerView.findViewById(R.id.magazine_title));
        focusButton = ((Button) containerView.findViewById(R.id.focus_button));
        followButton = ((Button) containerView.findViewById(R.id.follow_button));
        unfollowButton = ((Button) containerView.findViewById(R.id.unfollow_button));

        avatarImage = ((RoundedImageView) containerView.findViewById(R.id.user_avatar));
        nicknameText = ((TextView) containerView.findViewById(R.id.user_nickname));
        questionCountText = ((TextView) containerView.findViewById(R.id.question_count));
        collectCountText = ((TextView) containerView.findViewById(R.id.collect_count));
        overlayLayout = ((RelativeLayout) findViewById(R.id.create_magazine_overlay));
        overlayImage = ((ImageView) findViewById(R.id.overlay_image));

        // The overlay starts hidden and is shown only by showOverlay or onTransition.
        overlayLayout.setVisibility(View.GONE);

        // Inflated without a parent and given the placeholder image and text for a magazine with
        // no questions.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        emptyImage = ((ImageView) emptyView.findViewById(R.id.empty_img));
        emptyText = ((TextView) emptyView.findViewById(R.id.empty_txt));

        emptyImage.setImageResource(R.drawable.no_question);
        emptyText.setText("暂无题目");
    }


    private void showOverlay() {
        // Resets the countdown so a fade from an earlier showing is not already pending.
        countdown = 3;
        overlayLayout.clearAnimation();
        overlayLayout.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_loop);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation paramAnonymousAnimation) {
                // Ending the loading animation forces the countdown to 0, so the next tick fades
                // the overlay while the feed reloads.
                countdown = 0;
                contentFragment.refreshFeed();
            }

            public void onAnimationRepeat(Animation paramAnonymousAnimation) {
            }

            public void onAnimationStart(Animation paramAnonymousAnimation) {
            }
        });
        overlayImage.startAnimation(animation);
    }

    /**
     * Clamps positive offsets to 0 so the header only moves up: 30 becomes 0 and -50 stays -50.
     */
    private void applyHeaderOffset(float offset) {
        if (offset >= 0.0F) {
            offset = 0.0F;
        }
        // On API 11 and below the header is moved by top margin, which does nothing until the
        // pre-draw listener has captured coverLayoutParams; newer levels use translationY.
        if (Build.VERSION.SDK_INT <= 11) {
            if (coverLayoutParams != null) {
                coverLayoutParams.setMargins(0, (int) offset, 0, 0);
                containerView.setLayoutParams(coverLayoutParams);
            }
        } else {
            containerView.setTranslationY(offset);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1107 is the request sent to CreateMagazineActivity from the owner's edit button.
        if (1107 == requestCode) {

            // 1107 returns an edited magazine under "magazineInfo", which replaces the shown one,
            // refreshes the header and reloads the feed; 1108 is passed straight on to this
            // activity's caller before closing.
            if (resultCode == 1107) {

                Bundle b = data.getExtras();

                MagazineInfo magazine = (MagazineInfo) b.getSerializable("magazineInfo");

                if (magazine != null) {

                    dataChanged = true;
                    magazineInfo = magazine;

                    descriptionText.setText(magazineInfo.description);
                    titleText.setText(magazineInfo.title);

                    if (magazineInfo.cover != null) {
                        loadImage(coverImage, BitmapUtils.buildResizeUrl(magazineInfo.cover.name, "x-oss-process=image/resize,w_", 680));
                    }

                    setTitle(magazineInfo.title);

                    if (contentFragment != null) {
                        contentFragment.refreshFeed();
                    }
                }
            } else if (resultCode == 1108) {

                setResult(1108, data);
                finish();
            }


        }

        // Results for request 1129 are handed to the content fragment, which handles them itself.
        if (1129 == requestCode) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
            return;
        }

    }

    public void onBackPressed() {
        // Goes through finishWithResult so the caller receives any follow or edit changes.
        finishWithResult();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_button:
                focusMagazine(1);
                break;
            // The edit button is visible only to the owner; the edit screen's result comes back
            // through onActivityResult with request 1107.
            case R.id.focus_button:
                Intent intent = new Intent(this, CreateMagazineActivity.class);
                intent.putExtra("magazine_info", magazineInfo);
                startActivityForResult(intent, 1107);
                break;
            case R.id.unfollow_button:
                focusMagazine(2);
                break;
            case R.id.create_magazine_overlay:
                showOverlay();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_magazine_detail);
        // Both the period and the initial delay are one second.
        countdownTimer = new Timer(true);
        countdownTimer.schedule(countdownTask, 1000L, 1000L);
        // The order matters: data before views, views before content, and listeners last once
        // every view is found.
        readIntentData();
        initViews();
        setupContent();
        bindClickListeners();
    }

    public void onResponseSucceed(Response<MagazineQuestionListModel> response) {
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so no fade is posted after the activity is gone.
        countdownTimer.cancel();
        AppPrefs.cachedValue = "";
    }

    @Override
    public void onTransition(Class<?> fromFragment, float transitionY) {
        // A transition past -100 shows the overlay and restarts the countdown, so it fades by
        // itself a few seconds later without the loading animation.
        if (transitionY < -100.0F) {
            countdown = 3;
            overlayLayout.clearAnimation();
            overlayLayout.setVisibility(View.VISIBLE);
        }
        // Negative offsets slide the header up with the content; zero or positive ones put it back
        // at rest.
        if (transitionY < 0.0F) {
            applyHeaderOffset(transitionY);
            return;
        }
        applyHeaderOffset(0.0F);
    }
}
