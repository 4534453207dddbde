/*
 * Opens Settings from the options menu, moves the text size slider, and checks that the size is
 * stored, shown in the example text and logged. It then checks that chapters opened afterwards use
 * that size, both in the same activity and after a fresh start that reads the stored value.
 */
package com.bramenix.bigbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.view.Menu;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	/** The body text size of a chapter opened from the list. */
	static float chapterTextSize(BigBookViewerActivity activity) {
		// Position 1 is the body; position 0 is the chapter's title label, which keeps its own
		// size.
		Screen.clickRow(activity, "Preface");
		return Screen.views(activity, TextView.class).get(1).getTextSize();
	}

	@Test
	public void settingsSliderStoresTheSizeThatChaptersUse() throws Exception {
		BigBookViewerActivity activity = Screen.start();
		// Robolectric does not build an options menu by itself here, so the test makes one and
		// fills it through the activity.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.getItem(0).getTitle().toString());

		// The click reaches onOptionsItemSelected, which fires "click" on the first script menu
		// item.
		shadowOf(activity).clickMenuItem(menu.getItem(0).getItemId());

		SeekBar slider = Screen.views(activity, SeekBar.class).get(0);
		assertEquals(8, slider.getMin());
		assertEquals(24, slider.getMax());
		// The slider runs from 8 to 24 and starts at 12, the size a first start stores.
		assertEquals(12, slider.getProgress());
		// Clearing the log leaves only the lines that this slider change writes.
		ShadowLog.clear();
		slider.setProgress(18);

		assertEquals(18, AppStartTest.preferences("app_properties").getInt("textsize", 0));
		TextView example = Screen.views(activity, TextView.class).get(0);
		assertEquals("This is the actual size of how the text will look when read in the book. "
				+ "The current font size is 18pt.", example.getText().toString());
		assertEquals(18f, example.getTextSize(), 0f);
		List<String> debug = new ArrayList<>();
		ShadowLog.getLogsForTag("TiAPI").forEach(log -> debug.add(log.msg));
		// The change writes four TiAPI lines: a rule, the new size, the font options, and a rule.
		assertEquals(List.of("---------", "18", "{fontFamily:'Helvetica Neue',fontSize:18}", "---------"), debug);

		activity.onBackPressed();
		assertEquals(18f, chapterTextSize(activity), 0f);
		// Screen.start builds a new activity, which can only get 18 from the stored value.
		assertEquals(18f, chapterTextSize(Screen.start()), 0f);
	}
}
