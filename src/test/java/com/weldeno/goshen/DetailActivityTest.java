package com.weldeno.goshen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/** Taps the row with this text in the list, and opens the screen that the tap starts. */
	private static DetailActivity tap(ListActivity list, String row) {
		View layout = list.findViewById(R.id.listScrollerLayout);
		ArrayList<View> found = new ArrayList<View>();
		layout.findViewsWithText(found, row, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(DetailActivity.class, next).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static Intent press(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void aBusinessShowsItsDetailsAndCallsMapsAndBrowses() throws Exception {
		DetailActivity detail = tap(ListActivityTest.openList("Dine"), "Pizza Corner");

		assertEquals("Pizza Corner", text(detail, R.id.detailName));
		assertEquals("120 S Main St, Goshen IN 46526", text(detail, R.id.detailAddress));
		assertEquals("574-555-0110", text(detail, R.id.detailPhone));
		assertEquals("info@pizzacorner.example", text(detail, R.id.detailEmail));
		assertEquals("http://pizzacorner.example/", text(detail, R.id.detailWebsite));

		Intent call = press(detail, R.id.callButton);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:574-555-0110", call.getDataString());
		Intent directions = press(detail, R.id.directionsButton);
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("http://maps.google.com/maps?daddr=120+S+Main+St,+Goshen+IN+46526", directions.getDataString());
		assertEquals("http://maps.google.com/maps?q=120+S+Main+St,+Goshen+IN+46526", press(detail, R.id.mapButton).getDataString());
		Intent website = press(detail, R.id.detailWebsite);
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://pizzacorner.example/", website.getDataString());
	}
}
