/*
 * Wraps android.hardware.Camera for the scanner. openDriver opens it and records the preview size,
 * and startPreview shows the preview on a surface. requestPreviewFrame delivers one NV21 frame per
 * call as a handler message, taken either from a one-shot preview callback or from the static
 * FrameSource through toLandscapeFrame. frameWidth and frameHeight always describe the last frame
 * handed on, and getPreviewSize reports them. Once closeDriver releases the camera, the other
 * calls return early, except getPreviewSize, which needs an open camera.
 */
package com.brireno.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.brireno.log.Logger;

import java.io.IOException;

/**
 * The device camera of the QR scanner. It opens the back camera and hands preview frames (NV21,
 * in the camera's landscape orientation) to a handler, one frame per request.
 *
 * The frames can come from a replaceable source instead of the camera's preview: when a
 * FrameSource is set, each request takes a Bitmap from it, as the user would see it upright, and
 * hands it on as a landscape frame, so the decoder's rotation turns it back upright.
 */
public class CameraManager {

	/**
	 * Gives the next picture, or null while there is none.
	 */
	public interface FrameSource {
		Bitmap nextFrame();
	}

	/**
	 * Static, so a source that is set applies to every CameraManager until it is cleared with
	 * null.
	 */
	private static FrameSource frameSource;

	private final Logger logger = Logger.getLogger(CameraManager.class);

	private Camera camera;
	private int frameWidth;
	private int frameHeight;

	/**
	 * null gives the frames back to the camera's preview.
	 */
	public static void setFrameSource(FrameSource source) {
		frameSource = source;
	}

	/**
	 * Returns false when the camera cannot be opened.
	 */
	public boolean openDriver() {
		try {
			// Camera.open returns null when there is no back camera and throws when the camera is
			// unavailable. In both cases camera stays null and the method returns false.
			camera = Camera.open();
		} catch (RuntimeException e) {
			logger.error("Failed to open camera", e);
		}
		if (camera == null) {
			return false;
		}
		// This size stands for the frame until the first real frame updates it.
		Camera.Size size = camera.getParameters().getPreviewSize();
		frameWidth = size.width;
		frameHeight = size.height;
		return true;
	}

	public boolean isOpen() {
		return camera != null;
	}

	/**
	 * Shows the preview on the holder's surface, turned to portrait.
	 */
	public void startPreview(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			// A failed surface is only logged, and the preview still starts.
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			logger.error("Failed to set preview display", e);
		}
		// Turns the on-screen preview by 90 degrees to portrait. The frame bytes stay landscape.
		camera.setDisplayOrientation(90);
		camera.startPreview();
	}

	public void closeDriver() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * The size of the last frame handed on. A new object each call, as the decoder swaps its sides.
	 */
	public Camera.Size getPreviewSize() {
		// Size is an inner class of Camera, so an open camera instance is needed to make one.
		return camera.new Size(frameWidth, frameHeight);
	}

	/**
	 * Sends the next frame to the handler as message what, with arg1 the frame width, arg2 its
	 * height and obj its bytes.
	 */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera == null || handler == null) {
			return;
		}
		if (frameSource != null) {
			Bitmap bitmap = frameSource.nextFrame();
			// With no picture yet, it waits for one real preview frame, discards it and asks the
			// source again. Retries are therefore paced by the camera instead of looping at once.
			if (bitmap != null) {
				byte[] data = toLandscapeFrame(bitmap);
				handler.obtainMessage(what, frameWidth, frameHeight, data).sendToTarget();
			} else {
				camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
					@Override
					public void onPreviewFrame(byte[] data, Camera camera) {
						requestPreviewFrame(handler, what);
					}
				});
			}
			return;
		}
		camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				// The size is read back with each frame, so the message's arg1 and arg2 match
				// these bytes.
				Camera.Size size = camera.getParameters().getPreviewSize();
				frameWidth = size.width;
				frameHeight = size.height;
				handler.obtainMessage(what, frameWidth, frameHeight, data).sendToTarget();
			}
		});
	}

	/**
	 * An upright w x h picture becomes an h x w frame: frame pixel (x, y) is picture pixel
	 * (w - 1 - y, x). Only the luminance plane carries the picture; the chroma bytes are neutral.
	 */
	private byte[] toLandscapeFrame(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		frameWidth = h;
		frameHeight = w;
		// NV21 needs width x height luminance bytes plus half as many chroma bytes. A 480x640
		// picture gives a 640x480 frame of 307200 + 153600 = 460800 bytes.
		byte[] data = new byte[frameWidth * frameHeight * 3 / 2];
		for (int y = 0; y < frameHeight; y++) {
			for (int x = 0; x < frameWidth; x++) {
				// For w=3 and h=2 the frame is 2 wide and 3 tall. Frame (0,0) reads index 0*3+2,
				// which is the picture's top right pixel.
				int color = pixels[x * w + (w - 1 - y)];
				int r = (color >> 16) & 0xff;
				int g = (color >> 8) & 0xff;
				int b = color & 0xff;
				// Integer luma weights 299, 587 and 114 sum to 1000, so white (255, 255, 255)
				// gives 255000/1000 = 255.
				data[y * frameWidth + x] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
			}
		}
		for (int i = frameWidth * frameHeight; i < data.length; i++) {
			data[i] = (byte) 128;
		}
		return data;
	}
}
