/*
 * Advances the words screen to the next word in the current category and shows that word's image
 * and English name, then plays its sound. All state is read and written through the shared
 * WordsActivity fields.
 */
package com.gb.englishalphabetfull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;

import com.gb.englishalphabetfull.image.BitmapSampler;

class NextWordListener2 implements View.OnClickListener {
    final WordsActivity activity;

    NextWordListener2(WordsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        v.startAnimation(activity.fadeInAnimation);
        v.setBackgroundResource(R.drawable.border_image_corner_3_black);
        activity.wordIndex = activity.wordIndex + 1;
        // Wraps at the end of the category: with 5 images, index 4 becomes 5, and 5 % 5 gives 0.
        activity.wordIndex = activity.wordIndex %
                activity.imageIds[activity.currentIndex].length;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.imageIds[activity.currentIndex][activity.wordIndex]);
        // The full-size decode is tried first; a null result falls back to a sampled 200x200
        // decode.
        if (bitmap == null) {
            bitmap = BitmapSampler
                    .decodeSampledBitmap(activity.getResources(), activity.imageIds[activity.currentIndex][activity.wordIndex],
                            200, 200);
        }
        activity.wordImage.setImageBitmap(bitmap);
        activity.englishText.setText(activity.englishNames[activity.currentIndex][activity.wordIndex]);
        // stopSound is called before mediaPlayer is reassigned, while the old player reference is
        // still held.
        activity.stopSound();
        activity.mediaPlayer = MediaPlayer.create(activity,
                activity.wordSoundIds[activity.currentIndex][activity.wordIndex]);
        activity.mediaPlayer.start();
    }
}
