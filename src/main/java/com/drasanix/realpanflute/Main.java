/*
 * Listens to the microphone and plays a recorded pan flute note while the player blows hard
 * enough. A background task reads 128-sample blocks and transforms each block to frequency
 * magnitudes. It then hands them to the UI thread, which averages the lowest bins and compares the
 * result with a sensitivity threshold kept in shared preferences. The flag started controls
 * whether the recording loop keeps running, and alap holds the one note player, null when silent.
 * Note buttons set SELECTED, and menus, dialogs and keys stop the task and player and later
 * restart them.
 */
package com.drasanix.realpanflute;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;

public class Main extends Activity  implements OnClickListener{

	float pi = 3.1415f;
	
	TextView tv;
	/**
	 * Recording sample rate in Hz; together with blockSize it fixes the spacing of the transform
	 * bins at 8000 / 128 = 62.5 Hz.
	 */
	int frequency = 8000;
	int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Samples per transform block; the low-band average in onProgressUpdate uses blockSize/16 = 8
	 * bins, roughly 0 to 500 Hz.
	 */
	int blockSize = 128;
	int sampling = 0; 
	FFT fft;
	/**
	 * Read by the background loop on every block, so setting it false ends recording after the
	 * current block; each stop path also cancels the task.
	 */
	boolean started = false;
	/**
	 * Note index 0 to 13, first octave C to B then second octave C to B, mapped to a raw sound
	 * resource in onProgressUpdate.
	 */
	int SELECTED = 0;
	
    RecordAudio recordTask;
    
    Button startStopButton;
    
    /**
     * The single active note player; null means no note is sounding, and every stop path stops,
     * releases and nulls it so a new one can be created.
     */
    MediaPlayer alap;
    MediaPlayer alap_a;
    MediaPlayer alap_b;
    MediaPlayer alap_c;
    MediaPlayer alap_d;
    MediaPlayer alap_e;
    MediaPlayer alap_f;
    MediaPlayer alap_g;
    MediaPlayer alap_h;
    
    TextView BlowHere;
    TextView note;
    Button whistle;
    Button mrate;
    Button mic;
    Button res;
    Button notebutton_c1;
    Button notebutton_d1;
    Button notebutton_e1;
    Button notebutton_f1;
    Button notebutton_g1;
    Button notebutton_a1;
    Button notebutton_b1;
    Button notebutton_c2;
    Button notebutton_d2;
    Button notebutton_e2;
    Button notebutton_f2;
    Button notebutton_g2;
    Button notebutton_a2;
    Button notebutton_b2;
    Dialog dialog;
    Button dhelp;
    AlertDialog.Builder builder;
    Button drate;
    Button dback;
    TextView dialogtext;
    AudioManager audioManager;
    SeekBar vol;
    TextView vol_cim;
    
    /**
     * Loudness threshold compared against the averaged magnitude; a lower value means quieter
     * blowing is enough.
     */
    int sens;
    /**
     * Index of the sensitivity item shown as checked in the microphone dialog, matching the items
     * High, Medium, Low.
     */
    int ch;
    SharedPreferences sharedPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	    
	    // Lets the hardware volume keys control the music stream the notes play on, not the
	    // ringer.
	    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
   
	    AdView ad = (AdView) findViewById(R.id.ida);
        ad.loadAd(new AdRequest()); 

		notebutton_c1 = (Button) findViewById(R.id.one_c);
		notebutton_d1 = (Button) findViewById(R.id.one_d);
		notebutton_e1 = (Button) findViewById(R.id.one_e);
		notebutton_f1 = (Button) findViewById(R.id.one_f);
		notebutton_g1 = (Button) findViewById(R.id.one_g);
		notebutton_a1 = (Button) findViewById(R.id.one_a);
		notebutton_b1 = (Button) findViewById(R.id.one_b);
		notebutton_c2 = (Button) findViewById(R.id.two_c);
		notebutton_d2 = (Button) findViewById(R.id.two_d);
		notebutton_e2 = (Button) findViewById(R.id.two_e);
		notebutton_f2 = (Button) findViewById(R.id.two_f);
		notebutton_g2 = (Button) findViewById(R.id.two_g);
		notebutton_a2 = (Button) findViewById(R.id.two_a);
		notebutton_b2 = (Button) findViewById(R.id.two_b);
		
