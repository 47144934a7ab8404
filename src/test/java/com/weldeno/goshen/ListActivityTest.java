/*
 * Checks the list screen for a business category and for events. openList loads the listings into
 * the application from StandIn's server and sets the category, so both are in place when the
 * activity is built. rows reads back only the TextViews under the scroller, headers and rows
 * together and in order, so each assertion compares the whole screen.
 */
package com.weldeno.goshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

	static ListActivity openList(String category) throws Exception {
		// loadListings stops its server before returning, so the list works only from data already
		// in the application.
		StandIn.loadListings().setCategory(category);
		return Robolectric.buildActivity(ListActivity.class).setup().get();
	}

	/** The texts of the section headers and rows, top to bottom. */
	static List<String> rows(ListActivity list) {
		LinearLayout layout = (LinearLayout) list.findViewById(R.id.listScrollerLayout);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			// Children that are not TextViews are skipped, so views such as spacers do not enter
			// the texts.
			if (child instanceof TextView)
				texts.add(((TextView) child).getText().toString());
		}
		return texts;
	}

	@Test
	public void businessesOfTheCategorySortedUnderTheirFirstLetterAndSearchable() throws Exception {
		ListActivity list = openList("Dine");
		// Businesses are expected sorted by name, with a letter header before each new first
		// letter.
		assertEquals(Arrays.asList("M", "Main Street Diner", "Maple & Main Cafe", "Mill Race Grill",
				"P", "Pizza Corner", "R", "Rosa's Tacos"), rows(list));

		((EditText) list.findViewById(R.id.searchField)).setText("MAIN");
		assertEquals(Arrays.asList("M", "Main Street Diner", "Maple & Main Cafe"), rows(list));

		list.findViewById(R.id.backButton).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void eventsInTheOrderServedUnderTheirDateAndSearchable() throws Exception {
		ListActivity list = openList("Events");
		// Events are expected in the order served, grouped under a formatted date header; two of
		// them share the name Art Walk.
		assertEquals(Arrays.asList("May 04, 2012", "Art Walk", "Farmers Market",
				"June 01, 2012", "Art Walk", "Sidewalk Sale"), rows(list));

		((EditText) list.findViewById(R.id.searchField)).setText("ART");
		assertEquals(Arrays.asList("May 04, 2012", "Art Walk", "June 01, 2012", "Art Walk"), rows(list));
	}
}
