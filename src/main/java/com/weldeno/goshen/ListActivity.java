/*
 * Lists the entries of the category stored in the shared application object. Businesses of that
 * category appear sorted by name under first-letter headers, events appear under day headers in
 * the order received, and tours appear in the order received. Every rebuild goes through populate,
 * which picks the data, sets the header image, rewires the search box and redraws the rows. Typing
 * in the search box rebuilds the list with a case-insensitive substring filter on names. Tapping a
 * row finds the entry again, stores it as the application's current entry and opens
 * DetailActivity. onResume runs after onCreate, so the list is built twice when the screen first
 * appears.
 */
package com.weldeno.goshen;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

public class  ListActivity extends Activity {
	
	/**
	 * Finds the first business whose category and name both match exactly, makes it the current
	 * entry and opens the detail screen. With duplicate names in one category, the first one found
	 * is opened, and no match does nothing.
	 */
	public void selectByName (String selected)
	{
		GoshenApplication app = (GoshenApplication)getApplication();
		
		Vector<HashMap<String, String>> entries = app.getBusinesses(); 
		String currentCategory = app.getCategory ();

		for ( int i = 0; i < entries.size(); i++ )
		{
			HashMap<String, String> business = entries.elementAt (i);
			if ( business.get("category").compareTo (currentCategory) == 0 )
			{
				if ( business.get("name").compareTo(selected) == 0 )
				{
					app.setCurrentBusiness (business);
					Intent intent = new Intent(this, DetailActivity.class);
				    startActivityForResult(intent, 0);
				    break;
				}
			}
		}
	}
	
	/**
	 * Index 0 is empty so that a month number n maps straight to months[n]: "07" parses to 7,
	 * which gives "July".
	 */
	static final String months[] =
	{
		"",
		"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"
	};
	/**
	 * Matches on the name and the full joined date-time string carried in the row's tag, so
	 * same-named events at different times are told apart. There is no break, so every matching
	 * entry starts its own detail screen.
	 */
	public void selectEventByName (String selected, String selDate)
	{
		GoshenApplication app = (GoshenApplication)getApplication();
		
		Vector<HashMap<String, String>> entries = app.getEvents(); 

		for ( int i = 0; i < entries.size(); i++ )
		{
			HashMap<String, String> event = entries.get(i);
			String name = event.get("name");
		    String date = event.get("date");
			if ( name.compareTo(selected) == 0 && date.compareTo(selDate) == 0 )
			{
				// Writes "Events" into the shared map itself, so the key stays on that event
				// afterwards.
				event.put("category", "Events");
				app.setCurrentBusiness (event);
    			Intent intent = new Intent(this, DetailActivity.class);
				startActivityForResult(intent, 0);
			}
		}
	}
	
	/**
	 * Matches on name only and, with no break, starts one detail screen per matching tour; the
	 * "Tours" category is written into the shared map.
	 */
	public void selectTourByName (String selected)
	{
		GoshenApplication app = (GoshenApplication)getApplication();
		
		Vector<HashMap<String, String>> entries = app.getTours(); 

		for ( int i = 0; i < entries.size(); i++ )
		{
			HashMap<String, String> tour = entries.get(i);
			String name = tour.get("name");
			if ( name.compareTo(selected) == 0 )
			{
				tour.put("category", "Tours");
				app.setCurrentBusiness (tour);
    			Intent intent = new Intent(this, DetailActivity.class);
				startActivityForResult(intent, 0);
			}
		}
	}

