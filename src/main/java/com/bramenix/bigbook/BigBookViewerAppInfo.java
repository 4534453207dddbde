/*
 * Supplies fixed app metadata to the Titanium runtime through ITiAppInfo, and marks the deployment
 * as production when constructed.
 */
package com.bramenix.bigbook;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public class BigBookViewerAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public BigBookViewerAppInfo(TiApplication app) {
		// Constructing this object also writes the deploy type into the app's system properties,
		// so it takes effect whenever the application creates it.
		app.getSystemProperties().setString("ti.deploytype", "production");
	}

	public String getId() {
		return "com.example.bigbook";
	}

	public String getName() {
		return "Big Book Viewer";
	}

	public String getVersion() {
		return "1.0.1";
	}

	public String getPublisher() {
		return "Example Publisher";
	}

	public String getUrl() {
		return "http://www.publisher.example";
	}

	public String getCopyright() {
		return "2010 by Example Publisher";
	}

	public String getDescription() {
		return "AA big book reader";
	}

	public String getIcon() {
		return "aa.png";
	}

	/**
	 * Every getter returns a constant, so none of these values can change at runtime.
	 */
	public boolean isAnalyticsEnabled() {
		return true;
	}
	
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}
	
	public boolean isFullscreen() {
		return false;
	}

	public boolean isNavBarHidden() {
		return false;
	}
}
