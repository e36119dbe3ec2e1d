/*
 * Drives Main under Robolectric with a fake microphone whose reads fill each block with the shared
 * static level. Three note sounds are registered with the media player shadow. setUp launches
 * Main, and a test then sets level and calls listen so the recorded blocks reach the screen. The
 * tests check the note that plays, the reading shown, listening after recreation, sensitivity,
 * volume, dialogs and keys, and @After clears started.
 */
package com.drasanix.realpanflute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	// the sample value that the microphone hears
	static volatile short level;
	/**
	 * Each AudioRecord handed to the fake source is kept, so a test can check the first one after
	 * the screen is recreated.
	 */
	final List<AudioRecord> records = new CopyOnWriteArrayList<>();
	ActivityController<Main> controller;
	Main main;

	@Before
	public void setUp() {
		// level is static, so each test starts from silence.
		level = 0;
		// a block of 128 samples takes 16 ms at 8000 Hz
		ShadowAudioRecord.setSourceProvider(record -> {
			records.add(record);
			return new ShadowAudioRecord.AudioRecordSource() {
				public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
					try {
						// The sleep makes each read take about as long as recording the block
						// would; an interrupt just ends the wait early.
						Thread.sleep(16);
					} catch (InterruptedException e) {
					}
					// Every sample in the block gets the same value, so the block's loudness
					// follows level directly.
					Arrays.fill(buffer, offset, offset + size, level);
					// Returning size reports the whole requested block as read.
					return size;
				}
			};
		});
		// The media player shadow needs info for a data source before it can be prepared; each
		// note gets a 1000 ms duration and no preparation delay.
		for (int note : new int[] {R.raw.cnote_o, R.raw.dnote_o, R.raw.anote_t})
			ShadowMediaPlayer.addMediaInfo(source(note), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The controller is kept so a test can recreate the activity.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	@After
	public void stopListening() {
		// Clears the same started flag that the Start/Stop button toggles, once each test ends.
		main.started = false;
	}

	static DataSource source(int note) {
		// Builds the android.resource URI for a raw resource id, to compare with a player's data
		// source.
		return DataSource.toDataSource("android.resource://com.drasanix.realpanflute/" + note);
	}

	/**
	 * Gives a fresh Main for tests whose previous Main has finished.
	 */
	static Main launch() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	// lets the microphone's blocks reach the screen
	static void listen() throws InterruptedException {
		// Twenty rounds of 10 ms real sleep plus 10 ms of looper time give about 200 ms, room for
		// several 16 ms blocks and for work posted to the main looper to run.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void launchListens() {
		AudioManager audio = main.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertTrue(main.started);
		assertEquals("Stop", text(R.id.start_stop_btn));
		assertTrue(main.findViewById(R.id.ida) instanceof AdView);
		// the ad's place leaves the controls on the screen
		assertTrue(main.startStopButton.getGlobalVisibleRect(new Rect()));
		// Launch leaves the music stream at half its maximum, and the volume bar mirrors the
		// stream with max as its maximum and half as its progress.
		assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(max, main.vol.getMax());
		assertEquals(max / 2, main.vol.getProgress());
	}

	@Test
	public void blowPlaysTheChosenNote() throws InterruptedException {
		// In silence no player exists and the reading shows 0.0.
		listen();
		assertNull(main.alap);
		assertEquals("0.0", text(R.id.tv1));

		main.findViewById(R.id.one_d).performClick();
		level = 8000;
		listen();
		MediaPlayer player = main.alap;
		assertEquals(source(R.raw.dnote_o), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		// Worked value: 8000 * 128 = 1024000, / 32768.0 = 31.25, * 1000 / 8 = 3906.25, shown as
		// 3906.25.
		assertEquals(8000 * 128 / 32768.0 * 1000 / 8 + "", text(R.id.tv1));

		level = 0;
		listen();
		// Once level drops, the player reaches the END state and alap is cleared.
		assertNull(main.alap);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void turnedScreenListens() throws InterruptedException {
		listen();
		// recreate stands for turning the screen; the new Main must still hear the microphone, and
		// the first record ends up uninitialized.
		main = controller.recreate().get();
		level = 8000;
		listen();
		assertEquals(8000 * 128 / 32768.0 * 1000 / 8 + "", text(R.id.tv1));
		assertEquals(AudioRecord.STATE_UNINITIALIZED, records.get(0).getState());
	}

	@Test
	public void softBlowPlaysOnlyWithHighSensitivity() throws InterruptedException {
		main.findViewById(R.id.two_a).performClick();
		// At 3200 the reading would be 3200 * 128 / 32768.0 * 1000 / 8 = 1562.5, which lies
		// between item 0's saved 1400 and the default item 1's 1665.
		level = 3200;
		listen();
		assertNull(main.alap);

		main.findViewById(R.id.mic).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		listen();
		assertEquals(source(R.raw.anote_t), shadowOf(main.alap).getDataSource());
		assertTrue(main.alap.isPlaying());
	}

	@Test
	public void noteButtonsChooseTheNote() {
		int[] buttons = {R.id.one_c, R.id.one_d, R.id.one_e, R.id.one_f, R.id.one_g, R.id.one_a, R.id.one_b,
				R.id.two_c, R.id.two_d, R.id.two_e, R.id.two_f, R.id.two_g, R.id.two_a, R.id.two_b};
		String[] labels = {"C1", "D1", "E1", "F1", "G1", "A1", "B1", "C2", "D2", "E2", "F2", "G2", "A2", "B2"};
		for (int i = buttons.length - 1; i >= 0; i--) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(labels[i], text(R.id.notetext));
			// SELECTED equals the button's index, from 0 for C1 up to 13 for B2.
			assertEquals(i, main.SELECTED);
		}
	}

	@Test
	public void startStopButton() {
		main.startStopButton.performClick();
		assertFalse(main.started);
		assertEquals("Start", text(R.id.start_stop_btn));
		main.startStopButton.performClick();
		assertTrue(main.started);
		assertEquals("Stop", text(R.id.start_stop_btn));
		// Restarting shows a single space in the reading until new blocks arrive.
		assertEquals(" ", text(R.id.tv1));
	}

	@Test
	public void volumeBarAndKeys() {
		AudioManager audio = main.getSystemService(AudioManager.class);
		// Setting the bar sets the stream volume; each volume key is consumed and moves both by
		// one step.
		main.vol.setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(press(main, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(4, main.vol.getProgress());
		assertTrue(press(main, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(3, main.vol.getProgress());
	}

	@Test
	public void micSensitivityDialog() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(main);
		// Items 0, 1 and 2 save 1400, 1665 and 1850 under "sens" and the index under "ch"; the
		// dialog first checks item 1, then the last choice, so the order 0, 2, 1 changes it every
		// time.
		int[] saved = {1400, 1665, 1850};
		int shown = 1;
		for (int item : new int[] {0, 2, 1}) {
			main.findViewById(R.id.mic).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(shown, dialog.getListView().getCheckedItemPosition());
			shadowOf(dialog).clickOnItem(item);
			assertEquals(saved[item], preferences.getInt("sens", 0));
			assertEquals(item, preferences.getInt("ch", -1));
			shown = item;
		}
	}

	@Test
	public void rateDialog() {
		main.findViewById(R.id.mainrate).performClick();
		// Opening the rate dialog stops listening; the positive button opens the app's store page,
		// and the negative one restarts listening.
		assertFalse(main.started);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate app", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertStore("com.drasanix.realpanflute", shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.mainrate).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.started);
		assertEquals("Stop", text(R.id.start_stop_btn));
	}

	@Test
	public void menuDialog() {
		// The menu dialog also stops listening; its rate item opens the store page, back resumes,
		// and help finishes Main and starts Help.
		main.findViewById(R.id.whistle1).performClick();
		assertFalse(main.started);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.d_rate).performClick();
		assertStore("com.drasanix.realpanflute", shadowOf(main).getNextStartedActivity());
		dialog.findViewById(R.id.d_back).performClick();
		assertTrue(main.started);
		assertEquals("Stop", text(R.id.start_stop_btn));

		main.findViewById(R.id.whistle1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.d_help).performClick();
		assertTrue(main.isFinishing());
		assertEquals(Help.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAndHomeKeys() {
		// Back is consumed and asks through a dialog; either button stops and finishes Main, but
		// only the positive one opens the other app's store page.
		assertTrue(press(main, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Protect your Eyes!", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(main.started);
		assertTrue(main.isFinishing());
		assertStore("com.drasanix.eyetrainer", shadowOf(main).getNextStartedActivity());

		main = launch();
		press(main, KeyEvent.KEYCODE_BACK);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.started);
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());

		main = launch();
		// Keys Main does not handle, such as A, are not consumed, while HOME is consumed and
		// finishes Main.
		assertFalse(press(main, KeyEvent.KEYCODE_A));
		assertTrue(press(main, KeyEvent.KEYCODE_HOME));
		assertFalse(main.started);
		assertTrue(main.isFinishing());
	}

	static boolean press(android.app.Activity activity, int key) {
		// Only a key-down event is sent; the result tells whether the activity consumed it.
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// AlertDialog delivers button clicks through a message on the main looper, so the looper
		// is idled for the listener to run before the test checks its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertStore(String app, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The intent must be a view intent for the store details page of the given package id.
		assertEquals("https://play.google.com/store/apps/details?id=" + app, intent.getDataString());
	}
}
