/*
 * Starts the app offline and checks the ad banner WebView: it begins hidden, has loaded the
 * bundled ads page, and becomes visible once its page has finished loading.
 */
package com.bramenix.bigbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	@Test
	public void adsBannerShowsOnceItsPageHasLoaded() throws Exception {
		BigBookViewerActivity activity = Screen.start();

		WebView ads = Screen.views(activity, WebView.class).get(0);
		assertEquals(View.GONE, ads.getVisibility());
		String url = shadowOf(ads).getLastLoadedUrl();
		assertEquals("file:///android_asset/Resources/ads.htm", url);
		// Reading one byte from the asset shows that the loaded URL names a file the app really
		// ships.
		try (InputStream page = activity.getAssets().open("Resources/ads.htm")) {
			assertTrue(page.read() >= 0);
		}

		// Robolectric runs no real page load, so the test calls the client's onPageFinished
		// itself, as WebView would once the page is done.
		shadowOf(ads).getWebViewClient().onPageFinished(ads, url);
		assertEquals(View.VISIBLE, ads.getVisibility());
	}
}
