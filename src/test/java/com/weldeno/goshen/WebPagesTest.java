/*
 * Checks the three page screens: parking and landmarks are opened from the menu, and about-us is
 * built directly. All three pass through showsPageThenGoesBack, which checks the WebView's loaded
 * URL, checks that its WebViewClient turns a link into an outside VIEW intent, and checks that the
 * back button finishes the screen.
 */
package com.weldeno.goshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/** Opens the screen that this button of the menu starts. */
	private static Activity openFromMenu(int button) throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(button).performClick();
		// The screen is built from the menu's own intent, so whatever extras the menu adds reach
		// it as they would in the app.
		return StandIn.open(shadowOf(menu).getNextStartedActivity());
	}

	/** The screen's WebView shows the page, a link in it opens outside, and back closes the screen. */
	private static void showsPageThenGoesBack(Activity screen, String page) {
		// All three screens use the same view id for their WebView.
		WebView web = (WebView) screen.findViewById(R.id.aboutus_text);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// A true result from shouldOverrideUrlLoading means the WebView does not load the link
		// itself; the screen is expected to start the intent read below.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://goshen.example/map"));
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://goshen.example/map", link.getDataString());

		screen.findViewById(R.id.backButton).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void parkingOpensFromTheMenuWithItsPage() throws Exception {
		showsPageThenGoesBack(openFromMenu(R.id.aboutusButton), "http://cityapp.example/app-parking/");
	}

	@Test
	public void landmarksAndHistoryOpensFromTheMenuWithItsPage() throws Exception {
		showsPageThenGoesBack(openFromMenu(R.id.giftcardButton), "http://town-guide.example/app-landmarks-history/");
	}

	@Test
	public void aboutUsShowsTheBundledPageAndOpensEachSocialPage() throws Exception {
		AboutUsDetailActivity about = Robolectric.buildActivity(AboutUsDetailActivity.class).setup().get();
		// Reads the asset directly to check that the bundled page exists and holds its heading,
		// apart from what the WebView loaded.
		assertTrue(new String(about.getAssets().open("aboutUs.html").readAllBytes(), "UTF-8").contains("About Us"));

		int[] buttons = {R.id.aboutus_facebook, R.id.aboutus_twitter, R.id.aboutus_youtube};
		String[] pages = {"https://www.facebook.com/SampleDowntown", "https://twitter.com/SampleDowntown",
				"http://www.youtube.com/user/sampledowntown"};
		for (int i = 0; i < buttons.length; i++) {
			// press removes each intent it reads, so each pass of the loop checks only its own
			// button's intent.
			Intent page = DetailActivityTest.press(about, buttons[i]);
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
		}
		// The social intents were all read above, so the next intent that the link check reads is
		// the link's own.
		showsPageThenGoesBack(about, "file:///android_asset/aboutUs.html");
	}
}
