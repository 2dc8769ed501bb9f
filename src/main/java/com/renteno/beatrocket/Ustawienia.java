/*
 * Settings screen shown as a dialog-like window; its button turns the chosen radio buttons and
 * check boxes into extras on an Intent for Start, launches it and closes itself. Texture quality
 * and colour depth go as strings, and the four toggles as boolean extras that are added only when
 * checked.
 */
package com.renteno.beatrocket;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

public class Ustawienia extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);        
       // On API 11+ a touch outside the window does not close the screen, so it is left only
       // through the button or back.
       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)setFinishOnTouchOutside(false);   
        // Full width, but only as tall as the content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);   
        
        
        final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        final RadioGroup radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);
        final CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox1);
        final CheckBox checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        final CheckBox checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        final CheckBox checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        // Sounds start switched on; the other boxes keep the layout's default state.
        checkBox3.setChecked(true);
        
        final Intent startGry = new Intent(this, Start.class);
        
		Button button1=(Button)findViewById(R.id.button1);
	    button1.setOnClickListener(new View.OnClickListener(){
			
	    		@Override
			public void onClick(View v) {
		    		
		    		// If no radio button is checked, the id is -1, no case matches and no texture
		    		// extra is added; the same holds for colour depth below.
		    		switch(radioGroup.getCheckedRadioButtonId()){
		    		case R.id.radio0:startGry.putExtra("tekstury", "low");break;
		    		case R.id.radio1:startGry.putExtra("tekstury", "medium");break;
		    		case R.id.radio2:startGry.putExtra("tekstury", "high");break;
		    		}
		    		
		    		switch(radioGroup2.getCheckedRadioButtonId()){
		    		case R.id.radio4:startGry.putExtra("glebia", "32");break;
		    		case R.id.radio5:startGry.putExtra("glebia", "16");break;
		    		}
		    		
		    		// An unchecked box adds no extra at all rather than a false value.
		    		if(checkBox.isChecked())startGry.putExtra("kasa", true);
		    		if(checkBox2.isChecked())startGry.putExtra("predkosc", true);
		    		if(checkBox3.isChecked())startGry.putExtra("dzwieki", true);
		    		if(checkBox4.isChecked())startGry.putExtra("niesmiertelnosc", true);
		    		Log.i("br","text:"+startGry.getStringExtra("tekstury")+checkBox.isChecked());
		    		startActivity(startGry);
			    	// Finishing here keeps this screen off the back stack, so back from Start does
			    	// not return to it.
			    	finish();
				}


			});
	}
	
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      // uklad dla nowej konfiguracji: onCreate od nowa podpina przycisk, a widoki odtwarzaja wybory
      recreate();
      super.onConfigurationChanged(newConfig);
   }  
   
   @Override
    public void onPause() {
    	super.onPause();
    }
    
}
