/*
 * Feeds small listing strings straight to GoshenApplication's parsers, with no server, and checks
 * the maps they return. Each element becomes one map keyed by its attribute names, plus content
 * for its text. The inputs use single-quoted attributes, entities and text on its own line to
 * cover those cases.
 */
package com.weldeno.goshen;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoshenApplicationTest {
	/**
	 * The test's Robolectric application is used directly; no load is needed because the parse
	 * methods take the text itself.
	 */
	private final GoshenApplication app = (GoshenApplication) RuntimeEnvironment.getApplication();

	@Test
	public void businessesSpanLinesKeepTheMainCategoryAndDecodeEntities() {
		Vector<HashMap<String, String>> businesses = app.parseBusinesses("<businesses>\n"
				+ "<business name='Rosa&apos;s &amp; Co' category='Dine - Pizza' phone='574-555-0100'>\n"
				+ "Slices &amp; salads</business>\n"
				+ "<business name='Corner Books' category='Shop' city='Goshen'>Books</business>\n"
				+ "</businesses>\n");

		assertEquals(2, businesses.size());
		assertEquals("Rosa's & Co", businesses.get(0).get("name"));
		// The category Dine - Pizza is expected to keep only the part before the dash, here Dine.
		assertEquals("Dine", businesses.get(0).get("category"));
		assertEquals("574-555-0100", businesses.get(0).get("phone"));
		assertEquals("Slices & salads", businesses.get(0).get("content"));
		assertEquals("Shop", businesses.get(1).get("category"));
		assertEquals("Goshen", businesses.get(1).get("city"));
	}

	@Test
	public void eventsJoinTheirDateWithTheirTimes() {
		Vector<HashMap<String, String>> events = app.parseEvents("<events>\n"
				+ "<event name='Art Walk' date='2012-05-04' enddate='2012-05-05' time='18:30:00' endtime='01:00:00' loc_name='Square'>\n"
				+ "Open late</event>\n"
				+ "</events>\n");

		assertEquals(1, events.size());
		// Date and time are joined with one space, so 2012-05-04 and 18:30:00 give 2012-05-04
		// 18:30:00; the end time is paired with enddate, not date.
		assertEquals("2012-05-04 18:30:00", events.get(0).get("date"));
		assertEquals("2012-05-05 01:00:00", events.get(0).get("enddate"));
		assertEquals("Square", events.get(0).get("loc_name"));
		assertEquals("Open late", events.get(0).get("content"));
	}
}
