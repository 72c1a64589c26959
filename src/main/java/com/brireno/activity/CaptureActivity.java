/*
 * Runs the QR scanner screen. onResume opens the camera, starts a DecodeThread and asks for one
 * frame. The decode thread answers through CaptureHandler on the main looper, which either
 * finishes with the text or asks for another frame, so only one frame is in flight at a time.
 * requestFrame measures the crop area from the views for getCropRect. onPause stops the thread,
 * drops queued messages and closes the camera, in that order.
 */
package com.brireno.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.brireno.R;
import com.brireno.camera.CameraManager;
import com.brireno.decode.DecodeThread;

/**
 * QR scanner. Camera frames go to the decode thread one at a time; a frame that does not decode
 * asks for the next one, and the first decoded text is returned to the caller under "result".
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private SurfaceView previewView;
	private View containerView;
	private View cropView;

	private CameraManager cameraManager;
	private DecodeThread decodeThread;
	private Handler handler;
	/**
	 * The crop view's edges as fractions of the container: left, top, right, bottom.
	 */
	private volatile float[] cropEdges = {0f, 0f, 1f, 1f};
	/**
	 * Stays true across onPause while the surface lives, so onResume can start the preview at once
	 * instead of waiting for surfaceCreated.
	 */
	private boolean hasSurface = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		previewView = (SurfaceView) findViewById(R.id.preview_view);
		containerView = findViewById(R.id.capture_container);
		cropView = findViewById(R.id.capture_crop_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		cameraManager = new CameraManager();
		// Without a camera, no handler or decode thread is made and the screen stays open with no
		// preview. requestFrame and onPause both check for the resulting nulls.
		if (!cameraManager.openDriver()) {
			return;
		}
		handler = new CaptureHandler();
		// 256 asks the decode thread for QR codes.
		decodeThread = new DecodeThread(this, 256);
		decodeThread.start();
		// A surface that outlived the pause will not call surfaceCreated again, so the preview
		// starts here. On the first resume, surfaceCreated starts it instead.
		if (hasSurface) {
			cameraManager.startPreview(previewView.getHolder());
		} else {
			previewView.getHolder().addCallback(this);
		}
		// Asks for the first frame only. Each later request comes from a decode_failed message.
		requestFrame();
	}

	@Override
	protected void onPause() {
		if (decodeThread != null) {
			// The decode thread handles the quit message itself. join waits up to 500 ms for it to
			// end, and the thread is dropped after that either way.
			Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
			try {
				decodeThread.join(500L);
			} catch (InterruptedException e) {
				// continue
			}
			decodeThread = null;
		}
		if (handler != null) {
			// Removes decode results that are already queued, so none of them can finish the
			// activity after the pause.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		cameraManager.closeDriver();
		if (!hasSurface) {
			previewView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * The part of the upright frame under the crop view, or the whole frame before the views are
	 * laid out.
	 */
	public Rect getCropRect() {
		// This is the size of the last frame handed on, which may have come from a FrameSource
		// instead of the preview.
		Camera.Size size = cameraManager.getPreviewSize();
		// The frame is landscape; upright it is size.height wide and size.width tall.
		int frameWidth = size.height;
		int frameHeight = size.width;
		float[] edges = cropEdges;
		// For a 1280x720 frame and edges 0.1, 0.2, 0.9, 0.6, the upright frame is 720 wide and
		// 1280 tall, so the rect is (72, 256, 648, 768).
		return new Rect((int) (edges[0] * frameWidth), (int) (edges[1] * frameHeight),
				(int) (edges[2] * frameWidth), (int) (edges[3] * frameHeight));
	}

	private void requestFrame() {
		if (handler == null) {
			return;
		}
		float containerWidth = containerView.getWidth();
		float containerHeight = containerView.getHeight();
		// The edges are measured again before every frame once the views have a size. Before
		// layout, the previous edges stay, which at first cover the whole frame.
		if (containerWidth > 0 && containerHeight > 0 && cropView.getWidth() > 0) {
			// A new array replaces the old one instead of being written into, so a reader of
			// getCropRect on another thread always gets one complete set of edges.
			cropEdges = new float[]{cropView.getLeft() / containerWidth, cropView.getTop() / containerHeight,
					cropView.getRight() / containerWidth, cropView.getBottom() / containerHeight};
		}
		// The frame goes to the decode thread's handler as a decode message. The answer comes back
		// to CaptureHandler.
		cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
	}

	private void handleDecode(Result result) {
		Intent data = new Intent();
		// The caller reads the decoded text from the result extra of the returned intent.
		data.putExtra("result", result.getText());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a repeated surfaceCreated, so the preview is started once per surface.
		if (!hasSurface) {
			hasSurface = true;
			cameraManager.startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume will wait for surfaceCreated again before it starts the preview.
		hasSurface = false;
	}

	private class CaptureHandler extends Handler {

		CaptureHandler() {
			// Bound to the main looper, so handleDecode and requestFrame run on the UI thread
			// whichever thread sends the message.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message message) {
			// Any message other than these two is ignored.
			if (message.what == R.id.decode_succeeded) {
				handleDecode((Result) message.obj);
			} else if (message.what == R.id.decode_failed) {
				requestFrame();
			}
		}
	}
}
