/*
 * Shows a fixed web page inside the parking layout and hands every link tapped in it to an outside
 * browser; the back button just finishes the screen.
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

public class ParkingActivity extends Activity {
	private WebView webView;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking);
		webView = (WebView) findViewById(R.id.aboutus_text);
		webView.loadUrl("http://cityapp.example/app-parking/");
		final WebViewClient client = new WebViewClient() {
				// Returning true stops the WebView from loading the link itself; the URL is opened
				// instead by whichever app handles ACTION_VIEW for it.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Uri uri = Uri.parse(url);
					Intent browser = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(browser);
					return true;
				}
		};
		webView.setWebViewClient(client);
		
		final Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
				
			}
		});
	}
	
	
}
