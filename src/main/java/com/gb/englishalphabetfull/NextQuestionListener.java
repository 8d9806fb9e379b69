/*
 * Advances the spelling game to the next question. It first hides the next, home and check
 * buttons.
 */
package com.gb.englishalphabetfull;

import android.view.View;

class NextQuestionListener implements View.OnClickListener {

	final FindWordLettersActivty activity;

	NextQuestionListener(FindWordLettersActivty findWordLettersActivty) {
		this.activity = findWordLettersActivty;
	}

	@Override
	public void onClick(View v) {
		activity.nextButton.setVisibility(View.INVISIBLE);
		activity.homeButton.setVisibility(View.INVISIBLE);
		activity.checkButton.setVisibility(View.INVISIBLE);
		activity.questionNo++;
		
		// Questions run from 1 to 10. Moving past 10 shows the success screen with 10 minus
		// wrongCount, so 3 wrong tries give 7.
		if(activity.questionNo > 10){
			activity.showSuccess(10-activity.wrongCount);
		}
		else{
		activity.questionNoView.setText("Q."+ activity.questionNo);
		activity.loadQuestion();
		activity.nextButton.setVisibility(View.INVISIBLE);
		}
	}
}
