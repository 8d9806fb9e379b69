/*
 * Button handler that opens ScoreActivity through an explicit intent; unlike the other menu
 * buttons, it plays no fade-in animation.
 */
package com.gb.englishalphabetfull;

import android.content.Intent;
import android.view.View;

class ScoreButtonListener implements View.OnClickListener {
	final MainActivity activity;

	ScoreButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent myIntent = new Intent(v.getContext(), ScoreActivity.class);
		activity.startActivity(myIntent);
	}
}
