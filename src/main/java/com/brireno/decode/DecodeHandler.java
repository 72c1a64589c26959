/*
 * Runs on the decode thread and turns each preview frame into a barcode result. A decode message
 * carries the frame bytes. The luminance plane is rotated a quarter turn clockwise, cropped to the
 * activity's crop rectangle and passed to a MultiFormatReader configured with the hints given at
 * construction. The outcome goes back to the activity's handler as decode_succeeded, with a JPEG
 * thumbnail of the cropped area, or as decode_failed. A quit message stops further work and ends
 * this thread's message loop.
 */
package com.brireno.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.brireno.R;
import com.brireno.activity.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * Decodes the preview frames handed to the decode thread.
 */
public class DecodeHandler extends Handler {

	/**
	 * Supplies the preview size and the crop rectangle, and holds the handler that results are
	 * sent to.
	 */
	private final CaptureActivity activity;
	/**
	 * Cleared on quit, so any message still queued behind the quit is ignored.
	 */
	private boolean running = true;
	private final MultiFormatReader reader;

	/**
	 * The reader and its hints are built once and reused for every frame.
	 */
	public DecodeHandler(CaptureActivity activity, Map<DecodeHintType,Object> hints) {
		reader = new MultiFormatReader();
		reader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		int messageId = message.what;
		if (messageId == R.id.decode) {
			// arg1 and arg2 carry the frame width and height, and obj must be the raw YUV byte
			// array.
			decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
		} else if (messageId == R.id.quit) {
			running = false;
			// myLooper is the decode thread's looper because this handler runs on that thread;
			// quitting it makes Looper.loop return so the thread can finish.
			Looper.myLooper().quit();
		}
	}

	/**
	 * Decode the data within the viewfinder rectangle.
	 *
	 * @param data
	 *            The YUV preview frame.
	 * @param width
	 *            The width of the preview frame.
	 * @param height
	 *            The height of the preview frame.
	 */
	private void decodeFrame(byte[] data, int width, int height) {

		// The rotation uses the camera's preview size, so the frame must be laid out with exactly
		// those dimensions.
		Camera.Size cameraSize = activity.getCameraManager().getPreviewSize();
		// Rotate the frame by 90 degrees clockwise
		byte[] rotatedData = new byte[data.length];
		// Only the first width*height bytes, the Y plane, are copied; the rest of rotatedData
		// stays zero, and only luminance is read later. Source (x, y) lands at row x, column
		// height-1-y of a frame that is height wide: with width 4 and height 2, (0,0) goes to
		// index 1, and (3,1), source index 7, goes to index 6.
		for (int y = 0; y < cameraSize.height; y++) {
			for (int x = 0; x < cameraSize.width; x++)
				rotatedData[x * cameraSize.height + cameraSize.height
						- y - 1] = data[x + y * cameraSize.width];
		}

		// Swaps the fields on the returned size object so the rotated frame is described as
		// old-height wide by old-width tall, and the crop rectangle is applied in these rotated
		// coordinates.
		int tmp = cameraSize.width;
		cameraSize.width = cameraSize.height;
		cameraSize.height = tmp;

		// Null when the activity has no crop rectangle, in which case the frame is reported as
		// failed.
		PlanarYUVLuminanceSource maDL = buildSource(rotatedData, cameraSize.width, cameraSize.height);
		Result rawResult = null;

		if(maDL != null) {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(maDL));
			try {
				// decodeWithState reuses the hints set in the constructor instead of setting them
				// again for each frame.
				rawResult = reader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// continue
			} finally {
				// Clears the reader's per-image state after both success and failure, so the next
				// frame starts fresh.
				reader.reset();
			}
		}

		// If the activity's handler is null, no message is sent for either outcome.
		Handler handler = activity.getHandler();
		if (rawResult != null) {
			// Don't log the barcode contents for security.
			if (handler != null) {
				Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
				Bundle bundle = new Bundle();
				// The thumbnail comes from the same cropped, rotated source that was decoded.
				putBarcodeBitmap(maDL, bundle);
				message.setData(bundle);
				message.sendToTarget();
			}
		} else {
			if (handler != null) {
				Message message = Message.obtain(handler, R.id.decode_failed);
				message.sendToTarget();
			}
		}
	}

	/**
	 * The crop rectangle must lie inside width by height, or PlanarYUVLuminanceSource throws
	 * IllegalArgumentException; the final false means the image is not mirrored.
	 */
	public PlanarYUVLuminanceSource buildSource(byte[] datas, int width, int height) {
		Rect rect = activity.getCropRect();
		if (rect == null)
			return null;

		return new PlanarYUVLuminanceSource(datas, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}

	/**
	 * Renders the source's thumbnail as ARGB pixels and wraps them in a Bitmap whose row stride
	 * equals its width. The bitmap is stored JPEG-encoded at quality 50 under the key
	 * barcode_bitmap.
	 */
	private static void putBarcodeBitmap(PlanarYUVLuminanceSource source, Bundle bundle) {
		int[] pixels = source.renderThumbnail();
		int width = source.getThumbnailWidth();
		Bitmap pic = Bitmap.createBitmap(pixels, 0, width, width,
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();//初始化一个流对象
		pic.compress(Bitmap.CompressFormat.JPEG, 50, baos);//把bitmap以50%质量压缩为JPEG 到 output对象里
		bundle.putByteArray("barcode_bitmap", baos.toByteArray());
	}

}
