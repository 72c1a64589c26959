/*
 * Builds preconfigured Android view animations, loaded from XML animation resources or made as
 * ScaleAnimation, then overrides their start offset, duration and fill-after. Most attach a
 * listener that posts its own empty event type to the application's Otto bus when the animation
 * ends, so subscribers can start the next UI step from that event. Pop and reveal also request
 * sound effects through SoundManager by casting the stored context to Activity. Hold, settle, rise
 * and shrink attach no listener. The delayed animation's listener has empty bodies, so none of
 * these five posts anything. Each call returns a fresh Animation, so one view's animation is never
 * shared with another's.
 */
package com.brireno.drfun.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.event2.BounceEndEvent;
import com.brireno.drfun.event2.FadeInEndEvent;
import com.brireno.drfun.event2.FadeOutEndEvent;
import com.brireno.drfun.event2.FlipEndEvent;
import com.brireno.drfun.event2.GrowEndEvent;
import com.brireno.drfun.event2.PopEndEvent;
import com.brireno.drfun.event2.PulseEndEvent;
import com.brireno.drfun.event2.RevealEndEvent;
import com.brireno.drfun.event2.ShakeEndEvent;
import com.brireno.drfun.event2.SlideInEndEvent;
import com.brireno.drfun.event2.SlideOutEndEvent;
import com.brireno.drfun.event2.SpinEndEvent;
import com.brireno.drfun.event2.WobbleEndEvent;
import com.brireno.drfun.event2.ZoomInEndEvent;
import com.brireno.drfun.event2.ZoomOutEndEvent;
import com.squareup.otto.Bus;

public class AnimationFactory {
    /**
     * Used to load animation resources. Pop and reveal also cast it to Activity in their
     * callbacks, which throws ClassCastException there if a non-Activity context was passed.
     */
    private final Context context;
    private final Bus bus;

    public AnimationFactory(Context hostContext)
    {
        context = hostContext;
        // Fetched once, so every listener built by this factory posts to the same bus instance.
        bus = QuizUpApplication.getEventBus();
    }

