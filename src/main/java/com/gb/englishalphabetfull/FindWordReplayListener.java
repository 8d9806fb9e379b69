/*
 * Button handler that replays the current word's sound on the spelling screen. It releases any
 * earlier player first, then plays soundIds[currentIndex].
 */
package com.gb.englishalphabetfull;

import android.media.MediaPlayer;
import android.view.View;

class FindWordReplayListener  implements View.OnClickListener {

	final FindWordLettersActivty activity;
	FindWordReplayListener(FindWordLettersActivty findWordLettersActivty) {
	     activity = findWordLettersActivty;
	   }
	
	@Override
	public void onClick(View v) {
		activity.stopSound();
		// The new player is stored back on the activity so its stopSound can release it later.
		activity.mediaPlayer = MediaPlayer.create(activity,activity.soundIds[activity.currentIndex]);
		activity.mediaPlayer.start();
		
	}

}
