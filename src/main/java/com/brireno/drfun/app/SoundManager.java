/*
 * Plays looping background music through one MediaPlayer and short effects through three
 * SoundPools, each pool with its own numbered table of raw sounds. A single instance is stored on
 * QuizUpApplication; getInstance and init either create it or rebuild the players after release
 * has nulled them. Music calls check the user's music setting first and swap the one player
 * between the game and menu tracks. stopMusic, stopEffects and release shut things down, and only
 * release discards the players.
 */
package com.brireno.drfun.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.brireno.drfun.R;
import com.brireno.drfun.data.SettingDetailBean;

import java.io.IOException;
import java.util.HashMap;

public class SoundManager {
    private final Context context;//当前环境的context对象
    private MediaPlayer musicPlayer;//音乐播放器
    private SoundPool effectPool1;//音效播放器
    private SoundPool effectPool2;//音效播放器
    private SoundPool effectPool3;//音效播放器

    /**
     * Maps a caller's effect number (1 to 5 here, 1 to 9 for pool two, 1 to 7 for pool three) to
     * the sound id that SoundPool.load returned.
     */
    private HashMap<Integer, Integer> effectIds1 = new HashMap<>();//音效集合
    private HashMap<Integer, Integer> effectIds2 = new HashMap<>();//音效集合
    private HashMap<Integer, Integer> effectIds3 = new HashMap<>();//音效集合

    /**
     * Holds the last stream id returned by play; -1 means the pool has not played yet, and
     * stopEffects skips it.
     */
    private int streamId1 = -1;//音效流Id
    private int streamId2 = -1;//音效流Id
    private int streamId3 = -1;//音效流Id

    private AudioManager audioManager;
    private AssetFileDescriptor musicDescriptor;//音乐文件描述器
    private AssetManager assets;
    /**
     * True only between pauseMusic and the next resumeMusic or stopMusic; resumeMusic uses it to
     * choose between continuing the track and rebuilding the player.
     */
    private boolean musicPaused;

    /**
     * Private, so instances come only from getInstance or init, which store them on the
     * application.
     */
    private SoundManager(Context context){
        this.context = context;
        initAudio();
    }

    /**
     * Builds the manager on the application context so it holds no activity, and returns null when
     * the activity has no application. An existing manager whose music player, assets or first
     * pool was nulled by release runs initAudio again.
     */
    public static SoundManager getInstance(Activity activity) {
        QuizUpApplication application = ((QuizUpApplication) activity.getApplication());
        if (application != null) {
            SoundManager manager = application.getCacheManager();
            if (manager == null) {
                manager = new SoundManager(activity.getApplicationContext());
                application.setCacheManager(manager);
            }else{
                if(manager.musicPlayer == null || manager.assets == null || manager.effectPool1 == null)
                    manager.initAudio();
            }
            return manager;
        }
        return null;
    }

    private void initAudio() {
        assets = context.getAssets();
        // initMusic loads game.ogg, so a new or rebuilt manager is always prepared on the game
        // track.
        initMusic();
        initEffectPool1();
        initEffectPool2();
        initEffectPool3();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void initMusic() {
        assets = context.getAssets();
        musicPlayer = new MediaPlayer();
        try {
            // If opening or preparing game.ogg fails, the exception is only printed.
            musicDescriptor = assets.openFd("game.ogg");
            musicPlayer.setDataSource(musicDescriptor.getFileDescriptor(),
                    musicDescriptor.getStartOffset(),
                    musicDescriptor.getLength());
            musicPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayer.setLooping(true);
    }

    private void initEffectPool1() {
        // At most five streams from this pool play at once; load works asynchronously, so the ids
        // are stored before the sounds finish loading.
        effectPool1 = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        effectIds1.put(1, effectPool1.load(context, R.raw.ac_judge, 1));
        effectIds1.put(2, effectPool1.load(context, R.raw.answer_wrong, 1));
        effectIds1.put(3, effectPool1.load(context, R.raw.answer_right, 1));
        effectIds1.put(4, effectPool1.load(context, R.raw.window_close, 1));
        effectIds1.put(5, effectPool1.load(context, R.raw.ac_chose, 1));
    }

    private void initEffectPool2() {
        effectPool2 = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
        effectIds2.put(1, effectPool2.load(context, R.raw.turn_next_card, 1));
        effectIds2.put(2, effectPool2.load(context, R.raw.skip, 1));
        effectIds2.put(3, effectPool2.load(context, R.raw.end_show,1));
        effectIds2.put(4, effectPool2.load(context, R.raw.judge_correct, 1));
        effectIds2.put(5, effectPool2.load(context, R.raw.ac_count,1));
        effectIds2.put(6, effectPool2.load(context, R.raw.end_game_lost, 1));
        effectIds2.put(7, effectPool2.load(context, R.raw.judge_wrong, 1));
        effectIds2.put(8, effectPool2.load(context, R.raw.jg_btn, 1));
        effectIds2.put(9, effectPool2.load(context, R.raw.end_game_win, 1));
    }

    private void initEffectPool3() {
        effectPool3 = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        effectIds3.put(1, effectPool3.load(context, R.raw.shp_chose, 1));
        effectIds3.put(2, effectPool3.load(context, R.raw.shp_txt_intro, 1));
        effectIds3.put(3, effectPool3.load(context, R.raw.answer_wrong, 1));
        effectIds3.put(4, effectPool3.load(context, R.raw.count_item, 1));
        effectIds3.put(5, effectPool3.load(context, R.raw.shp_txt_intro_2, 1));
        effectIds3.put(6, effectPool3.load(context, R.raw.bomb,1));
        effectIds3.put(7, effectPool3.load(context, R.raw.shp_btn,1));
    }

    /**
     * Same create-or-repair logic as getInstance, for callers that already hold the application.
     */
    public static void init(QuizUpApplication context) {
        SoundManager manager = context.getCacheManager();
        if (manager == null) {
            manager = new SoundManager(context);
            context.setCacheManager(manager);
        }else{
            if(manager.musicPlayer == null || manager.assets == null || manager.effectPool1 == null)
                manager.initAudio();
        }
    }

    //播放游戏音乐
    public void playGameMusic(boolean force) {
        // force skips the music setting check, so the game track plays even when the music flag is
        // not positive.
        if(!force) {
            if(!isMusicEnabled()) return;
        }
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying())
                musicPlayer.stop();
            // reset returns the player to its idle state so a new data source can be set; the
            // track is reopened from assets each time.
            musicPlayer.reset();
            try {
                musicDescriptor = assets.openFd("game.ogg");
                musicPlayer.setDataSource(musicDescriptor.getFileDescriptor(),
                        musicDescriptor.getStartOffset(),
                        musicDescriptor.getLength());
                musicPlayer.setLooping(true);
                musicPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            musicPlayer.start();
        }
    }

    //播放菜单音乐
    public void playMenuMusic() {
        // Unlike playGameMusic this has no force option; it switches the same player to menu.ogg.
        if(!isMusicEnabled()) return;
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying())
                musicPlayer.stop();
            musicPlayer.reset();
            try {
                musicDescriptor = assets.openFd("menu.ogg");
                musicPlayer.setDataSource(musicDescriptor.getFileDescriptor(),
                        musicDescriptor.getStartOffset(),
                        musicDescriptor.getLength());
                musicPlayer.setLooping(true);
                musicPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            musicPlayer.start();
        }
    }

