/*
 * Round record button drawn on a transparent SurfaceView placed above the window, with its look
 * and its touch action chosen by an integer state. A DrawThread repaints the whole frame about
 * every 10 ms while the surface exists, reading state, sweepAngle and currentBitmap.
 * startRecording, pauseRecording, stopRecording and resetToIdle change those fields, and an
 * AmplitudeThread swaps currentBitmap while recording. Sizes come only from updateSize, which must
 * be called before anything is drawn at a useful size. A touch release is forwarded to the
 * listener method that matches the current state.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.brireno.drfun.R;

import java.util.Random;

public class CreateQuestionAudioRecorderView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Owned by the surface callbacks. surfaceCreated starts a new one, and surfaceDestroyed clears
     * running and interrupts the thread, which cuts its sleep short so the loop exits.
     */
    class DrawThread extends Thread {
        public boolean running = false;

        @Override
        public void run() {
            //一直循环，如果满足处于显示状态
            while (running) {
                //获取canvas，绘图，最后完成绘制显示
                drawToSurface();

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every 80 ms it picks one of the levels 0, 30, 60 or 100 at random and passes it to
     * setVolumeAmplitude. It stops when pauseRecording or stopRecording clears running and
     * interrupts it.
     */
    class AmplitudeThread extends Thread {
        public boolean running = false;

        @Override
        public void run() {
            Random random = new Random();
            // 随机模拟音量，直到被停止
            while (running) {
                switch (random.nextInt(4)) {
                    case 0: {
                        setVolumeAmplitude(0);
                        break;
                    }
                    case 1: {
                        setVolumeAmplitude(30);
                        break;
                    }
                    case 2: {
                        setVolumeAmplitude(60);
                        break;
                    }
                    case 3: {
                        setVolumeAmplitude(100);
                        break;
                    }
                }
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 接口
    public interface ViewClickListener {
        void onRecordClick(View view);

        void onResumeClick(View view);

        void onConfirmClick(View view);

        void onStopClick(View view);
    }

    SurfaceHolder surfaceHolder;

    // 绘图线程
    DrawThread drawThread;
    AmplitudeThread amplitudeThread;

    // 接口
    private ViewClickListener viewClickListener;

    //宽和高
    private int width;
    private int height;
    //中心点
    private int centerX;
    private int centerY;

    private Bitmap currentBitmap;

    private Bitmap idleBitmap;
    private Bitmap pausedBitmap;
    private Bitmap recordingBitmap;
    private Bitmap lowVolumeBitmap;
    private Bitmap midVolumeBitmap;
    private Bitmap highVolumeBitmap;

    /**
     * Pixel sizes taken from 3 dp and 10 dp. They set how far inside the view the white disc sits
     * and how far the progress wedge reaches beyond it.
     */
    private final int ringStrokeWidth;
    private final int ringPadding;

    /**
     * drawFrame uses indexes 0 to 3: 0 for the background rect, 1 for the outer translucent
     * circle, 2 for the progress wedge and 3 for the white disc.
     */
    private final Paint[] paints = new Paint[6];

    /**
     * 100 is the start value and is set by resetToIdle, 101 is set by pauseRecording, 102 by
     * stopRecording and 103 by startRecording. drawFrame, onTouchEvent and setVolumeAmplitude all
     * branch on this value.
     */
    private int state = 100;

    /**
     * Degrees of the progress wedge, set by setProgress and reset to 0 by stopRecording and
     * resetToIdle. The wedge is drawn only in states 101 and 103.
     */
    private float sweepAngle = 0f;

    public CreateQuestionAudioRecorderView(Context context) {
        this(context, null);
    }

    public CreateQuestionAudioRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateQuestionAudioRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
        loadBitmaps();

        //背景透明
        setZOrderOnTop(true);

        // The transparent format, together with the z-order set above, lets the circle show over
        // whatever lies behind the view.
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        initHolder();

        ringStrokeWidth = dpToPx(context, 3);//px
        ringPadding = dpToPx(context, 10);//px
    }

    private void loadBitmaps() {

        //把要绘制的图片文件转成bitmap引用
        idleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_circle_record);
        pausedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_stop);
        recordingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_btn_record_touched);
        lowVolumeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_volume_low);
        midVolumeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_volume_mid);
        highVolumeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ring_volume_high);
    }

    private void initPaints() {
        //初始化画笔背景
        paints[0] = new Paint();
        paints[0].setAntiAlias(true);
        paints[0].setStyle(Paint.Style.FILL);
        paints[0].setDither(true);
        paints[0].setColor(getResources().getColor(R.color.transparent));
        paints[0].setStrokeWidth(1);

        //初始化画笔position圆圈
        paints[1] = new Paint();
        paints[1].setAntiAlias(true);
        paints[1].setStyle(Paint.Style.FILL);
        paints[1].setDither(true);
        paints[1].setColor(getResources().getColor(R.color.lightRed));
        // An alpha of 51 out of 255 makes the outer circle 20% opaque.
        paints[1].setAlpha(51);
        paints[1].setStrokeWidth(1);

        //初始化画笔动态圆环
        paints[2] = new Paint();
        paints[2].setAntiAlias(true);
        paints[2].setStyle(Paint.Style.FILL);
        paints[2].setDither(true);
        paints[2].setColor(getResources().getColor(R.color.lightBlue));
        paints[2].setStrokeWidth(1);

        //初始化画笔静态白色圆环
        paints[3] = new Paint();
        paints[3].setAntiAlias(true);
        paints[3].setStyle(Paint.Style.FILL);
        paints[3].setDither(true);
        paints[3].setColor(getResources().getColor(R.color.whiteFungi));
        paints[3].setStrokeWidth(1);

        //初始化画笔
        paints[4] = new Paint();
        paints[4].setAntiAlias(true);
        paints[4].setStyle(Paint.Style.FILL);
        paints[4].setDither(true);
        paints[4].setColor(getResources().getColor(R.color.yellow));
        paints[4].setStrokeWidth(1);
    }

    private void initHolder() {
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
    }

    private void drawFrame(Canvas canvas) {

        //绘制背景
        canvas.save();
        canvas.drawRect(0, 0, width, height, paints[0]);
        // The radius is half the width, so the outer circle touches the left and right edges.
        // Height only places the center.
        canvas.drawCircle(centerX, centerY, width / 2, paints[1]);
        canvas.restore();

        // The wedge is drawn before the white disc, so only its rim outside the disc stays
        // visible.
        if (state != 100 && state != 102) {
            //绘制进度
            canvas.save();
            canvas.translate(centerX, centerY);
            // Rotating by -90 degrees moves angle 0 from the right to the top, so the wedge grows
            // clockwise from twelve o'clock.
            canvas.rotate(-90);
            // The rect is square and uses centerX on both axes. With a width of 200 at density 2,
            // the wedge radius is 100 - 20 + 6 = 86 and the white disc radius is 100 - 20 = 80,
            // which leaves a 6 px ring.
            canvas.drawArc(new RectF(
                    -centerX + ringPadding - ringStrokeWidth, -centerX + ringPadding - ringStrokeWidth,
                    centerX - ringPadding + ringStrokeWidth, centerX - ringPadding + ringStrokeWidth

            ), 0, sweepAngle, true, paints[2]);
            canvas.restore();
        }


        //绘制圆环
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(0);
        canvas.drawArc(new RectF(
                -centerX + ringPadding, -centerX + ringPadding,
                centerX - ringPadding, centerX - ringPadding

        ), 0, 360, true, paints[3]);
        canvas.restore();


        //绘制图像
        if (currentBitmap != null) {
            canvas.save();
            canvas.translate(centerX, centerY);
            canvas.rotate(0);
            // Offsetting by half the bitmap's size centers the bitmap on the view center.
            canvas.drawBitmap(currentBitmap, -currentBitmap.getWidth() / 2, -currentBitmap.getHeight() / 2, null);
            canvas.restore();
        }
    }

    private void drawToSurface() {
        Canvas canvas = null;
        try {
            // lockCanvas can return null when the surface is not ready. The exception from drawing
            // on null is caught and that frame is skipped, and unlock runs only for a canvas that
            // was actually locked.
            canvas = surfaceHolder.lockCanvas();
            // Each frame is drawn over the previous one on a transparent surface. Without this
            // clear, old wedges and bitmaps would pile up.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Turns on anti-aliasing and bitmap filtering for every draw on this canvas, including
            // the bitmap drawn with a null paint.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            drawFrame(canvas);
        } catch (Exception e) {

        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawThread = new DrawThread();
        drawThread.running = true;
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing running ends the loop after the current frame, and the interrupt breaks off a
        // pending sleep early.
        drawThread.running = false;
        drawThread.interrupt();
    }

    /**
     * Scales width and height by the same ratio, so a ratio of 1.0 keeps the size.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        matrix.postRotate(0);

        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * Rounds to the nearest pixel. At density 2.0, 3 dp gives (int)(6.0 + 0.5) = 6, and at density
     * 1.5 it gives (int)(4.5 + 0.5) = 5.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Each call starts a new AmplitudeThread. From then on, setVolumeAmplitude swaps the bitmap by
     * volume level.
     */
    public void startRecording() {

        state = 103;

        currentBitmap = recordingBitmap;

        amplitudeThread = new AmplitudeThread();
        amplitudeThread.running = true;
        amplitudeThread.start();
    }

    public int getState() {
        return state;
    }

    /**
     * Stops the amplitude updates and puts the plain recording bitmap back. The wedge keeps its
     * current angle and is still drawn in state 101.
     */
    public void pauseRecording() {
        if (amplitudeThread != null) {
            amplitudeThread.running = false;
            amplitudeThread.interrupt();
        }
        state = 101;

        currentBitmap = recordingBitmap;
    }

    /**
     * With a zero angle and state 102 the wedge is skipped, so only the circles and the paused
     * bitmap are drawn.
     */
    public void stopRecording() {

        state = 102;
        sweepAngle = 0;
        currentBitmap = pausedBitmap;

        if (amplitudeThread != null) {
            amplitudeThread.running = false;
            amplitudeThread.interrupt();
        }
    }

    public void resetToIdle() {
        state = 100;
        sweepAngle = 0;
        currentBitmap = idleBitmap;
    }

    /**
     * Until this is called, width, height and the center are all 0, so every shape is sized and
     * placed from zero.
     */
    public void updateSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.centerX = width / 2;
        this.centerY = height / 2;

        // Each bitmap is replaced by a copy scaled at ratio 1.0, so the sizes stay as decoded.
        if (idleBitmap != null) idleBitmap = scaleBitmap(idleBitmap, 1.0f);
        if (pausedBitmap != null) pausedBitmap = scaleBitmap(pausedBitmap, 1.0f);
        if (recordingBitmap != null) recordingBitmap = scaleBitmap(recordingBitmap, 1.0f);
        if (lowVolumeBitmap != null) lowVolumeBitmap = scaleBitmap(lowVolumeBitmap, 1.0f);
        if (midVolumeBitmap != null) midVolumeBitmap = scaleBitmap(midVolumeBitmap, 1.0f);
        if (highVolumeBitmap != null) highVolumeBitmap = scaleBitmap(highVolumeBitmap, 1.0f);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only ACTION_UP triggers anything. Returning true for every event keeps this view
        // receiving the rest of each gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The listener receives the root view rather than this view.
                switch (state) {
                    case 100: {
                        if (viewClickListener != null) viewClickListener.onRecordClick(getRootView());
                        break;
                    }
                    case 101: {
                        if (viewClickListener != null) viewClickListener.onResumeClick(getRootView());
                        break;
                    }
                    case 102: {
                        if (viewClickListener != null) viewClickListener.onConfirmClick(getRootView());
                        break;
                    }
                    case 103: {
                        if (viewClickListener != null) viewClickListener.onStopClick(getRootView());
                        break;
                    }

                }
            }
        }
        return true;
    }

    /**
     * The angle is in degrees and drawn as given from the top, so 180 fills half the ring. The
     * next frame picks up the new value.
     */
    public void setProgress(float degree) {
        sweepAngle = degree;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Called from the AmplitudeThread, so it only swaps the bitmap that the draw thread shows
     * next. Among the random levels, 0 shows the recording bitmap, 30 the low bitmap, 60 the mid
     * bitmap and 100 the high bitmap. States 100 and 102 ignore every level.
     */
    public void setVolumeAmplitude(int amplitude) {
        //state == 102 表示录完音后的阶段
        if (state == 102 || state == 100) return;

        if (amplitude >= 500) currentBitmap = highVolumeBitmap;
        else if (amplitude > 70) currentBitmap = highVolumeBitmap;
        else if (amplitude > 50) currentBitmap = midVolumeBitmap;
        else if (amplitude > 18) currentBitmap = lowVolumeBitmap;
        else currentBitmap = recordingBitmap;
    }
}
