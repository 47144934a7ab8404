/*
 * Shows a web page in a WebView and hands each link the user taps to an outside browser through an
 * ACTION_VIEW intent, so the page is not replaced in place. The back button finishes the activity.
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

public class LandmarksHistoryActivity extends Activity {
	
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.landmarkshistory);

		WebView webview = (WebView) findViewById(R.id.aboutus_text);
		webview.loadUrl("http://town-guide.example/app-landmarks-history/");
		
		// Opens links in the external browser
		WebViewClient client = new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	Uri uri = Uri.parse(url);
				Intent browser = new Intent (Intent.ACTION_VIEW, uri);
				startActivity (browser);
	
		        // Returning true tells the WebView that the navigation is handled, so it does not
		        // load the link itself.
		        return true;  
		    }
		};
		webview.setWebViewClient(client);

		final Activity activity = this;
		final Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener (new View.OnClickListener(){
			public void onClick (View v)
			{
				activity.finish();
			}
		});
		
	}
	

}
