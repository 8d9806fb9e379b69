/*
 * Dialog button handler that calls quit on the find-word-from-picture activity whenever its button
 * is pressed.
 */
package com.gb.englishalphabetfull;

import android.content.DialogInterface;

class FindWordFromPicRetryListener implements DialogInterface.OnClickListener {

	final FindWordFromPicActivity activity;

	FindWordFromPicRetryListener(
			FindWordFromPicActivity findWordFromPicActivity) {
		this.activity = findWordFromPicActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.quit();
	}
}
