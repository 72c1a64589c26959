/*
 * Holds the drawing area and motion limits shared by every Particle of one view. Setting the width
 * or height also derives the swing range on that axis, and each axis's duration bounds default to
 * 10000 to 20000 ms.
 */
package com.brireno.drfun.loadplay.view.particle;

public class ParticleConfig {
    private int width;
    private int height;
    private int speed;
    private int maxSize;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    /**
     * Bounds for a random per-particle animator duration, in milliseconds. This class has no
     * setters for them, so the defaults are what particles see.
     */
    private int minDurationX = 10000;
    private int minDurationY = 10000;
    private int maxDurationX = 20000;
    private int maxDurationY = 20000;

    public int getHeight() {
        return height;
    }

    public int getSpeed() {
        return speed;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getMaxDurationX() {
        return maxDurationX;
    }

    public int getMaxDurationY() {
        return maxDurationY;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinX() {
        return minX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMinDurationX() {
        return minDurationX;
    }

    public int getMinDurationY() {
        return minDurationY;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        // The swing is a quarter of the size each way, using truncating integer division: height
        // 10 gives -2..2, and height 0 gives 0..0.
        this.minY = -height / 4;
        this.maxY = height / 4;
        this.height = height;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setWidth(int width) {
        // Same rule as the height: width 400 gives -100..100.
        this.minX = -width / 4;
        this.maxX = width / 4;
        this.width = width;
    }
}
