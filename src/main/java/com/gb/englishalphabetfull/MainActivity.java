/*
 * Shows the main menu: it starts a jump animation on the logo and attaches a listener to each of
 * six buttons (four content screens, scores and exit). Each listener is given this activity, so it
 * can act on the menu's context. The fade-in animation is loaded here with the jump animation.
 */
package com.gb.englishalphabetfull;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

public class MainActivity extends AppCompatActivity {

	private ImageButton learnButton;
	private ImageButton findWordButton;
	private ImageButton findPicButton;
	private ImageButton findSpellingButton;
	private Button scoreButton;
	private Button exitButton;
	private ImageView logoView;
	Animation fadeInAnimation;
	final String ownPackage = "com.gb.englishalphabetfull";
	final String siblingPackage = "com.gb.englishalphabet";
	
	private Animation jumpAnimation;
	/**
	 * Returns true for every view passed in.
	 */
	protected boolean allowClick(View viewClicked) {
		return true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		learnButton = (ImageButton) findViewById(R.id.ImageLearnButton);
		findWordButton = (ImageButton) findViewById(R.id.ImageFindWordButton);
		findPicButton = (ImageButton) findViewById(R.id.FindPicForWordButton);
		findSpellingButton = (ImageButton) findViewById(R.id.ImageFindSpellingButton);
		exitButton = (Button) findViewById(R.id.ExitButton);
		scoreButton = (Button) findViewById(R.id.ButtonScore);
		logoView = (ImageView) findViewById(R.id.imageLogo);
		// Both animations are loaded from resources before the logo animation starts.
		jumpAnimation = AnimationUtils.loadAnimation(this,R.anim.jump_rot_left_and_rt_new);
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
		logoView.startAnimation(jumpAnimation);
		learnButton.setOnClickListener(new WordsButtonListener(this));
		findWordButton.setOnClickListener(new FindWordFromPicButtonListener(this));
		findPicButton.setOnClickListener(new FindPicForWordButtonListener(this));
		findSpellingButton.setOnClickListener(new FindWordLettersButtonListener(this));
		exitButton.setOnClickListener(new ExitButtonListener(this));
		scoreButton.setOnClickListener(new ScoreButtonListener(this));
	}
}
