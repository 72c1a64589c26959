/*
 * A single shared object for the whole process that plays an audio file through MediaPlayer and
 * records the microphone into an MPEG-4/HE-AAC file with MediaRecorder. It reports failures and
 * finished playback to one AudioListener. Both media objects are released and nulled when stopped,
 * and built again only when needed. play always goes through stopPlaying and then initPlayer.
 * startRecording stops playback, takes transient audio focus, tears down any recorder and builds a
 * new one before prepare and start. The recording flag records whether start succeeded, so
 * stopRecording only calls stop on a recorder that started.
 */
package com.brireno.drfun.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import com.brireno.util.AppLogger;

/**
 * 音频播放、录制器
 */
public class AudioPlayerRecorder {

    private static AudioPlayerRecorder instance;

    /**
     * Passes a null listener, matching requestAudioFocus, which also registers no listener.
     */
    public static void abandonAudioFocus(final Context context) {
        AudioManager systemService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        systemService.abandonAudioFocus(null);
    }

    /**
     * Double-checked creation under the class lock. Only the application context is kept, so the
     * Context passed by later calls is ignored once the instance exists.
     */
    public static AudioPlayerRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayerRecorder.class) {
                if (instance == null)
                    instance = new AudioPlayerRecorder(context.getApplicationContext());
            }
        }
        return instance;
    }

    public static void requestAudioFocus(final Context context) {
        AudioManager systemService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // No focus-change listener is registered. AUDIOFOCUS_GAIN_TRANSIENT asks for focus for a
        // short time on the music stream rather than indefinitely.
        systemService.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private final Context context;
    private AudioListener listener;
    private MediaPlayer player;
    private MediaRecorder recorder;

    /**
     * Only stored and returned by this class; nothing here compares amplitude against it.
     */
    private int threshold = 10;
    private int position = 0;

    /**
     * Set when building the recorder throws. startRecording checks it and tries once more to build
     * one.
     */
    private boolean recorderBroken = false;
    /**
     * True only after start() succeeded, so stopRecording calls stop() only on a recorder that is
     * running.
     */
    private boolean recording = false;

    private AudioPlayerRecorder(Context context) {
        this.context = context;
        initRecorder();
        initPlayer();
    }

    public int getPosition() {
        return position;
    }

    public int getThreshold() {
        return threshold;
    }

    /**
     * 获取麦克风最大振幅
     */
    public int getMaxAmplitude() {
        // After stopRecording the recorder is null, so amplitude reads 0 between recordings.
        if (recorder == null) {
            return 0;
        }
        return recorder.getMaxAmplitude();
    }

    /**
     * 初始化播放对象
     */
    private void initPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * 初始化MediaRecoder
     */
    private void initRecorder() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder requires source, then output format, then encoder; any other order
            // throws IllegalStateException. The bit rate works out to 96000 * 4 = 384000 bit/s at
            // 44.1 kHz.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(96000 * 4);
        } catch (RuntimeException e) {
            e.printStackTrace();
            recorderBroken = true;
        }
    }

    public void setListener(AudioListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void play(String path) {
        // stopPlaying leaves the player null in every case, so the null check below builds a fresh
        // MediaPlayer on each call.
        stopPlaying();
        try {
            if (player == null) {
                initPlayer();
            }

            player.setDataSource(path);
            // On completion the player is released before the listener hears onPlayCompleted, so
            // the listener finds no active player.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlaying();
                    if (listener != null) {
                        listener.onPlayCompleted();
                    }
                }
            });
            // prepare() is synchronous and blocks the calling thread while the source is opened.
            player.prepare();
            player.start();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onPlayFailed();
            }
        }
    }

    public void startRecording(String path) {
        if (recorderBroken) {
            recorderBroken = false;
            AppLogger.debug("drfun_", "initMediaRecorder again!");
            initRecorder();
        }

        stopPlaying();
        requestAudioFocus(context);
        stopRecording();
        // stopRecording always releases and nulls the recorder, so a fresh one is built here.
        if (recorder == null) {
            initRecorder();
        }
        try {
            File f = new File(path);
            if (!f.exists()) {
                f.createNewFile();
            }

            // On IllegalStateException or IOException the recorder stays built but not recording,
            // so a later stopRecording just releases it.
            recorder.setOutputFile(path);
            //准备
            recorder.prepare();
            //开始录制
            recorder.start();
            recording = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onRecordFailed();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onRecordFailed();
            }
        }
    }

    public void stopPlaying() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * On an exception the listener gets onStopFailed. The recorder is always released and
     * nulled.
     */
    public void stopRecording() {
        if (recorder != null) {
            try {
                // stop() is skipped when start never succeeded. The catch also covers the
                // RuntimeException MediaRecorder throws when stopped with no usable data, and
                // finally still releases the recorder.
                if (recording) {
                    recorder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onStopFailed();
                }
            } finally {
                recording = false;
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * 音频播放、录制回调
     */
    public interface AudioListener {
        /**
         * 录制失败
         */
        void onRecordFailed();

        /**
         * 停止录制失败
         */
        void onStopFailed();


        /**
         * 播放完成
         */
        void onPlayCompleted();

        /**
         * 播放失败
         */
        void onPlayFailed();
    }
}
