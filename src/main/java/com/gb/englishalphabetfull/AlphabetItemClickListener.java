/*
 * Handles taps in the alphabet selection grid by opening WordsActivity for the tapped letter. The
 * tapped position travels as the "imageNumber" extra. WordsActivity.onCreate uses that extra as
 * its starting index when there is no saved state, and ignores it when the value is negative. Each
 * launch goes through startActivityForResult with request code 0 on the stored
 * AlphabetSelectActivity.
 */
package com.gb.englishalphabetfull;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AlphabetItemClickListener implements AdapterView.OnItemClickListener {
  /**
   * Launches go through this activity, not the clicked view's context, so any result is delivered
   * to this activity's onActivityResult.
   */
  final AlphabetSelectActivity activity;

  AlphabetItemClickListener(AlphabetSelectActivity alphabetSelectActivity) {
    this.activity = alphabetSelectActivity;
  }

  @Override
  public void onItemClick(AdapterView parent, View v, int position, long id)
  {
    // The intent is built from the clicked view's context, and the id argument is never read.
    final Intent i = new Intent(v.getContext(), WordsActivity.class);
    // Positions 0 through 26 all run the same steps, with the position itself as "imageNumber".
    // For example, tapping the third cell (position 2) opens WordsActivity on index 2. A position
    // outside 0..26 matches no case and starts nothing. A cell past 26 needs its own case here,
    // and every handled position must stay within the rows of WordsActivity's data arrays, because
    // loadWord indexes them directly.
    switch (position) {
    case 0:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 1:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 2:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 3:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 4:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 5:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 6:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 7:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 8:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 9:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 10:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 11:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 12:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 13:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 14:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 15:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 16:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 17:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 18:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 19:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 20:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 21:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 22:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 23:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 24:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    case 25:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
    // Case 26 is the highest handled position, giving 27 handled cells from 0 to 26.
    case 26:
      i.putExtra("imageNumber", position);
      activity.startActivityForResult(i, 0);
      break;
   }
 }
}
