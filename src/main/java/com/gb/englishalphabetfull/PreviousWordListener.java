/*
 * Steps the words screen back one letter, wrapping from the first letter to the last.
 */
package com.gb.englishalphabetfull;

import android.view.View;

class PreviousWordListener implements View.OnClickListener {
  final WordsActivity activity;

  PreviousWordListener(WordsActivity wordsActivity) {
    this.activity = wordsActivity;
  }

  @Override
  public void onClick(View v)
  {
    v.startAnimation(activity.fadeInAnimation);
    activity.wordIndex=0;
    activity.currentIndex -= 1;
    // Java's % keeps the sign of the left operand, so the length is added first. With 26 rows, 0
    // becomes -1, then (-1 + 26) % 26 = 25.
    activity.currentIndex = (activity.currentIndex + activity.imageIds.length) % activity.imageIds.length;
    activity.loadWord();
  }
}
