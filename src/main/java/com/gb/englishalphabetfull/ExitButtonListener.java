/*
 * Exit button handler that kills the app's own process, but only when the activity's allowClick
 * check passes for the view.
 */
package com.gb.englishalphabetfull;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
	final MainActivity activity;

	ExitButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.allowClick(v)) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
