/*
 * Handles a pick in the category dialog's grid: it jumps the words screen to the picked letter,
 * redraws it and closes the dialog.
 */
package com.gb.englishalphabetfull;

import android.view.View;
import android.widget.AdapterView;

class CategorySelectListener implements AdapterView.OnItemClickListener {
  final WordsActivity activity;

  CategorySelectListener(WordsActivity wordsActivity) {
    this.activity = wordsActivity;
  }

  @Override
  public void onItemClick(AdapterView parent, View v, int position, long id) {
    activity.currentIndex = position;
    activity.loadWord();
    // categoryDialog is set in onCreateDialog, so this assumes the dialog was created through
    // showDialog(0).
    activity.categoryDialog.dismiss();
  }
}
