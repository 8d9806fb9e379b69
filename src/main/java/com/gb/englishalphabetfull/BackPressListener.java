/*
 * Button handler that sends a click on the words screen's home button through the activity's
 * normal back handling.
 */
package com.gb.englishalphabetfull;

import android.view.View;

class BackPressListener implements View.OnClickListener {
  final WordsActivity activity;

  BackPressListener(WordsActivity wordsActivity) {
    this.activity = wordsActivity;
  }

  @Override
  public void onClick(View v)
  {
    activity.onBackPressed();
  }
}
