/*
 * Plays both picture quizzes by clicking their buttons and reads private fields by reflection to
 * learn which button is right. The first two tests each play one quiz to the end, and the others
 * loop over both rows of QUIZZES. High scores are read and written through the application's
 * shared preferences. Each quiz has its own file name, and the list is kept under the key
 * highScores.
 */
package com.gb.englishalphabetfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Both picture quizzes, played through their buttons: find the word for a picture and find the
 * picture for a word.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizzesTest {

	/**
	 * The answer buttons and their response marks share an index from 0 to 3, so BUTTONS[i] and
	 * RESPONSES[i] belong to the same choice.
	 */
	private static final int[] BUTTONS = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3 };
	private static final int[] RESPONSES = { R.id.response0, R.id.response1, R.id.response2,
			R.id.response3 };

	/** A quiz: its activity, the field that holds the right button (1 to 4), its score file. */
	private static final Object[][] QUIZZES = {
			{ FindWordFromPicActivity.class, "correctOption", "FindImageFile" },
			{ FindPicForWordActivity.class, "correctButton", "FindPicForWordFile" } };

	@Before
	public void knowEverySound() {
		// Every media source gets a 150 ms duration so that creating and starting the quizzes' raw
		// sounds works under Robolectric. It is set before each test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> start(Object[] quiz) {
		// The unchecked cast is needed because QUIZZES holds the class as an Object. setup() takes
		// the activity through create, start and resume.
		return Robolectric.buildActivity((Class<Activity>) quiz[0]).setup();
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField does not search superclasses, so the field has to be declared on the
		// quiz class itself.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static int right(Activity quiz, Object[] spec) throws Exception {
		// The field counts buttons from 1, so subtracting 1 gives the BUTTONS index. For example,
		// a value of 3 selects BUTTONS[2], which is R.id.btn2.
		return (Integer) field(quiz, (String) spec[1]) - 1;
	}

	private static String text(Activity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private static void tap(Activity quiz, int id) {
		quiz.findViewById(id).performClick();
		// Idling the main looper runs any work the click posted to the main thread before the test
		// reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answerRight(Activity quiz, Object[] spec) throws Exception {
		// The right button is read again on each call because it changes from question to
		// question.
		tap(quiz, BUTTONS[right(quiz, spec)]);
		tap(quiz, R.id.next);
	}

	private static String stored(Object[] spec) {
		// Returns "" when nothing has been saved, which some tests compare against.
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences((String) spec[2], Context.MODE_PRIVATE)
				.getString("highScores", "");
	}

	private static void store(Object[] spec, String scores) {
		RuntimeEnvironment.getApplication()
				.getSharedPreferences((String) spec[2], Context.MODE_PRIVATE).edit()
				.putString("highScores", scores).commit();
	}

	private static void pressDialogButton(int which) {
		// Takes the most recently shown alert dialog, which is the end-of-game dialog after the
		// last question.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void playTenRightAndQuit(Object[] spec) throws Exception {
		ActivityController<Activity> controller = start(spec);
		Activity quiz = controller.get();
		// A new quiz starts at question 1.
		assertEquals("Q.1", text(quiz, R.id.QuestionNo));
		for (int question = 1; question <= 10; question++) {
			assertEquals("Q." + question, text(quiz, R.id.QuestionNo));
			answerRight(quiz, spec);
		}
		// Ten right picks and no wrong ones give 10, so each right pick adds one point.
		assertEquals("Score: 10", text(quiz, R.id.correct_score));
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(end.isShowing());
		assertEquals("Right: 10 of 10\nScore: 10", shadowOf(end).getMessage().toString());

		// The negative button is expected to finish the quiz. The saved score is checked only
		// after destroy, since saving happens when the activity is torn down.
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(quiz.isFinishing());
		controller.pause().stop().destroy();
		// Only the ending is compared because each entry begins with the day it was saved.
		assertTrue(stored(spec).endsWith(" - 10"));
	}

	@Test
	public void findTheWordIsPlayedToTheEnd() throws Exception {
		playTenRightAndQuit(QUIZZES[0]);
	}

	@Test
	public void findThePictureIsPlayedToTheEnd() throws Exception {
		playTenRightAndQuit(QUIZZES[1]);
	}

	@Test
	public void wrongPicksCostAPointAndRightPicksShowNext() throws Exception {
		for (Object[] spec : QUIZZES) {
			Activity quiz = start(spec).get();
			int right = right(quiz, spec);
			// (right + 1) % 4 is never the right index. For a right index of 3 it wraps to 0.
			int wrong = (right + 1) % 4;
			tap(quiz, BUTTONS[wrong]);
			// A wrong pick from a score of 0 gives -1, so each wrong pick costs one point.
			assertEquals("Score: -1", text(quiz, R.id.correct_score));
			assertEquals("Wrong: 1", text(quiz, R.id.wrong_score));
			assertEquals(View.VISIBLE, quiz.findViewById(RESPONSES[wrong]).getVisibility());
			assertEquals(View.INVISIBLE, quiz.findViewById(R.id.next).getVisibility());
			assertEquals(R.raw.noirenex_game_over,
					shadowOf((MediaPlayer) field(quiz, "player")).getSourceResId());

			// The right pick after a wrong one adds one, taking -1 back to 0, and leaves the wrong
			// count at 1.
			tap(quiz, BUTTONS[right]);
			assertEquals("Score: 0", text(quiz, R.id.correct_score));
			assertEquals("Wrong: 1", text(quiz, R.id.wrong_score));
			assertEquals(View.VISIBLE, quiz.findViewById(R.id.next).getVisibility());
			assertEquals(View.VISIBLE, quiz.findViewById(R.id.check).getVisibility());
			assertEquals(View.VISIBLE, quiz.findViewById(RESPONSES[right]).getVisibility());
			assertEquals(View.INVISIBLE, quiz.findViewById(BUTTONS[wrong]).getVisibility());
			// Tapping the right button a second time must not score again. It only replays the
			// word's sound, soundIds at currentIndex.
			tap(quiz, BUTTONS[right]);
			assertEquals("Score: 0", text(quiz, R.id.correct_score));
			int[] sounds = (int[]) field(quiz, "soundIds");
			assertEquals(sounds[(Integer) field(quiz, "currentIndex")],
					shadowOf((MediaPlayer) field(quiz, "player")).getSourceResId());
		}
	}

	@Test
	public void newGameStartsOverAndWrongKeepsCounting() throws Exception {
		for (Object[] spec : QUIZZES) {
			Activity quiz = start(spec).get();
			// The question answered wrongly first does not count as right. So the dialog shows 9
			// of 10, and the score is 10 right picks minus 1 for the wrong one.
			tap(quiz, BUTTONS[(right(quiz, spec) + 1) % 4]);
			for (int question = 1; question <= 10; question++) {
				answerRight(quiz, spec);
			}
			assertEquals("Right: 9 of 10\nScore: 9",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// The positive button restarts at Q.1 in the same activity. The wrong tap afterwards
			// shows Wrong: 2, so the wrong count carries across the restart.
			pressDialogButton(DialogInterface.BUTTON_POSITIVE);
			assertEquals("Q.1", text(quiz, R.id.QuestionNo));
			assertEquals(View.INVISIBLE, quiz.findViewById(R.id.next).getVisibility());
			assertFalse(quiz.isFinishing());
			tap(quiz, BUTTONS[(right(quiz, spec) + 1) % 4]);
			assertEquals("Wrong: 2", text(quiz, R.id.wrong_score));
		}
	}

	@Test
	public void highScoresKeepTheBestTenInOrderAndSkipZero() throws Exception {
		for (Object[] spec : QUIZZES) {
			// The list is ten entries joined by "|", best first, and each entry ends in " -
			// score".
			store(spec, "01 May 2026 - 9|02 May 2026 - 7|03 May 2026 - 1|04 May 2026 - 1|"
					+ "05 May 2026 - 1|06 May 2026 - 1|07 May 2026 - 1|08 May 2026 - 1|"
					+ "09 May 2026 - 1|10 May 2026 - 1");
			ActivityController<Activity> controller = start(spec);
			// Two right picks give 2. That ranks below 9 and 7 and above all the 1s, so it lands
			// at index 2. The old tenth entry drops out and the ninth becomes last.
			answerRight(controller.get(), spec);
			answerRight(controller.get(), spec);
			controller.pause().stop().destroy();
			String[] scores = stored(spec).split("\\|");
			assertEquals(10, scores.length);
			assertEquals("01 May 2026 - 9", scores[0]);
			assertEquals("02 May 2026 - 7", scores[1]);
			assertTrue(scores[2].endsWith(" - 2"));
			assertEquals("09 May 2026 - 1", scores[9]);

			// With an empty list, a game ending at -1 from one wrong pick must leave it empty, so
			// a score below one is not saved.
			store(spec, "");
			controller = start(spec);
			tap(controller.get(), BUTTONS[(right(controller.get(), spec) + 1) % 4]);
			controller.pause().stop().destroy();
			assertEquals("", stored(spec));
		}
	}

	@Test
	public void theScoreSurvivesRecreationAndIsSavedOnce() throws Exception {
		for (Object[] spec : QUIZZES) {
			ActivityController<Activity> controller = start(spec);
			answerRight(controller.get(), spec);
			answerRight(controller.get(), spec);
			// recreate destroys and rebuilds the activity. The score must survive it, and nothing
			// may be saved by that destroy.
			controller.recreate();
			assertEquals("Score: 2", text(controller.get(), R.id.correct_score));
			assertEquals("", stored(spec));
			controller.pause().stop().destroy();
			// The regex allows exactly one entry ending in " - 2", which proves a single save. The
			// stored text doubles as the failure message.
			assertTrue(stored(spec), stored(spec).matches("[^|]* - 2"));
		}
	}
}
