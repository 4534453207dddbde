/*
 * Starts the app against the sample server files and prints the screen as text instead of
 * asserting. It first waits for a link to open, then walks every view under the content frame,
 * prints every showing alert with its visible buttons, and last drains the queue of intents the
 * app started.
 */
package com.bramenix.bigbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fileserver.FileServer;

/**
 * Starts the app as Android would, under Robolectric, with the publisher's server stand-in
 * serving stubs/fileserver/files, and prints what is on screen: `mvn -q test -Dtest=RunApp`.
 * Surefire's name patterns leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
	@Test
	public void run() throws Exception {
		// SAMPLES serves stubs/fileserver/files, and proxy sends the app's HTTP there for the
		// length of the block.
		try (FileServer server = new FileServer(FileServer.SAMPLES).proxy()) {
			BigBookViewerActivity activity = Robolectric.buildActivity(BigBookViewerActivity.class).setup().get();
			// waitFor fails with an AssertionError after 10 s; catching it lets the run still
			// print whatever is on screen.
			try {
				Screen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			} catch (AssertionError e) {
				System.out.println("(no link opened within 10 s)");
			}
			System.out.println("Title: " + activity.getTitle());
			// Views come in drawing order, parents before children, hidden ones included; a
			// ListView is reached but never entered, so its rows are printed from its adapter
			// items instead.
			for (View view : Screen.views(activity, View.class)) {
				String hidden = view.isShown() ? "" : " (hidden)";
				if (view instanceof TextView) {
					System.out.println("Text" + hidden + ": " + ((TextView) view).getText());
				} else if (view instanceof ListView) {
					ListView list = (ListView) view;
					for (int i = 0; i < list.getCount(); i++) {
						// Rows are numbered from 1, and the line break in an item such as "1:
						// Bill's Story\n(Pages 1 to 16)" becomes a space so that each row prints
						// on one line.
						System.out.println("Row " + (i + 1) + hidden + ": " + list.getItemAtPosition(i).toString().replace('\n', ' '));
					}
				} else if (view instanceof WebView) {
					System.out.println("Web view" + hidden + ": " + shadowOf((WebView) view).getLastLoadedUrl());
				} else if (view instanceof SeekBar) {
					System.out.println("Slider" + hidden + ": " + ((SeekBar) view).getProgress());
				}
			}
			for (AlertDialog dialog : Screen.dialogs()) {
				CharSequence title = shadowOf(dialog).getTitle();
				// An alert with no title prints its message straight after "Alert: ".
				System.out.print("Alert: " + (TextUtils.isEmpty(title) ? "" : title + ": ") + shadowOf(dialog).getMessage() + " [");
				for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
					// Only visible buttons are printed, so the How-To alert, whose negative button
					// is hidden, prints as "[ OK ]".
					System.out.print(dialog.getButton(which).getVisibility() == View.VISIBLE ? " " + dialog.getButton(which).getText() : "");
				}
				System.out.println(" ]");
			}
			Intent started;
			// Each call removes the intent it returns, so the loop ends once the queue is empty.
			while ((started = Screen.started()) != null) {
				System.out.println("Started: " + started.getAction() + " " + started.getData());
			}
		}
	}
}
