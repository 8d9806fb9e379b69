/*
 * Runs a ten-question picture quiz in which each question shows one picture and four word buttons,
 * and the player taps the word that names the picture. onCreate flattens the word bank's parallel
 * picture, word and sound tables into three flat arrays, keeping only short words, and shuffles
 * their indices into questionOrder. showQuestion reads questionOrder[questionNumber - 1] into
 * currentIndex, fills the buttons and records the right button in correctOption. onClick checks
 * each tap against correctOption and changes the score shown in scoreView, the only place the
 * score is kept; getScore reads it back from there. Next advances through ten questions and then
 * shows a dialog offering a new game or quit. The score is kept in the instance state across
 * screen turns, and a positive score is written to a top-ten list in shared preferences when the
 * activity is finally destroyed.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own click listener for the four option buttons and the Next image, and
 * onClick tells them apart by view id.
 */
public class FindWordFromPicActivity extends Activity implements View.OnClickListener {

    private ImageView pictureView;

    private TextView questionNoView;
    private TextView scoreView;
    private TextView wrongView;

    private ImageView response0Icon;
    private ImageView response1Icon;
    private ImageView response2Icon;
    private ImageView response3Icon;
    private ImageView checkView;

    private ImageView nextView;
    /**
     * Buttons 0 to 3 correspond to correctOption values 1 to 4.
     */
    private Button option0Button;

    private Button option1Button;

    private Button option2Button;

    private Button option3Button;

    private Toast toast = null;

    /**
     * pictureIds, words and soundIds are filled together in onCreate, so the same index always
     * names one picture, its word and its sound.
     */
    int[] pictureIds;
    String[] words;

