/*
 * Opens a chapter from the list and checks its window: the title label, the body text read from
 * the chapter's asset file at the stored size, and the window colors. Back then closes the chapter
 * and brings the same list back, and a second back, with only the list left, finishes the
 * activity.
 */
package com.bramenix.bigbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest
{
	/**
	 * Reads a plain color background; any other kind of drawable makes the cast throw, which fails
	 * the test.
	 */
	static int background(View window) {
		return ((ColorDrawable) window.getBackground()).getColor();
	}

	@Test
	public void chapterRowOpensItsTextAtTheStoredSizeAndBackReturnsToTheList() throws Exception {
		// Stored before the start, so the chapter window has 16 to read when it opens.
		AppStartTest.preferences("app_properties").edit().putInt("textsize", 16).commit();
		BigBookViewerActivity activity = Screen.start();
		ListView list = Screen.views(activity, ListView.class).get(0);

		Screen.clickRow(activity, "1: Bill's Story");

		assertEquals("1: Bill's Story\n(Pages 1 to 16)", activity.getTitle().toString());
		assertFalse(list.isShown());
		List<TextView> labels = Screen.views(activity, TextView.class);
		assertEquals("1: Bill's Story\n(Pages 1 to 16)", labels.get(0).getText().toString());
		// The title label stays at 20 while the body follows the stored 16, so the title size does
		// not come from the setting.
		assertEquals(20f, labels.get(0).getTextSize(), 0f);
		// The row at position 4 shows chapters/5.txt, so the expected body is read from the same
		// asset file the app uses.
		assertEquals(Files.readString(Path.of("src/main/assets/Resources/chapters/5.txt")), labels.get(1).getText().toString());
		assertEquals(16f, labels.get(1).getTextSize(), 0f);
		// Three parents up from the title label is the chapter window's own view, which is white,
		// while the list's window is black.
		assertEquals(Color.WHITE, background((View) labels.get(0).getParent().getParent().getParent()));
		assertEquals(Color.BLACK, background((View) list.getParent()));

		activity.onBackPressed();
		assertTrue(list.isShown());
		assertEquals("Big Book Viewer", activity.getTitle().toString());
		// Screen.views does not descend into the ListView, so an empty result means every view of
		// the closed chapter window has left the screen.
		assertTrue(Screen.views(activity, TextView.class).isEmpty());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
