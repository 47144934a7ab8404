package com.weldeno.goshen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app here: the site's stand-in serves its listings, and the launcher that the manifest
 * names runs in Robolectric. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer site = StandIn.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// This names the launcher activity from the manifest.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity splash = StandIn.open(launch);
			// If the splash never starts a screen, next is null and open throws, which fails this
			// run.
			Intent next = StandIn.await(() -> shadowOf(splash).getNextStartedActivity());
			Activity screen = StandIn.open(next);

			GoshenApplication app = (GoshenApplication) context;
			// Nothing is asserted here: the run fails only on an exception, and this line reports
			// what was loaded.
			System.out.println(splash.getLocalClassName() + " loaded " + app.getBusinesses().size() + " businesses and "
					+ app.getEvents().size() + " events from " + context.getString(R.string.site_url)
					+ ", then opened " + screen.getLocalClassName());
		} finally {
			site.stop(0);
		}
	}
}
