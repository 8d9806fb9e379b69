/*
 * Dialog button handler that cancels the dialog first and then restarts the game on the stored
 * activity.
 */
package com.gb.englishalphabetfull;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final FindWordLettersActivty activity;

    CancelDialogListener(FindWordLettersActivty activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.restartGame();
    }

}
