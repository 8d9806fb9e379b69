/*
 * Button handler for a filled answer slot: it puts the slot back to the blank "_" that
 * LetterButtonListener fills, and plays the coin sound.
 */
package com.gb.englishalphabetfull;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

class LetterResetListener implements View.OnClickListener {
  final FindWordLettersActivty activity;

  LetterResetListener(FindWordLettersActivty findWordLettersActivty) {
    activity = findWordLettersActivty;
  }
  @Override
  public void onClick(View v) {		
    ((Button)v).setText("_");	  
    activity.stopSound();
    activity.mediaPlayer = MediaPlayer.create(activity,R.raw.coin);
    activity.mediaPlayer.start();
  }
}
