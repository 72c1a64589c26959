// Stand-in written for this project for the Tencent IM v2 SDK (not served here); part of an in-memory
// message store that answers within this process instead of talking to the IM service.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMElem {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    /** Progress of a download: bytes done out of the total. */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }
    }

    /**
     * "Downloads" a file the store holds: the sent file is copied from its path to savePath, and
     * the callback runs on the main thread.
     */
    static void download(String sourcePath, String savePath, final V2TIMDownloadCallback callback) {
        File source = sourcePath == null ? null : new File(sourcePath);
        if (source == null || !source.isFile()) {
            V2TIMManager.postError(callback, 6001, "file not found: " + sourcePath);
            return;
        }
        final long total = source.length();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(savePath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            V2TIMManager.postError(callback, 6001, e.toString());
            return;
        }
        // Progress is reported only once, at the full size, after the copy has finished. The SDK
        // reports progress repeatedly while the download runs.
        V2TIMManager.runOnMain(() -> {
            if (callback != null) {
                callback.onProgress(new V2ProgressInfo(total, total));
                callback.onSuccess();
            }
        });
    }
}
