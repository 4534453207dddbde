/*
 * Serves message.txt and link.txt from a temporary folder through FileServer, whose proxy setting
 * sends the app's plain HTTP there whatever host a URL names. Each test starts the app, lets the
 * main looper run the answers that the single network thread hands over, and then stops the server
 * when it leaves the try block. The checks cover a message with its link, a link that is not a web
 * address, and a one-character message with the link file missing, which shows the error alert.
 */
package com.bramenix.bigbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Path;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fileserver.FileServer;

/** The startup message and the update link, against the server stand-in's files. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest
{
	@Rule
	public TemporaryFolder files = new TemporaryFolder();

	/**
	 * Writes the file under bigbook/ in the temporary root, matching the request path
	 * /bigbook/name that FileServer maps onto that root; missing folders are created first.
	 */
	private Path serve(String name, String text) throws Exception {
		Path file = files.getRoot().toPath().resolve("bigbook").resolve(name);
		Files.createDirectories(file.getParent());
		return Files.writeString(file, text);
	}

	@Test
	public void startShowsTheMessageAndOpensTheLink() throws Exception {
		serve("message.txt", "New chapters soon");
		serve("link.txt", "http://app.example/bigbook/new.htm");
		try (FileServer server = new FileServer(files.getRoot().toPath()).proxy()) {
			Robolectric.buildActivity(BigBookViewerActivity.class).setup();
			// This alert is showing straight after setup, before waitFor has let any network
			// answer reach the main thread.
			assertNotNull(Screen.dialog("included"));
			// One request after another: once the link is open, the message's answer has come.
			Screen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		}
		// The server is already stopped here, but alerts shown earlier are still showing and can
		// be read.
		AlertDialog message = Screen.dialog("Message");
		assertEquals("New chapters soon", shadowOf(message).getMessage().toString());
		assertEquals("Close", message.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The link's intent is the one that waitFor only peeked at, so it is still waiting in the
		// queue.
		Intent link = Screen.started();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://app.example/bigbook/new.htm", link.getDataString());
	}

	@Test
	public void linkThatIsNoWebAddressIsNotOpened() throws Exception {
		serve("message.txt", "New chapters soon");
		serve("link.txt", "See the new chapters");
		try (FileServer server = new FileServer(files.getRoot().toPath()).proxy()) {
			Robolectric.buildActivity(BigBookViewerActivity.class).setup();
			// Two starts send two message requests and two link requests through the one network
			// thread; only text that is a web address may become a VIEW intent.
			Robolectric.buildActivity(BigBookViewerActivity.class).setup();
			// One request after another: once the second start's message shows, the first's link has come.
			Screen.waitFor(() -> Screen.dialogs().stream().filter(dialog -> "Message".equals(String.valueOf(shadowOf(dialog).getTitle()))).count() == 2);
		}
		// The link text was delivered but not opened, so no intent was queued.
		assertNull(Screen.started());
	}

	@Test
	public void oneCharacterMessageShowsNoneAndNoLinkFileShowsError() throws Exception {
		// No link.txt is written, so the link request gets a 404 with an empty body, and the app
		// shows the Error! alert for it.
		serve("message.txt", "x");
		try (FileServer server = new FileServer(files.getRoot().toPath()).proxy()) {
			Robolectric.buildActivity(BigBookViewerActivity.class).setup();
			Screen.waitFor(() -> Screen.dialog("Error!") != null);
		}
		// The one-character message "x" is answered but shows no Message alert.
		assertNull(Screen.dialog("Message"));
		assertNull(Screen.started());
	}
}
