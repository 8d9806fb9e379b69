/*
 * Steps the words screen forward one letter, wrapping from the last letter back to the first.
 */
package com.gb.englishalphabetfull;

import android.view.View;

class NextWordListener implements View.OnClickListener {
  final WordsActivity activity;

  NextWordListener(WordsActivity wordsActivity) {
    this.activity = wordsActivity;
  }

  @Override
  public void onClick(View v)
  {
    v.startAnimation(activity.fadeInAnimation);
    // loadWord always shows word 0 first, so wordIndex is reset to keep replay in step with the
    // picture shown.
    activity.wordIndex=0;
    activity.currentIndex += 1;
    // The modulo wraps the index. With 26 letter rows, index 25 becomes 26 and then 0.
    activity.currentIndex = activity.currentIndex % activity.imageIds.length;
    activity.loadWord();
  }
}
