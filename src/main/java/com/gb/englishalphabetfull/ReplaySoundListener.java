/*
 * Replays the sound of the word currently selected on the words screen. It uses wordSoundIds at
 * currentIndex and wordIndex, after releasing any earlier player.
 */
package com.gb.englishalphabetfull;

import android.media.MediaPlayer;
import android.view.View;

class ReplaySoundListener implements View.OnClickListener {
	final WordsActivity activity;

	ReplaySoundListener(WordsActivity wordsActivity) {
		this.activity = wordsActivity;
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(activity.fadeInAnimation);
		activity.stopSound();
		activity.mediaPlayer = MediaPlayer.create(activity,
				activity.wordSoundIds[activity.currentIndex][activity.wordIndex]);
		activity.mediaPlayer.start();	
	}
}
