/*
 * Menu button handler that plays the activity's shared fade-in animation on the clicked view, then
 * starts FindPicForWordActivity through an explicit intent.
 */
package com.gb.englishalphabetfull;

import android.content.Intent;
import android.view.View;

class FindPicForWordButtonListener implements View.OnClickListener {
	final MainActivity activity;

	FindPicForWordButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		v.startAnimation(activity.fadeInAnimation);
		Intent myIntent = new Intent(v.getContext(), FindPicForWordActivity.class);
		activity.startActivity(myIntent);
	}
}
