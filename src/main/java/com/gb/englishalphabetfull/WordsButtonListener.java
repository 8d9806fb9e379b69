/*
 * Menu button handler that plays the activity's shared fade-in animation on the clicked view, then
 * starts WordsActivity through an explicit intent.
 */
package com.gb.englishalphabetfull;

import android.content.Intent;
import android.view.View;

class WordsButtonListener implements View.OnClickListener {
	final MainActivity activity;

	WordsButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		v.startAnimation(activity.fadeInAnimation);
		Intent myIntent = new Intent(v.getContext(), WordsActivity.class);
		activity.startActivity(myIntent);
	}
}
