package com.gb.englishalphabetfull.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image resources scaled down, so large pictures do not fill the memory.
 */
public class BitmapSampler {

	/**
	 * Reads the image's bounds first, then decodes it scaled down by the largest power of two that
	 * keeps it at least reqWidth x reqHeight. Returns null when the image can't be decoded.
	 */
	public static Bitmap decodeSampledBitmap(Resources res, int resId,
			int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int sampleSize = 1;
		// A 400-wide picture with 150 asked: 400/2 = 200 is at least 150, so the sample becomes 2.
		// 400/4 = 100 is below 150, so it stops at 200 wide.
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		try {
			return BitmapFactory.decodeResource(res, resId, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
