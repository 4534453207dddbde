// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.util.Log;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;

/**
 * An HTTP client: send() makes the request on a network thread, one request after another, then
 * on the main thread sets status and responseText and calls onload with this client, whatever the
 * status. A request that gets no response calls nothing.
 */
public class TiHTTPClient extends TiProxy
{
	private static final String LCAT = "TiHTTPClient";
	private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, LCAT);
		thread.setDaemon(true);
		return thread;
	});

	private String method;
	private String url;

	public TiHTTPClient(TiRootActivity activity) {
		super(activity);
		action("open", args -> {
			method = Context.toString(args[0]);
			url = Context.toString(args[1]);
		});
		// send ignores its arguments in this stub, so a request never carries a body, unlike
		// Titanium's send, which sends the data it is given.
		action("send", args -> NETWORK.execute(this::request));
	}

	private void request() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			int status = connection.getResponseCode();
			try (InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
				String text = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
				activity.runOnUiThread(() -> loaded(status, text));
			}
		} catch (IOException e) {
			// This stub only logs the failure, unlike Titanium, which calls onerror when a request
			// fails.
			Log.w(LCAT, "No response from " + url + ": " + e);
		}
	}

	private void loaded(int status, String text) {
		put("status", this, status);
		put("responseText", this, text);
		Object onload = get("onload", this);
		if (onload instanceof Function) {
			activity.call((Function) onload, this);
		}
	}
}
