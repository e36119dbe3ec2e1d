/*
 * Launches the Help activity under Robolectric and checks its heading and the start of its welcome
 * text. It then checks that the back key is consumed, finishes Help and starts Main.
 */
package com.drasanix.realpanflute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpShowsTextAndBackOpensMain() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals("-HELP-", ((TextView) help.findViewById(R.id.h_cim)).getText().toString());
		assertTrue(((TextView) help.findViewById(R.id.h_text)).getText().toString().startsWith("Welcome to Real Pan Flute!"));
		assertTrue(MainTest.press(help, KeyEvent.KEYCODE_BACK));
		assertTrue(help.isFinishing());
		// getNextStartedActivity returns the intent Help sent, so its component names the activity
		// that back opens.
		assertEquals(Main.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}
}
