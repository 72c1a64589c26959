/*
 * Two fixed sets of ZXing formats a reader can be limited to: QR_CODE alone, or a list of 1D
 * product and industrial barcodes. Each call returns a new EnumSet, so a caller may change its own
 * copy.
 */
package com.brireno.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * The ZXing formats DecodeThread asks the reader for: the 2D QR codes, and the 1D barcodes.
 */
public final class DecodeFormats {

	private DecodeFormats() {
	}

	public static Collection<BarcodeFormat> getQrCodeFormats() {
		return EnumSet.of(BarcodeFormat.QR_CODE);
	}

	public static Collection<BarcodeFormat> getBarcodeFormats() {
		return EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
				BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
				BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
				BarcodeFormat.ITF, BarcodeFormat.CODABAR);
	}
}
