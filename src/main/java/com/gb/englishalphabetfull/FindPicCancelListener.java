/*
 * Dialog button handler that cancels the dialog, then asks the find-picture activity to reset its
 * game.
 */
package com.gb.englishalphabetfull;

import android.content.DialogInterface;

class FindPicCancelListener implements DialogInterface.OnClickListener {

	final FindPicForWordActivity activity;

	FindPicCancelListener(FindPicForWordActivity findPicForWordActivity) {
		this.activity = findPicForWordActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.resetGame();
	}

}
