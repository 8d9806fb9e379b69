/*
 * Shows the saved high scores of three games, each in its own text view. Each list comes from the
 * "highScores" string in that game's preference file; FindWordLettersFile is the file
 * FindWordLettersActivty writes.
 */
package com.gb.englishalphabetfull;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class ScoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        		 AdView av = (AdView) findViewById(R.id.adView);
        		 // Requests an ad tagged for child-directed treatment, as FindWordLettersActivty
        		 // does.
        		 av.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

        TextView highScoreFindImage, highScoreFindPic, highScoreSpelling;
        
        highScoreFindImage =  (TextView)findViewById(R.id.high_scores_list_FindImage);
        highScoreFindPic = (TextView)findViewById(R.id.high_scores_math);
        highScoreSpelling = (TextView)findViewById(R.id.high_scores_missing);
        
        StringBuilder scoreBuilderFindImage = new StringBuilder("");
        StringBuilder scoreBuilderFindPic = new StringBuilder("");
        StringBuilder scoreBuilderSpelling = new StringBuilder("");

        
        SharedPreferences prefsFindImage = getSharedPreferences("FindImageFile", MODE_PRIVATE);
        SharedPreferences prefsFindPic = getSharedPreferences("FindPicForWordFile", MODE_PRIVATE);
        SharedPreferences prefsSpelling = getSharedPreferences("FindWordLettersFile", MODE_PRIVATE);
        
        String scoresStringFindImage = prefsFindImage.getString("highScores", "");
        String scoresStringFindPic = prefsFindPic.getString("highScores", "");
        String scoresStringSpelling = prefsSpelling.getString("highScores", "");
        
        // split takes a regular expression, so the pipe is escaped. An empty store splits into one
        // empty string, which shows as a single blank line.
        String[] scoresFindImage = scoresStringFindImage.split("\\|");
        String[] scoresFindPic = scoresStringFindPic.split("\\|");
        String[] scoresSpelling = scoresStringSpelling.split("\\|");

		// Each entry goes on its own line: "d1 - 7|d2 - 5" becomes two lines, each ending in a
		// newline.
		for (String s : scoresFindImage)
			scoreBuilderFindImage.append(s + "\n");
		for (String s : scoresFindPic)
			scoreBuilderFindPic.append(s + "\n");
		for (String s : scoresSpelling)
			scoreBuilderSpelling.append(s + "\n");

		highScoreFindImage.setText(scoreBuilderFindImage.toString());
        highScoreFindPic.setText(scoreBuilderFindPic.toString());
        highScoreSpelling.setText(scoreBuilderSpelling.toString());
	}

}
