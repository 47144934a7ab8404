/*
 * Shows a bundled About Us HTML page in a WebView and wires a back button plus three social-media
 * image buttons. Link taps inside the page and taps on the social buttons all end the same way:
 * the URL is wrapped in an ACTION_VIEW intent and handed to whatever app the system picks. The
 * WebView itself only ever displays the bundled asset. The back button finishes the activity,
 * returning to whichever screen started it.
 */
package com.weldeno.goshen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

public class AboutUsDetailActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		
		WebView aboutusText = (WebView) findViewById(R.id.aboutus_text);
		aboutusText.loadUrl("file:///android_asset/aboutUs.html");

		// Links in the page open in an external app through this override, not in the WebView.
		WebViewClient client = new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        Uri uri = Uri.parse(url);
		        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        startActivity(intent);
		        // Returning true tells the WebView the load was handled here, so it does not also
		        // navigate to the URL itself.
		        return true;
		    }
		};		
		aboutusText.setWebViewClient(client);
		
		Button backButton = (Button)findViewById(R.id.backButton);
		ImageButton facebook = (ImageButton)findViewById(R.id.aboutus_facebook);
		ImageButton twitter = (ImageButton)findViewById(R.id.aboutus_twitter);
		ImageButton youtube = (ImageButton)findViewById(R.id.aboutus_youtube);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing pops this screen off the back stack; no result is set for the caller.
				finish();
			}
		});

		facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "https://www.facebook.com/SampleDowntown";
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		twitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "https://twitter.com/SampleDowntown";
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		youtube.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://www.youtube.com/user/sampledowntown";
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

	}
}
