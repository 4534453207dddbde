// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

import android.app.Application;

/**
 * The app's Application: subclasses install their AppInfo in onCreate, after this one's.
 */
public class TiApplication extends Application
{
	protected ITiAppInfo appInfo;

	/**
	 * Runtime settings such as ti.deploytype, kept apart from the scripts' App.Properties.
	 */
	public TiProperties getSystemProperties() {
		return new TiProperties(this, "system_properties");
	}
}
