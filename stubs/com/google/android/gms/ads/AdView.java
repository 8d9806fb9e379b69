// Stand-in for the ad service's banner view: layouts inflate it, and its loadAd(...) loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, while the library's AdView starts loading and showing an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	// With no ad loaded, the banner takes no height.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}
}
