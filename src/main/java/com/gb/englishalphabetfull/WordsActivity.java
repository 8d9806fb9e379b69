/*
 * Shows one letter at a time: its image, its name, the word pictures that go with it, and their
 * sounds. loadWord redraws everything for currentIndex and rebuilds the thumbnail rows. The
 * listener classes change currentIndex or wordIndex, call back into loadWord, and share the
 * mediaPlayer field. Views must be looked up in onCreate before the first loadWord call. The shown
 * callers call stopSound before each MediaPlayer.create, so the old player is released first.
 */
package com.gb.englishalphabetfull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.englishalphabetfull.image.BitmapSampler;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class WordsActivity extends Activity{
	
	ImageView wordImage;
    TextView englishText;
    private TextView latinText;
    /**
     * Word labels indexed [letter][word], used with the same indexes as imageIds and wordSoundIds.
     * The three arrays must have matching shapes.
     */
    String[][] englishNames;
    String[]   latinNames;
    int[][] imageIds;
    /**
     * Letter images and letter sounds, one entry per letter row, indexed by currentIndex.
     */
    int[]   alphabetImageIds;
    MediaPlayer mediaPlayer;
    Dialog categoryDialog;
    int[] soundIds; 
    int[][] wordSoundIds;
    /**
     * currentIndex picks the letter row in every data array, and wordIndex picks the word inside
     * that row for replay. Both start at 0: wordIndex explicitly, currentIndex as an int field
     * default.
     */
    int currentIndex, wordIndex = 0;
    private  ImageView alphabetImage,categoryButton;
    private ImageButton nextButton,previousButton,skipNextButton,skipPreviousButton,homeButton;
    Animation fadeInAnimation;
    AlphabetData wordData;
    private Animation loopAnimation;
    public final int startIndex = 0;
	/**
	 * Array assignment shares references, so these fields and wordData point at the same arrays.
	 */
	public WordsActivity() {
		wordData = new AlphabetData();
		imageIds = wordData.pictureIds;
		englishNames =wordData.words ;
		alphabetImageIds = wordData.letterImageIds;
		latinNames = wordData.alphabetLabels;
		soundIds = wordData.letterSoundIds;
		wordSoundIds = wordData.wordSoundIds;
	}
	
	/**
	 * Field initializers run before the constructor body, so these listeners receive this while
	 * the data fields are still null. They should read activity data only when clicked.
	 */
	View.OnClickListener nextButtonListener = new NextWordListener2(this);

	View.OnClickListener previousButtonListener = new PreviousWordListener2(this);

	View.OnClickListener wordImageListener = new ReplaySoundListener(this);
	
	/**
	 * One instance serves every thumbnail and tells them apart by view id.
	 */
	View.OnClickListener thumbnailListener = new WordImageClickListener(this);
	
	View.OnClickListener categoryButtonListener = new ShowCategoryDialogListener(this);
	
	/**
	 * Redraws the screen for currentIndex in this order: letter image, first word image and label,
	 * letter name, letter sound, then the thumbnail rows. It needs the views found in onCreate and
	 * a non-empty imageIds[currentIndex].
	 */
	final void loadWord()
    {
    	
		// A full-size decode comes first. If it returns null, a sampled decode at 100x100 is
		// tried.
		Bitmap b= BitmapFactory.decodeResource(getResources(), alphabetImageIds[currentIndex]);
		if (b == null) {
			b = BitmapSampler.decodeSampledBitmap(getResources(),
					alphabetImageIds[currentIndex],100, 100);
		}
        alphabetImage.setImageBitmap(b);
		
		// The large picture always starts at word 0. That is why the next and previous listeners
		// reset wordIndex to 0 before calling here.
		b= BitmapFactory.decodeResource(getResources(), imageIds[currentIndex][0]);
		if (b == null) {
			b = BitmapSampler.decodeSampledBitmap(getResources(),
					imageIds[currentIndex][0], 200, 200);
		}
        wordImage.setImageBitmap(b);
        
        englishText.setText(englishNames[currentIndex][0]);
        
        latinText.setText(latinNames[currentIndex]);
       
        try
  	    {
          // The old player is released before the new one is created. The catch covers a player in
          // an illegal state and an interrupted 200 ms sleep of the calling thread.
          stopSound();
  	      mediaPlayer = MediaPlayer.create(this, soundIds[currentIndex]);
  	      mediaPlayer.start();
  	      Thread.sleep(200);
  	    }
  	    catch (IllegalStateException|InterruptedException e)
  	    {
  	      e.printStackTrace();
  	    }
        int imageCount =imageIds[currentIndex].length;
        int countLayout1, countLayout2, countLayout3;
        
        LinearLayout ll1= (LinearLayout)findViewById(R.id.firstLayImage);
        LinearLayout ll2= (LinearLayout)findViewById(R.id.secLayImage);
        LinearLayout ll3= (LinearLayout)findViewById(R.id.thirdLayImage);

        // Spread the word images over up to three rows
        if(imageCount <=4){
        	countLayout1 = imageCount;
        	countLayout2=0;
        	countLayout3=0;
        	ll2.setVisibility(View.GONE);
        	ll3.setVisibility(View.GONE);
        }else if(imageCount <=6 ){	
        	countLayout1=3;
        	countLayout2 = imageCount-3;
        	countLayout3=0;
        	ll2.setVisibility(View.VISIBLE);
        	ll3.setVisibility(View.GONE);
        }else if(imageCount <=9 ){
        	countLayout1=4;
        	countLayout2 = imageCount-4;
        	countLayout3=0;
        	ll2.setVisibility(View.VISIBLE);
        	ll3.setVisibility(View.GONE);
        }else if(imageCount <=12){
        	countLayout1=4;
        	countLayout2 = 4;
        	countLayout3 = imageCount-8;
        	ll2.setVisibility(View.VISIBLE);
        	ll3.setVisibility(View.VISIBLE);
        } else {
        	countLayout1 = 5;
        	countLayout2 = 5;
        	countLayout3 = imageCount-10;
        	ll2.setVisibility(View.VISIBLE);
        	ll3.setVisibility(View.VISIBLE);
        }
        
        // Each call adds new buttons, so the rows are emptied first to drop the previous letter's
        // thumbnails.
        ll1.removeAllViews();
        ll2.removeAllViews();
        ll3.removeAllViews();
        
        // Zero width with weight 1 splits each row evenly among its buttons. One params object is
        // shared by every button.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.weight =1;
        int decodeSize=200, fallbackSize=100;
        
        // Decode targets shrink as rows are added: one row uses 200 (fallback 100), two rows 150
        // (85), three rows 100 (70).
        if(countLayout2 != 0 && countLayout3 ==0){
        	decodeSize=150;
        	fallbackSize=85;
        } else if(countLayout2 != 0 && countLayout3 !=0){
        	decodeSize =100;
        	fallbackSize=70;
        }
        
        for(int i=0; i< countLayout1;i++){
	        ImageButton ib = new ImageButton(this);
	        ib.setLayoutParams(lparams);
	        ib.setAdjustViewBounds(true);
	        ib.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        b = BitmapSampler.decodeSampledBitmap(getResources(),
					imageIds[currentIndex][i], decodeSize, decodeSize);
	        if (b == null) {
				b = BitmapSampler.decodeSampledBitmap(getResources(),
						imageIds[currentIndex][i], fallbackSize, fallbackSize);
			}
	        ib.setImageBitmap(b);
	        ib.setBackgroundResource(R.drawable.border_image_corner_2_black);
	        // The id is the word's index in imageIds[currentIndex], and WordImageClickListener
	        // reads it back with getId.
	        ib.setId(i);
	        ib.setOnClickListener(thumbnailListener);
	        ll1.addView(ib);
        }
        
        for(int i=0; i<countLayout2;i++){
	        ImageButton ib = new ImageButton(this);
	        ib.setLayoutParams(lparams);
	        ib.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        ib.setAdjustViewBounds(true);
	        b = BitmapSampler.decodeSampledBitmap(getResources(),
					imageIds[currentIndex][countLayout1+i], decodeSize, decodeSize);
	        if (b == null) {
				b = BitmapSampler.decodeSampledBitmap(getResources(),
						imageIds[currentIndex][countLayout1+i], fallbackSize, fallbackSize);
			}
	        ib.setImageBitmap(b);
	        ib.setBackgroundResource(R.drawable.border_image_corner_2_black);
	        // Ids continue after row 1. With 7 images, row 2 holds ids 4, 5 and 6.
	        ib.setId(countLayout1+i);
	        ib.setOnClickListener(thumbnailListener);
	        ll2.addView(ib);
        }

        for(int i=0; i< countLayout3;i++){
	        ImageButton ib = new ImageButton(this);
	        ib.setLayoutParams(lparams);
	        ib.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        ib.setAdjustViewBounds(true);
	        b = BitmapSampler.decodeSampledBitmap(getResources(),
					imageIds[currentIndex][countLayout1+countLayout2+i], decodeSize, decodeSize);
	        if (b == null) {
				b = BitmapSampler.decodeSampledBitmap(getResources(),
						imageIds[currentIndex][countLayout1+countLayout2+i], fallbackSize, fallbackSize);
			}
	        ib.setImageBitmap(b);
	        ib.setBackgroundResource(R.drawable.border_image_corner_2_black);
	        // Ids continue after rows 1 and 2. With 11 images, row 3 holds ids 8, 9 and 10.
	        ib.setId(countLayout1+countLayout2+i);
	        ib.setOnClickListener(thumbnailListener);
	        ll3.addView(ib);
        }
    }
	
	/**
	 * Stops and releases the current player, then clears the field. Calling it again, or when no
	 * player exists, does nothing.
	 */
	final void stopSound() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	/**
	 * Saved state takes priority over the launch extra. A missing or negative extra (default -1)
	 * leaves currentIndex at 0. The category button gets its listener before the first draw, and
	 * the other buttons get theirs right after it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordspage);
		
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
		loopAnimation = AnimationUtils.loadAnimation(this, R.anim.loop_like_candy1);

		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("imageNumber");
		} else {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				int value = extras.getInt("imageNumber", -1);
				if (value >= 0) {
					currentIndex = value;
				}
			}
		}
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
		
		alphabetImage = (ImageView)findViewById(R.id.ChgAlphabet);
		wordImage = (ImageView)findViewById(R.id.ChgImage);
	    englishText = (TextView)findViewById(R.id.EnglishText);
	    latinText = (TextView)findViewById(R.id.LatintextView);
	    nextButton = (ImageButton)findViewById(R.id.NextButton);
	    previousButton = (ImageButton)findViewById(R.id.PreButton);
	    homeButton = (ImageButton)findViewById(R.id.HomeButton);
	    skipNextButton = (ImageButton)findViewById(R.id.NextNextButton);
	    skipPreviousButton = (ImageButton)findViewById(R.id.PrePreButton);
	    categoryButton = (ImageView)findViewById(R.id.SelectAlphabetDialog);
	    categoryButton.setOnClickListener(categoryButtonListener);
	    // Thumbnails receive their listener inside loadWord itself.
	    loadWord();
	    
	    wordImage.setOnClickListener(wordImageListener);
	    
		nextButton.setOnClickListener(nextButtonListener);
		
		previousButton.setOnClickListener(previousButtonListener);
		
		// The home button behaves like the system back button.
		homeButton.setOnClickListener(new BackPressListener(this));
		
		// The skip buttons use the wrapping one-step listeners. Next and previous use the
		// listeners held in fields.
		skipPreviousButton.setOnClickListener(new PreviousWordListener(this));

		skipNextButton.setOnClickListener(new NextWordListener(this));
	}

	/**
	 * Uses the same "imageNumber" key as the launch extra, so both the restore path and the launch
	 * path read one name.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Keeps the letter on show so onCreate can restore it.
		savedInstanceState.putInt("imageNumber", currentIndex);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Releases the player so that a sound still playing does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}
	
	/**
	 * Builds the category picker for id 0, the id that ShowCategoryDialogListener passes to
	 * showDialog. showDialog reuses the dialog it created the first time for an id. The result is
	 * kept in categoryDialog so that CategorySelectListener can dismiss it after a pick.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 0:
			LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.categorydialog, (ViewGroup)findViewById(R.id.layout_root));
			GridView gridView = (GridView) layout.findViewById(R.id.gridview);
			gridView.setBackgroundResource(R.drawable.background_livender);
			gridView.setAdapter(new ImageAdapter(this));
			gridView.setOnItemClickListener(new CategorySelectListener(this)); 
			ImageView closeButton = (ImageView)layout.findViewById(R.id.close);
			closeButton.setOnClickListener(new DismissDialogListener(this));
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			categoryDialog = builder.create();
			dialog = categoryDialog;
			break;
			default:
			// Any other id yields null and also clears categoryDialog.
			categoryDialog = null;
			dialog = categoryDialog;
			break;
		}
		return dialog;
	}
	
}
