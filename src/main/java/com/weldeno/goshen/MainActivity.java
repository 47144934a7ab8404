/*
 * Main menu screen that routes each image button to another screen. Seven buttons write a category
 * string to the shared application object and then open the same list screen. Two buttons open
 * fixed screens directly. Back sends the user to the device home screen instead of leaving the
 * menu.
 */
package com.weldeno.goshen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * Main menu. Each category button stores its category name on the application object before
 * opening the shared list screen, so the list screen reads that value back.
 */
public class MainActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		// Inside the anonymous listeners below, this means the listener, so this captured
		// reference supplies the activity as the Intent's context.
		final MainActivity activity = this;
		
		
		final ImageButton dine = (ImageButton) findViewById(R.id.dineButton);
		// The category is a single shared value that each tap overwrites, so the list screen only
		// ever sees the button tapped last.
		dine.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((GoshenApplication)getApplication()).setCategory("Dine");	
				Intent i = new Intent(activity, ListActivity.class);
				startActivityForResult(i, 0);
			}
		});
		
		final ImageButton shop = (ImageButton) findViewById(R.id.shopButton);
		shop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((GoshenApplication)getApplication()).setCategory("Shop");	
				Intent i = new Intent(activity, ListActivity.class);
				startActivityForResult(i, 0);
			}
		});
		
		// Button ids and category strings differ by name: play sends Recreation, beOurGuest sends
		// Cultural, events sends Visit and parking sends Events; only the string reaches the list
		// screen.
		final ImageButton play = (ImageButton) findViewById(R.id.playButton);
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((GoshenApplication)getApplication()).setCategory("Recreation");	
				Intent i = new Intent(activity, ListActivity.class);
				startActivityForResult(i, 0);
			}
		});
		
		final ImageButton services = (ImageButton) findViewById(R.id.servicesButton);
		services.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((GoshenApplication)getApplication()).setCategory("Services");	
				Intent i = new Intent(activity, ListActivity.class);
				startActivityForResult(i, 0);
			}
		});
		
		final ImageButton beOurGuest = (ImageButton) findViewById(R.id.beOurGuestButton);
		beOurGuest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((GoshenApplication)getApplication()).setCategory("Cultural");	
				Intent i = new Intent(activity, ListActivity.class);
				startActivityForResult(i, 0);
			}
		});
		
		final ImageButton events = (ImageButton) findViewById(R.id.eventsButton);
		events.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((GoshenApplication)getApplication()).setCategory("Visit");	
				Intent i = new Intent(activity, ListActivity.class);
				startActivityForResult(i, 0);
			}
		});
		
		final ImageButton parking = (ImageButton) findViewById(R.id.parkingButton);
		parking.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((GoshenApplication)getApplication()).setCategory("Events");	
				Intent i = new Intent(activity, ListActivity.class);
				startActivityForResult(i, 0);
			}
		});

		// This button and the next skip the category step, so the stored category keeps whatever
		// was last set.
		final ImageButton aboutUs = (ImageButton) findViewById(R.id.aboutusButton);
		aboutUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(activity, ParkingActivity.class);
				startActivityForResult(i, 0);
			}
		});

		
		final ImageButton giftCards = (ImageButton) findViewById(R.id.giftcardButton);
		giftCards.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(activity, LandmarksHistoryActivity.class);
				startActivityForResult(i, 0);
			}
		});
	}
	/**
	 * The superclass is not called, so the menu is never finished; the home screen is started as a
	 * new task and the menu stays behind it.
	 */
	public void onBackPressed() {
	    Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
