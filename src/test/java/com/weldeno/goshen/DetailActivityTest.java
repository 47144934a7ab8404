/*
 * Checks the detail screen for a business and for an event, each reached as a user would reach it.
 * ListActivityTest.openList opens a category list, a row is tapped, and StandIn.open builds the
 * DetailActivity from the intent that the tap started. The helpers read a view's text and tap a
 * view, returning the intent the tap started; WebPagesTest also uses press.
 */
package com.weldeno.goshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/** Taps the nth row with this text in the list, and opens the screen that the tap starts. */
	private static DetailActivity tap(ListActivity list, String row, int nth) throws Exception {
		View layout = list.findViewById(R.id.listScrollerLayout);
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches views whose text contains the given text, ignoring case, so
		// several rows can match one name; nth picks among them in layout order.
		layout.findViewsWithText(found, row, View.FIND_VIEWS_WITH_TEXT);
		found.get(nth).performClick();
		// getNextStartedActivity removes the intent it returns, so each tap's intent is read only
		// once.
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		return (DetailActivity) StandIn.open(next);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the view with this id, and gives the intent that the tap started. */
	static Intent press(Activity screen, int id) {
		// findViewById gives null for an id that is not in this screen's layout, and the click
		// then throws.
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void aBusinessShowsItsDetailsAndCallsMapsAndBrowses() throws Exception {
		// Row 0 is the only Pizza Corner in the Dine list.
		DetailActivity detail = tap(ListActivityTest.openList("Dine"), "Pizza Corner", 0);

		assertEquals("Pizza Corner", text(detail, R.id.detailName));
		assertEquals("120 S Main St, Goshen IN 46526", text(detail, R.id.detailAddress));
		assertEquals("574-555-0110", text(detail, R.id.detailPhone));
		assertEquals("info@pizzacorner.example", text(detail, R.id.detailEmail));
		assertEquals("http://pizzacorner.example/", text(detail, R.id.detailWebsite));

		// The phone text is expected as the tel: data unchanged, dashes kept.
		Intent call = press(detail, R.id.callButton);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:574-555-0110", call.getDataString());
		Intent directions = press(detail, R.id.directionsButton);
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		// The address is expected with its spaces turned into plus signs: as a destination for
		// directions, and as a query for the map button.
		assertEquals("http://maps.google.com/maps?daddr=120+S+Main+St,+Goshen+IN+46526", directions.getDataString());
		assertEquals("http://maps.google.com/maps?q=120+S+Main+St,+Goshen+IN+46526", press(detail, R.id.mapButton).getDataString());
		Intent website = press(detail, R.id.detailWebsite);
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://pizzacorner.example/", website.getDataString());
	}

	@Test
	public void anEventShowsItsOwnDateTimeVenueAndContentWithoutActions() throws Exception {
		// The Events list has two Art Walk rows, one under each date; index 1 picks the June one,
		// whose fields differ from the May event's.
		DetailActivity detail = tap(ListActivityTest.openList("Events"), "Art Walk", 1);

		assertEquals("Art Walk", text(detail, R.id.detailName));
		// An event reuses the detail fields: the address view holds the date, phone the time
		// range, email the venue name and website the venue address.
		assertEquals("June 01, 2012", text(detail, R.id.detailAddress));
		assertEquals("5:00PM to 8:00PM", text(detail, R.id.detailPhone));
		assertEquals("Courthouse Square", text(detail, R.id.detailEmail));
		assertEquals("101 S Main St, Goshen IN 46526", text(detail, R.id.detailWebsite));
		WebView content = (WebView) detail.findViewById(R.id.webView);
		// The content goes into the WebView through loadDataWithBaseURL, so the data of the last
		// such call is searched.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Summer artists on the square."));
		assertEquals(View.GONE, detail.findViewById(R.id.detailButtonContainer).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.callButton).getVisibility());
	}

	@Test
	public void anEventAtMidnightHasNoTime() throws Exception {
		// Per the test's name, this event is at midnight, and the time line is expected to say
		// none was given.
		DetailActivity detail = tap(ListActivityTest.openList("Events"), "Sidewalk Sale", 0);

		assertEquals("No time specified", text(detail, R.id.detailPhone));
	}
}
