/*
 * Shows a static help screen with a title and a body text in a custom asset font, and turns the
 * back key into a return to the main screen. The main screen finishes itself before opening this
 * one, so going back starts a fresh main activity instead of resuming an old one.
 */
package com.drasanix.realpanflute;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

public class Help extends Activity{

	TextView text;
	TextView cim;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	setContentView(R.layout.help);
	
	text = (TextView) findViewById(R.id.h_text);
	cim = (TextView) findViewById(R.id.h_cim);
	// The typeface is loaded from the asset folder separately for each view, so the font file path
	// must match an asset bundled with the app.
	text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/berlin-sans-fb-demi-bold.ttf"));
	cim.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/berlin-sans-fb-demi-bold.ttf"));
	cim.setText("-HELP-");
	text.setText("Welcome to Real Pan Flute!\n\n" +
	"Just blow into the microphone of your phone and change the volume or the note of the pan flute as you wish! " +
	"Enjoy the beautiful sound of the pan flute with two octaves. " +
	"If you have any suggestions or problem please contact us at support@flutemaker.example and I try to answer within 24 hours.\n\n" +
	"Thank you for using my application!\n\n");        
    }
    
    /**
     * Back finishes this screen and starts the main activity, returning true so the system does
     * not handle the key as well. Every other key goes to the superclass.
     */
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
    boolean result = true; 
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {       
    finish();
    Intent intentstart = new Intent(Help.this, Main.class); 
    startActivity(intentstart); 
  	} 
    else 
    {
    result = super.onKeyDown(keyCode, event);
    }
    return result;
    }      

}