    public boolean isSoundAllowed() {
        return false;
    }

    public boolean isMusicEnabled(){
        SettingDetailBean setting = AppPrefs.getUserSetting(context);
        if(setting == null) return false;
        // Missing settings count as music off; any flag above zero turns it on.
        return (setting.getMusicFlag() > 0);
    }

    //暂停播放音乐
    public void pauseMusic() {
        // Only a player that is playing gets paused, so musicPaused is set only when there is a
        // position to resume from.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            musicPaused = true;
        }
    }

    //恢复播放音乐
    public void resumeMusic() {
        if(!isMusicEnabled()) return;
        // A paused track continues where it was paused; otherwise initMusic builds a fresh player
        // on game.ogg and the game track starts from its beginning.
        if (musicPlayer != null && !musicPlayer.isPlaying()) {
            if (!musicPaused) {
                musicPlayer.release();
                initMusic();
            }
            musicPlayer.start();
            musicPaused = false;
        }
    }

    /**
     * 播放音效
     *
     * @param value 音效的编号
     */
    public void playEffect1(int value) {
        if (!isSoundAllowed()) return;
        if (effectPool1 == null) initEffectPool1();
        // Pool one stops the stream it played last before starting another, so its effects cut
        // each other off; pools two and three do not stop theirs, so their effects can overlap.
        if (streamId1 != 0)
            effectPool1.stop(streamId1);
        // value must be a number loaded in initEffectPool1; an unknown number yields null, which
        // fails when it is unboxed for play.
        Integer soundId = effectIds1.get(value);
        // Passes the current music-stream volume as both left and right volume, with priority 1,
        // no looping and normal rate.
        streamId1 = effectPool1.play(soundId, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 1, 0, 1f);
    }

    public void playEffect2(int value) {
        if (!isSoundAllowed()) return;
        if (effectPool2 == null) initEffectPool2();
        Integer soundId = effectIds2.get(value);
        streamId2 = effectPool2.play(soundId, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 1, 0, 1f);
    }

    public void playEffect3(int value) {
        if (!isSoundAllowed()) return;
        if (effectPool3 == null) initEffectPool3();
        Integer soundId = effectIds3.get(value);
        streamId3 = effectPool3.play(soundId, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 1, 0, 1f);
    }

    //释放音乐播放器和音效播放器
    public void release() {
        // After this, getInstance and init rebuild everything, playEffect methods rebuild a nulled
        // pool on demand, and the music methods do nothing until the player is rebuilt.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (effectPool1 != null) {
            effectPool1.release();
            effectPool1 = null;
        }
        if (effectPool2 != null) {
            effectPool2.release();
            effectPool2 = null;
        }

        if (effectPool3 != null) {
            effectPool3.release();
            effectPool3 = null;
        }
    }

    //停止播放音效和音乐
    public void stopEffects() {
        // Music is stopped here too; a stream id of -1 means that pool has never played.
        stopMusic();
        if (streamId1 != -1 && effectPool1 != null)
            effectPool1.stop(streamId1);
        if (streamId2 != -1 && effectPool2 != null)
            effectPool2.stop(streamId2);
        if (streamId3 != -1 && effectPool3 != null)
            effectPool3.stop(streamId3);
    }

    //停止播放音乐
    public void stopMusic() {
        if (musicPlayer != null)
            musicPlayer.stop();
        musicPaused = false;
    }
}
