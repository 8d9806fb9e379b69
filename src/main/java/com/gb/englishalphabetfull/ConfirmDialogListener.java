/*
 * Dialog button handler that calls quit on the stored activity without cancelling or dismissing
 * the dialog itself.
 */
package com.gb.englishalphabetfull;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final FindWordLettersActivty activity;

    ConfirmDialogListener(FindWordLettersActivty activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        activity.quit();
    }

}
