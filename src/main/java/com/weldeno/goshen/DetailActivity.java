/*
 * Displays one listing, taken from the application object's current business map, under a header
 * image chosen by the current category name. Events show the name, a formatted date, a time range,
 * the location name and an assembled address, with the map, directions and call buttons hidden.
 * "About Us" only swaps the back button and header artwork, and "Tours" leaves the inflated layout
 * as is. Every other category shows contact fields with a tappable website, a call button and two
 * map links built from one encoded address. In the event and default branches, the entry's content
 * is rendered as HTML against the site URL from resources.
 */
package com.weldeno.goshen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class DetailActivity extends Activity {
	/**
	 * Index 0 is blank so that a month number parsed from the date (1 to 12) indexes this array
	 * directly; "03" parses to 3 and gives "March".
	 */
	static final String months[] = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September",
							 "October", "November", "December"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);

        GoshenApplication app = (GoshenApplication) getApplication();
        // Branches below are picked by exact, case-sensitive matches against this name.
        String currentCategory = app.getCategory();
        final HashMap<String, String> currentEntry = app.getCurrentBusiness();
        
		final Button backButton = (Button)findViewById(R.id.backButton);
		final Button mapButton = (Button)findViewById(R.id.mapButton);
		final Button directionsButton = (Button)findViewById(R.id.directionsButton);
		final Button callButton = (Button)findViewById(R.id.callButton);
        final LinearLayout detailButtonContainer = (LinearLayout)findViewById(R.id.detailButtonContainer);
        final WebView webView = (WebView)findViewById(R.id.webView);
        
        final ImageView headerBar = (ImageView)findViewById(R.id.headerBar);
        
        // Each category block sets its own header image; all of these blocks give the three action
        // buttons the same button background.
        if (currentCategory.compareTo("Dine") == 0) {
			headerBar.setImageResource(R.drawable.dine_bar);
			mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			directionsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			callButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        }

        if (currentCategory.compareTo("Shop") == 0) {
			headerBar.setImageResource(R.drawable.shop_bar);
			mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			directionsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			callButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        }

        if (currentCategory.compareTo("Recreation") == 0) {
			headerBar.setImageResource(R.drawable.recreation_bar);
			mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			directionsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			callButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        }

        if (currentCategory.compareTo("Services") == 0) {
			headerBar.setImageResource(R.drawable.services_bar);
			mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			directionsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			callButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        }

        if (currentCategory.compareTo("Cultural") == 0) {
			headerBar.setImageResource(R.drawable.culture_bar);
			mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			directionsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			callButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        }

        if (currentCategory.compareTo("Visit") == 0) {
			headerBar.setImageResource(R.drawable.visit_bar);
			mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			directionsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			callButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        }

        if (currentCategory.compareTo("Events") == 0) {
			headerBar.setImageResource(R.drawable.events_bar);
			mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			directionsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			callButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        }

        if (currentCategory.compareTo("Parking") == 0) {
			headerBar.setImageResource(R.drawable.parking_bar);
			mapButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			directionsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
			callButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
        }
        
        final TextView detailName = (TextView)findViewById(R.id.detailName);
        final TextView detailAddress = (TextView)findViewById(R.id.detailAddress);
        final TextView detailPhone = (TextView)findViewById(R.id.detailPhone);
        final TextView detailEmail = (TextView)findViewById(R.id.detailEmail);
        final TextView detailWebsite = (TextView)findViewById(R.id.detailWebsite);
        
        if (currentCategory.compareTo("Events") == 0) {
			headerBar.setImageResource(R.drawable.events_bar);

        	// Hiding the container removes the whole row of action buttons from the layout.
        	detailButtonContainer.setVisibility(View.GONE);
        	
			detailName.setText(currentEntry.get("name"));
			String startDate = currentEntry.get("date");
			// The date is read as "yyyy-MM-dd HH:mm:ss": the space splits off the time, then '-'
			// splits year, month and day.
			String dateSegments[] = startDate.split(" ");
			String dateParts[] = null;
			if (dateSegments.length > 0) {
				dateParts = dateSegments[0].split("-");
			}
			// The day is used as text, so a leading zero stays: a date part of yyyy-03-05 shows as
			// "March 05, yyyy".
			String formattedDate = months[Integer.parseInt(dateParts[1])] + " " + dateParts[2] + ", " + dateParts[0];
			detailAddress.setText(formattedDate);
			
			String time = "";
			if (dateSegments.length > 1) {
				time = dateSegments[1];
			}
			
			String endDate = currentEntry.get("enddate");
			String endTime = "";
			// Only the time part of the end value is used; its date part is never shown.
			String endDateSegments[] = endDate.split(" ");
			if (endDateSegments.length > 1) {
				endTime = endDateSegments[1];
			}
			
			
			// An empty start time, or exactly midnight, counts as no time given, and the end time
			// is then not shown either.
			if ((time.length() == 0) || (time.compareTo("00:00:00") == 0))
				time = "No time specified";
			else {
				// For example, a start of "18:30:00" and an end of "20:00:00" give "6:30PM to
				// 8:00PM". An end value with no time part gives "... to Unknown".
				time = formatTime(time);
				time += " to " + formatTime(endTime);
			}
			
			detailPhone.setText(time);
			
			detailEmail.setText(currentEntry.get("loc_name"));

			// Pieces are added only when present and non-empty: the street gets ", " after it,
			// city and state get a trailing space, and zip gets nothing. If only the street is
			// present, the trailing ", " is cut off below.
			String address = "";
			String loc_addr = currentEntry.get("loc_addr");
			if ((loc_addr != null) && (loc_addr.length() > 0))
				address += loc_addr + ", ";
			String loc_city = currentEntry.get("loc_city");
			if ((loc_city != null) && (loc_city.length() > 0))
				address += loc_city + " ";
			String loc_state = currentEntry.get("loc_state");
			if ((loc_state != null) && (loc_state.length() > 0))
				address += loc_state + " ";
			String loc_zip = currentEntry.get("loc_zip");
			if ((loc_zip != null) && (loc_zip.length() > 0))
				address += loc_zip;
			if (address.endsWith(", "))
				address = address.substring(0, address.length() - 2);
			
			detailWebsite.setText(address);
			
			// The inline style sets every image in the content to 260px wide so it fits the detail
			// view.
			String html = "<html><style>img { width: 260px };</style><body>" + currentEntry.get("content") + "</body></html>";
			// Backslash-escaped quotes (\") in the stored content are turned into plain quotes
			// before rendering.
			html = html.replace("\\\"", "\"");
			// A base URL lets relative src and href values in the content resolve against the
			// site; "about:blank" is the history URL.
			webView.loadDataWithBaseURL(getString(R.string.site_url), html, "text/html", "UTF-8", "about:blank");	
			
			callButton.setVisibility(View.GONE);
			directionsButton.setVisibility(View.GONE);
			mapButton.setVisibility(View.GONE);
			
        } else if (currentCategory.compareTo("Tours") == 0) {

        } else if (currentCategory.compareTo("About Us") == 0) {
			backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.aboutus_back));
			headerBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.about_us_bar));
        } else {
			detailName.setText(currentEntry.get("name"));
			detailAddress.setText(currentEntry.get("address") + ", " + currentEntry.get("city") + " " + currentEntry.get("state") + " " + currentEntry.get("zip"));
			detailPhone.setText(currentEntry.get("phone"));
			detailEmail.setText(currentEntry.get("email"));
			
			final String url = currentEntry.get("url");
			detailWebsite.setText(url);
			// 0xFF000060 is an ARGB value: fully opaque dark blue, which sets the website text
			// apart from the other fields.
			detailWebsite.setTextColor(0xFF000060);
			detailWebsite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});

			// Set visible explicitly, so this branch shows all three buttons whatever their state
			// in the layout.
			callButton.setVisibility(View.VISIBLE);
			directionsButton.setVisibility(View.VISIBLE);
			mapButton.setVisibility(View.VISIBLE);
			mapButton.setText("Map");

			String hours = currentEntry.get("hours");
			// A missing hours value becomes empty so the HTML body does not begin with the text
			// "null".
			if (hours == null)
				hours = "";
			// The "\n" is only whitespace in HTML, so hours and content run together unless the
			// hours text ends with markup.
			String html = "<html><style>img { width: 260px };</style><body>" + hours + "\n" + currentEntry.get("content") + "</body></html>";
			html = html.replace("\\\"", "\"");
			webView.loadDataWithBaseURL(getString(R.string.site_url), html, "text/html", "UTF-8", "about:blank");	
			
			// ACTION_CALL with a tel: URI places the call directly rather than opening the dialer;
			// on Android this needs the CALL_PHONE permission.
			final String phoneNumber = "tel:" + currentEntry.get("phone");
			callButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						Intent callIntent = new Intent(Intent.ACTION_CALL);   
						callIntent.setData(Uri.parse(phoneNumber));   
						startActivity(callIntent);
					} catch (ActivityNotFoundException ex) {  
						AlertDialog ad = new AlertDialog.Builder(DetailActivity.this).create();  
						ad.setTitle("Cannot Dial");
                        ad.setMessage("I'm sorry - a phone does not seem to be available on this device");
                        ad.show();
					}
				}
			});
			
			// Spaces become '+' for the maps query string. For example, "1 Main St, Goshen IN
			// 46526" becomes "1+Main+St,+Goshen+IN+46526". Other reserved characters, such as '#'
			// and '&', are percent-encoded.
			final String address = Uri.encode(currentEntry.get("address") + ", " + currentEntry.get("city") + " " + currentEntry.get("state") + " " + currentEntry.get("zip"), " ,").replace(" ", "+");
			directionsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The daddr parameter names only a destination, so the maps page opens in
					// directions mode toward this address.
					String url = "http://maps.google.com/maps?daddr=" + address;
					Uri geoUri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
			        startActivity(intent);
				}
			});
			mapButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The q parameter searches for the address and shows it as a place on the map.
					String url = "http://maps.google.com/maps?q=" + address;
					Uri geoUri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
			        startActivity(intent);
				}
			});
        }
		
		// Back is wired after the branches so that it works for every category, including Tours
		// and About Us.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Converts "HH:mm:ss" to a 12-hour string by reading the hour from the first two characters
	 * and dropping the last three (":ss"). For example, "18:30:00" gives 18, which becomes 6 PM,
	 * so the result is "6:30PM". Hour 12 stays 12 with PM, and hour 0 stays 0 with AM, so
	 * "00:15:00" gives "0:15AM".
	 */
	private String formatTime(String time) {
		if (time.length() == 0)
			return "Unknown";
		
		int hour = Integer.parseInt(time.substring(0, 2));
		String ap = "AM";
		if (hour >= 12) {
			ap = "PM";
			if (hour > 12) {
				hour -= 12;
			}
		}
		return hour + time.substring(2, time.length() - 3) + ap;
	}
}
