/*
 * Checks the main menu under Robolectric. Each menu button must start its matching screen, and the
 * exit button must kill the app's own process.
 */
package com.gb.englishalphabetfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh menu that has
	 * been created, started and resumed.
	 */
	private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

	private void assertOpens(int buttonId, Class<? extends Activity> screen) {
		menu.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the oldest recorded start off a queue, so each call checks
		// the start caused by the click just before it.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	@Test
	public void eachMenuButtonStartsItsScreen() {
		assertOpens(R.id.ImageLearnButton, WordsActivity.class);
		assertOpens(R.id.ImageFindWordButton, FindWordFromPicActivity.class);
		assertOpens(R.id.FindPicForWordButton, FindPicForWordActivity.class);
		assertOpens(R.id.ImageFindSpellingButton, FindWordLettersActivty.class);
		assertOpens(R.id.ButtonScore, ScoreActivity.class);
	}

	@Test
	public void exitEndsTheProcess() {
		// This is checked first so that the later assertion shows the click killed the process,
		// not setup.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		menu.findViewById(R.id.ExitButton).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
