/*
 * Supplies fixed, mostly placeholder app metadata to Titanium through ITiAppInfo, and marks the
 * deployment as development.
 */
package com.bramenix.bigbook.viewer;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public class BigBookViewerAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public BigBookViewerAppInfo(TiApplication app) {
		// Writes "development" as the deploy type into the system properties as a side effect of
		// construction, unlike the production value in the sibling package.
		app.getSystemProperties().setString("ti.deploytype", "development");
	}

	public String getId() {
		return "com.example.bigbook.viewer";
	}

	public String getName() {
		return "Big Book Viewer";
	}

	public String getVersion() {
		return "1.0";
	}

	public String getPublisher() {
		return "not specified";
	}

	public String getUrl() {
		return "not specified";
	}

	public String getCopyright() {
		return "not specified";
	}

	public String getDescription() {
		return "not specified";
	}

	public String getIcon() {
		return "appicon.png";
	}

	/**
	 * All getters return constants, so nothing here can be configured at runtime.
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
