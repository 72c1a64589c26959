// Stand-in written for this project for the TRTC voice-room SDK (native, not used here): records the
// room and audio state in memory and reports entering and leaving rooms; no audio is sent or received.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_LIVE = 1;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public int role;
    }

    /** Volume of one user, as reported by volume evaluation. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
