// Stand-in for the Titanium Mobile runtime, which no registry serves: written from this app's callers.
package org.appcelerator.titanium;

/**
 * The fixed metadata of a Titanium app, as the generated AppInfo classes supply it.
 */
public interface ITiAppInfo
{
	String getId();

	String getName();

	String getVersion();

	String getPublisher();

	String getUrl();

	String getCopyright();

	String getDescription();

	String getIcon();

	boolean isAnalyticsEnabled();

	String getGUID();

	boolean isFullscreen();

	boolean isNavBarHidden();
}
