/*
 * Walks the learn-words screen and the letter chooser by clicking. It covers stepping through a
 * letter's pictures with wrapping, moving between letters, keeping the letter across recreation,
 * the letter dialog and the thumbnail rows. It also checks the scaled decode in BitmapSampler.
 * Each screen check compares the letter label, the English word and the resource id of the last
 * sound created.
 */
package com.gb.englishalphabetfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gb.englishalphabetfull.image.BitmapSampler;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WordsActivityTest {

	@Before
	public void knowEverySound() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
	}

	private static WordsActivity startAt(int letter) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsActivity.class);
		// imageNumber is a letter index counted from 0 for A, so 1 opens B.
		return Robolectric.buildActivity(WordsActivity.class,
				intent.putExtra("imageNumber", letter)).setup().get();
	}

	private static void tap(WordsActivity words, int id) {
		words.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertShows(WordsActivity words, String label, String word, int sound) {
		assertEquals(label, ((TextView) words.findViewById(R.id.LatintextView)).getText().toString());
		assertEquals(word, ((TextView) words.findViewById(R.id.EnglishText)).getText().toString());
		assertEquals(sound, shadowOf(words.mediaPlayer).getSourceResId());
	}

	private static int rowSize(WordsActivity words, int row) {
		LinearLayout layout = (LinearLayout) words.findViewById(row);
		// A hidden row counts as zero thumbnails, so rows a letter does not use add nothing to the
		// total.
		return layout.getVisibility() == View.VISIBLE ? layout.getChildCount() : 0;
	}

	@Test
	public void learnWordsStepsThroughTheLetterAndWraps() {
		WordsActivity words = Robolectric.buildActivity(WordsActivity.class).setup().get();
		// When a letter first shows, its first word plays the letter's own sound, R.raw.a, not the
		// word's sound.
		assertShows(words, "A-a", "Apple", R.raw.a);
		// Letter A has eight words, spread over the visible rows.
		assertEquals(8, rowSize(words, R.id.firstLayImage) + rowSize(words, R.id.secLayImage)
				+ rowSize(words, R.id.thirdLayImage));

		tap(words, R.id.NextButton);
		assertShows(words, "A-a", "Aeroplane", R.raw.a1__aeroplane);
		tap(words, R.id.PreButton);
		// Two steps back from the second word pass the first and wrap to the last, Arrow, at index
		// 7. The wrap is (0 - 1 + 8) % 8 = 7.
		tap(words, R.id.PreButton);
		assertShows(words, "A-a", "Arrow", R.raw.a7_arrow);
		tap(words, R.id.NextButton);
		// One step forward from the last word wraps back to Apple, this time with its word sound
		// a0__apple.
		assertShows(words, "A-a", "Apple", R.raw.a0__apple);

		LinearLayout thumbnails = (LinearLayout) words.findViewById(R.id.firstLayImage);
		// Child 2 of the first row is the third word, Ant.
		thumbnails.getChildAt(2).performClick();
		assertShows(words, "A-a", "Ant", R.raw.a2__ant);
		// Stopping first ensures the sound checked next was started by ChgImage, which replays the
		// current word.
		words.stopSound();
		tap(words, R.id.ChgImage);
		assertShows(words, "A-a", "Ant", R.raw.a2__ant);

		tap(words, R.id.HomeButton);
		assertTrue(words.isFinishing());
	}

	@Test
	public void lettersMoveBothWaysAndWrap() {
		WordsActivity words = Robolectric.buildActivity(WordsActivity.class).setup().get();
		tap(words, R.id.NextButton);
		// NextNextButton moves to the next letter and shows its first word with the letter's
		// sound.
		tap(words, R.id.NextNextButton);
		assertShows(words, "B-b", "Ball", R.raw.b);
		tap(words, R.id.PrePreButton);
		tap(words, R.id.PrePreButton);
		// Two steps back from B pass A and wrap round to Z.
		assertShows(words, "Z-z", "Zebra", R.raw.z);
		tap(words, R.id.NextNextButton);
		assertShows(words, "A-a", "Apple", R.raw.a);
	}

	@Test
	public void turningTheScreenKeepsTheLetter() {
		ActivityController<WordsActivity> controller = Robolectric.buildActivity(WordsActivity.class).setup();
		tap(controller.get(), R.id.NextNextButton);
		controller.recreate();
		// The rebuilt activity still shows B, not the default A.
		assertShows(controller.get(), "B-b", "Ball", R.raw.b);
	}

	@Test
	public void lettersDialogLoadsTheTappedLetterAndCloses() {
		WordsActivity words = Robolectric.buildActivity(WordsActivity.class).setup().get();
		tap(words, R.id.SelectAlphabetDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GridView grid = (GridView) dialog.findViewById(R.id.gridview);
		assertEquals(26, grid.getAdapter().getCount());

		// Item 13, counted from 0, is N. Picking it loads N and closes the dialog.
		grid.performItemClick(null, 13, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertShows(words, "N-n", "Net", R.raw.n);

		tap(words, R.id.SelectAlphabetDialog);
		// The old dialog reference shows again, so the same dialog is reused when reopened.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void letterChooserOpensTheWordsScreenAtTheTappedLetter() {
		AlphabetSelectActivity chooser = Robolectric.buildActivity(AlphabetSelectActivity.class)
				.setup().get();
		GridView grid = (GridView) chooser.findViewById(R.id.gridView1);
		assertEquals(26, grid.getAdapter().getCount());
		// getView builds the cell at position 3, labelled D-d, which is then passed to
		// performItemClick.
		View cell = grid.getAdapter().getView(3, null, grid);
		assertEquals("D-d", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());

		grid.performItemClick(cell, 3, 0);
		Intent started = shadowOf(chooser).getNextStartedActivity();
		// The intent the chooser started is replayed into a new WordsActivity, which opens at D.
		WordsActivity words = Robolectric.buildActivity(WordsActivity.class, started).setup().get();
		assertShows(words, "D-d", "Dog", R.raw.d);
	}

	@Test
	public void thumbnailsFillUpToThreeRows() {
		// Letter 16 fits its four words in the first row. Letter 1, B, has sixteen words, split 5,
		// 5 and 6.
		WordsActivity q = startAt(16);
		assertEquals(4, rowSize(q, R.id.firstLayImage));
		assertEquals(0, rowSize(q, R.id.secLayImage) + rowSize(q, R.id.thirdLayImage));

		WordsActivity b = startAt(1);
		assertEquals(5, rowSize(b, R.id.firstLayImage));
		assertEquals(5, rowSize(b, R.id.secLayImage));
		assertEquals(6, rowSize(b, R.id.thirdLayImage));
	}

	@Test
	public void sampledBitmapShrinksByPowersOfTwoButNotBelowTheAskedSize() {
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		// The sample size doubles only while halving again keeps both sides at least the asked
		// size. Asking for 400 leaves the sample at 1, so the image stays 400 wide.
		Bitmap whole = BitmapSampler.decodeSampledBitmap(res, R.drawable.a_apple, 400, 400);
		assertEquals(400, whole.getWidth());
		// For 100, 400/2 and 400/4 are both at least 100, but 400/8 = 50 is not. The sample stops
		// at 4, so the width is 100.
		Bitmap quarter = BitmapSampler.decodeSampledBitmap(res, R.drawable.a_apple, 100, 100);
		assertEquals(100, quarter.getWidth());
		// For 150, 400/2 = 200 qualifies but 400/4 = 100 does not, so the sample is 2 and the
		// image is 200 by 200.
		Bitmap half = BitmapSampler.decodeSampledBitmap(res, R.drawable.a_apple, 150, 150);
		assertEquals(200, half.getWidth());
		assertEquals(200, half.getHeight());
	}
}
