package com.gb.englishalphabetfull;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * Lists the stored high scores of three games, one text view per game.
 */
public class ScoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        		 AdView av = (AdView) findViewById(R.id.adView);
        		 av.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

        TextView highScoreFindImage, highScoreMath, highScoreEach;
        
        highScoreFindImage =  (TextView)findViewById(R.id.high_scores_list_FindImage);
        highScoreMath = (TextView)findViewById(R.id.high_scores_math);
        highScoreEach = (TextView)findViewById(R.id.high_scores_missing);
        
        StringBuilder scoreBuilderFindImage = new StringBuilder("");
        StringBuilder scoreBuilderMath = new StringBuilder("");
        StringBuilder scoreBuilderEach = new StringBuilder("");

        
        // These file names and the "highScores" key must match what each game writes.
        // "FindWordLettersFile" is the one FindWordLettersActivty uses.
        SharedPreferences prefsFindImage = getSharedPreferences("FindImageFile", MODE_PRIVATE);
        SharedPreferences prefsMath = getSharedPreferences("FindPicForWordFile", MODE_PRIVATE);
        SharedPreferences prefsEach = getSharedPreferences("FindWordLettersFile", MODE_PRIVATE);
        
        String scoresStringFindImage = prefsFindImage.getString("highScores", "");
        String scoresStringMath = prefsMath.getString("highScores", "");
        String scoresStringEach = prefsEach.getString("highScores", "");
        
        // With nothing stored, split on the empty string gives one empty element, so the list
        // shows a single blank line.
        String[] scoresFindImage = scoresStringFindImage.split("\\|");
        String[] scoresMath = scoresStringMath.split("\\|");
        String[] scoresEach = scoresStringEach.split("\\|");

		// Each entry is shown as stored ("date - score"), one per line, in the order it was saved.
		for (String s : scoresFindImage)
			scoreBuilderFindImage.append(s + "\n");
		for (String s : scoresMath)
			scoreBuilderMath.append(s + "\n");
		for (String s : scoresEach)
			scoreBuilderEach.append(s + "\n");

		highScoreFindImage.setText(scoreBuilderFindImage.toString());
        highScoreMath.setText(scoreBuilderMath.toString());
        highScoreEach.setText(scoreBuilderEach.toString());
	}

}
