/*
 * Checks the main menu. Each list button is expected to open ListActivity and set the matching
 * category on the shared application, two other buttons open page screens, and back sends the user
 * home instead of finishing. JUnit makes a new test instance for each test, so the field
 * initializer builds a fresh menu each time.
 */
package com.weldeno.goshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

	private String open(int button) {
		menu.findViewById(button).performClick();
		// Each click's intent is removed here, so the next call sees only the start made by its
		// own button.
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachButtonOpensWhatItSays() {
		GoshenApplication app = (GoshenApplication) RuntimeEnvironment.getApplication();
		int[] lists = {R.id.dineButton, R.id.shopButton, R.id.playButton, R.id.servicesButton,
				R.id.beOurGuestButton, R.id.eventsButton, R.id.parkingButton};
		// Categories pair with buttons by index, and some differ from the button ids: the play
		// button gives Recreation, and the parking button gives Events.
		String[] categories = {"Dine", "Shop", "Recreation", "Services", "Cultural", "Visit", "Events"};
		for (int i = 0; i < lists.length; i++) {
			assertEquals(ListActivity.class.getName(), open(lists[i]));
			assertEquals(categories[i], app.getCategory());
		}
		// By their ids these buttons would read otherwise, but aboutusButton opens ParkingActivity
		// and giftcardButton opens LandmarksHistoryActivity.
		assertEquals(ParkingActivity.class.getName(), open(R.id.aboutusButton));
		assertEquals(LandmarksHistoryActivity.class.getName(), open(R.id.giftcardButton));
	}

	@Test
	public void backGoesToTheHomeScreen() {
		menu.onBackPressed();

		Intent home = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// Back is expected to leave the menu running rather than finish it.
		assertFalse(menu.isFinishing());
	}
}
