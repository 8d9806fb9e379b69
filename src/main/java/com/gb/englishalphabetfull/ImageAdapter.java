/*
 * Grid adapter that shows one letter image per position, taken from AlphabetData's letterImageIds,
 * and decodes each as a downsampled bitmap on every getView call. Items carry no object or id:
 * getItem returns null and getItemId returns 0 for every position.
 */
package com.gb.englishalphabetfull;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gb.englishalphabetfull.image.BitmapSampler;

public class ImageAdapter extends BaseAdapter {
	private Context context;
	AlphabetData data = new AlphabetData();
	int charCount = data.letterImageIds.length;
	private int[] charImages = data.letterImageIds;

	int selectedPosition = -1;

	public ImageAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return charImages.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// New views get a 100x100 cell, centre crop and 5 px padding; recycled views keep those
		// settings and only receive a new bitmap.
		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(5, 5, 5, 5);

		} else {
			imageView = (ImageView) convertView;
		}

		Bitmap bitmap = BitmapSampler.decodeSampledBitmap(
				context.getResources(), charImages[position], 120, 120);
		// A null result from the 120x120 decode triggers one retry at the smaller 80x80 target.
		if (bitmap == null) {
			bitmap = BitmapSampler.decodeSampledBitmap(context.getResources(),
					charImages[position], 80, 80);
		}

		imageView.setImageBitmap(bitmap);

		return imageView;
	}
}
