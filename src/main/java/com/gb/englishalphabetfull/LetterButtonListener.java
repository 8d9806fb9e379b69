/*
 * Handles a tap on a letter from the pool in the spell-the-word game. The letter fills the first
 * blank "_" slot in the answer row (LinearDyanLayout1), and a coin sound plays. Once no blank is
 * left, the slots are compared case-insensitively with words[currentIndex], and the score, wrong
 * count and controls are updated to match.
 */
package com.gb.englishalphabetfull;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

class LetterButtonListener implements View.OnClickListener {
	final FindWordLettersActivty activity;

	LetterButtonListener(FindWordLettersActivty findWordLettersActivty) {
		this.activity = findWordLettersActivty;
	}

	@Override
	public void onClick(View element) {
		
		LinearLayout wordLayout1 = (LinearLayout)activity.findViewById(R.id.LinearDyanLayout1);
		LinearLayout wordLayout2 = (LinearLayout)activity.findViewById(R.id.LinearDyanLayout2);
		// Every child of the answer row is cast to Button, so that row may hold only buttons.
		Button[] buttons = new Button[wordLayout1.getChildCount()];
		for (int i = 0; i < wordLayout1.getChildCount(); i++) {
			buttons[i]= (Button) wordLayout1.getChildAt(i);
		}
		
		String clickedLetter = ((Button)element).getText().toString();
		
		// Setting i to the array length ends the loop after the first blank is filled. If no blank
		// remains, nothing changes here, but the check below still runs.
		for(int i =0; i< buttons.length;i++){
			if(buttons[i].getText().toString().equals("_")) {
				buttons[i].setText(clickedLetter);
				activity.stopSound();
				activity.mediaPlayer = MediaPlayer.create(activity,R.raw.coin);
				activity.mediaPlayer.start();
				i=buttons.length;
			}
		}
		
		activity.answerView.setText("");
		String answer = "";
		String question ="";
		
		// answer keeps only the filled slots while question keeps every slot, so a remaining "_"
		// means the word is unfinished. For example, slots c, _, t give answer "ct" and question
		// "c_t".
		for (int i = 0; i < buttons.length; i++) {
			if(!buttons[i].getText().toString().equals("_"))
			{
				answer += buttons[i].getText();
			}
			question +=buttons[i].getText();
		}
		
		activity.answerView.setText(answer);
		int score = activity.getScore();
		if (!question.contains("_")) {
			if (answer.equalsIgnoreCase(activity.words[activity.currentIndex])) {
				activity.scoreView.setText("Score: "+ ++score);
				Toast.makeText(activity.getApplicationContext(), "Great job. Try for next one", Toast.LENGTH_SHORT).show();
				activity.stopSound();
				activity.mediaPlayer = MediaPlayer.create(activity,activity.soundIds[activity.currentIndex]);
				activity.mediaPlayer.start();
				activity.nextButton.setVisibility(View.VISIBLE);
				// After a match the letter pool is hidden and the slots lose their listeners, so
				// the finished word can no longer be cleared.
				wordLayout2.setVisibility(View.INVISIBLE);
				
				for(int i=0; i< buttons.length; i++){
					buttons[i].setOnClickListener(null);
				}
			}else {
				  // The wrong label shows previousWrong plus this word's wrongCount. The lowered
				  // score is written only to scoreView's text here.
				  ++activity.wrongCount;
				  activity.wrongScoreView.setText("Wrong: "+ (activity.previousWrong+ activity.wrongCount));
				  activity.scoreView.setText("Score: "+ --score);
				  Toast.makeText(activity.getApplicationContext(), "Wrong, Try again", Toast.LENGTH_SHORT).show();
		     }
		 }
	}
}
