// Stand-in written for this project for the Tencent IM v2 SDK (not served here); part of an in-memory
// message store that answers within this process instead of talking to the IM service.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;

    private int logLevel = V2TIM_LOG_INFO;

    public void setLogLevel(int logLevel) {
        // The level is only stored and nothing shown reads it, whereas the real SDK applies it to
        // its own logging once initialized.
        this.logLevel = logLevel;
    }
}
