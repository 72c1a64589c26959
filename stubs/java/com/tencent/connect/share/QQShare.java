// Stand-in written for this project for the QQ Connect SDK (not served here): the QQ app is never
// installed here, so every action reports that through its listener; nothing succeeds.
package com.tencent.connect.share;

/** Bundle keys and values of a share to QQ. */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";

    private QQShare() {
    }
}
