// Stand-in written for this project for the Tencent IM v2 SDK (not served here); part of an in-memory
// message store that answers within this process instead of talking to the IM service.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** An image message holds the picture three times: original, thumbnail and large, as the service sends it. */
public class V2TIMImageElem extends V2TIMElem {
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        int size = path == null ? 0 : (int) new File(path).length();
        // All three entries share one file, byte size and set of dimensions. In the SDK, the
        // thumbnail and large images are scaled-down copies of the original.
        for (int type = 0; type < 3; type++) {
            imageList.add(new V2TIMImage(path, type, size, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
        }
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String path;
        private final String uuid;
        private final int type;
        private final int size;
        private final int width;
        private final int height;

        V2TIMImage(String path, int type, int size, int width, int height) {
            this.path = path;
            this.uuid = UUID.randomUUID().toString();
            this.type = type;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void downloadImage(String savePath, V2TIMDownloadCallback callback) {
            download(path, savePath, callback);
        }
    }
}
