/*
 * Holds a Bitmap together with the Fresco DataSource and CloseableReference it came with. This
 * lets the holder release both through close once the image is no longer needed.
 */
package com.brireno.drfun.utils;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

public class ThumbnailResult {
    private Bitmap bitmap;
    private CloseableReference<CloseableImage> reference;
    private DataSource<CloseableReference<CloseableImage>> dataSource;

    public ThumbnailResult(DataSource<CloseableReference<CloseableImage>> dataSource, CloseableReference<CloseableImage> reference, Bitmap bitmap) {
        this.dataSource = dataSource;
        this.bitmap = bitmap;
        this.reference = reference;
    }

    /**
     * Closes the data source first, then the reference through closeSafely, skipping either if
     * null. The fields are not cleared, so the getters still return the closed objects.
     */
    public void close() {
        if (dataSource != null) {
            dataSource.close();
        }
        if (reference != null) {
            CloseableReference.closeSafely(reference);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public DataSource<CloseableReference<CloseableImage>> getDataSource() {
        return dataSource;
    }

    public CloseableReference<CloseableImage> getReference() {
        return reference;
    }
}
