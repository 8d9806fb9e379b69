/*
 * Dialog button handler that calls quitActivity on the find-picture activity whenever its button
 * is pressed.
 */
package com.gb.englishalphabetfull;

import android.content.DialogInterface;

class FindPicRetryListener implements DialogInterface.OnClickListener {

	final FindPicForWordActivity activity;

	FindPicRetryListener(FindPicForWordActivity findPicForWordActivity) {
		this.activity = findPicForWordActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.quitActivity();
	}
}
