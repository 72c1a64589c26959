// Stand-in written for this project for the TRTC voice-room SDK (native, not used here): records the
// room and audio state in memory and reports entering and leaving rooms; no audio is sent or received.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;

/**
 * One shared instance. enterRoom answers onEnterRoom with the time it took (a positive number
 * means success), exitRoom answers onExitRoom(0); callbacks run on the main thread. No remote
 * user ever joins, so the remote callbacks are never called.
 */
public class TRTCCloud {
    private static TRTCCloud instance;

    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;
    private int scene;
    private boolean inRoom;
    private boolean localAudioStarted;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private final Set<String> mutedRemoteUsers = new HashSet<>();
    private int audioVolumeEvaluationInterval;
    private String publishingStreamId;
    private int publishingStreamType;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public synchronized void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public synchronized void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (params == null || params.sdkAppId == 0 || params.userId == null || params.userId.isEmpty()
                || (params.roomId == 0 && (params.strRoomId == null || params.strRoomId.isEmpty()))) {
            // A negative result is the error of a failed enter.
            post(l -> l.onEnterRoom(-1));
            return;
        }
        roomParams = params;
        this.scene = scene;
        inRoom = true;
        // No room is really entered, so the elapsed time is often 0 ms; raising it to 1 keeps the
        // result positive, which listeners read as success, where the real SDK reports the time
        // entering actually took.
        final long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
        post(l -> l.onEnterRoom(elapsed));
    }

    public synchronized void exitRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        roomParams = null;
        localAudioStarted = false;
        publishingStreamId = null;
        mutedRemoteUsers.clear();
        post(l -> l.onExitRoom(0));
    }

    public synchronized void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedRemoteUsers.add(userId);
        } else {
            mutedRemoteUsers.remove(userId);
        }
    }

    /** There is no microphone here, so no local audio frame is ever sent. */
    public synchronized void startLocalAudio() {
        localAudioStarted = true;
    }

    public synchronized void stopLocalAudio() {
        localAudioStarted = false;
    }

    public synchronized void enableAudioVolumeEvaluation(int intervalMs) {
        // Only stored: onUserVoiceVolume is never called here, while the real SDK reports volumes
        // at this interval.
        audioVolumeEvaluationInterval = intervalMs;
    }

    public synchronized void startPublishing(String streamId, int streamType) {
        publishingStreamId = streamId;
        publishingStreamType = streamType;
    }

    public synchronized void stopPublishing() {
        publishingStreamId = null;
    }

    private interface Call {
        void on(TRTCCloudListener listener);
    }

    private void post(final Call call) {
        final TRTCCloudListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.on(l));
        }
    }
}