	    // Note buttons only change SELECTED and the label. A note already sounding keeps playing
	    // until the average drops below the threshold, and the next note started uses the new
	    // selection.
	    notebutton_c1.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 0; // C 1
		    	   note.setText("C1");
		    	 }
		   });        
		notebutton_d1.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 1; // D 1  
		    	   note.setText("D1");
		    	 }
		   });
		notebutton_e1.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 2; // E 1
		    	   note.setText("E1");
		    	 }
		   });
		notebutton_f1.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 3; // F 1
		    	   note.setText("F1");
		    	 }
		   });
		notebutton_g1.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 4; // G 1
		    	   note.setText("G1");
		    	 }
		   });
		notebutton_a1.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 5; // A 1
		    	   note.setText("A1");
		    	 }
		   });
		notebutton_b1.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 6; // B 1
		    	   note.setText("B1");
		    	 }
		   });
		notebutton_c2.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 7; // C 2
		    	   note.setText("C2");
		    	 }
		   });        
		notebutton_d2.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 8; // D 2
		    	   note.setText("D2");
		    	 }
		   });
		notebutton_e2.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 9; // E 2
		    	   note.setText("E2");
		    	 }
		   });
		notebutton_f2.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 10; // F 2
		    	   note.setText("F2");
		    	 }
		   });
		notebutton_g2.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 11; // G 2
		    	   note.setText("G2");
		    	 }
		   });
		notebutton_a2.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 12; // A 2
		    	   note.setText("A2");
		    	 }
		   });
		notebutton_b2.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {
		    	   SELECTED = 13; // B 2
		    	   note.setText("B2");
		    	 }
		   });			
		
		BlowHere = (TextView) findViewById(R.id.blowheretext);
		BlowHere.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/berlin-sans-fb-demi-bold.ttf"));
		note = (TextView) findViewById(R.id.notetext);
		note.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/berlin-sans-fb-demi-bold.ttf"));
		whistle = (Button) findViewById(R.id.whistle1);
		mrate = (Button) findViewById(R.id.mainrate);
		mic = (Button) findViewById(R.id.mic);
		vol = (SeekBar) findViewById(R.id.vol_basic_bar);
		vol_cim  = (TextView) findViewById(R.id.vol_cim);
		vol_cim.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/berlin-sans-fb-demi-bold.ttf"));
		
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Starts the music stream at half its maximum, using integer division, for example 15 / 2
        // = 7, and the seek bar below is synced to that value.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,  (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))/2,0);
        vol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        vol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        vol.setOnSeekBarChangeListener(
           new OnSeekBarChangeListener()
        {
              public void onStartTrackingTouch(SeekBar seekBar) {}
              public void onStopTrackingTouch(SeekBar seekBar) {}
              // Fires for both touch and programmatic changes, so the key handler's setProgress
              // also writes the volume again.
              public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
              {
                 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
              }
        });
  
	    tv = (TextView) findViewById(R.id.tv1); 
	    startStopButton = (Button) findViewById(R.id.start_stop_btn);
	    startStopButton.setOnClickListener(this);
	    
        // A first-note player exists at startup. The first quiet block releases it, while a loud
        // one reuses it without creating another.
        alap = MediaPlayer.create(this, R.raw.cnote_o);
        
        // Stops recording and silences the note before showing the menu dialog, so nothing sounds
        // while the dialog is open.
        whistle.setOnClickListener(new View.OnClickListener() {
	   	  public void onClick(View view) {
	   	   started = false;
		   recordTask.cancel(true);
		   if (alap != null)
		   {
		   	  alap.stop();
		   	  alap.release();
		   	  alap = null;
		   }		   	
		   dialog = new Dialog(Main.this);
	       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       dialog.setContentView(R.layout.dialogback);
	       dhelp = (Button) dialog.findViewById(R.id.d_help);
	       drate = (Button) dialog.findViewById(R.id.d_rate);
           dback = (Button) dialog.findViewById(R.id.d_back);
           // Help finishes this activity before starting the help screen, which in turn starts a
           // new main activity when back is pressed.
           dhelp.setOnClickListener(new View.OnClickListener() {
	   	  public void onClick(View view) {	
	   	  	 dialog.cancel();	       
	   	  	 finish();    	  	 
	         Intent intentstart = new Intent(Main.this, Help.class); 
	         startActivity(intentstart);
	   	  }
	   	   });
           dback.setOnClickListener(new View.OnClickListener() {
	   	  public void onClick(View view) {	
	   	  	 // Restarts recording only if it is stopped, using a new task object because an
	   	  	 // AsyncTask instance runs only once.
	   	  	 if (started == false)
		   	 {
		   	  started = true;
			  startStopButton.setText("Stop");
			  recordTask = new RecordAudio();
	          recordTask.execute();			 
		   	 }	
		     dialog.cancel();         	  
	   	  }
	   	   });
           drate.setOnClickListener(new View.OnClickListener() {
	   	  public void onClick(View view) {
        Intent storepage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drasanix.realpanflute")); 
        startActivity(storepage); 	  	       	  
	   	  }
	   	   });
           dialog.show();
        		        
	   	  }
	   	   });
        
	    // Recording begins as soon as the screen is created. started must be true before execute,
	    // or the background loop would exit at once.
	    started = true;
		startStopButton.setText("Stop");
		recordTask = new RecordAudio();
	    recordTask.execute();
	     	    
		// Pauses recording and sound while the rating prompt is shown; only the second button
		// resumes recording, and the first leaves it stopped when opening the store page.
		mrate.setOnClickListener(new View.OnClickListener() {
		    	 public void onClick(View view) {	
		    	started = false;
			    recordTask.cancel(true);
			    if (alap != null)
			   	{
			   	  alap.stop();
			   	  alap.release();
			   	  alap = null;
		   		}		   	
	            AlertDialog alertDialog = new AlertDialog.Builder(Main.this).create();
	            alertDialog.setTitle("Rate app");
	            alertDialog.setMessage("If you like Real Pan Flute please rate and comment it!\n\n" +
	            "Customer satisfaction is important to us so if you have any suggestions or problems please contact as at support@flutemaker.example! ");
	            alertDialog.setIcon(R.drawable.icon);
	            alertDialog.setButton("Yes!", new DialogInterface.OnClickListener(){
	              public void onClick(DialogInterface dialog, int which)
	              {  
	              Intent storepage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drasanix.realpanflute")); 
                  startActivity(storepage);	              
	              }
	            });
	        
	            alertDialog.setButton2("Later", new DialogInterface.OnClickListener() 
	            {
                 public void onClick(DialogInterface dialog, int which) 
                 {
                        dialog.cancel();
		   	  			started = true;
		   	  			startStopButton.setText("Stop");
		   	  			recordTask = new RecordAudio();
	   	      			recordTask.execute();    	           
                 }
                 }
                 );
	            alertDialog.show();
	            
		    	 }
		   });
	    
	    mic.setOnClickListener(new View.OnClickListener() { 
		public void onClick(View view)
		{
		// The labels are also the keys compared in the choice handler, so renaming one without
		// changing its comparison would make that choice do nothing.
		final CharSequence[] items = {"High", "Medium", "Low"}; 
		                                                                               
		// Reads the saved choice before the dialog is built so the current sensitivity appears
		// checked; it falls back to index 1, Medium.
		LoadChoose();
		                                                             
		AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);     
		builder.setTitle("Select microphone sensitivity!"); 
		                                                                               
		builder.setSingleChoiceItems(items, ch, new DialogInterface.OnClickListener() 
		{
		public void onClick(DialogInterface dialog, int item)
		{
		// Each label stores a threshold and its index: High 1400, Medium 1665, Low 1850. For
		// example, an average of 1500 sounds a note under High but not under Medium.
		if(items[item].equals("High"))
		{                                                                                       
		SaveSens("sens", 1400);
		SaveChoose("ch", 0);
		dialog.dismiss();                                                              
		}                                                             
		if(items[item].equals("Medium"))
		{                                                                                       
		SaveSens("sens", 1665);
		SaveChoose("ch", 1);
		dialog.dismiss();                                                              
		}                                      
		if(items[item].equals("Low"))
		{                                                                                       
		SaveSens("sens", 1850);
		SaveChoose("ch", 2);
		dialog.dismiss();                                                              
		}                        
		}                                                                                
		}); 
		                                                                               
		builder.create();                                     
		builder.show();
		} 
		});  
  }
	
  /**
   * The window type is changed before the superclass call, and only on platform versions below 14.
   */
  public void onAttachedToWindow() {
	  // keyguard window type (refused after the window is added from API 14 on)
	  if (android.os.Build.VERSION.SDK_INT < 14)
	  this.getWindow().setType(2004);
	  super.onAttachedToWindow();    
	  
   }
  
  /**
   * Ends the loop and cancels the task so the microphone is released in the task's finally block
   * after the activity is gone.
   */
  protected void onDestroy() {
	  started = false;
	  recordTask.cancel(true);
	  super.onDestroy();
  }
  
  /**
   * Volume, home and back are handled here and return true. Any other key returns false without
   * calling the superclass.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	  
	  boolean result = true; 
	  int pr = vol.getProgress();

	  switch (keyCode) 
	  { 
	  case KeyEvent.KEYCODE_VOLUME_UP: 
		  audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI); 
		  // ADJUST_RAISE is +1 and ADJUST_LOWER is -1, so the seek bar moves one step in step with
		  // the stream volume; SeekBar clamps values beyond its range.
		  vol.setProgress(pr + AudioManager.ADJUST_RAISE);
		  break; 
	  case KeyEvent.KEYCODE_VOLUME_DOWN: 
		  audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); 
		  vol.setProgress(pr + AudioManager.ADJUST_LOWER);
		  break; 
	  
	  case KeyEvent.KEYCODE_HOME: 
		 started = false;
		 recordTask.cancel(true);
		  if (alap != null)
		   	{
		   	  alap.stop();
		   	  alap.release();
		   	  alap = null;
		   	}		   	
		  finish();
		  result = true; break; 
	  
	  // Recording keeps running while this dialog is open. Both buttons stop the task, release the
	  // player and finish, and the first one also opens another store listing.
	  case KeyEvent.KEYCODE_BACK:
		  
	   AlertDialog alertDialog = new AlertDialog.Builder(this).create();
       alertDialog.setTitle("Protect your Eyes!");
       alertDialog.setMessage("With a 6-7 minutes daily training you can easily protect your every day vision. " + 
       "This perfectly user-friendly app with built-in voices will guide you through all the 12 eye exercises! " +
       "Download Eye Trainer FREE now!");
       alertDialog.setIcon(R.drawable.myiconblue);
       alertDialog.setButton("Go!", new DialogInterface.OnClickListener(){
         public void onClick(DialogInterface dialog, int which)
         { 
         started = false;
		 recordTask.cancel(true);
		  if (alap != null)
		   	{
		   	  alap.stop();
		   	  alap.release();
		   	  alap = null;
		   	}		   	
		  finish();
		  Intent storepage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drasanix.eyetrainer")); 
          startActivity(storepage);	              
	      }
	    });
	        
	        
	      alertDialog.setButton2("Exit", new DialogInterface.OnClickListener() 
	      {
                 public void onClick(DialogInterface dialog, int which) 
                 {      
                 started = false;
				 recordTask.cancel(true);
			     if (alap != null)
				 {
			   	 	alap.stop();
			   	 	alap.release();
			   	 	alap = null;
				 }		   	
				 finish();  
                 }
      }           
       );
	        			    
	   alertDialog.show();
	   
	   result = true;
	   break;
	  
	  default: 
		  result = false; 
	  } 
	  return result;
	  }
	  
	 
	
	public void onClick(View arg0) {
	   if (started) 
	   {
		  started = false;
		  startStopButton.setText("Start");
		  recordTask.cancel(true);
		  if (alap != null)
		  {
			  alap.stop();
			  alap.release();
			  alap = null;
		  }
	   } 
	   else
	   {
		  started = true;
		  startStopButton.setText("Stop");
		  recordTask = new RecordAudio();
	      recordTask.execute();
		  tv.setText(" "); 
		  if (alap != null)
		  {
			  alap.stop();
			  alap.release();
			  alap = null;
		  }
	   }
	}
  
	/**
	 * Background task that records and transforms audio. Its own onPrepared is empty; the player
	 * actually uses the anonymous listener set in onProgressUpdate.
	 */
	public class RecordAudio extends AsyncTask<Void, double[], Void> implements android.media.MediaPlayer.OnPreparedListener{
		@Override
		protected Void doInBackground(Void... params) {
			AudioRecord audioRecord = null;
			try {
				// The minimum buffer size for 8000 Hz mono 16-bit audio becomes the recorder's
				// internal buffer, while each read asks for only blockSize samples.
				int bufferSize = AudioRecord.getMinBufferSize(frequency,
			            AudioFormat.CHANNEL_IN_MONO,
			            AudioFormat.ENCODING_PCM_16BIT);
				
				audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
		                frequency, channelConfiguration,
		                audioEncoding, bufferSize);        
	
				short[] buffer = new short[blockSize];
	            
				audioRecord.startRecording();
				while (started) {
					// New arrays for every block mean entries past a short read stay zero, and the
					// array passed to publishProgress is not overwritten by the next block.
					double[] re  = new double[blockSize];
					double[] im  = new double[blockSize];
					double[] magnitude = new double[blockSize];
					FFT fft = new FFT(blockSize);  
			
					// Returns the number of samples read, which may be fewer than blockSize or a
					// negative error code; the copy loop below stops at whichever limit comes
					// first.
					int bufferReadResult = audioRecord.read(buffer, 0, blockSize);
					
					for (int i = 0; i < blockSize && i < bufferReadResult; i++) {
						// Scales the signed 16-bit range -32768..32767 to about -1.0..1.0; the
						// imaginary part starts at zero because the input is a real signal.
						re[i] = buffer[i] / 32768.0; // signed 16 bit
						im[i] = 0.0;
					}

					// Magnitudes are computed from re and im after this call, so the transform
					// writes its result back into the two arrays.
					fft.fft(re, im);

					for (int i = 0; i < re.length; i++) {
						magnitude[i] = Math.sqrt((re[i] * re[i]) + (im[i] * im[i]));
					}
					
					// Hands the magnitudes to onProgressUpdate on the UI thread; the loop does not
					// wait for that update to finish.
					publishProgress(magnitude);
				}
				audioRecord.stop();
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				if (audioRecord != null)
					audioRecord.release();
			}
			return null;
		}
		
		
		@Override
		protected void onProgressUpdate(double[]... magnitude) {
			double avg =0; 
			
			// average of the lowest frequency bins
			for (int i = 0; i < (blockSize/16); i++)
			{
				// magnitude[0] is the single array published per block. Each bin is scaled by 1000
				// so thresholds like 1665 compare against values near the bin magnitudes times
				// 1000.
				avg = avg + magnitude[0][i] * 1000;
			}
			// Averages 8 bins for blockSize 128; for example, bins summing to 2.0 give 2.0 * 1000
			// / 8 = 250.
			avg = avg / (blockSize/16);
			
			// Reloads the threshold on every update, so a sensitivity chosen in the dialog applies
			// from the next block.
			LoadSens();
		    // Falling below the threshold silences and discards the player, so the next loud block
		    // starts the note from its beginning.
		    if (avg < sens && alap != null)
		    {
		    	alap.stop();
		    	alap.release();
		    	alap = null;
		    }
		    
		    
		    if (avg >= sens)
		    	{
		    	// A player is created only when none exists, so blowing continuously keeps one
		    	// player; SELECTED picks its resource.
		    	if (alap == null)
		    	{
		    	if (SELECTED == 0)
		    		alap = MediaPlayer.create(Main.this, R.raw.cnote_o);
		    	if (SELECTED == 1)
		    		alap = MediaPlayer.create(Main.this, R.raw.dnote_o);
		    	if (SELECTED == 2)
		    		alap = MediaPlayer.create(Main.this, R.raw.enote_o);
		    	if (SELECTED == 3)
		    		alap = MediaPlayer.create(Main.this, R.raw.fnote_o);
		    	if (SELECTED == 4)
		    		alap = MediaPlayer.create(Main.this, R.raw.gnote_o);
		    	if (SELECTED == 5)
		    		alap = MediaPlayer.create(Main.this, R.raw.anote_o);
		    	if (SELECTED == 6)
		    		alap = MediaPlayer.create(Main.this, R.raw.bnote_o);
		    	if (SELECTED == 7)
		    		alap = MediaPlayer.create(Main.this, R.raw.cnote_t);
		    	if (SELECTED == 8)
		    		alap = MediaPlayer.create(Main.this, R.raw.dnote_t);
		    	if (SELECTED == 9)
		    		alap = MediaPlayer.create(Main.this, R.raw.enote_t);
		    	if (SELECTED == 10)
		    		alap = MediaPlayer.create(Main.this, R.raw.fnote_t);
		    	if (SELECTED == 11)
		    		alap = MediaPlayer.create(Main.this, R.raw.gnote_t);
		    	if (SELECTED == 12)
		    		alap = MediaPlayer.create(Main.this, R.raw.anote_t);
		    	if (SELECTED == 13)
		    		alap = MediaPlayer.create(Main.this, R.raw.bnote_t);
		    	}
		    		
			// Errors from prepare are printed and ignored, and the code goes on to attach the
			// start callback.
			try { 
				alap.prepare();    
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
	        alap.setOnPreparedListener(new OnPreparedListener() 
	        {
	        	 // Starts playback through the field, not the callback argument, so it acts on
	        	 // whatever player alap holds at that moment.
	        	 public void onPrepared(MediaPlayer mp){      
		         	alap.start();
		        	} 
	        }); 
		    	}
		    
			// Shows the current average so the user can see how it compares with the sensitivity
			// threshold.
			tv.setText(avg + "");
			
		}
		 @Override
		 public void onPrepared(MediaPlayer mp){   
		   } 
	}
    
	/**
	 * Writes one integer to the default shared preferences with commit, which saves before
	 * returning. The dialog stores the threshold under the key sens.
	 */
	public void SaveSens(String key, int value){

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();

	}
	
	/**
	 * Falls back to 1665, the Medium threshold, until a choice has been saved.
	 */
	public void LoadSens(){

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		sens = sharedPreferences.getInt("sens", 1665);

	}
	
	/**
	 * Saves the checked item index under the key ch, the same way SaveSens saves the threshold.
	 */
	public void SaveChoose(String key, int value){

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();

	}

	/**
	 * Defaults to index 1, Medium, matching the default threshold in LoadSens.
	 */
	public void LoadChoose(){

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		ch = sharedPreferences.getInt("ch", 1);

	}
    
	
	
}
