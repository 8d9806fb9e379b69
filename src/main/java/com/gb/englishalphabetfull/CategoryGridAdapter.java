/*
 * Supplies the cells of a grid, each showing a text label and a downsampled picture taken from two
 * parallel arrays given to the constructor. The grid calls getCount to size itself and getView for
 * each visible cell. Cells are recycled through convertView, and every call rewrites both the
 * label and the picture.
 */
package com.gb.englishalphabetfull;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.englishalphabetfull.image.BitmapSampler;

public class CategoryGridAdapter extends BaseAdapter {
	private Context context;
	private final String[] labels;
	/**
	 * Drawable resource ids in the same order as labels; index i supplies the picture for
	 * labels[i].
	 */
	private final int[] imageIds;

	public CategoryGridAdapter(Context context, String[] labels,
			int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// The cell count comes from labels alone, so imageIds must be at least as long or getView
		// will index past its end.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// inflate or reuse a grid cell showing a label and its image
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid;

		// A non-null convertView is an old cell the grid passes back for reuse. Its text and image
		// still belong to another item, which is why both are set again below.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			grid = inflater.inflate(R.layout.grid_single, parent, false);

		} else {
			grid = convertView;
		}

		TextView textView = (TextView) grid.findViewById(R.id.grid_text);
		textView.setText(labels[position]);
		ImageView imageView = (ImageView) grid.findViewById(R.id.grid_image);
		// The first decode targets 120x120. If that returns null, a second try at 70x70 follows.
		Bitmap b = BitmapSampler.decodeSampledBitmap(context.getResources(),
				imageIds[position], 120, 120);
		if (b == null) {
			b = BitmapSampler.decodeSampledBitmap(context.getResources(),
					imageIds[position], 70, 70);
		}
		imageView.setImageBitmap(b);
		return grid;
	}
}