    int[] soundIds;
    /**
     * Holds the identity list 0..n-1 that is shuffled to build each round's questionOrder.
     */
    private int[] indices;
    private MediaPlayer player;
    private Random picker;
    /**
     * onCreate and restart replace this with the first 21 entries of a shuffled index list, so at
     * least 21 short words are needed or shuffleInts fails; a round reads only entries 0 to 9.
     */
    private int[] questionOrder = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
            12, 13, 14, 15, 16, 17, 18, 19, 20 };
    Random random = new Random();
    /**
     * Index into the three flat arrays for the picture now on screen; playSound uses it as well.
     */
    private int currentIndex = 0;

    /**
     * One-based number of the button holding the right word, so 3 means option2Button; it is 0
     * only while showQuestion is filling the buttons.
     */
    private int correctOption = 0;

    /**
     * One-based; it reaches 11 when Next is tapped on the last question.
     */
    private int questionNumber = 1;

    /**
     * wrongCount counts wrong taps in the current round, and previousWrong holds the sum from
     * earlier rounds, so the Wrong label shows their total.
     */
    private int wrongCount = 0;
    private int previousWrong = 0;

    private SharedPreferences prefs;

    /**
     * The three tables are read with the same [row][col] pair, so the picture and sound tables
     * must be at least as large as the word table in every row.
     */
    AlphabetData wordBank = new AlphabetData();
    int[][] pictureTable = wordBank.pictureIds;
    String[][] wordTable = wordBank.words;

    int[] letterImageIds = wordBank.letterImageIds;

    int[][] soundTable = wordBank.wordSoundIds;

    /**
     * Copies the numbers into a list, shuffles it and returns the first size entries; size must
     * not exceed numbers.length, or list.get throws.
     */
    public static int[] shuffleInts(int[] numbers, int size) {
        List<Integer> shuffle = new ArrayList<Integer>(numbers.length);
        for (int number : numbers) {
            shuffle.add(number);
        }
        Collections.shuffle(shuffle);
        int[] results = new int[size];
        for (int i = 0; i < size; i++) {
            results[i] = shuffle.get(i);
        }
        return results;
    }

    // The result has the length of the input; only the first "size" entries are filled.
    public static String[] shuffleStrings(String[] values, int size) {
        List<String> shuffle = new ArrayList<String>(values.length);
        for (String value : values) {
            shuffle.add(value);
        }
        Collections.shuffle(shuffle);
        // Entries from index size on stay null; the matching loop in showQuestion meets them
        // harmlessly, because == against a non-null word is false.
        String[] results = new String[values.length];
        for (int i = 0; i < size; i++) {
            results[i] = shuffle.get(i);
        }
        return results;
    }

    /**
     * Parses the text after the last space, so "Score: -2" gives -2; the label must end in a space
     * and an integer, as every setText here writes it, or parseInt throws.
     */
    private int getScore() {
        String scoreText = scoreView.getText().toString();
        return Integer.parseInt(scoreText.substring(scoreText.lastIndexOf(" ") + 1));
    }

    /**
     * Releases any earlier player first, so only one MediaPlayer is held at a time, then plays the
     * sound of the current picture.
     */
    private void playSound() {
        releasePlayer();
        player = MediaPlayer.create(this,
                soundIds[currentIndex]);
        player.start();
    }

    private void showQuestion() {
        // Buttons hidden after the previous right answer are shown again before the new words go
        // in.
        option0Button.setVisibility(View.VISIBLE);
        option1Button.setVisibility(View.VISIBLE);
        option2Button.setVisibility(View.VISIBLE);
        option3Button.setVisibility(View.VISIBLE);
        correctOption = 0;

        // If the new index repeats the picture just shown, for example questionOrder[0] being 0 on
        // the first question while currentIndex still starts at 0, a random index from 0 to length
        // - 2 is picked instead; that pick can still repeat, and it never picks the last word.
        int previousIndex = currentIndex;
        currentIndex = questionOrder[questionNumber - 1];
        if (previousIndex == currentIndex) {
            currentIndex = picker.nextInt(pictureIds.length - 1);
        }
        pictureView.setImageResource(pictureIds[currentIndex]);

		// The position picks the button for the right word; for example position 8 falls in the
		// 6-to-9 branch, so choices[0] goes on option2Button and correctOption becomes 3.
		int position = randomPosition();
		// Four random words are drawn, and the right word may or may not be among them.
		String[] choices = shuffleStrings(words, 4);
		// put the correct word at index 0 of the choices
		boolean hasAnswer = false;
		// Comparison is by reference, which works here because choices holds the same String
		// objects taken from words; a match in slots 0 to 3 is swapped into slot 0.
		for (int i = 0; i < choices.length; i++) {
			if (words[currentIndex] == choices[i]) {
				String temp = choices[0];
				choices[0] = words[currentIndex];
				choices[i] = temp;
				hasAnswer = true;
			}
		}
		// When the draw missed the right word, it overwrites slot 0, so exactly one of the four
		// shown words is the answer.
		if (!hasAnswer) {
			choices[0] = words[currentIndex];
		}

		// the random position decides which button shows the correct word
		if (position < 3) {
			option0Button.setText(choices[0]);
			correctOption = 1;
			option1Button.setText(choices[1]);
			option2Button.setText(choices[2]);
			option3Button.setText(choices[3]);

		} else if (position > 3 && position < 6) {
			option0Button.setText(choices[1]);
			option1Button.setText(choices[0]);
			correctOption = 2;
			option2Button.setText(choices[2]);
			option3Button.setText(choices[3]);
		} else if (position > 6 && position < 9) {
			option0Button.setText(choices[1]);
			option1Button.setText(choices[2]);
			option2Button.setText(choices[0]);
			correctOption = 3;
			option3Button.setText(choices[3]);
		}
		else {
			option0Button.setText(choices[1]);
			option1Button.setText(choices[2]);
			option2Button.setText(choices[3]);
			option3Button.setText(choices[0]);
			correctOption = 4;
		}

    }

    /**
     * Returns 1, 4, 8 or 12, one per button and equally likely; 0 is raised to 1.
     */
    private int randomPosition() {
        int position = picker.nextInt(4) * 4;
        if (position == 0) {
            position++;
        }
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    private void saveHighScore() {
        // Caps the stored list at ten entries after sorting.
        final int MAX_HIGH_SCORES = 10;

        int lastScore = getScore();

        // A score of zero or below is never saved.
        if (lastScore > 0) {
            SharedPreferences.Editor ed = prefs.edit();
            DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
            Date date = new Date();
            String currentDate = dateFormat.format(date);
            // The stored value is entries of the form date, " - ", score, joined by "|"; an empty
            // string means no list exists yet.
            String highScores = prefs.getString("highScores", "");
            if (highScores.length() > 0) {
                List<ScoreEntry> scoreList = new ArrayList<ScoreEntry>();
                String[] scores = highScores.split("\\|");
                for (String score : scores) {
                    // Splits each entry back into date and score, so describe() must write the
                    // same shape for the list to reload.
                    String[] entry = score.split(" - ");
                    scoreList.add(new ScoreEntry(entry[0], Integer
                            .parseInt(entry[1])));
                }
                scoreList.add(new ScoreEntry(currentDate, lastScore));
                // Order comes from ScoreEntry's compareTo; the loop below keeps the first ten
                // after the sort, so any entry beyond ten is dropped.
                Collections.sort(scoreList);
                StringBuilder scoreBuffer = new StringBuilder("");
                for (int i = 0; i < scoreList.size() && i < MAX_HIGH_SCORES; i++) {
                    if (i > 0) {
                        scoreBuffer.append("|");
                    }
                    ScoreEntry entry = scoreList.get(i);
                    scoreBuffer.append(entry.describe());
                }
                ed.putString("highScores", scoreBuffer.toString());
                // commit to storage
                ed.commit();
            } else {
                // The first entry is written directly, in the same shape the parse above expects.
                ed.putString("highScores", currentDate + " - " + lastScore);
                ed.commit();
            }
        }
    }

    /**
     * Stops and frees the player and clears the field, so it is safe to call again, and a later
     * create starts fresh.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    protected void quit() {

        finish();
    }

    public void showSuccess(int rightCount) {
        int finalScore = getScore();
        String title = getString(R.string.success_title);
        String message = getString(R.string.success);
        // rightCount fills argument 0 and the shown score fills argument 1 of the success string.
        message = MessageFormat.format(message, rightCount, finalScore);
        showDialog(title, message, R.drawable.win);

    }

    protected void showDialog(String title, String message, int icon) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setIcon(icon);
        builder.setMessage(message);
        // The dialog can't be dismissed with back or an outside tap; one of its two buttons must
        // be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.new_game),
                new FindWordFromPicCancelListener(this));
        builder.setNegativeButton(getString(R.string.quit),
                new FindWordFromPicRetryListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts a new round with a fresh question order. The last round's wrong count is added to
     * previousWrong, so the "Wrong" label keeps adding up across rounds.
     */
    protected void restart() {

        // The score label is not reset here, so the score carries over into the new round.
        questionNumber = 1;
        previousWrong += wrongCount;
        wrongCount = 0;

        for (int i = 0; i < pictureIds.length; i++) {
            indices[i] = i;
        }

        // Reshuffles the same way onCreate does, giving the new round a fresh question order.
        questionOrder = shuffleInts(indices, questionOrder.length);

        questionNoView.setText("Q." + questionNumber);
        showQuestion();
        nextView.setVisibility(View.INVISIBLE);
        response0Icon.setVisibility(View.INVISIBLE);
        response1Icon.setVisibility(View.INVISIBLE);
        response2Icon.setVisibility(View.INVISIBLE);
        response3Icon.setVisibility(View.INVISIBLE);
        checkView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View view) {

        // A question answered right takes no more answers until Next.
        if (view.getId() != R.id.next && nextView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Next is only visible after a right answer, so this branch runs once per question.
        if (view.getId() == R.id.next) {
            questionNumber++;
            // After the tenth question the summary shows; for example 3 wrong taps give 10 - 3 =
            // 7, and more than ten wrong taps give a negative count.
            if (questionNumber > 10) {
                showSuccess(10 - wrongCount);
            } else {
                questionNoView.setText("Q." + questionNumber);
                showQuestion();
                nextView.setVisibility(View.INVISIBLE);
                response0Icon.setVisibility(View.INVISIBLE);
                response1Icon.setVisibility(View.INVISIBLE);
                response2Icon.setVisibility(View.INVISIBLE);
                response3Icon.setVisibility(View.INVISIBLE);
                checkView.setVisibility(View.INVISIBLE);
            }
        } else if (view.getId() == R.id.btn0) {

            // Next is hidden first and shown again only on a right answer, so a wrong tap leaves
            // the question open for more tries.
            nextView.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.VISIBLE);
            int score = getScore();

            // A right tap adds one point, shows a tick, plays the word's sound, and hides the
            // other three buttons and their icons.
            if (correctOption == 1) {
                scoreView.setText("Score: " + ++score);
                checkView.setImageResource(R.drawable.icon_correct);

                response0Icon.setImageResource(R.drawable.icon_tick);
                response0Icon.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.VISIBLE);
                playSound();
                option1Button.setVisibility(View.INVISIBLE);
                option2Button.setVisibility(View.INVISIBLE);
                option3Button.setVisibility(View.INVISIBLE);

                response1Icon.setVisibility(View.INVISIBLE);
                response2Icon.setVisibility(View.INVISIBLE);
                response3Icon.setVisibility(View.INVISIBLE);

            } else {
                // A wrong tap costs a point, so the score can go below zero; crosses from earlier
                // wrong taps on other buttons stay visible.
                wrongCount++;
                wrongView.setText("Wrong: " + (previousWrong + wrongCount));
                scoreView.setText("Score: " + --score);
                checkView.setImageResource(R.drawable.icon_wrong);
                response0Icon.setImageResource(R.drawable.icon_cross);
                response0Icon.setVisibility(View.VISIBLE);
                // The player is released before the game-over sound is created, keeping a single
                // player.
                releasePlayer();
                player = MediaPlayer.create(this,
                        R.raw.noirenex_game_over);
                player.start();

            }
        } else if (view.getId() == R.id.btn1) {

            nextView.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.VISIBLE);
            int score = getScore();

            // Same handling as btn0, with correctOption 2 meaning this button holds the right
            // word.
            if (correctOption == 2) {
                scoreView.setText("Score: " + ++score);
                checkView.setImageResource(R.drawable.icon_correct);

                response1Icon.setImageResource(R.drawable.icon_tick);
                response1Icon.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.VISIBLE);
                playSound();
                option0Button.setVisibility(View.INVISIBLE);
                option2Button.setVisibility(View.INVISIBLE);
                option3Button.setVisibility(View.INVISIBLE);

                response0Icon.setVisibility(View.INVISIBLE);
                response2Icon.setVisibility(View.INVISIBLE);
                response3Icon.setVisibility(View.INVISIBLE);
            } else {
                wrongCount++;
                wrongView.setText("Wrong: " + (previousWrong + wrongCount));
                scoreView.setText("Score: " + --score);
                checkView.setImageResource(R.drawable.icon_wrong);
                response1Icon.setImageResource(R.drawable.icon_cross);
                response1Icon.setVisibility(View.VISIBLE);
                releasePlayer();
                player = MediaPlayer.create(this,
                        R.raw.noirenex_game_over);
                player.start();

            }
        } else if (view.getId() == R.id.btn2) {

            nextView.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.VISIBLE);
            int score = getScore();

            // Same handling as btn0, with correctOption 3 meaning this button holds the right
            // word.
            if (correctOption == 3) {
                scoreView.setText("Score: " + ++score);
                checkView.setImageResource(R.drawable.icon_correct);

                response2Icon.setImageResource(R.drawable.icon_tick);
                response2Icon.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.VISIBLE);
                playSound();
                option0Button.setVisibility(View.INVISIBLE);
                option1Button.setVisibility(View.INVISIBLE);
                option3Button.setVisibility(View.INVISIBLE);

                response0Icon.setVisibility(View.INVISIBLE);
                response1Icon.setVisibility(View.INVISIBLE);
                response3Icon.setVisibility(View.INVISIBLE);
            } else {
                // The score is set before the count here, unlike the other buttons, with the same
                // result.
                scoreView.setText("Score: " + --score);
                wrongCount++;
                wrongView.setText("Wrong: " + (previousWrong + wrongCount));
                checkView.setImageResource(R.drawable.icon_wrong);
                response2Icon.setImageResource(R.drawable.icon_cross);
                response2Icon.setVisibility(View.VISIBLE);
                releasePlayer();
                player = MediaPlayer.create(this,
                        R.raw.noirenex_game_over);
                player.start();

            }
        } else if (view.getId() == R.id.btn3) {

            nextView.setVisibility(View.INVISIBLE);
            checkView.setVisibility(View.VISIBLE);
            int score = getScore();

            // Same handling as btn0, with correctOption 4 meaning this button holds the right
            // word.
            if (correctOption == 4) {
                scoreView.setText("Score: " + ++score);
                checkView.setImageResource(R.drawable.icon_correct);

                response3Icon.setImageResource(R.drawable.icon_tick);
                response3Icon.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.VISIBLE);
                playSound();
                option0Button.setVisibility(View.INVISIBLE);
                option1Button.setVisibility(View.INVISIBLE);
                option2Button.setVisibility(View.INVISIBLE);

                response0Icon.setVisibility(View.INVISIBLE);
                response1Icon.setVisibility(View.INVISIBLE);
                response2Icon.setVisibility(View.INVISIBLE);
            } else {
                wrongCount++;
                wrongView.setText("Wrong: " + (previousWrong + wrongCount));
                scoreView.setText("Score: " + --score);
                checkView.setImageResource(R.drawable.icon_wrong);
                response3Icon.setImageResource(R.drawable.icon_cross);
                response3Icon.setVisibility(View.VISIBLE);
                releasePlayer();
                player = MediaPlayer.create(this,
                        R.raw.noirenex_game_over);
                player.start();

            }
        }

    }

	  @SuppressLint("ShowToast")
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {

	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.find_image_word);

	        // The high-score list lives in its own private preferences file.
	        prefs = getSharedPreferences("FindImageFile", MODE_PRIVATE);

	        AdView adView = (AdView) this.findViewById(R.id.adView);
		    // The ad request is marked for child-directed treatment.
		    adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

	        // only words shorter than 8 characters are used
	        int count = 0;
	        // The first pass only counts the kept words so the three arrays can be sized; the
	        // filling pass below must use the same length test, or the indices go out of step.
	        for (int row = 0; row < wordTable.length; row++) {
	            for (int col = 0; col < wordTable[row].length; col++) {
	                if (wordTable[row][col].length() < 8) {
	                    count++;
	                }
	            }
	        }

	        pictureIds = new int[count];
	        words = new String[count];
	        soundIds = new int[count];

	        int i = 0;

	        for (int row = 0; row < wordTable.length; row++) {
	            for (int col = 0; col < wordTable[row].length; col++) {
	                if (wordTable[row][col].length() < 8) {
	                    pictureIds[i] = pictureTable[row][col];
	                    words[i] = wordTable[row][col];
	                    soundIds[i] = soundTable[row][col];
	                    i++;
	                }
	            }
	        }

	        // This must follow the filling passes, since its length comes from pictureIds.
	        indices = new int[pictureIds.length];

	        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);

	        for (int j = 0; j < pictureIds.length; j++) {
	            indices[j] = j;
	        }
	        questionOrder = shuffleInts(indices, questionOrder.length);

	        pictureView = (ImageView) findViewById(R.id.ChangePicture);
	        questionNoView = (TextView) findViewById(R.id.QuestionNo);

	        scoreView = (TextView) findViewById(R.id.correct_score);
	        wrongView = (TextView) findViewById(R.id.wrong_score);

	        response0Icon = (ImageView) findViewById(R.id.response0);
	        response1Icon = (ImageView) findViewById(R.id.response1);
	        response2Icon = (ImageView) findViewById(R.id.response2);
	        response3Icon = (ImageView) findViewById(R.id.response3);

	        option0Button = (Button) findViewById(R.id.btn0);
	        option1Button = (Button) findViewById(R.id.btn1);
	        option2Button = (Button) findViewById(R.id.btn2);
	        option3Button = (Button) findViewById(R.id.btn3);
	        checkView = (ImageView) findViewById(R.id.check);
	        nextView = (ImageView) findViewById(R.id.next);

	        option0Button.setOnClickListener(this);
	        option1Button.setOnClickListener(this);
	        option2Button.setOnClickListener(this);
	        option3Button.setOnClickListener(this);

	        nextView.setOnClickListener(this);

	        // Only the score survives a recreation; the question number and wrong count start
	        // again and the order is reshuffled.
	        if (savedInstanceState != null) {
	            int score = savedInstanceState.getInt("score");
	            scoreView.setText("Score: " + score);

	        }

	        // picker must exist before showQuestion runs, since that method uses it in
	        // randomPosition and in the repeat check; the views must already be looked up as well.
	        picker = new Random();
	        showQuestion();

	        nextView.setVisibility(View.INVISIBLE);
	        response0Icon.setVisibility(View.INVISIBLE);
	        response1Icon.setVisibility(View.INVISIBLE);
	        response2Icon.setVisibility(View.INVISIBLE);
	        response3Icon.setVisibility(View.INVISIBLE);
	        checkView.setVisibility(View.INVISIBLE);

	    }

	    /**
	     * The high score is saved when the activity is destroyed, using the score still shown on
	     * screen; not on a screen turn, which keeps the score for the recreated screen.
	     */
	    @Override
	    protected void onDestroy() {
	        toast.cancel();
	        if (!isChangingConfigurations()) {
	            saveHighScore();
	        }
	        // Runs after saveHighScore, which still reads the score label.
	        releasePlayer();
	        super.onDestroy();
	    }

	    @Override
	    public void onSaveInstanceState(Bundle savedInstanceState) {
	        // Stores the score shown on screen under "score", which onCreate reads back.
	        int score = getScore();
	        savedInstanceState.putInt("score", score);
	        super.onSaveInstanceState(savedInstanceState);

	    }

	    @Override
	    protected void onStop() {
	        // Cancels the toast so it does not stay on screen once the activity is no longer
	        // visible.
	        super.onStop();
	        toast.cancel();
	    }

	}
