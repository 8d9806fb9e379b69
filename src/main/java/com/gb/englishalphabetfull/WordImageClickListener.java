/*
 * Handles a tap on one of the word thumbnails that loadWord builds.
 */
package com.gb.englishalphabetfull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;

import com.gb.englishalphabetfull.image.BitmapSampler;

class WordImageClickListener implements View.OnClickListener {

	final WordsActivity activity;

	WordImageClickListener(WordsActivity wordsActivity) {
		activity = wordsActivity;
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(activity.fadeInAnimation);
		// Only the tapped thumbnail's background changes here. Others keep theirs until loadWord
		// rebuilds the rows.
		v.setBackgroundResource(R.drawable.border_image_corner_3_black);
		// loadWord sets each thumbnail's id to its index in imageIds[currentIndex], so the id
		// picks the picture, label and sound.
		int index = v.getId();
		// A full-size decode comes first. A null result falls back to a sampled decode at 200x200.
		Bitmap b = BitmapFactory.decodeResource(activity.getResources(),
				activity.imageIds[activity.currentIndex][index]);
		if (b == null) {
			b = BitmapSampler.decodeSampledBitmap(activity.getResources(),
					activity.imageIds[activity.currentIndex][index], 200, 200);
		}
		activity.wordImage.setImageBitmap(b);
		activity.englishText.setText(activity.englishNames[activity.currentIndex][index]);
		activity.stopSound();
		activity.mediaPlayer = MediaPlayer.create(activity,
				activity.wordSoundIds[activity.currentIndex][index]);
		activity.mediaPlayer.start();
		// The index is kept so that ReplaySoundListener replays this word.
		activity.wordIndex = index;
	}

}
