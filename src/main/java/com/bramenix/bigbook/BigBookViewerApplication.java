/*
 * Application subclass that installs this package's app-info object after the base setup.
 */
package com.bramenix.bigbook;

import org.appcelerator.titanium.TiApplication;

public class BigBookViewerApplication extends TiApplication {
 
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned after super.onCreate(), so this object replaces whatever appInfo the base class
		// set.
		appInfo = new BigBookViewerAppInfo(this);
	}
}
