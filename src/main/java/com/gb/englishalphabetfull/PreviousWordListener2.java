package com.gb.englishalphabetfull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;

import com.gb.englishalphabetfull.image.BitmapSampler;

/**
 * Moves the words screen to the previous picture of the current letter, wrapping to the last
 * before the first.
 */
class PreviousWordListener2 implements View.OnClickListener {
    final WordsActivity activity;

    PreviousWordListener2(WordsActivity activity) {
        this.activity = activity;
    }

    /**
     * Each tap steps back one word of the current letter and replaces the picture, the caption and
     * the sound together. An empty row would make the modulo below divide by zero.
     */
    public void onClick(View v) {
        v.startAnimation(activity.fadeInAnimation);
        v.setBackgroundResource(R.drawable.border_image_corner_3_black);
        int count = activity.imageIds[activity.currentIndex].length;
        // Adding the row length first wraps 0 around to the last word instead of going negative.
        activity.wordIndex = (activity.wordIndex - 1 + count) % count;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.imageIds[activity.currentIndex][activity.wordIndex]);
        // If the full-size decode gives null, the picture is decoded again at about 200x200. The
        // sampler can itself return null.
        if (bitmap == null) {
            bitmap = BitmapSampler
                    .decodeSampledBitmap(activity.getResources(), activity.imageIds[activity.currentIndex][activity.wordIndex],
                            200, 200);
        }
        activity.wordImage.setImageBitmap(bitmap);
        activity.englishText.setText(activity.englishNames[activity.currentIndex][activity.wordIndex]);
        // The old player is stopped before mediaPlayer is pointed at the new word's sound.
        activity.stopSound();
        activity.mediaPlayer = MediaPlayer.create(activity,
                activity.wordSoundIds[activity.currentIndex][activity.wordIndex]);
        activity.mediaPlayer.start();
    }
}
