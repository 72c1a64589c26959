/*
 * A single dot that starts at a random point inside the configured area and drifts around it on
 * two independent, endlessly reversing animators, one per axis. The owner reads getX, getY and
 * getSize each frame, and the animator callbacks update the offsets those getters add in.
 */
package com.brireno.drfun.loadplay.view.particle;

import android.animation.ValueAnimator;

import java.util.Random;

public class Particle {

    private int offsetX;
    private int offsetY;
    private int originX;
    private int originY;
    private int size;
    private ParticleConfig config;
    private ValueAnimator animX;
    private ValueAnimator animY;

    /**
     * Animation starts in the constructor, so a new particle moves at once. config must already
     * hold its width, height and size.
     */
    public Particle(ParticleConfig config) {
        this.config = config;
        originX = randomBetween(0, config.getWidth());
        originY = randomBetween(0, config.getHeight());
        size = randomBetween(1, config.getMaxSize());
        startAnimateX();
        startAnimateY();
    }

    private void startAnimateX() {
        // With width 400 the X offset runs from -100 to 100 and back, so the dot swings a quarter
        // of the width either side of its origin.
        animX = ValueAnimator.ofInt(config.getMinX(), config.getMaxX());
        animX.setDuration(randomBetween(config.getMinDurationX(), config.getMaxDurationX()));
        animX.setRepeatMode(ValueAnimator.REVERSE);
        animX.setRepeatCount(ValueAnimator.INFINITE);
        animX.addUpdateListener(this::onOffsetXChanged);
        animX.start();
    }

    private void startAnimateY() {
        animY = ValueAnimator.ofInt(config.getMinY(), config.getMaxY());
        animY.setDuration(randomBetween(config.getMinDurationY(), config.getMaxDurationY()));
        animY.setRepeatMode(ValueAnimator.REVERSE);
        animY.setRepeatCount(ValueAnimator.INFINITE);
        animY.addUpdateListener(this::onOffsetYChanged);
        animY.start();
    }

    /**
     * Stops both drifts, which otherwise repeat forever.
     */
    public void cancel() {
        animX.cancel();
        animY.cancel();
    }

    private void onOffsetXChanged(ValueAnimator valueAnimator) {
        offsetX = (Integer) valueAnimator.getAnimatedValue();
    }

    private void onOffsetYChanged(ValueAnimator valueAnimator) {
        offsetY = (Integer) valueAnimator.getAnimatedValue();
    }

    private int randomBetween(int min, int max) {
        // max must be positive, since nextInt rejects a non-positive bound. With min 1 and max 30,
        // nextInt gives 0..29, which % 30 leaves unchanged, and adding 1 gives 1..30. With min
        // 10000 and max 20000, nextInt gives 0..19999, which % 10001 folds to 0..10000, and adding
        // 10000 gives 10000..20000 ms.
        return (new Random().nextInt(max) % (max - min + 1)) + min;
    }

    public int getSize() {
        return size;
    }

    /**
     * Origin plus current offset: origin 250 with offset -40 returns 210, and the result can fall
     * outside the view.
     */
    public int getX() {
        return originX + offsetX;
    }

    public int getY() {
        return originY + offsetY;
    }

}
