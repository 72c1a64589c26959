/*
 * Owns the decoding thread. It builds the barcode format hints from a type code. Once started, it
 * creates a DecodeHandler bound to its own Looper and processes messages until that handler quits
 * the looper. Callers reach the handler through getHandler, which waits until run has created it.
 */
package com.brireno.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.brireno.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
public class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Map<DecodeHintType, Object> hints;
	private Handler handler;
	private final CountDownLatch ready;

	public DecodeThread(CaptureActivity activity, int type) {

		this.activity = activity;
		ready = new CountDownLatch(1);
		hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

		Collection<BarcodeFormat> decodeFormats = new ArrayList<BarcodeFormat>();

		decodeFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));

		decodeFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));

		// 256: QR codes, 512: barcodes, 768: both
		switch (type) {
			// The type codes act as bits: 768 is 256 plus 512 and enables both groups. Any other
			// value leaves only Aztec and PDF417, which are added in every case.
			case 256:
				decodeFormats.addAll(DecodeFormats.getQrCodeFormats());
				break;
			case 512:
				decodeFormats.addAll(DecodeFormats.getBarcodeFormats());
				break;
			case 768:
				decodeFormats.addAll(DecodeFormats.getQrCodeFormats());
				decodeFormats.addAll(DecodeFormats.getBarcodeFormats());
				break;
		}

		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
	}

	public Handler getHandler() {
		try {
			// Blocks until run has assigned handler; if the wait is interrupted, the returned
			// handler may still be null.
			ready.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		// prepare must come before the handler is built, because a Handler binds to the current
		// thread's Looper.
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		// Released only after handler is set, so an uninterrupted getHandler never sees null.
		ready.countDown();
		Looper.loop();
	}

}
