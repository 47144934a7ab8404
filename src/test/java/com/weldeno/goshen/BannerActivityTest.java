/*
 * Checks the splash screen with and without the listings site. With StandIn.start serving the
 * stubs folder on the site_url port, the splash is expected to fill the shared GoshenApplication
 * with listings and then start MainActivity. With nothing listening, it is expected to show a
 * network error dialog whose OK button closes it. Both tests use StandIn.await, which runs the
 * main looper while the splash's work posts back to it.
 */
package com.weldeno.goshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {

	@Test
	public void loadsTheSiteListingsThenOpensTheMenu() throws Exception {
		HttpServer site = StandIn.start();
		try {
			BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
			// await polls the main looper for up to ten seconds and returns null on timeout, so a
			// timeout makes the next line throw instead of failing an assertion.
			Intent next = StandIn.await(() -> shadowOf(banner).getNextStartedActivity());

			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			GoshenApplication app = (GoshenApplication) RuntimeEnvironment.getApplication();
			assertEquals(15, app.getBusinesses().size());
			assertEquals("Pizza Corner", app.getBusinesses().get(0).get("name"));
			assertEquals(4, app.getEvents().size());
			assertEquals("Sidewalk Sale", app.getEvents().get(3).get("name"));
		} finally {
			// Stopping the server in finally frees the port, so a later test that starts it again,
			// or expects nothing to be listening, is not affected.
			site.stop(0);
		}
	}

	@Test
	public void withNoSiteItSaysSoAndOkClosesTheSplash() throws Exception {
		// No server is started here, so the load cannot connect.
		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
		AlertDialog dialog = StandIn.await(ShadowAlertDialog::getLatestAlertDialog);

		assertEquals("Cannot connect to network", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The click may only take effect once the looper runs, so the check is polled; await needs
		// a non-null value, hence banner or null.
		StandIn.await(() -> banner.isFinishing() ? banner : null);
		assertTrue(banner.isFinishing());
	}
}
