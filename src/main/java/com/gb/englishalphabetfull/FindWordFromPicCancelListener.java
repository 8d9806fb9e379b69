/*
 * Dialog button handler that cancels the dialog, then restarts the find-word-from-picture activity
 * through its restart method.
 */
package com.gb.englishalphabetfull;

import android.content.DialogInterface;

class FindWordFromPicCancelListener implements DialogInterface.OnClickListener {

	final FindWordFromPicActivity activity;

	FindWordFromPicCancelListener(FindWordFromPicActivity findWordFromPicActivity) {
		this.activity = findWordFromPicActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.restart();
	}

}
