/*
 * Runs a spelling quiz: each question shows a picture, a row of blank slots (one per letter of its
 * word) and a row of letter buttons holding the word's letters plus two random decoys in random
 * order. onCreate filters the word tables into three parallel arrays of picture, uppercase word
 * and sound, draws a random question order and calls loadQuestion, which rebuilds both rows each
 * time. The click listeners built in the constructor get this activity and drive play through its
 * fields and methods, such as loadQuestion, restartGame and showSuccess. The score lives only in
 * the score label's text. getScore parses it for saved state and for high scores, which are kept
 * as a '|'-joined list in the FindWordLettersFile preferences.
 */
package com.gb.englishalphabetfull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class FindWordLettersActivty extends Activity {

	ImageView nextButton;
	ImageView homeButton;
	ImageView checkButton;

	TextView answerView;
	TextView questionNoView;
	TextView scoreView;
	TextView wrongScoreView;

	MediaPlayer mediaPlayer;
	/**
	 * Index into the filtered words, imageIds and soundIds arrays for the word on screen.
	 */
	int currentIndex = 0;
	/**
	 * 1-based: loadQuestion reads questionOrder at questionNo - 1, so it must stay from 1 to
	 * questionOrder.length.
	 */
	int questionNo = 1;

	private ImageView pictureView;
	/**
	 * Number of questions loaded so far this game; it sets the word length cap in loadQuestion,
	 * and restartGame sets it back to 0.
	 */
	private int solvedCount = 0;
	/**
	 * Its length, 21, is reused as the number of question slots for every reshuffle, so the
	 * filtered word list needs at least 21 words or shuffleInts fails.
	 */
	private int[] questionOrder = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
			10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
	/**
	 * Set to 0..n-1 before each shuffle, where n is the number of filtered words.
	 */
	private int[] shuffledOrder;

	private Toast toast = null;
	private Random random;
	private SharedPreferences prefs;

	int wrongCount = 0;
	int previousWrong = 0;

	String[] letters;
	/**
	 * The first choices.length entries seed the display order of the choice buttons. The 26
	 * entries cover any choice row, which holds at most 6 letters plus 2 decoys.
	 */
	int[] letterIndexes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
			13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 };

	private int maxLength;
	String[] choices;
	/**
	 * Uppercase pool for decoy letters, matching the uppercased words.
	 */
	String[] alphabet = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };

	AlphabetData alphabetData = new AlphabetData();
	/**
	 * These tables are indexed [group][item] alike, so the same i and j pick a word, its picture
	 * and its sound.
	 */
	int[][] imageTable = alphabetData.pictureIds;
	String[][] wordTextTable = alphabetData.words;
	int[] letterImageIds = alphabetData.letterImageIds;
	int[] letterSoundIds = alphabetData.letterSoundIds;
	int[][] soundTable = alphabetData.wordSoundIds;
	int[] imageIds;
	String[] words;

	int[] soundIds;
	

	int[] positions = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	/**
	 * Each listener holds this activity and exists before onCreate attaches it to a view.
	 */
	public FindWordLettersActivty() {
		choiceClickListener = new LetterButtonListener(this);
		letterClickListener = new LetterResetListener(this);
		pictureClickListener = new FindWordReplayListener(this);
		nextClickListener = new NextQuestionListener(this);
	}

	final void loadQuestion() {

		nextButton.setVisibility(ImageView.INVISIBLE);
		checkButton.setVisibility(ImageView.INVISIBLE);
		homeButton.setVisibility(ImageView.INVISIBLE);

		currentIndex = questionOrder[questionNo - 1];
		letters = splitLetters(words[currentIndex]);

		// Each pass reshuffles the whole order and retries the same slot until the word fits the
		// cap: 3 letters for the first five questions, 5 for the next five, then 7. Example:
		// solvedCount 6 gives a cap of 5, so a 6-letter word is rejected and a new shuffle is
		// drawn. Filtered words have at most 6 letters, so the cap of 7 accepts the first draw;
		// the lower caps need some word that short for the loop to end.
		do {
			shuffleQuestionOrder();
			currentIndex = questionOrder[questionNo - 1];
			letters = splitLetters(words[currentIndex]);
			if (solvedCount < 5)//max word length for 1st 5 words is 3
				maxLength = 3;
			else if (solvedCount < 10 && solvedCount > 4)//max word length for 2nd set of 5 words is 5
				maxLength = 5;
			else
				maxLength = 7;
		} while (letters.length>maxLength);
			

		// Counted after selection, so the first five loads see 0 to 4 and get the cap of 3.
		solvedCount++;
		
		answerView.setText("");

		pictureView.setImageResource(imageIds[currentIndex]);

		// layout1 holds the answer slots and layout2 the letter choices; both are emptied so the
		// previous question's buttons are removed.
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.LinearDyanLayout1);
		LinearLayout layout2 = (LinearLayout) findViewById(R.id.LinearDyanLayout2);
		LinearLayout.LayoutParams params;

		layout2.setVisibility(View.VISIBLE);
		layout1.removeAllViews();
		layout2.removeAllViews();
		
		letters = splitLetters(words[currentIndex]);
		// Choices are the word's letters plus two random decoys: CAT gives C, A, T and two more
		// letters, so the row has length + 2 buttons.
		choices = splitWithDecoys(words[currentIndex]);
		choices = shuffleStrings(choices);

		// Zero width with weight 1 makes the buttons in a row share its width equally; both rows
		// reuse this one params object.
		params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
		params.setMargins(2, 0, 0, 0);
		for (int i = 0; i < letters.length; i++) {
			Button button = new Button(this);
			button.setLayoutParams(params);
			button.setText("_");
			// The slot's id is its position in the word, from 0 to length - 1.
			button.setId(i);
			button.setOnClickListener(letterClickListener);
			button.setBackgroundResource(R.drawable.custom_btn_black_pearl);
			button.setTextAppearance(getApplicationContext(),
					R.style.btnStyleBlackpearl);
			button.setTextSize(30);
			layout1.addView(button);
		}

		Button[] choiceButtons = new Button[choices.length] ;
		for (int i = 0; i < choices.length; i++) {
			choiceButtons[i] = new Button(this);
			// The id is the index into choices, which the display shuffle below leaves unchanged.
			choiceButtons[i].setId(i);
			choiceButtons[i].setText(choices[i]);
			choiceButtons[i].setLayoutParams(params);
			choiceButtons[i]
					.setBackgroundResource(R.drawable.custom_btn_beige);
			choiceButtons[i].setTextAppearance(getApplicationContext(),
					R.style.btnStyleBeige);
			choiceButtons[i].setTextSize(25);
			choiceButtons[i].setOnClickListener(choiceClickListener);

		}

		// Builds a random permutation of 0 to choices.length - 1 and adds the buttons in that
		// order, so screen order differs from id order. For CAT, five buttons with ids 0 to 4
		// might appear as 3, 0, 4, 1, 2.
		int[] randomIndexes = new int[choices.length];
		for(int k=0;k<choices.length;k++)
			randomIndexes[k] = letterIndexes[k];
		
		randomIndexes = shuffleInts(randomIndexes, choices.length);
		

		
		for (int j = 0; j < choices.length; j++)
			layout2.addView(choiceButtons[randomIndexes[j]]);

	}

	/**
	 * Draws a new questionOrder of questionOrder.length distinct random indexes taken from all
	 * filtered words.
	 */
	private void shuffleQuestionOrder() {
		for (int i = 0; i < imageIds.length; i++)
			shuffledOrder[i] = i;
		questionOrder = shuffleInts(shuffledOrder, questionOrder.length);
	}

	/**
	 * Parses the integer after the last space of the score label, so "Score: 12" gives 12; a label
	 * without a trailing number throws NumberFormatException.
	 */
	final int getScore() {
		String scoreString = scoreView.getText().toString();
		String scoreStringNo = scoreString.substring(scoreString
				.lastIndexOf(" ") + 1);
		return Integer.parseInt(scoreStringNo);
	}

	@SuppressLint("SimpleDateFormat")
	private void saveHighScore() {

		int score = getScore();
		// A score of 0 or less is not saved.
		if (score > 0) {
			SharedPreferences.Editor ed = prefs.edit();
			String dateNow = (new SimpleDateFormat("dd MMMM yyyy"))
					.format(new Date());
			// Entries have the form "date - score" and are joined by "|"; the date has day, full
			// month name and year.
			String scoresString = prefs.getString("highScores", "");

			if (scoresString.length() > 0) {
				List<ScoreEntry> highScoreList = new ArrayList<ScoreEntry>();
				String[] scores = scoresString.split("\\|");

				for (String oneScore : scores) {
					// Each entry's part after " - " must be an integer score; the date pattern
					// itself contains no " - ".
					String[] parts = oneScore.split(" - ");
					highScoreList
							.add(new ScoreEntry(parts[0], Integer
									.parseInt(parts[1])));
				}

				highScoreList.add(new ScoreEntry(dateNow, score));
				// Order comes from ScoreEntry's compareTo, and only the first ten after sorting (i
				// from 0 to 9) are written back.
				Collections.sort(highScoreList);

				StringBuilder scoreBuilder = new StringBuilder("");
				for (int i = 0; i < highScoreList.size(); i++) {
					if (i > 9)
						break;
					if (i > 0)
						scoreBuilder.append("|");
					ScoreEntry entry = highScoreList.get(i);
					scoreBuilder.append(entry.describe());
				}

				ed.putString("highScores", scoreBuilder.toString());
				// commit writes synchronously, so the list is stored before destruction goes on.
				ed.commit();

			} else {
				// First save: the store holds just this one entry.
				ed.putString("highScores", dateNow + " - " + score);
				ed.commit();
			}
		}
	}

	final void stopSound() {
		// Setting the player to null after release makes repeated calls do nothing.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	protected void quit() {
		finish();
	}

	/**
	 * Assigned in the constructor; onCreate and loadQuestion attach them to views.
	 */
	View.OnClickListener choiceClickListener;
	View.OnClickListener letterClickListener;
	View.OnClickListener pictureClickListener;
	View.OnClickListener nextClickListener;

	/**
	 * rightCount and the score fill placeholders {0} and {1} of the success string.
	 */
	public void showSuccess(int rightCount) {
		int score = getScore();
		String title = getString(R.string.success_title);
		Object[] messageArgs = new Object[] { Integer.valueOf(rightCount),
				Integer.valueOf(score) };
		String message = MessageFormat
				.format(getString(R.string.success), messageArgs);
		// The win dialog offers a new game or quit.
		showDialog(title, message, R.drawable.win);
	}

	/**
	 * The dialog is not cancelable, so only its buttons close it: the positive one is labelled new
	 * game and uses CancelDialogListener, and the negative one is labelled quit and uses
	 * ConfirmDialogListener.
	 */
	protected void showDialog(String title, String message, int iconId) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(title);
		alert.setIcon(iconId);
		alert.setMessage(message);
		alert.setCancelable(false);
		alert.setPositiveButton(getString(R.string.new_game),
				new CancelDialogListener(this));
		alert.setNegativeButton(getString(R.string.quit),
				new ConfirmDialogListener(this));
		alert.create().show();
	}

	/**
	 * Starts a new game in place with question 1, cleared counters and a fresh question order; the
	 * score label is left as it is.
	 */
	protected void restartGame() {
		questionNo = 1;
		// Adds the finished game's wrong count to the earlier games' before the counter is reset.
		previousWrong += wrongCount;
		solvedCount = 0;

		wrongCount = 0;
		for (int i = 0; i < imageIds.length; i++)
			shuffledOrder[i] = i;
		questionOrder = shuffleInts(shuffledOrder, questionOrder.length);

		questionNoView.setText("Q." + questionNo);
		loadQuestion();
		nextButton.setVisibility(ImageView.INVISIBLE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.find_word_letters_page);
		// This is the same preference file ScoreActivity reads for this game's high scores.
		prefs = getSharedPreferences("FindWordLettersFile", MODE_PRIVATE);

		AdView av = (AdView) findViewById(R.id.adView);
		// The ad request is tagged for child-directed treatment.
		av.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

		pictureView = (ImageView) findViewById(R.id.ChangePicture);
		nextButton = (ImageView) findViewById(R.id.NextButton);
		homeButton = (ImageView) findViewById(R.id.HomeButton);
		checkButton = (ImageView) findViewById(R.id.checkButton);

		answerView = (TextView) findViewById(R.id.AnswertextView);
		questionNoView = (TextView) findViewById(R.id.QuestionNo);
		scoreView = (TextView) findViewById(R.id.correct_score);
		wrongScoreView = (TextView) findViewById(R.id.wrong_score);

		nextButton.setOnClickListener(nextClickListener);
		pictureView.setOnClickListener(pictureClickListener);
		nextButton.setVisibility(ImageView.INVISIBLE);
		homeButton.setVisibility(ImageView.INVISIBLE);
		checkButton.setVisibility(ImageView.INVISIBLE);

		// Only the label is restored. wrongCount stays 0, and saveHighScore and
		// onSaveInstanceState read the label.
		if (savedInstanceState != null) {
			int savedScore = savedInstanceState.getInt("score");
			scoreView.setText("Score: " + savedScore);
		}
		
		// Supplies the decoy letters in splitWithDecoys.
		random = new Random();
		// Two passes use the same filter: the first counts words to size the arrays, the second
		// copies them in the same order, so index c means the same word in imageIds, words and
		// soundIds.
		int n = 0;
		
			// only words shorter than 7 letters are used in this game
			for (int i = 0; i < wordTextTable.length; i++)
				for (int j = 0; j < wordTextTable[i].length; j++)
					if (wordTextTable[i][j].length() < 7)
						n++;

			imageIds = new int[n];
			words = new String[n];
			soundIds = new int[n];

			int c = 0;
			for (int i = 0; i < wordTextTable.length; i++)
				for (int j = 0; j < wordTextTable[i].length; j++)
					if (wordTextTable[i][j].length() < 7) {
						imageIds[c] = imageTable[i][j];
						// Uppercased so the letters match the uppercase decoy alphabet.
						words[c] = wordTextTable[i][j].toUpperCase();
						soundIds[c] = soundTable[i][j];
						c++;
					}

			shuffledOrder = new int[imageIds.length];
			// Created once with empty text; onStop and onDestroy cancel it.
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_SHORT);

			for (int i = 0; i < imageIds.length; i++) {
				shuffledOrder[i] = i;
			}
			questionOrder = shuffleInts(shuffledOrder, questionOrder.length);

			solvedCount = 0;

			// currentIndex is still 0 here; loadQuestion picks the real question and sets the
			// picture again.
			pictureView.setImageResource(imageIds[currentIndex]);

			loadQuestion();
		
		homeButton.setOnClickListener(new FindWordBackListener(this));

	}

	/**
	 * Copies ordinals into a list, shuffles it and returns its first questionLength values,
	 * leaving the passed array unchanged. questionLength must not exceed ordinals.length: for
	 * example, 40 word indexes with length 21 give 21 distinct random indexes.
	 */
	public static int[] shuffleInts(int[] ordinals, int questionLength) {

		List<Integer> ints = new ArrayList<Integer>(ordinals.length);
		for (int i : ordinals) {
			ints.add(i);

		}

		Collections.shuffle(ints);
		int[] ordinalsShuffled = new int[questionLength];
		for (int k = 0; k < questionLength; k++)
			ordinalsShuffled[k] = ints.get(k);

		return ordinalsShuffled;
	}

	/**
	 * Returns the same strings in random order, in a new array of the input's length.
	 */
	public static String[] shuffleStrings(String[] ordinals) {

		List<String> strings = new ArrayList<String>(ordinals.length);
		for (String s : ordinals) {
			strings.add(s);

		}

		Collections.shuffle(strings);
		// sorts the passed array in place; the result comes from the shuffled copy
		Arrays.sort(ordinals, new StringLengthComparator());
		String[] ordinalsShuffled = new String[ordinals.length];
		for (int k = 0; k < ordinals.length; k++)
			ordinalsShuffled[k] = strings.get(k);

		return ordinalsShuffled;
	}

	private String[] splitWithDecoys(String str) {
		String[] chars = new String[str.length() + 2];
		for (int i = 0; i < str.length(); i++)
			chars[i] = String.valueOf(str.charAt(i));
		// Both decoys are drawn independently, so they may repeat each other or a letter of the
		// word.
		chars[chars.length - 2] = alphabet[random.nextInt(alphabet.length)];
		chars[chars.length - 1] = alphabet[random.nextInt(alphabet.length)];
		return chars;
	}

	/**
	 * Gives one single-character string per char of str; an empty string gives an empty array.
	 */
	private String[] splitLetters(String str) {
		String[] chars = new String[str.length()];
		for (int i = 0; i < str.length(); i++)
			chars[i] = String.valueOf(str.charAt(i));
		return chars;
	}

	@Override
	protected void onDestroy() {
		// toast is created in onCreate. Saving here means the label must still hold a parseable
		// score. A screen turn keeps the score for the recreated screen, so it saves nothing.
		toast.cancel();
		if (!isChangingConfigurations())
			saveHighScore();
		stopSound();
		super.onDestroy();

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		// Stored under "score", which onCreate writes back into the label.
		savedInstanceState.putInt("score", getScore());
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelled so a pending message does not appear after the screen leaves view.
		toast.cancel();

	}

}
