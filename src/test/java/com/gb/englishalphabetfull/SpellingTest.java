/*
 * Drives the spelling game by tapping letter choices in the LinearDyanLayout2 row, which fill the
 * blank slots in the LinearDyanLayout1 row. The test reads the game's fields words, currentIndex,
 * soundIds and mediaPlayer directly. Each test gets its own activity, built in the constructor.
 */
package com.gb.englishalphabetfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SpellingTest {

	private final ActivityController<FindWordLettersActivty> controller;
	private final FindWordLettersActivty game;

	/**
	 * The media provider is set before setup so the game can create its sounds. A new test
	 * instance means every test starts at question 1.
	 */
	public SpellingTest() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		controller = Robolectric.buildActivity(FindWordLettersActivty.class).setup();
		game = controller.get();
	}

	private String word() {
		// The word being asked is words at currentIndex, which moves on with each question.
		return game.words[game.currentIndex];
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private Button slot(int index) {
		return (Button) ((LinearLayout) game.findViewById(R.id.LinearDyanLayout1)).getChildAt(index);
	}

	private String slots() {
		LinearLayout row = (LinearLayout) game.findViewById(R.id.LinearDyanLayout1);
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			letters.append(slot(i).getText());
		}
		return letters.toString();
	}

	/** Taps the first letter choice whose text is (or, when wanted is false, isn't) letter. */
	private void tapChoice(char letter, boolean wanted) {
		LinearLayout row = (LinearLayout) game.findViewById(R.id.LinearDyanLayout2);
		for (int i = 0; i < row.getChildCount(); i++) {
			Button choice = (Button) row.getChildAt(i);
			// Comparing with == wanted lets one loop find either the first matching choice or the
			// first non-matching one.
			if (choice.getText().toString().equals(String.valueOf(letter)) == wanted) {
				choice.performClick();
				return;
			}
		}
		// Fails the test when no choice fits, instead of silently tapping nothing.
		throw new AssertionError("no choice for " + letter);
	}

	private void spell(String letters) {
		for (char letter : letters.toCharArray()) {
			tapChoice(letter, true);
		}
	}

	private void next() {
		game.findViewById(R.id.NextButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void spellingTheShownWordScoresAndShowsNext() {
		String word = word();
		assertEquals(word.length(), slots().length());
		// The choices hold the word's letters plus two more. For a three-letter word that means
		// three slots and five choices.
		assertEquals(word.length() + 2,
				((LinearLayout) game.findViewById(R.id.LinearDyanLayout2)).getChildCount());
		spell(word);
		assertEquals(word, slots());
		assertEquals("Score: 1", text(R.id.correct_score));
		assertEquals(game.soundIds[game.currentIndex],
				shadowOf(game.mediaPlayer).getSourceResId());
		assertEquals(View.VISIBLE, game.findViewById(R.id.NextButton).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.LinearDyanLayout2).getVisibility());
		// Once the word is complete, tapping a slot no longer empties it.
		slot(0).performClick();
		assertEquals(word, slots());

		// Stopping first ensures the sound checked next was started by ChangePicture, which
		// replays the word's sound.
		game.stopSound();
		game.findViewById(R.id.ChangePicture).performClick();
		assertEquals(game.soundIds[game.currentIndex],
				shadowOf(game.mediaPlayer).getSourceResId());

		next();
		assertEquals("Q.2", text(R.id.QuestionNo));
		// A new question shows only underscores, one for each letter.
		assertTrue(slots().matches("_+"));
	}

	@Test
	public void aWrongWordCostsAPointAndASlotCanBeEmptied() {
		String word = word();
		// A wrong first letter followed by the rest of the word fills every slot with a wrong
		// word, which costs a point.
		tapChoice(word.charAt(0), false);
		spell(word.substring(1));
		assertEquals("Score: -1", text(R.id.correct_score));
		assertEquals("Wrong: 1", text(R.id.wrong_score));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.NextButton).getVisibility());

		// Tapping a filled slot empties it back to "_" and plays the coin sound. The right letter
		// then completes the word and brings -1 back to 0.
		slot(0).performClick();
		assertEquals("_" + word.substring(1), slots());
		assertEquals(R.raw.coin, shadowOf(game.mediaPlayer).getSourceResId());
		tapChoice(word.charAt(0), true);
		assertEquals("Score: 0", text(R.id.correct_score));
		assertEquals(View.VISIBLE, game.findViewById(R.id.NextButton).getVisibility());
	}

	@Test
	public void wordsGrowByStageAndTheEndDialogOffersANewGame() {
		for (int question = 1; question <= 10; question++) {
			assertEquals("Q." + question, text(R.id.QuestionNo));
			// Questions 1 to 5 ask words of at most three letters, and later questions ask words
			// of at most five.
			assertTrue(word() + " at Q." + question, word().length() <= (question <= 5 ? 3 : 5));
			spell(word());
			next();
		}
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(end.isShowing());
		assertEquals("Right: 10 of 10\nScore: 10", shadowOf(end).getMessage().toString());
		// The last word stays spelled out while the end dialog is showing.
		assertEquals(word(), slots());

		end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Q.1", text(R.id.QuestionNo));
		assertFalse(game.isFinishing());

		for (int question = 1; question <= 10; question++) {
			spell(word());
			next();
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void leavingSavesAScoreAboveZeroOnce() {
		spell(word());
		// recreate must not save. Only the final destroy saves, so exactly one entry with score 1
		// is stored.
		controller.recreate();
		controller.pause().stop().destroy();
		String saved = game.getSharedPreferences("FindWordLettersFile", Context.MODE_PRIVATE)
				.getString("highScores", "");
		assertTrue(saved, saved.matches("\\d\\d \\w+ \\d{4} - 1"));
	}
}
