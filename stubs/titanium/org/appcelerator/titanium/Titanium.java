// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.mozilla.javascript.Context;

/**
 * The Titanium object, also named Ti, that the scripts are handed.
 */
public class Titanium extends TiProxy
{
	private static final String LCAT = "TiAPI";

	public Titanium(TiRootActivity activity) {
		super(activity);
		// Runs in the calling script's scope, so the included script shares its names.
		defineProperty(getParentScope(), "include", 1,
				(cx, scope, thisObj, args) -> activity.run(Context.toString(args[0]), scope), DONTENUM, DONTENUM);

		TiProxy api = new TiProxy(activity);
		api.action("debug", args -> Log.d(LCAT, Context.toString(arg(args, 0))));
		put("API", this, api);

		TiProperties stored = new TiProperties(activity, "app_properties");
		TiProxy properties = new TiProxy(activity);
		// Only int properties are served here, whereas Titanium.App.Properties also stores
		// strings, booleans, doubles and lists.
		properties.function("hasProperty", args -> stored.hasProperty(Context.toString(args[0])));
		properties.function("getInt", args -> stored.getInt(Context.toString(args[0])));
		properties.action("setInt", args -> stored.setInt(Context.toString(args[0]), (int) Context.toNumber(args[1])));
		TiProxy app = new TiProxy(activity);
		app.put("Properties", app, properties);
		put("App", this, app);

		TiProxy network = new TiProxy(activity);
		network.function("createHTTPClient", args -> new TiHTTPClient(activity));
		put("Network", this, network);

		put("UI", this, new TiUIModule(activity));

		// The app's own files, packed among its assets under Resources/.
		TiProxy filesystem = new TiProxy(activity);
		filesystem.put("resourcesDirectory", filesystem, "Resources");
		filesystem.function("getFile", args -> file((Context.toString(args[0]) + "/" + Context.toString(args[1])).replaceAll("/+", "/")));
		put("Filesystem", this, filesystem);

		TiProxy displayCaps = new TiProxy(activity);
		displayCaps.put("platformWidth", displayCaps, activity.getResources().getDisplayMetrics().widthPixels);
		TiProxy platform = new TiProxy(activity);
		platform.put("displayCaps", platform, displayCaps);
		platform.action("openURL", args -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Context.toString(args[0])))));
		put("Platform", this, platform);
	}

	/**
	 * This file object can only read an app asset, whereas a Titanium.Filesystem.File also writes,
	 * checks existence and lists directories.
	 */
	private TiProxy file(String path) {
		TiProxy file = new TiProxy(activity);
		file.function("read", args -> {
			try (InputStream in = activity.getAssets().open(path)) {
				TiProxy blob = new TiProxy(activity);
				blob.put("text", blob, new String(in.readAllBytes(), StandardCharsets.UTF_8));
				return blob;
			} catch (IOException e) {
				throw Context.reportRuntimeError("Cannot read " + path + ": " + e);
			}
		});
		return file;
	}
}
