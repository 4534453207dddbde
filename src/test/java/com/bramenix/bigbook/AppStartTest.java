/*
 * Checks what a start leaves behind: the chapter list on screen, the deploy type in the Titanium
 * system properties, and a text size stored only when none is stored yet. The viewer package's own
 * Application and activity are started separately, and they must record a different deploy type.
 * Every start goes offline first, so no network answer can change the screen.
 */
package com.bramenix.bigbook;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	/**
	 * Opens the same named SharedPreferences file that TiProperties opens, so a test reads and
	 * writes exactly what the app stores; ChapterTest and SettingsTest reuse this helper.
	 */
	static SharedPreferences preferences(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void startsWithTheChapterList() throws Exception {
		BigBookViewerActivity activity = Screen.start();

		assertEquals("production", preferences("system_properties").getString("ti.deploytype", null));
		assertEquals("Big Book Viewer", activity.getTitle().toString());
		ListView list = Screen.views(activity, ListView.class).get(0);
		// 17 rows is 4 front rows at positions 0 to 3, chapters 1 to 11 at positions 4 to 14, then
		// the About and How-To rows at 15 and 16.
		assertEquals(17, list.getCount());
		assertEquals("Preface", list.getItemAtPosition(0));
		assertEquals("1: Bill's Story\n(Pages 1 to 16)", list.getItemAtPosition(4));
		assertEquals("11: A Vision for You\n(Pages 151 to 164)", list.getItemAtPosition(14));
		assertEquals("About This App", list.getItemAtPosition(15));
		assertEquals("How To Use This App", list.getItemAtPosition(16));
	}

	@Test
	public void storesTextSize12OnlyWhenNoneIsStored() throws Exception {
		Screen.start();
		assertEquals(12, preferences("app_properties").getInt("textsize", 0));

		// A value already stored before the second start must survive it, so the second start
		// keeps 16 and does not reset it to 12.
		preferences("app_properties").edit().putInt("textsize", 16).commit();
		Screen.start();
		assertEquals(16, preferences("app_properties").getInt("textsize", 0));
	}

	@Test
	@Config(application = com.bramenix.bigbook.viewer.BigBookViewerApplication.class)
	public void viewerPackageStartsAsDevelopment() throws Exception {
		// This activity class is built directly rather than through Screen.start, which builds the
		// other package's activity, so the test must go offline by hand first.
		Screen.offline();
		com.bramenix.bigbook.viewer.BigBookViewerActivity activity =
				Robolectric.buildActivity(com.bramenix.bigbook.viewer.BigBookViewerActivity.class).setup().get();

		assertEquals("development", preferences("system_properties").getString("ti.deploytype", null));
		assertEquals("Big Book Viewer", activity.getTitle().toString());
		assertEquals(17, Screen.views(activity, ListView.class).get(0).getCount());
	}
}
