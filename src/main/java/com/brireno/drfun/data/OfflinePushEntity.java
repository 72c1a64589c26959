/*
 * Carries the fields of a pushed message for display and tap handling, split into display text and
 * flags, a message id, and an optional link to open.
 */
package com.brireno.drfun.data;

public class OfflinePushEntity{


    public String displayType;

    public Body body;

    public String msgId;

    
    public Extra extra;

    public static class Extra {
        public String openUrl;

    }

    public static class Body {
        public String text;

        public String afterOpen;

        public String playLights;
        public String playSound;

        public String playVibrate;
        public String ticker;
        public String title;

	}
}
