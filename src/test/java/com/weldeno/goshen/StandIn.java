package com.weldeno.goshen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import site.GoshenSite;

/** Starts the site's stand-in where site_url points, opens screens and waits for what the splash's thread posts. */
final class StandIn {
	static HttpServer start() throws IOException {
		String siteUrl = RuntimeEnvironment.getApplication().getString(R.string.site_url);
		// The port comes from site_url so that the app's requests reach this server. The listings
		// are read from "stubs", relative to the working directory.
		return GoshenSite.start(URI.create(siteUrl).getPort(), Paths.get("stubs"));
	}

	/** The application, with the listings that it loaded from the stand-in. */
	static GoshenApplication loadListings() throws IOException {
		HttpServer site = start();
		try {
			GoshenApplication app = (GoshenApplication) RuntimeEnvironment.getApplication();
			// load is called on this thread. Once it returns, the server can stop, and the
			// listings stay held by the application.
			app.load();
			return app;
		} finally {
			site.stop(0);
		}
	}

	/** Creates, starts and resumes the activity that this intent names, as the system would. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		// If the named class is not an Activity, asSubclass throws ClassCastException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper, its clock included, until found gives a value; null after ten seconds. */
	static <T> T await(Supplier<T> found) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			// idleFor advances the looper clock by 100 ms and runs posts due by then. The sleep
			// gives the loading thread real time. Each check costs about 100 ms of both.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T value = found.get();
			if (value != null)
				return value;
			Thread.sleep(100);
		}
		return null;
	}
}
