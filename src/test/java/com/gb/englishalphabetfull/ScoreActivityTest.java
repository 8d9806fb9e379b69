/*
 * Checks the score screen. A score saved by the picture-for-word quiz must appear in the view
 * high_scores_math, and with nothing saved each of the three lists shows only a newline.
 */
package com.gb.englishalphabetfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

	private static String text(ScoreActivity scores, int id) {
		return ((TextView) scores.findViewById(id)).getText().toString();
	}

	@Test
	public void aPlayedGamesScoreShowsOnTheScoreScreen() throws Exception {
		// Media info must be known so the quiz can create its sounds during setup.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		ActivityController<FindPicForWordActivity> controller = Robolectric
				.buildActivity(FindPicForWordActivity.class).setup();
		Field right = FindPicForWordActivity.class.getDeclaredField("correctButton");
		right.setAccessible(true);
		int[] buttons = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3 };
		// One right pick gives a score of 1. Destroying the quiz saves that score before the score
		// screen reads it.
		controller.get().findViewById(buttons[(Integer) right.get(controller.get()) - 1])
				.performClick();
		controller.pause().stop().destroy();

		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		// The expected text is one entry: a two-digit day, a month word, a four-digit year, then "
		// - 1" and a newline.
		assertTrue(text(scores, R.id.high_scores_math).matches("\\d\\d \\w+ \\d{4} - 1\n"));
	}

	@Test
	public void nothingStoredShowsEmptyLists() {
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		assertEquals("\n", text(scores, R.id.high_scores_list_FindImage));
		assertEquals("\n", text(scores, R.id.high_scores_math));
		assertEquals("\n", text(scores, R.id.high_scores_missing));
	}
}
