/*
 * Helpers that read the app's screen for the tests and for RunApp: the views under the activity's
 * content frame, the showing alerts, and the intents the app has handed to Android. start sends
 * HTTP to a port where nothing listens and then builds the activity. waitFor lets the main looper
 * run what the network thread posts to it. System properties last for the whole JVM, so each start
 * resets the proxy that an earlier FileServer may have set.
 */
package com.bramenix.bigbook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the app shows, read as a user would, for the tests and RunApp. */
final class Screen
{
	private Screen() {
	}

	/** Points the app's HTTP at a port of this machine where nothing listens. */
	static void offline() throws IOException {
		// Binding port 0 gets a free port, and closing the socket straight away leaves nothing
		// listening there, so every request is refused at once rather than waiting for a timeout.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
	}

	/** Starts the app offline, as Android starts it. */
	static BigBookViewerActivity start() throws IOException {
		// Proxy first, so the requests that the activity's setup sends already fail.
		offline();
		return Robolectric.buildActivity(BigBookViewerActivity.class).setup().get();
	}

	/** Every view of type under root, in the order drawn, hidden ones too. */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		// A ListView's children are adapter-made rows, so the search stops at the list itself;
		// callers read rows through getItemAtPosition.
		if (root instanceof ViewGroup && !(root instanceof ListView)) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(views(group.getChildAt(i), type));
			}
		}
		return found;
	}

	static <T extends View> List<T> views(Activity activity, Class<T> type) {
		// android.R.id.content is the frame that holds the activity's content view, so the window
		// decor is left out of the search.
		return views(activity.findViewById(android.R.id.content), type);
	}

	/** Clicks the chapter list's row whose title starts with title. */
	static void clickRow(Activity activity, String title) {
		ListView list = views(activity, ListView.class).get(0);
		for (int i = 0; i < list.getCount(); i++) {
			// A prefix match lets "1: Bill's Story" find the row "1: Bill's Story\n(Pages 1 to
			// 16)"; the first match in list order wins, so "1" alone finds position 4 before "11:
			// ..." at position 14.
			if (list.getItemAtPosition(i).toString().startsWith(title)) {
				shadowOf(list).performItemClick(i);
				return;
			}
		}
		// A missing row fails the test here rather than clicking nothing.
		throw new AssertionError("no row " + title);
	}

	static List<AlertDialog> dialogs() {
		List<AlertDialog> shown = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Robolectric's list also keeps alerts that were dismissed, so only those still
			// showing are kept.
			if (dialog instanceof AlertDialog && dialog.isShowing()) {
				shown.add((AlertDialog) dialog);
			}
		}
		return shown;
	}

	/** The showing alert whose title or message is text, or null. */
	static AlertDialog dialog(String text) {
		for (AlertDialog dialog : dialogs()) {
			// String.valueOf turns a missing title into "null", so an untitled alert is still
			// matched by its message.
			if (text.equals(String.valueOf(shadowOf(dialog).getTitle())) || text.equals(String.valueOf(shadowOf(dialog).getMessage()))) {
				return dialog;
			}
		}
		return null;
	}

	/** The next intent that the app handed Android, or null. */
	static Intent started() {
		// Each call removes the intent it returns from Robolectric's queue.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Lets the main thread run what the network thread hands it, until done or 10 s have passed. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms is 10 s; each idle runs what runOnUiThread has posted since the last
		// round.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more after the loop, so a result that arrived in the last
		// round still passes.
		assertTrue("waited 10 s", done.getAsBoolean());
	}
}