	/**
	 * Current search text used by the populate methods.
	 */
	private String filter;
	/**
	 * Text of the last rebuild the watcher started.
	 */
	private String prevFilter;
	/**
	 * Kept so populate can remove the previous watcher before adding a new one.
	 */
	private TextWatcher watcher;
	
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);

		setContentView (R.layout.list);

        filter = "";
        prevFilter = "";
        
        populate ();
	}

	private void populate ()
	{
		GoshenApplication app = (GoshenApplication)getApplication();
		String currentCategory = app.getCategory ();
		ArrayList<String> businessNames = new ArrayList<String>();
		
		Vector<HashMap<String, String>> entries = null;
		
		// Assumes a category was set before this screen opens; compareTo on a null category
		// throws.
		if ( currentCategory.compareTo("Events") == 0 )
		{
			entries = app.getEvents(); 
		}
		else if ( currentCategory.compareTo("Tours") == 0 )
		{
			entries = app.getTours(); 
		}
		else
		{
			entries = app.getBusinesses(); 
			for ( int i = 0; i < entries.size(); i++ )
			{
				HashMap<String, String> business = entries.elementAt (i);
				if ( business.get("category").compareTo (currentCategory) == 0 )
				{
					businessNames.add(business.get("name"));
				}
			}
			// String's natural order is case-sensitive: "Zed" sorts before "apple", so names
			// starting in lower case form sections after all upper-case ones.
			Collections.sort(businessNames);
		}
		
		Activity activity = this;
		Button backButton = (Button) findViewById(R.id.backButton);
		
		ImageView headerBar = (ImageView)findViewById(R.id.headerBar);

		// A category not listed here, such as "Tours", keeps the layout's default header. Parking
		// sets the background instead of the image.
		if ( currentCategory.compareTo("Dine") == 0 ) headerBar.setImageResource (R.drawable.dine_bar);
		if ( currentCategory.compareTo("Shop") == 0 ) headerBar.setImageResource (R.drawable.shop_bar);
		if ( currentCategory.compareTo("Recreation") == 0 ) headerBar.setImageResource (R.drawable.recreation_bar);
		if ( currentCategory.compareTo("Services") == 0 ) headerBar.setImageResource (R.drawable.services_bar);
		if ( currentCategory.compareTo("Cultural") == 0 ) headerBar.setImageResource (R.drawable.culture_bar);
		if ( currentCategory.compareTo("Visit") == 0 ) headerBar.setImageResource (R.drawable.visit_bar);
		if ( currentCategory.compareTo("Events") == 0 ) headerBar.setImageResource (R.drawable.events_bar);
		if ( currentCategory.compareTo("Landmarks") == 0 ) headerBar.setImageResource (R.drawable.landmarkhistory_bar);
		if ( currentCategory.compareTo("Parking") == 0 ) headerBar.setBackgroundResource (R.drawable.parking_bar);
		
		final EditText searchField = (EditText)findViewById (R.id.searchField); 
		final ListActivity currentActivity = this;
		// Each populate call swaps the previous watcher for a new one. The prevFilter check stops
		// repeated rebuilds for text that has not changed.
		searchField.removeTextChangedListener (watcher);
		watcher = new TextWatcher (){
		    public void beforeTextChanged(CharSequence s, int start, int count, int size) {}
		    public void onTextChanged(CharSequence s, int start, int after, int size) {}
		    public void afterTextChanged(Editable et) {
		    	filter = searchField.getText().toString();
		    	if ( filter.compareTo(prevFilter) != 0 ) {
		    		prevFilter = filter;
		    		currentActivity.populate ();
		    	}
		    }
		};
		searchField.addTextChangedListener (watcher);
		
		if ( currentCategory.compareTo("Events") == 0 )
		{
			populateEvents (entries, currentActivity);
		}
		else if ( currentCategory.compareTo("Tours") == 0 )
		{
			populateTours (entries, currentActivity);
		}
		else
		{
			populateBusinesses (currentCategory, businessNames, currentActivity);
		}
		// The listener is replaced on each rebuild and only finishes the activity.
		backButton.setOnClickListener (new View.OnClickListener(){
			public void onClick (View v){
				activity.finish();
			}
		});
	}

	/**
	 * Clears the scroll layout and refills it. A header row is added whenever a shown name's first
	 * character differs from the last header's, then a name row of 50dp and a 1-pixel divider.
	 * Headers depend on businessNames being sorted. Because the filter is checked per name, a
	 * letter whose names are all filtered out gets no header.
	 */
	private void populateBusinesses (String currentCategory, ArrayList<String> businessNames, ListActivity currentActivity)
	{
	 	LinearLayout ll = (LinearLayout)findViewById (R.id.listScrollerLayout);
	 	ll.removeAllViews ();
 
	 	// '~' is not expected as a first character, so the first shown name opens a section unless
	 	// it also starts with '~'.
	 	char prevFirstChar = '~';
	 	Resources r = this.getResources();
	 	// Converts density-independent sizes to pixels for this screen; at a density of 2.0, px5
	 	// is 10, px20 is 40 and px50 is 100.
	 	int px5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, r.getDisplayMetrics());
	 	int px20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, r.getDisplayMetrics());
	 	int px50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, r.getDisplayMetrics());
	 	
	 	String lowerFilter = filter.toLowerCase();

	 	int startOfSection = 0;
	 	
	 	for ( int i = 0; i < businessNames.size(); i++ )
		{
	 		String name = businessNames.get(i);
	 		String lowerName = name.toLowerCase();
	 		if ( filter.length() == 0 || lowerName.contains(lowerFilter) ) {
		
	 			// Needs a non-empty name, since charAt(0) throws on an empty string. The
	 			// comparison is case-sensitive, so "a" and "A" get separate headers.
	 			char firstChar = name.charAt(0);
	 			
	 			if ( firstChar != prevFirstChar ) {
	 				startOfSection = i;
	 				prevFirstChar = firstChar;
	 				TextView sectionHeader = new TextView (this);
	 				sectionHeader.setText(String.valueOf(prevFirstChar));
	 				sectionHeader.setPadding(px20, px5, 0, px5);
	 				sectionHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_background));
	 				sectionHeader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8.0f);
	 				sectionHeader.setSingleLine(true);
	 				sectionHeader.setTextColor(Color.WHITE);
	 				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	 						LinearLayout.LayoutParams.FILL_PARENT,
	 						LinearLayout.LayoutParams.WRAP_CONTENT 			
	                        );
	 				sectionHeader.setLayoutParams(lp);
	 				ll.addView(sectionHeader);
	 			}
	 			TextView tv = new TextView (this);
	 			tv.setText (name);
	 			tv.setPadding(px20, 0, 0, 0);
	 			if ( (i - startOfSection) % 2 == 0 )
	 			{
	 				tv.setBackgroundDrawable (getResources().getDrawable (R.drawable.tablerow_light));
	 			}
	 			else
	 			{
	 				tv.setBackgroundDrawable (getResources().getDrawable (R.drawable.tablerow_light));
	 			}
	 			tv.setTextColor (Color.BLACK);
	 			tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8.0f);
	 			tv.setSingleLine(true);
	 			tv.setGravity(Gravity.CENTER_VERTICAL);
	 			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	 					LinearLayout.LayoutParams.FILL_PARENT,
	 					px50 
	                     );
	 			tv.setLayoutParams(lp);
	 			ll.addView(tv);
	
	 			// name is captured for each row, so each listener opens its own business.
	 			tv.setOnClickListener(new View.OnClickListener (){
	 				public void onClick (View v){
	 					currentActivity.selectByName(name);
	 				}
				});
	 			View v = new View (this);
	 			v.setBackgroundColor (0xff18234d);
	 			lp = new LinearLayout.LayoutParams(
	 					LinearLayout.LayoutParams.FILL_PARENT,
	                     1 			
	                     );
	 			v.setLayoutParams(lp);
	 			ll.addView(v);

	 		}
		}
	}
	
	/**
	 * Builds the event rows. Each row carries its full date-time in its tag for selectEventByName.
	 */
	private void populateEvents (Vector<HashMap<String, String>> entries, ListActivity currentActivity)
	{
	 	LinearLayout ll = (LinearLayout)findViewById (R.id.listScrollerLayout);
	 	ll.removeAllViews ();
 
	 	// Events are not sorted here. A header is added each time the day (the date without its
	 	// time) differs from the previous row's, so grouping depends on the order from the server.
	 	String prevDate = "~";
 
	 	Resources r = this.getResources();
	 	int px5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, r.getDisplayMetrics());
	 	int px20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, r.getDisplayMetrics());
	 	int px50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, r.getDisplayMetrics());
	 	
	 	int startOfSection = 0;
	 	
	 	String lowerFilter = filter.toLowerCase();
	 	
	 	for ( int i = 0; i < entries.size(); i++ )
		{
			HashMap<String, String> event = entries.get(i);
			String name = event.get("name");
		    String date = event.get("date");
		    
	 		String lowerName = name.toLowerCase();
	 		if ( filter.length() == 0 || lowerName.contains(lowerFilter) ) {
	 			if ( date.split(" ")[0].compareTo(prevDate) != 0 ) {
	 				prevDate = date.split(" ")[0];
	 				startOfSection = i;
	 				{
	 					TextView sectionHeader = new TextView (this);
	 					
	 					// date is "yyyy-mm-dd time"
	 					String[] dateTimeParts = date.split(" ");
	 					String[] parts = null;
	 					if ( dateTimeParts.length > 1 )
	 					{
	 						parts = dateTimeParts[0].split ("-");
	 					}
	 					// Expects the day part in the form year-month-day and a space in the date.
	 					// The parts {Y, "03", "09"} give "March 09, Y": only the month is parsed,
	 					// so the day keeps its leading zero.
	 					String formattedDate = months[Integer.parseInt(parts[1])] + " " + parts[2] + ", " + parts[0];

	 					sectionHeader.setText(formattedDate);
	 					sectionHeader.setPadding(px20, px5, 0, px5);
	 					sectionHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_background));
	 					sectionHeader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8.0f);
	 					sectionHeader.setSingleLine(true);
	 					sectionHeader.setTextColor(Color.WHITE);
	 					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	 							LinearLayout.LayoutParams.FILL_PARENT,
	 							LinearLayout.LayoutParams.WRAP_CONTENT 			
	                         );
	 					sectionHeader.setLayoutParams(lp);
	 					ll.addView(sectionHeader);
	 				}
	 			}
	 			TextView tv = new TextView (this);
	 			tv.setText (name);
	 			tv.setPadding(px20, 0, 0, 0);
	 			if ( (i - startOfSection) % 2 == 0 )
	 			{
	 				tv.setBackgroundDrawable (getResources().getDrawable (R.drawable.tablerow_light));
	 			}
	 			else
	 			{
	 				tv.setBackgroundDrawable (getResources().getDrawable (R.drawable.tablerow_light));
	 			}
	 			tv.setTextColor (Color.BLACK);
	 			tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8.0f);
	 			tv.setSingleLine(true);
	 			tv.setGravity(Gravity.CENTER_VERTICAL);
	 			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	 					LinearLayout.LayoutParams.FILL_PARENT,
	 					px50 
	                     );
	 			tv.setLayoutParams(lp);
	 			ll.addView(tv);
	
	 			// The tag holds the full date-time, not just the day, so the tap handler can pick
	 			// the exact event.
	 			tv.setTag (date);
	 			tv.setOnClickListener(new View.OnClickListener (){
	 				public void onClick (View v){
	 					currentActivity.selectEventByName(tv.getText().toString(), (String)tv.getTag());
	 				}
				});
	 		}
		}
	}

	/**
	 * Adds one row per shown tour in vector order. Unlike the other two lists, it adds no headers
	 * and no divider views.
	 */
	private void populateTours (Vector<HashMap<String, String>> entries, ListActivity currentActivity)
	{
	 	LinearLayout ll = (LinearLayout)findViewById (R.id.listScrollerLayout);
	 	ll.removeAllViews ();
 
	 	Resources r = this.getResources();
	 	int px20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, r.getDisplayMetrics());
	 	int px50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, r.getDisplayMetrics());
	 	
	 	String lowerFilter = filter.toLowerCase();
	 	
	 	for ( int i = 0; i < entries.size(); i++ )
		{
	 		String name = entries.get(i).get("name");
	 		String lowerName = name.toLowerCase();
	 		if ( filter.length() == 0 || lowerName.contains(lowerFilter) ) {
	 			{
	 				TextView tv = new TextView (this);
	 				tv.setText (name);
	 				tv.setPadding(px20, 0, 0, 0);
	 				if ( i % 2 == 0 )
	 				{
	 					tv.setBackgroundDrawable (getResources().getDrawable (R.drawable.tablerow_light));
	 				}
	 				else
	 				{
	 					tv.setBackgroundDrawable (getResources().getDrawable (R.drawable.tablerow_light));
	 				}
	 				tv.setTextColor (Color.BLACK);
	 				tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8.0f);
	 				tv.setSingleLine(true);
	 				tv.setGravity(Gravity.CENTER_VERTICAL);
	 				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	 						LinearLayout.LayoutParams.FILL_PARENT,
	 						px50 
	                     );
	 				tv.setLayoutParams(lp);
	 				ll.addView(tv);
	
	 				tv.setOnClickListener(new View.OnClickListener (){
	 					public void onClick (View v){
	 						currentActivity.selectTourByName(name);
	 					}
	 				});
	 			}
	 		}
		}

	}

	
	/**
	 * Runs after onCreate and on every return to this screen, so the list is rebuilt from the
	 * current data and filter.
	 */
	protected void onResume (){
		super.onResume();
		
		EditText searchField = (EditText)findViewById (R.id.searchField); 
		// setText also fires the current watcher. Since filter equals prevFilter at this point,
		// that does not start a second rebuild.
		searchField.setText (filter);

    	populate ();
    	
	}
}
