package com.brireno.drfun.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Shows avatars at random spots in four quadrant groups. Each avatar fades and scales in, fades
 * out, and then hands over to another slot in the same group. All positions come from a fixed
 * 350dp square, not from the measured size of the view.
 */
public class RandomShowAvatarView extends FrameLayout {

    private final Random random = new Random();
    private final List<Animator> runningAnimators = new ArrayList<>();
    private boolean detached;
    /**
     * Both sizes are in pixels, converted from dp. Half of avatarSize is also the distance that
     * overlaps() treats as a clash.
     */
    int avatarSize;
    int containerSize;

    Point center;

    /**
     * Keys 0..3 follow the order of groupTargetAreas, and each group has 20 fixed candidate slots.
     * activeSlotsByGroup holds only the slots that are animating right now.
     */
    Map<Integer, List<AvatarSlot>> slotsByGroup = new ArrayMap<>();
    Map<Integer, List<AvatarSlot>> activeSlotsByGroup = new ArrayMap<>();

    public RandomShowAvatarView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * A fixed rectangle inside the container, the view placed on it, and the group it belongs to.
     */
    class AvatarSlot {
        public RoundedImageView view;
        public Rect bounds;
        public int group;
    }

    public RandomShowAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomShowAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RandomShowAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        initAvatars();
    }

    private ArrayList<Integer> avatarIds = new ArrayList<>();

    private void initAvatars() {
        // Each of the 80 slots (4 groups × 20) takes one id out of this list without replacement.
        // The list must therefore hold at least 80 entries (it holds 90), or nextInt(0) throws.
        List<Integer> avatars = Arrays.asList(
                2131230974, 2131230975, 2131230976, 2131230977, 2131230978, 2131230979,
                2131230980, 2131230981, 2131230982, 2131230983, 2131230984, 2131230985, 2131230986, 2131230987,
                2131230988, 2131230989, 2131230990, 2131230991, 2131230992, 2131230993, 2131230994, 2131230995,
                2131230996, 2131230997, 2131230998, 2131230999, 2131231000, 2131231001, 2131231002, 2131231003,
                2131231004, 2131231005, 2131231006, 2131231007, 2131231008, 2131231009, 2131231010, 2131231011,
                2131231012, 2131231013, 2131231014, 2131231015, 2131231016, 2131231017, 2131231018, 2131231019,
                2131231020, 2131231021, 2131231022, 2131231023, 2131231024, 2131231025, 2131231026, 2131231027,
                2131231028, 2131231029, 2131231030, 2131231031, 2131231032, 2131231033, 2131231034, 2131231035,
                2131231036, 2131231037, 2131231038, 2131231039, 2131231040, 2131231041, 2131231042, 2131231043,
                2131231044, 2131231045, 2131231046, 2131231047, 2131231048, 2131231049, 2131231050, 2131231051,
                2131231052, 2131231053, 2131231054, 2131231055, 2131231056, 2131231057, 2131231058, 2131231059,
                2131231060, 2131231061, 2131231062, 2131231063);

        avatarIds.clear();
        avatarIds.addAll(avatars);

        avatarSize = DeviceHelper.dpToPx(getContext(), 86.f);
        containerSize = DeviceHelper.dpToPx(getContext(), 350.f);

        center = new Point(containerSize / 2, containerSize / 2);

        // Each area limits only the top-left corner of an avatar, so right and bottom stop one
        // avatarSize short of the edge. In dp, center 175 and avatar 86 give a top-left area of
        // 0..89, so an avatar ends by 175. The right-hand areas run from 132 to 264, so an avatar
        // ends by 350.
        Rect[] groupTargetAreas = new Rect[]{
                new Rect( // 左上
                        0,
                        0,
                        center.x - avatarSize,
                        center.y - avatarSize),
                new Rect(  // 右上
                        center.x - avatarSize / 2,
                        0,
                        center.x * 2 - avatarSize,
                        center.y - avatarSize),
                new Rect(  // 右下
                        center.x - avatarSize / 2,
                        center.y - avatarSize / 2,
                        center.x * 2 - avatarSize,
                        center.y * 2 - avatarSize),
                new Rect( // 左下
                        0,
                        center.y - avatarSize / 2,
                        center.x - avatarSize,
                        center.y * 2 - avatarSize)
        };

        //generate slots
        for (int i = 0; i < 4; ++i) {

            List<AvatarSlot> slots = new ArrayList<>();

            for (int j = 0; j < 20; ++j) {
                Rect avatarBounds = new Rect();
                // nextInt needs a positive bound, so every area must be wider and taller than
                // zero. That requires containerSize to be more than twice avatarSize.
                avatarBounds.left = groupTargetAreas[i].left + random.nextInt(groupTargetAreas[i].right - groupTargetAreas[i].left);
                avatarBounds.top = groupTargetAreas[i].top + random.nextInt(groupTargetAreas[i].bottom - groupTargetAreas[i].top);
                avatarBounds.right = avatarBounds.left + avatarSize;
                avatarBounds.bottom = avatarBounds.top + avatarSize;
                AvatarSlot slot = new AvatarSlot();
                slot.bounds = avatarBounds;
                slot.group = i;
                slots.add(slot);
            }

            slotsByGroup.put(i, slots);
        }

        //init views
        for (int i = 0; i < 4; ++i) {
            List<AvatarSlot> slots = slotsByGroup.get(i);
            for (int j = 0; j < slots.size(); ++j) {
                RoundedImageView roundedImageView = new RoundedImageView(getContext());
                // Removing the id that was just used keeps every view's image different from the
                // others.
                int avatarIndex = random.nextInt(avatarIds.size());
                roundedImageView.setActualImageResource(avatarIds.get(avatarIndex));
                avatarIds.remove(avatarIndex);
                // FrameLayout places children at its top-left, so these coordinates act as
                // absolute positions in the container.
                roundedImageView.setX(slots.get(j).bounds.left);
                roundedImageView.setY(slots.get(j).bounds.top);
                roundedImageView.setLayoutParams(new ViewGroup.LayoutParams(avatarSize, avatarSize));
                // Views start hidden, and only animateIn makes them visible.
                roundedImageView.setVisibility(View.GONE);
                roundedImageView.setCircle(true);
                roundedImageView.setBorderWidth(DeviceHelper.dpToPx(getContext(), 4.f));
                roundedImageView.setBorderColor(Color.parseColor("#A57CFF"));
                slots.get(j).view = roundedImageView;
                addView(roundedImageView);
            }
        }


        //show avatar
        for (int i = 0; i < 4; ++i) {
            List<AvatarSlot> slots = slotsByGroup.get(i);
            int showCount = 0;
            int maxCount = 4;
            List<AvatarSlot> activeSlots = new ArrayList<>();
            // pick random slots that don't overlap the ones already shown
            for (int j = 0; j < slots.size(); ++j) {
                // Draws are made with replacement, at most 20 per group, so a group can show fewer
                // than maxCount avatars. A slot that is already active is always rejected, because
                // its own offset is 0.
                int rand = random.nextInt(slots.size());
                AvatarSlot slot = slots.get(rand);
                if (!overlaps(activeSlots, slot.bounds)) {
                    activeSlots.add(slot);

                    animateIn(slot);

                    if (++showCount >= maxCount)
                        break;
                }
            }
            activeSlotsByGroup.put(i, activeSlots);
        }
    }

    /**
     * Two slots clash when their left edges or their top edges are less than half an avatar apart
     * (43dp). This also rejects pairs that share only a column band or a row band. An empty list
     * never clashes.
     */
    private boolean overlaps(List<AvatarSlot> slots, Rect targetSlot) {
        for (int i = 0; i < slots.size(); ++i) {
            if (Math.abs(slots.get(i).bounds.left - targetSlot.left) < avatarSize / 2
                    ||
                    Math.abs(slots.get(i).bounds.top - targetSlot.top) < avatarSize / 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one fade-and-scale-in, then a 300 ms fade-out. When it ends, the view is hidden and
     * replaceAvatar starts the next avatar, so every group keeps cycling while the view is
     * attached.
     */
    private void animateIn(AvatarSlot slot) {
        slot.view.setVisibility(VISIBLE);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(slot.view,
                "alpha",
                0, 0.5f, 0.8f, 1.0f);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(slot.view,
                "scaleX",
                0, 1.0f);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(slot.view,
                "scaleY",
                0, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2).with(animator3);
        // The in-phase takes 3, 4, 5, 6 or 7 seconds (3000 + 0..4 × 1000 ms), so avatars in the
        // same group go out of step.
        animatorSet.setDuration(3000 + random.nextInt(5) * 1000);

        AnimatorSet animatorSet2 = new AnimatorSet();

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(slot.view,
                "alpha",
                1.0f, 0.0f);

        animator4.setDuration(300);
        animatorSet2.play(animatorSet).before(animator4);

        runningAnimators.add(animatorSet2);
        animatorSet2.start();
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hide the view before replacing, because replaceAvatar may pick this same slot
                // again and animateIn will show it afresh.
                runningAnimators.remove(animation);
                slot.view.setVisibility(View.GONE);
                if (detached) {
                    return;
                }
                replaceAvatar(slot);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        for (Animator animator : new ArrayList<>(runningAnimators)) {
            animator.cancel();
        }
        runningAnimators.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached) {
            detached = false;
            for (List<AvatarSlot> activeSlots : activeSlotsByGroup.values()) {
                for (AvatarSlot slot : new ArrayList<>(activeSlots)) {
                    animateIn(slot);
                }
            }
        }
    }

    private void replaceAvatar(AvatarSlot currentSlot) {
        List<AvatarSlot> slots = slotsByGroup.get(currentSlot.group);
        List<AvatarSlot> currentActiveSlots = activeSlotsByGroup.get(currentSlot.group);

        // Removing the outgoing slot first takes it out of the overlap check, so its position can
        // be picked again.
        for(int i = 0; i < currentActiveSlots.size(); ++i){
            if(currentActiveSlots.get(i) == currentSlot){
                currentActiveSlots.remove(i);
                break;
            }
        }

        AvatarSlot randomSlot;
        int count = 0;
        while (true) {
            ++count;
            randomSlot = slots.get(random.nextInt(slots.size()));
            if (!overlaps(currentActiveSlots, randomSlot.bounds)){
                break;
            } else {
                // After 100 rejected draws the last pick is used even if it clashes. The loop
                // always ends, and the group keeps its count.
                if(count > 100){
                    break;
                }
            }
        }
        currentActiveSlots.add(randomSlot);
        animateIn(randomSlot);
    }

}
