/*
 * Runs a ten-question quiz in which a word is shown and the player taps which of four pictures
 * matches it. onCreate flattens the AlphabetData tables into parallel imageIds, words and soundIds
 * arrays, shuffles the question order and calls showQuestion, which fills the four buttons and
 * records the right one in correctButton. onClick scores each tap against correctButton and keeps
 * the score only as the text of the correctScore label, which getScore parses back. Next advances
 * to the following question or, after the tenth, opens the final dialog. When the activity is
 * destroyed outside a configuration change, a positive score is merged into a list of at most ten
 * entries in shared preferences.
 */
package com.gb.englishalphabetfull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class FindPicForWordActivity extends Activity 
						implements OnClickListener {

	private TextView wordView;
	private TextView questionNo;
	private TextView correctScore;
	private TextView wrongScore;		
	private ImageView responseIcon0;	
	private ImageView responseIcon1;
	private ImageView responseIcon2;
	private ImageView responseIcon3;
	private ImageButton optionButton0;
	private ImageButton optionButton1;
	private ImageButton optionButton2;
	private ImageButton optionButton3;
	private ImageView nextIcon;
	private ImageView checkIcon;
	private Random random;
	private Toast toast = null;
	private MediaPlayer player;
	private SharedPreferences prefs;
	
	Random spareRandom = new Random();

	/**
	 * Index into imageIds, words and soundIds of the current answer; showQuestion compares each
	 * new pick with it so the same answer is not asked twice in a row.
	 */
	private int currentIndex = 0;
	/**
	 * Which button, 1 to 4, holds the answer; showQuestion clears it to 0 while laying out, and
	 * onClick compares the tapped button with it.
	 */
	private int correctButton = 0;

	private int score = 0;
	private int questionNumber = 1;
	/**
	 * wrongCount counts wrong taps in the current round and sets the final right count; wrongBase
	 * carries the wrong taps of earlier rounds, so the Wrong label shows the running total.
	 */
	private int wrongCount = 0;
	private int wrongBase = 0;
	
	/**
	 * Replaced in onCreate by a shuffle of answer indices; only its length, 21, carries over, and
	 * only the first ten entries are asked, because a round ends after question 10.
	 */
	private int[] order = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
			11, 12, 13,14,15,16,17,18,19,20};	
	/**
	 * Holds 0 to imageIds.length - 1 as input to pickShuffled, which draws order.length (21) of
	 * them, so at least 21 words must pass the length filter in onCreate.
	 */
	private int[] indices ;
	/**
	 * Filled in onCreate so that one index gives a word, its picture and its sound.
	 */
	int[] imageIds;
	String[] words;
	int[] soundIds;
	
	AlphabetData data = new AlphabetData();
	
	/**
	 * onCreate reads these tables at the same [i][j], so their rows must have matching lengths.
	 */
	int[][] imageTable = data.pictureIds;
	String[][] wordTable = data.words;
	int[] letterImageIds = data.letterImageIds;
	int[][] soundTable = data.wordSoundIds;	
	
	/**
	 * Copies values into a list, shuffles it with Collections.shuffle and returns the first count
	 * items. Example: values {0..24} with count 4 might give {17, 3, 22, 9}. A count above
	 * values.length makes get throw IndexOutOfBoundsException.
	 */
	public static int[] pickShuffled(int[] values, int count) {
		List<Integer> shuffledList = new ArrayList<Integer>(values.length);
		for (int i : values) {
			shuffledList.add(i);
		}
		Collections.shuffle(shuffledList);
		int[] pickedValues = new int[count];
		for (int i = 0; i < count; i++) {
			pickedValues[i] = shuffledList.get(i);
		}
		return pickedValues;
	}

	/**
	 * Takes what follows the last space in the label, so "Score: -2" gives -2; the label must end
	 * in an integer or parseInt throws NumberFormatException.
	 */
	private int getScore() {
		String s = correctScore.getText().toString();
		s = s.substring(s.lastIndexOf(" ") + 1);
		return Integer.parseInt(s);
	}
	
	/**
	 * Stops and frees any sound still playing before starting the current word's sound, so players
	 * do not pile up.
	 */
	private void playWordSound()
	{
		releasePlayer();
		player = MediaPlayer.create(this, soundIds[currentIndex]);
		player.start();
	}
	
	private void showQuestion() 
	{
		optionButton0.setVisibility(View.VISIBLE);
		optionButton1.setVisibility(View.VISIBLE);
		optionButton2.setVisibility(View.VISIBLE);
		optionButton3.setVisibility(View.VISIBLE);
		correctButton = 0;
		int previousIndex = currentIndex;
		// Question numbers 1 to 10 map to order[0] through order[9].
		currentIndex = order[questionNumber - 1];
		// A repeat of the last answer is replaced by a random index from 0 to imageIds.length - 2.
		// Because currentIndex starts at 0, this also happens on the first question when order[0]
		// is 0.
		if (currentIndex == previousIndex) {
			currentIndex = random.nextInt(imageIds.length -1);
		}
		wordView.setText(words[currentIndex]);
		int column = pickSlot();
		// Four random picks from imageIds. If the answer is among them it is swapped into slot 0,
		// otherwise slot 0 is overwritten with it, so slot 0 holds the answer either way. Example:
		// {x, y, ans, z} becomes {ans, y, x, z}.
		int[] randomIds = pickShuffled(imageIds, 4);
		int count = 0;
		for (int i = 0; i < randomIds.length; i++) 
		{
			if( imageIds[currentIndex] == randomIds[i])
			{
				int temp = randomIds[0];
				randomIds[0] = imageIds[currentIndex];
				randomIds[i] = temp;
				count = 1;
			}
		}
		// No match among the four picks: slot 0 is overwritten, which drops one random image.
		if( count == 0 )
		{
			randomIds[0] = imageIds[currentIndex];
		}
		// pickSlot gives 1, 4, 8 or 12: 1 puts the answer on button 1, 4 on button 2, 8 on button 3
		// and 12 falls to the else, button 4; each is equally likely.
		if (column < 3) {
			optionButton0.setImageResource(randomIds[0]);
			correctButton = 1;
			optionButton1.setImageResource(randomIds[1]);
			optionButton2.setImageResource(randomIds[2]);
			optionButton3.setImageResource(randomIds[3]);
		} else if (column > 3 && column < 6) {
			optionButton0.setImageResource(randomIds[1]);
			optionButton1.setImageResource(randomIds[0]);
			correctButton = 2;
			optionButton2.setImageResource(randomIds[2]);
			optionButton3.setImageResource(randomIds[3]);
		} else if (column > 6 && column < 9) {
			optionButton0.setImageResource(randomIds[1]);
			optionButton1.setImageResource(randomIds[2]);
			optionButton2.setImageResource(randomIds[0]);
			correctButton = 3;
			optionButton3.setImageResource(randomIds[3]);
		} else {
			optionButton0.setImageResource(randomIds[1]);
			optionButton1.setImageResource(randomIds[2]);
			optionButton2.setImageResource(randomIds[3]);
			optionButton3.setImageResource(randomIds[0]);
			correctButton = 4;
		}
	}

	/**
	 * Values are 0, 4, 8 or 12, equally likely; 0 is bumped to 1.
	 */
	private int pickSlot() {
		int column = random.nextInt(4) * 4;
		if (column == 0)
			column++;
		return column;
	}

	@SuppressLint("SimpleDateFormat")
	private void saveHighScores() {
		// Only a positive score is stored; zero or a negative score leaves the list untouched.
		int score = getScore();
		if (score > 0) {
			Editor editor = prefs.edit();			
			Date now = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
			String date = sdf.format(now);			
			// All scores live in one string of "date - score" entries joined by "|".
			String scores = prefs.getString("highScores", "");			
			// Check for existing high scores
			if (scores.length() > 0) {
				List<ScoreEntry> scoreList = new ArrayList<ScoreEntry>();
				String[] scoreSplit = scores.split("\\|");
				for (String scoreString : scoreSplit) {
					// Index 0 is taken as the date and index 1 is parsed as the score, so
					// describe() must write this same form or the next load fails.
					String[] scoreSplit2 = scoreString.split(" - ");
					scoreList.add(new ScoreEntry(scoreSplit2[0], Integer
							.parseInt(scoreSplit2[1])));
				}
				// Add new score
				scoreList.add(new ScoreEntry(date, score));
				// Sort scores
				Collections.sort(scoreList);
				// Add scores to preference
				StringBuilder scoreBuffer = new StringBuilder("");
				for (int i = 0; i < scoreList.size() && i < 10; i++) {
					if (i > 0) {
						scoreBuffer.append("|");
					}
					scoreBuffer.append(scoreList.get(i).describe());
				}
				editor.putString("highScores", scoreBuffer.toString());
				// commit writes synchronously, so the list is stored before onDestroy goes on.
				editor.commit();
			}
			// This is the first high score
			else {
				editor.putString("highScores", date + " - " + score);
				editor.commit();
			}
		}
	}

	/**
	 * Nulling the field makes a second call a no-op; each new sound goes through here first.
	 */
	private void releasePlayer() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	protected void quitActivity()
	{
		finish();
	}
	
	/**
	 * rightCount fills {0} and the score parsed from the label fills {1} of the success string.
	 */
	public void showFinalScore(int rightCount) {

		int score = getScore();

		String title = getString(R.string.success_title);
		String message = getString(R.string.success);

		Object[] scoreInfo = { rightCount, score };
		message = MessageFormat.format(message, scoreInfo);
		showDialog(title, message, R.drawable.win);
	}

	protected void showDialog(String title, String message, int icon) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title);
		dialog.setIcon(icon);
		dialog.setMessage(message);

		// Not cancelable, so Back cannot dismiss it: the player must choose new game, which
		// carries a FindPicCancelListener, or quit, which carries a FindPicRetryListener; each
		// listener gets this activity.
		dialog.setCancelable(false);
		dialog.setPositiveButton(getString(R.string.new_game), new FindPicCancelListener(this));
		dialog.setNegativeButton(getString(R.string.quit), new FindPicRetryListener(this));

		AlertDialog alert = dialog.create();
		alert.show();
	}

	/**
	 * Starts another round without clearing the score label. Example: 3 wrong taps in the last
	 * round give wrongBase 3 and wrongCount 0, and the Wrong label keeps showing 3 until the next
	 * wrong tap makes it 4.
	 */
	protected void resetGame() {

		questionNumber = 1;
		wrongBase += wrongCount;
		wrongCount = 0;
		for( int i=0;i<imageIds.length;i++)
		{
			indices[i] = i;
		}
		// Needs at least 21 entries in indices, as in onCreate.
		order = pickShuffled(indices, order.length);

		questionNo.setText("Q." + questionNumber);
		this.showQuestion();
		nextIcon.setVisibility(View.INVISIBLE);
		responseIcon0.setVisibility(View.INVISIBLE);
		responseIcon1.setVisibility(View.INVISIBLE);
		responseIcon2.setVisibility(View.INVISIBLE);
		responseIcon3.setVisibility(View.INVISIBLE);
		checkIcon.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View clickedButton) 
	{
		// A question answered right takes no more answers until Next.
		if (clickedButton.getId() != R.id.next && nextIcon.getVisibility() == View.VISIBLE)
			return;
		if (clickedButton.getId() == R.id.next) 
		{
			// Question 11 means ten questions have been shown; the right count is 10 minus this
			// round's wrong taps, so 3 wrong gives 7.
			questionNumber++;
			if (questionNumber > 10) 
			{
				this.showFinalScore(10 - wrongCount);
			} else 
			{
				questionNo.setText("Q." + questionNumber);
				this.showQuestion();
				nextIcon.setVisibility(View.INVISIBLE);
				responseIcon0.setVisibility(View.INVISIBLE);
				responseIcon1.setVisibility(View.INVISIBLE);
				responseIcon2.setVisibility(View.INVISIBLE);
				responseIcon3.setVisibility(View.INVISIBLE);
				checkIcon.setVisibility(View.INVISIBLE);
			}
		} 
		else if (clickedButton.getId() == R.id.btn0) 
		{
			// Next is hidden first and shown again only on a right answer, so a wrong tap leaves
			// the question open for another try.
			nextIcon.setVisibility(View.INVISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			int score = getScore();
			if (correctButton == 1) 
			{
				// A right tap adds 1 (Score: 4 becomes Score: 5), plays the word and leaves only
				// the chosen button and its tick on screen.
				correctScore.setText("Score: " + (++score));
				checkIcon.setImageResource(R.drawable.icon_correct);
				responseIcon0.setImageResource(R.drawable.icon_tick);
				responseIcon0.setVisibility(View.VISIBLE);
				nextIcon.setVisibility(View.VISIBLE);
				playWordSound();
				optionButton1.setVisibility(View.INVISIBLE);
				optionButton2.setVisibility(View.INVISIBLE);
				optionButton3.setVisibility(View.INVISIBLE);
				responseIcon1.setVisibility(View.INVISIBLE);
				responseIcon2.setVisibility(View.INVISIBLE);
				responseIcon3.setVisibility(View.INVISIBLE);
			} else 
			{
				// A wrong tap costs a point, so the score can fall below zero (Score: 0 becomes
				// Score: -1). It also counts toward wrongCount and the Wrong label and plays the
				// game-over sound.
				++wrongCount;
				wrongScore.setText("Wrong: " + (wrongBase + wrongCount));
				correctScore.setText("Score: " + (--score));
				checkIcon.setImageResource(R.drawable.icon_wrong);
				responseIcon0.setImageResource(R.drawable.icon_cross);
				responseIcon0.setVisibility(View.VISIBLE);
				releasePlayer();
				player = MediaPlayer.create(this,
						R.raw.noirenex_game_over);
				player.start();
			}
		} 
		else if (clickedButton.getId() == R.id.btn1) 
		{
			nextIcon.setVisibility(View.INVISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			int score = getScore();
			// Same steps as the first button, checked against answer slot 2.
			if (correctButton == 2) 
			{
				correctScore.setText("Score: " + (++score));
				checkIcon.setImageResource(R.drawable.icon_correct);
				responseIcon1.setImageResource(R.drawable.icon_tick);
				responseIcon1.setVisibility(View.VISIBLE);
				nextIcon.setVisibility(View.VISIBLE);
				playWordSound();
				optionButton0.setVisibility(View.INVISIBLE);
				optionButton2.setVisibility(View.INVISIBLE);
				optionButton3.setVisibility(View.INVISIBLE);
				responseIcon0.setVisibility(View.INVISIBLE);
				responseIcon2.setVisibility(View.INVISIBLE);
				responseIcon3.setVisibility(View.INVISIBLE);
			} else 
			{
				++wrongCount;
				wrongScore.setText("Wrong: " + (wrongBase + wrongCount));
				correctScore.setText("Score: " + (--score));
				checkIcon.setImageResource(R.drawable.icon_wrong);
				responseIcon1.setImageResource(R.drawable.icon_cross);
				responseIcon1.setVisibility(View.VISIBLE);
				releasePlayer();
				player = MediaPlayer.create(this,
						R.raw.noirenex_game_over);
				player.start();
			}
		} 
		else if (clickedButton.getId() == R.id.btn2) 
		{
			nextIcon.setVisibility(View.INVISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			int score = getScore();
			// Same steps for slot 3. The score is changed before wrongCount here, which changes
			// nothing, since the two do not depend on each other.
			if (correctButton == 3) 
			{
				correctScore.setText("Score: " + (++score));
				checkIcon.setImageResource(R.drawable.icon_correct);
				responseIcon2.setImageResource(R.drawable.icon_tick);
				responseIcon2.setVisibility(View.VISIBLE);
				nextIcon.setVisibility(View.VISIBLE);
				playWordSound();
				optionButton0.setVisibility(View.INVISIBLE);
				optionButton1.setVisibility(View.INVISIBLE);
				optionButton3.setVisibility(View.INVISIBLE);
				responseIcon0.setVisibility(View.INVISIBLE);
				responseIcon1.setVisibility(View.INVISIBLE);
				responseIcon3.setVisibility(View.INVISIBLE);
			} else 
			{
				correctScore.setText("Score: " + (--score));
				++wrongCount;
				wrongScore.setText("Wrong: " + (wrongBase + wrongCount));
				checkIcon.setImageResource(R.drawable.icon_wrong);
				responseIcon2.setImageResource(R.drawable.icon_cross);
				responseIcon2.setVisibility(View.VISIBLE);
				releasePlayer();
				player = MediaPlayer.create(this,
						R.raw.noirenex_game_over);
				player.start();
			}
		} 
		else if (clickedButton.getId() == R.id.btn3) 
		{
			nextIcon.setVisibility(View.INVISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			int score = getScore();
			// Same steps for slot 4.
			if (correctButton == 4) 
			{
				correctScore.setText("Score: " + (++score));
				checkIcon.setImageResource(R.drawable.icon_correct);
				responseIcon3.setImageResource(R.drawable.icon_tick);
				responseIcon3.setVisibility(View.VISIBLE);
				nextIcon.setVisibility(View.VISIBLE);
				playWordSound();
				optionButton0.setVisibility(View.INVISIBLE);
				optionButton1.setVisibility(View.INVISIBLE);
				optionButton2.setVisibility(View.INVISIBLE);
				responseIcon0.setVisibility(View.INVISIBLE);
				responseIcon1.setVisibility(View.INVISIBLE);
				responseIcon2.setVisibility(View.INVISIBLE);
			} else 
			{
				++wrongCount;
				wrongScore.setText("Wrong: " + (wrongBase + wrongCount));
				correctScore.setText("Score: " + (--score));
				checkIcon.setImageResource(R.drawable.icon_wrong);
				responseIcon3.setImageResource(R.drawable.icon_cross);
				responseIcon3.setVisibility(View.VISIBLE);
				releasePlayer();
				player = MediaPlayer.create(this,
						R.raw.noirenex_game_over);
				player.start();
			}
		}
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pict_from_word);
		
		// Private preferences file that holds the high-score string.
		prefs = getSharedPreferences("FindPicForWordFile",MODE_PRIVATE);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Each ad request is tagged for child-directed treatment.
		mAdView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
		
		int count = 0;
		
		// Two passes: the first counts words shorter than 7 characters so the arrays below get
		// exact sizes, and the second copies each kept word with its image and sound at one shared
		// index. Example: a 5-letter word is kept and an 8-letter one is dropped.
		for( int i=0;i<wordTable.length;i++)
			for(int j=0;j<wordTable[i].length;j++)
				if( wordTable[i][j].length() < 7)
					count ++;
		
		imageIds = new int[count];
		words = new String[count];
		soundIds = new int[count];
		
		int index = 0;
		for( int i=0;i<wordTable.length;i++)
		for(int j=0;j<wordTable[i].length;j++)
			if( wordTable[i][j].length() < 7)
			{
				imageIds[index] = imageTable[i][j];
				words[index] = wordTable[i][j];
				soundIds[index] = soundTable[i][j];
				index++;
			}
				
		indices = new int[imageIds.length];
		
		// The toast is only cancelled, in onStop and onDestroy.
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);		
		
		for( int i=0;i<imageIds.length;i++)
		{
			indices[i] = i;
		}
		// 21 shuffled answer indices; showQuestion uses the first ten.
		order = pickShuffled(indices, order.length);
		wordView = (TextView) findViewById(R.id.ChangeWord);
		questionNo = (TextView) findViewById(R.id.QuestionNo);
		correctScore = (TextView) findViewById(R.id.correct_score);
		wrongScore = (TextView) findViewById(R.id.wrong_score);
		
		responseIcon0 = (ImageView) findViewById(R.id.response0);
		responseIcon1 = (ImageView) findViewById(R.id.response1);
		responseIcon2 = (ImageView) findViewById(R.id.response2);
		responseIcon3 = (ImageView) findViewById(R.id.response3);
		
		optionButton0 = (ImageButton) findViewById(R.id.btn0);
		optionButton1 = (ImageButton) findViewById(R.id.btn1);
		optionButton2 = (ImageButton) findViewById(R.id.btn2);
		optionButton3 = (ImageButton) findViewById(R.id.btn3);
		checkIcon = (ImageView) findViewById(R.id.check);

		nextIcon = (ImageView) findViewById(R.id.next);

		optionButton0.setOnClickListener(this);
		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		nextIcon.setOnClickListener(this);

		// After a recreation only the score is restored; questionNumber, wrongCount and the order
		// start over from their initial values.
		if (savedInstanceState != null) {
			int currentScore = savedInstanceState.getInt("score");
			correctScore.setText("Score: " + currentScore);
		}
		// random must be set before showQuestion, which uses it directly and through pickSlot.
		random = new Random();
		this.showQuestion();
		nextIcon.setVisibility(View.INVISIBLE);
		responseIcon0.setVisibility(View.INVISIBLE);
		responseIcon1.setVisibility(View.INVISIBLE);
		responseIcon2.setVisibility(View.INVISIBLE);
		responseIcon3.setVisibility(View.INVISIBLE);
		checkIcon.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		toast.cancel();
		// The score is read from the label here, so this must run before the views are gone. A
		// screen turn keeps the score for the recreated screen, so it saves nothing.
		if (!isChangingConfigurations())
			saveHighScores();
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Stores the parsed label score; onCreate writes it back into the label.
		savedInstanceState.putInt("score", getScore());
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onStop() {
		// Cancelling here removes any pending toast once the screen is no longer visible.
		super.onStop();
		toast.cancel();
	}
}
