/*
 * Click handler that dismisses the words activity's category dialog, which must already be set
 * when clicked.
 */
package com.gb.englishalphabetfull;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final WordsActivity activity;
	DismissDialogListener(WordsActivity activity)
	{
		this.activity=activity;
	}
    public void onClick(View v) {
    	activity.categoryDialog.dismiss();
    }
}
