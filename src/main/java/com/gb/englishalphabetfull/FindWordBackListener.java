/*
 * Button handler that sends a click on the spelling screen's back button through the activity's
 * normal back handling.
 */
package com.gb.englishalphabetfull;

import android.view.View;

class FindWordBackListener implements View.OnClickListener {
  final FindWordLettersActivty activity;

  FindWordBackListener(FindWordLettersActivty findWordLettersActivty) {
    activity = findWordLettersActivty;
  }

  @Override
  public void onClick(View v)
  {
    activity.onBackPressed();
  }
}
