/*
 * Shows the letters as a tappable grid: onCreate loads the layout, wraps the labels and images
 * arrays in a CategoryGridAdapter and passes taps on the grid to an AlphabetItemClickListener
 * built with this activity.
 */
package com.gb.englishalphabetfull;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

public class AlphabetSelectActivity extends Activity {    
              
    GridView gridView;
    /**
     * Parallel to images: both hold 26 entries, and the same position pairs a label with its
     * picture, from A-a through z.
     */
    String[] labels = {"A-a","B-b","C-c","D-d","E-e","F-f","G-g","h","i","j",
    			"k","l","m","n","o","p","q","r","s","t","u",
    			"v","w","x","y","z"};
 
    int[] images = {R.drawable.char_a,R.drawable.char_b,
    				R.drawable.char_c,R.drawable.char_d,
    				R.drawable.char_e,R.drawable.char_f,
    				R.drawable.char_g,R.drawable.char_h,
    				R.drawable.char_i,R.drawable.char_j,
    				R.drawable.char_k,R.drawable.char_l,
    				R.drawable.char_m,R.drawable.char_n,
    				R.drawable.char_o,R.drawable.char_p,
    				R.drawable.char_q,R.drawable.char_r,
    				R.drawable.char_s,R.drawable.char_t,
    				R.drawable.char_u,R.drawable.char_v,
    				R.drawable.char_w,R.drawable.char_x,
    				R.drawable.char_y,R.drawable.char_z};  
    
	final String appPackage = "com.example.allinone";
	final String developerName = "Sample Studio";
         
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);    	    
    	
    	setContentView(R.layout.alphabet_sel_activity);
      
    	// Both arrays go into the adapter as a pair, so adding or removing a letter means changing
    	// labels and images together, in the same position.
    	CategoryGridAdapter adapter = new CategoryGridAdapter(this,labels,images);
    	
    	gridView = (GridView) findViewById(R.id.gridView1);
    	gridView.setAdapter(adapter);
      	
    	gridView.setOnItemClickListener(new AlphabetItemClickListener(this));
    }
}
