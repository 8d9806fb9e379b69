/*
 * Button handler that animates the category button and opens the category picker through
 * showDialog with id 0.
 */
package com.gb.englishalphabetfull;

import android.view.View;

class ShowCategoryDialogListener implements View.OnClickListener {
	final WordsActivity activity;
	ShowCategoryDialogListener(WordsActivity wordsActivity) {
		this.activity = wordsActivity;
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(activity.fadeInAnimation);
		// Id 0 is the only id for which onCreateDialog builds a dialog.
		activity.showDialog(0);
	}
}
