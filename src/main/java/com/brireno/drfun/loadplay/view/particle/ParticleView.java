/*
 * A custom view that paints an optional background drawable and a set of translucent circles that
 * drift slowly. A repeating one-second animator only forces a redraw each frame; the movement
 * itself comes from each particle's own animators, whose positions are read at draw time. State
 * that depends on size (bounds, background bitmap, config, particles) is created lazily in draw,
 * because the size is unknown at construction. Detaching cancels all animators and drops the
 * particles, and reattaching restarts the pulse.
 */
package com.brireno.drfun.loadplay.view.particle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brireno.drfun.R;

/*
 * Represents a view which is composed of bunch of particles.
 */
public class ParticleView extends View {

    private int particleCount = 20;
    private int alpha = 60;
    private int particleRadius = 30;
    private int particleSpeed = 50;
    private int color;
    private Bitmap particleBitmap;
    private Drawable background;

    private Particle[] particles;
    private Rect bounds;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private ParticleConfig config;
    private ValueAnimator pulse;

    public ParticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParticleView);
        // Attributes are read by styleable index into the fields above, falling back to defaults
        // such as 18 particles and alpha 60 when an attribute is absent.
        particleCount = typedArray.getInt(3, 18);
        alpha = typedArray.getInt(0, 60);
        particleRadius = typedArray.getInt(5, 30);
        particleSpeed = typedArray.getInt(4, 50);
        color = typedArray.getColor(2, 0xFFFFFF);
        background = typedArray.getDrawable(1);
        // TypedArray instances are pooled, so it is returned as soon as the values are copied out.
        typedArray.recycle();

        startAnimation();

    }

    public ParticleView(Context context) {
        super(context);
    }

    public ParticleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void cacheDrawable(Drawable drawable) {
        // Rendered once at the current view size; draw does not rebuild the bitmap if the view is
        // later resized.
        particleBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(particleBitmap);
        drawable.setBounds(0, 0, viewWidth, viewHeight);
        drawable.draw(canvas);
    }

    private void startAnimation() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // The animated value is never read. The animator exists only to call invalidate roughly
        // every frame, repeating until it is canceled.
        pulse = ValueAnimator.ofInt(0, 60);
        pulse.setRepeatMode(ValueAnimator.RESTART);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setDuration(1000);
        pulse.addUpdateListener(this::onPulseUpdate);
        pulse.start();
    }

    private void ensureConfig() {
        // Built once from the first drawn size. Later size changes keep the original area and
        // swing range, and particles rebuilt after a reattach reuse it.
        if (config == null) {
            config = new ParticleConfig();
            config.setWidth(viewWidth);
            config.setHeight(viewHeight);
            config.setSpeed(particleSpeed);
            config.setMaxSize(particleRadius);
        }
    }

    private void ensureParticles() {
        if (particles == null) {
            // A particleCount of zero yields an empty array, so only the background is drawn.
            particles = new Particle[particleCount];
            for (int i = 0; i < particles.length; i++) {
                particles[i] = new Particle(config);
            }
        }
    }

    private void ensureBounds() {
        if (bounds == null) {
            bounds = new Rect(0, 0, viewWidth, viewHeight);
        }
    }

    private void onPulseUpdate(ValueAnimator valueAnimator) {
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the pulse that was canceled on detach; the particles come back lazily on the
        // next draw.
        if (pulse != null && !pulse.isStarted()) {
            pulse.start();
        }
    }

    /**
     * The particles' drifts stop with the pulse; the next draw builds new particles.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (pulse != null) {
            pulse.cancel();
        }
        if (particles != null) {
            for (Particle particle : particles) {
                particle.cancel();
            }
            particles = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {

        // Refreshed on every draw, but it only feeds objects that have not been built yet.
        viewWidth = getWidth();
        viewHeight = getHeight();

        ensureBounds();

        if (particleBitmap == null && background != null)
            cacheDrawable(background);

        ensureConfig();
        ensureParticles();


        // The background is drawn fully opaque, then the circles at alpha out of 255; the default
        // of 60 is about 24% opaque.
        paint.setAlpha(255);
        if (particleBitmap != null)
            canvas.drawBitmap(particleBitmap, null, bounds, paint);

        paint.setAlpha(alpha);

        for (Particle particle : particles) {
            canvas.drawCircle(particle.getX(), particle.getY(), particle.getSize(), paint);
        }

        // Called last, so anything View.draw paints, including a background set on the view
        // itself, lands on top of the circles.
        super.draw(canvas);
    }
}
