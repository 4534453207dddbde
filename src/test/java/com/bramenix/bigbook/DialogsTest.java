/*
 * Opens the About and How-To rows of the list and works their alerts by pressing real dialog
 * buttons. Each press is followed by an idle of the main looper, so that the button's handler has
 * run before the test checks which intent, if any, the app handed to Android.
 */
package com.bramenix.bigbook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
	private BigBookViewerActivity activity;

	@Before
	public void start() throws Exception {
		activity = Screen.start();
	}

	/**
	 * AlertDialog runs a button's listener from a message posted to the main looper, so without
	 * the idle the listener would not have run before the next assertion.
	 */
	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aboutContactWritesAnEmail() {
		Screen.clickRow(activity, "About This App");

		// Screen.dialog matches on the title or on the message, so the title alone finds this
		// alert.
		AlertDialog about = Screen.dialog("About");
		assertEquals("App designed by Sam Porter\nText retreived from http://wap.textsource.example/",
				shadowOf(about).getMessage().toString());
		assertEquals("OK", about.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Contact", about.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(about, DialogInterface.BUTTON_NEGATIVE);

		// Screen.started removes the intent it returns, so a second call would give the next
		// intent, or null.
		Intent email = Screen.started();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] {"sam.porter@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("The Big Book Viewer", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail is opened with an empty body, not a missing one.
		assertEquals("", email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutOkStartsNothingAndHowToShowsItsHelp() {
		Screen.clickRow(activity, "About This App");
		click(Screen.dialog("About"), DialogInterface.BUTTON_POSITIVE);
		// OK closes the alert and hands Android no intent, so the queue stays empty.
		assertNull(Screen.started());

		Screen.clickRow(activity, "How To Use This App");
		AlertDialog howTo = Screen.dialog("How-To");
		assertEquals("Click on a chapter to read it, press back to go back to the chapter list.\n"
				+ "Press menu and then settings to change font size.", shadowOf(howTo).getMessage().toString());
		assertEquals("OK", howTo.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// How-To sets no negative button; getButton still returns one, but it is hidden.
		assertEquals(View.GONE, howTo.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}
}
