/*
 * Shows circular avatar images that pop in at random spots inside a square, grouped into four
 * quadrants, and fade out again, with each one that ends replaced by another. Construction does
 * all the setup in one pass: it picks 20 random candidate slots per quadrant, creates one hidden
 * image view per slot with its own randomly drawn drawable, then starts up to four non-overlapping
 * slots per quadrant. When a slot's animation ends, replaceAvatar picks another free slot in the
 * same quadrant and animates it, so the cycle keeps itself going. The detached flag and
 * runningAnimators let a window detach stop the cycle, and a later reattach restarts the slots
 * that were active.
 */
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
import com.brireno.drfun.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RandomShowAvatarView extends FrameLayout {

    /**
     * One generator is shared by slot placement, drawable choice, slot selection and animation
     * durations.
     */
    private final Random random = new Random();
    /**
     * Holds each outer animator set from its start until it ends, so that onDetachedFromWindow can
     * cancel every one still running.
     */
    private final List<Animator> runningAnimators = new ArrayList<>();
    /**
     * Set on detach and cleared on reattach; checked when an animation ends so that a cancelled
     * animation does not schedule a replacement.
     */
    private boolean detached;
    /**
     * Side of each avatar in pixels (86dp); half of it is also the distance threshold that
     * overlaps uses.
     */
    int avatarSize;
    /**
     * Side in pixels (350dp) of the square that the slot areas are computed in.
     */
    int containerSize;

    Point center;

    /**
     * Maps group index 0..3 to that quadrant's 20 candidate slots; the list is fixed after
     * construction.
     */
    Map<Integer, List<AvatarSlot>> slotsByGroup = new ArrayMap<>();
    /**
     * Maps group index to the slots currently animating; replaceAvatar swaps a finished slot for
     * its successor, so each list keeps its size.
     */
    Map<Integer, List<AvatarSlot>> activeSlotsByGroup = new ArrayMap<>();

    public RandomShowAvatarView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * A fixed position (bounds: a top-left corner plus avatarSize) together with the view created
     * for it and its quadrant index; the same view is reused every time the slot is picked.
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
        List<Integer> avatars = Arrays.asList(
                R.drawable.avatar_default_0, R.drawable.avatar_default_1, R.drawable.avatar_default_10, R.drawable.avatar_default_11, R.drawable.avatar_default_12, R.drawable.avatar_default_13,
                R.drawable.avatar_default_14, R.drawable.avatar_default_15, R.drawable.avatar_default_16, R.drawable.avatar_default_17, R.drawable.avatar_default_18, R.drawable.avatar_default_19, R.drawable.avatar_default_2, R.drawable.avatar_default_20,
                R.drawable.avatar_default_21, R.drawable.avatar_default_22, R.drawable.avatar_default_23, R.drawable.avatar_default_24, R.drawable.avatar_default_25, R.drawable.avatar_default_26, R.drawable.avatar_default_27, R.drawable.avatar_default_28,
                R.drawable.avatar_default_29, R.drawable.avatar_default_3, R.drawable.avatar_default_30, R.drawable.avatar_default_31, R.drawable.avatar_default_32, R.drawable.avatar_default_33, R.drawable.avatar_default_34, R.drawable.avatar_default_35,
                R.drawable.avatar_default_36, R.drawable.avatar_default_37, R.drawable.avatar_default_38, R.drawable.avatar_default_39, R.drawable.avatar_default_4, R.drawable.avatar_default_40, R.drawable.avatar_default_41, R.drawable.avatar_default_42,
                R.drawable.avatar_default_43, R.drawable.avatar_default_44, R.drawable.avatar_default_45, R.drawable.avatar_default_46, R.drawable.avatar_default_47, R.drawable.avatar_default_48, R.drawable.avatar_default_49, R.drawable.avatar_default_5,
                R.drawable.avatar_default_50, R.drawable.avatar_default_51, R.drawable.avatar_default_52, R.drawable.avatar_default_53, R.drawable.avatar_default_54, R.drawable.avatar_default_55, R.drawable.avatar_default_56, R.drawable.avatar_default_57,
                R.drawable.avatar_default_58, R.drawable.avatar_default_59, R.drawable.avatar_default_6, R.drawable.avatar_default_67, R.drawable.avatar_default_68, R.drawable.avatar_default_69, R.drawable.avatar_default_7, R.drawable.avatar_default_70,
                R.drawable.avatar_default_71, R.drawable.avatar_default_72, R.drawable.avatar_default_73, R.drawable.avatar_default_74, R.drawable.avatar_default_75, R.drawable.avatar_default_76, R.drawable.avatar_default_77, R.drawable.avatar_default_78,
                R.drawable.avatar_default_79, R.drawable.avatar_default_8, R.drawable.avatar_default_80, R.drawable.avatar_default_81, R.drawable.avatar_default_82, R.drawable.avatar_default_83, R.drawable.avatar_default_84, R.drawable.avatar_default_85,
                R.drawable.avatar_default_86, R.drawable.avatar_default_87, R.drawable.avatar_default_88, R.drawable.avatar_default_89, R.drawable.avatar_default_9, R.drawable.avatar_default_90, R.drawable.avatar_default_91, R.drawable.avatar_default_92,
                R.drawable.avatar_default_93, R.drawable.avatar_default_94, R.drawable.avatar_default_95, R.drawable.avatar_default_96);

        // Drawables are removed from avatarIds as they are assigned, so the list is rebuilt here
        // from the full set.
        avatarIds.clear();
        avatarIds.addAll(avatars);

        avatarSize = DeviceHelper.dpToPx(getContext(), 86.f);
        containerSize = DeviceHelper.dpToPx(getContext(), 350.f);

        center = new Point(containerSize / 2, containerSize / 2);

        // These are the ranges for a slot's top-left corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Right and bottom are pulled in by an avatar size so the
        // avatar stays inside the square. In dp terms, with a center of 175 and an avatar of 86:
        // top-left is (0,0)-(89,89), top-right x 132..264 by y 0..89, bottom-right x 132..264 by y
        // 132..264, and bottom-left x 0..89 by y 132..264.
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
                // nextInt needs a positive width, so every area must be wider and taller than
                // zero; left falls in [area.left, area.right).
                avatarBounds.left = groupTargetAreas[i].left + random.nextInt(groupTargetAreas[i].right - groupTargetAreas[i].left);
                avatarBounds.top = groupTargetAreas[i].top + random.nextInt(groupTargetAreas[i].bottom - groupTargetAreas[i].top);
                // Right and bottom are extended by avatarSize so that bounds covers the whole
                // avatar square, not just its corner.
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
                // Drawing an index and then removing it gives each of the 80 views a distinct
                // drawable; avatarIds must hold at least 80 entries, or nextInt(0) throws
                // IllegalArgumentException.
                int avatarIndex = random.nextInt(avatarIds.size());
                roundedImageView.setActualImageResource(avatarIds.get(avatarIndex));
                avatarIds.remove(avatarIndex);
                // setX/setY put the view's top-left corner at the slot's corner.
                roundedImageView.setX(slots.get(j).bounds.left);
                roundedImageView.setY(slots.get(j).bounds.top);
                roundedImageView.setLayoutParams(new ViewGroup.LayoutParams(avatarSize, avatarSize));
                // Views start hidden; animateIn makes a view visible only when its slot is picked.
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
                // Picks with replacement, with at most 20 tries. Drawing the same slot twice is
                // rejected, because a left difference of 0 counts as an overlap, so a group can
                // end up with fewer than four slots.
                int rand = random.nextInt(slots.size());
                AvatarSlot slot = slots.get(rand);
                if (!overlaps(activeSlots, slot.bounds)) {
                    activeSlots.add(slot);

                    animateIn(slot);

                    // Stops as soon as four slots in this group are showing.
                    if (++showCount >= maxCount)
                        break;
                }
            }
            // Stored so that replaceAvatar and onAttachedToWindow can find the slots running in
            // each group.
            activeSlotsByGroup.put(i, activeSlots);
        }
    }

    /**
     * Returns true when any listed slot has a left, or a top, within avatarSize/2 of the target's,
     * so a candidate passes only if it differs on both axes by at least half an avatar. With an
     * avatar of 86px the threshold is 43: lefts of 10 and 50 (a difference of 40) count as
     * overlapping even with tops of 0 and 200.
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
        // Setting the duration on the set applies it to all three children, so alpha and scale run
        // together for 3000, 4000, 5000, 6000 or 7000 ms.
        animatorSet.setDuration(3000 + random.nextInt(5) * 1000);

        AnimatorSet animatorSet2 = new AnimatorSet();

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(slot.view,
                "alpha",
                1.0f, 0.0f);

        animator4.setDuration(300);
        // The 300 ms fade-out starts only after the fade-and-scale-in set finishes.
        animatorSet2.play(animatorSet).before(animator4);

        // The set is registered before it starts, so a detach can reach it and cancel it.
        runningAnimators.add(animatorSet2);
        animatorSet2.start();
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled AnimatorSet also delivers onAnimationEnd. A cancel from
                // onDetachedFromWindow therefore reaches this code too: it removes the set and
                // hides the view, and the detached check then stops it from scheduling a
                // replacement.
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
        // Iterates over a copy because each cancel runs onAnimationEnd synchronously, which
        // removes that animator from runningAnimators.
        for (Animator animator : new ArrayList<>(runningAnimators)) {
            animator.cancel();
        }
        runningAnimators.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Construction already starts the animations, so a restart happens only when returning
        // from a detach; each slot that was active plays again from scale 0.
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

        // The finished slot is removed by identity, which makes it eligible to be drawn again
        // below.
        for(int i = 0; i < currentActiveSlots.size(); ++i){
            if(currentActiveSlots.get(i) == currentSlot){
                currentActiveSlots.remove(i);
                break;
            }
        }

        AvatarSlot randomSlot;
        int count = 0;
        // Redraws until a candidate overlaps none of the active slots. After the 101st rejected
        // draw, the last candidate is used even though it overlaps.
        while (true) {
            ++count;
            randomSlot = slots.get(random.nextInt(slots.size()));
            if (!overlaps(currentActiveSlots, randomSlot.bounds)){
                break;
            } else {
                if(count > 100){
                    break;
                }
            }
        }
        // Adding the successor keeps the group's active count equal to what it was before the slot
        // finished.
        currentActiveSlots.add(randomSlot);
        animateIn(randomSlot);
    }

}