    /**
     * The slide_in_bottom timing is overridden to a 300 ms delay plus 500 ms of motion, so
     * SlideInEndEvent arrives about 800 ms after start. With no fill-after, the view returns to
     * its untransformed state at the end.
     */
    public Animation createSlideInAnimation()
    {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        animation.setDuration(500L);
        animation.setStartOffset(300L);
        animation.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation1)
            {
                bus.post(new SlideInEndEvent());
            }
        });
        return animation;
    }

    public Animation createFadeInAnimation()
    {
        // Fill-after keeps the final frame. The 700 ms delay plus 500 ms means FadeInEndEvent is
        // posted about 1200 ms after start.
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animation1.setFillAfter(true);
        animation1.setStartOffset(700L);
        animation1.setDuration(500L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new FadeInEndEvent());
            }
        });
        return animation1;
    }

    public Animation createFadeOutAnimation()
    {
        // Built from the slide_in_bottom resource. The 800 ms delay plus 300 ms means
        // FadeOutEndEvent is posted about 1100 ms after start.
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        animation1.setFillAfter(true);
        animation1.setDuration(300L);
        animation1.setStartOffset(800L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new FadeOutEndEvent());
            }
        });
        return animation1;
    }

    public Animation createPulseAnimation()
    {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF with 0.5, so the view scales about its own
        // centre from 120% back to 100% over 300 ms with no delay.
        ScaleAnimation animation = new ScaleAnimation(1.2F, 1.0F, 1.2F, 1.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(300L);
        animation.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new PulseEndEvent());
            }
        });
        return animation;
    }

    /**
     * Has no listener, so nothing is posted. Fill-after holds the final slide_in_bottom frame
     * after 300 ms.
     */
    public Animation createHoldAnimation()
    {
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        loadAnimation.setDuration(300L);
        loadAnimation.setFillAfter(true);
        return loadAnimation;
    }

    public Animation createZoomInAnimation()
    {
        // Scales from nothing to full size about the centre. The 1000 ms delay plus 500 ms means
        // ZoomInEndEvent is posted about 1500 ms after start.
        ScaleAnimation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        animation.setStartOffset(1000L);
        animation.setDuration(500L);
        animation.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new ZoomInEndEvent());
            }
        });
        return animation;
    }

    public Animation createDelayedAnimation()
    {
        // The duration comes from the rotate_left XML because it is not overridden here. The
        // listener overrides only onAnimationStart, with an empty body, so no event is ever
        // posted.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_left);
        animation.setFillAfter(true);
        animation.setStartOffset(300L);
        animation.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationStart(Animation animation)
            {
            }
        });
        return animation;
    }

    public Animation createSlideOutAnimation()
    {
        // Uses slide_in_bottom with fill-after. The 500 ms delay plus 500 ms means
        // SlideOutEndEvent is posted about 1000 ms after start.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        animation.setFillAfter(true);
        animation.setDuration(500L);
        animation.setStartOffset(500L);
        animation.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new SlideOutEndEvent());
            }
        });
        return animation;
    }

    public Animation createFlipAnimation()
    {
        // Uses fade_in held at its last frame. The 500 ms delay plus 500 ms means FlipEndEvent is
        // posted after about 1000 ms.
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animation1.setFillAfter(true);
        animation1.setDuration(500L);
        animation1.setStartOffset(500L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new FlipEndEvent());
            }
        });
        return animation1;
    }

    public Animation createBounceAnimation()
    {
        // Uses slide_in_bottom held at its last frame. BounceEndEvent is posted after the 500 ms
        // delay plus 500 ms of motion.
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        animation1.setFillAfter(true);
        animation1.setDuration(500L);
        animation1.setStartOffset(500L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new BounceEndEvent());
            }
        });
        return animation1;
    }

    public Animation createShakeAnimation()
    {
        // Uses fade_in held at its last frame. ShakeEndEvent is posted after the 500 ms delay plus
        // 500 ms.
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animation1.setFillAfter(true);
        animation1.setDuration(500L);
        animation1.setStartOffset(500L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new ShakeEndEvent());
            }
        });
        return animation1;
    }

    public Animation createWobbleAnimation()
    {
        // Has no start offset, so WobbleEndEvent is posted about 300 ms after start.
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animation1.setFillAfter(true);
        animation1.setDuration(300L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new WobbleEndEvent());
            }
        });
        return animation1;
    }

    public Animation createPopAnimation()
    {
        // The bump resource runs for 500 ms with no delay. The listener overrides both the start
        // and end callbacks.
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.bump);
        animation1.setFillAfter(true);
        animation1.setDuration(500L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new PopEndEvent());
            }

        	@Override
            public void onAnimationStart(Animation animation)
            {
                // Sound effect 1 is requested when the animation begins rather than at its end.
                SoundManager.getInstance((Activity)context).playEffect2(1);
            }
        });
        return animation1;
    }

    public Animation createSpinAnimation()
    {
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animation1.setFillAfter(true);
        animation1.setDuration(500L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new SpinEndEvent());
            }
        });
        return animation1;
    }

    public Animation createGrowAnimation()
    {
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        animation1.setFillAfter(true);
        animation1.setDuration(500L);
        animation1.setStartOffset(500L);
        animation1.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new GrowEndEvent());
            }
        });
        return animation1;
    }

    public Animation createRevealAnimation()
    {
        // The duration comes from the fade_out XML after a 500 ms delay. Fill-after keeps the
        // faded final state.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        animation.setStartOffset(500L);
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                // Effect 3 is requested before RevealEndEvent is posted, so subscribers run after
                // the sound has been requested.
                SoundManager.getInstance((Activity)context).playEffect2(3);
                bus.post(new RevealEndEvent());
            }
        });
        return animation;
    }

    public Animation createSettleAnimation()
    {
        // Has no listener, so completion is not signalled on the bus. The delay is 300 ms and the
        // duration comes from the countdown_next_anim XML.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.countdown_next_anim);
        animation.setFillAfter(true);
        animation.setStartOffset(300L);
        return animation;
    }

    public Animation createRiseAnimation()
    {
        // Runs slide_out_top for 500 ms and keeps its final position. It posts nothing.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        animation.setFillAfter(true);
        animation.setDuration(500L);
        return animation;
    }

    public Animation createShrinkAnimation()
    {
        // Uses the same 0-to-1 centre scale as zoom-in but keeps the final size. It starts after
        // 500 ms, runs 300 ms and posts no event.
        ScaleAnimation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        animation.setFillAfter(true);
        animation.setStartOffset(500L);
        animation.setDuration(300L);
        return animation;
    }

    public Animation createZoomOutAnimation()
    {
        // Scales from 100% to 0 about the centre. It lacks fill-after, so the view draws at full
        // size again once ZoomOutEndEvent is posted, about 1300 ms after start.
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        animation.setStartOffset(1000L);
        animation.setDuration(300L);
        animation.setAnimationListener(new AnimationEndListener() {

        	@Override
            public void onAnimationEnd(Animation animation)
            {
                bus.post(new ZoomOutEndEvent());
            }

        });
        return animation;
    }
    
    // No-op listener; anonymous subclasses override only the callbacks they need.
    class AnimationEndListener implements Animation.AnimationListener {

    	/**
    	 * The empty default means subclasses that don't override this callback post nothing. Being
    	 * an inner class, each listener holds a reference to its factory.
    	 */
    	@Override
    	public void onAnimationEnd(Animation animation) {
    	}

    	@Override
    	public void onAnimationRepeat(Animation animation) {
    	}

    	@Override
    	public void onAnimationStart(Animation animation) {
    	}
    	
    }
}
