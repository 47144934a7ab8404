/*
 * Shows a welcome image while a background thread asks the application object to load its data. On
 * failure it shows a dialog whose OK button closes this screen. On success it opens MainActivity.
 * If loading took under 500 ms, that switch is delayed by a second so the welcome image stays
 * visible; otherwise MainActivity starts at once from the loader thread.
 */
package com.weldeno.goshen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class BannerActivity extends Activity {
	private Matrix welcomeMatrix() {
		Matrix ret = new Matrix();
		// Fits a 320x568 source rectangle into 320x480 while keeping the aspect ratio and centring
		// it. The scale is min(320/320, 480/568) ≈ 0.845, so the image becomes about 270 wide by
		// 480 tall and is shifted right by about 25 px.
		ret.setRectToRect(new RectF(0.0f, 0.0f, 320.0f, 568.0f), new RectF(0.0f, 0.0f, 320.0f, 480.0f), Matrix.ScaleToFit.CENTER);
		return ret;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		ImageView welcome = (ImageView)findViewById(R.id.welcome);
		welcome.setImageMatrix(welcomeMatrix());

		final Activity activity = this;
		
		Thread load = new Thread() {
			public void run() {
				Looper.prepare();
				long start = System.currentTimeMillis();
				boolean succ = ((GoshenApplication)getApplication()).load();
				if (!succ) {
					// Dialogs must be built and shown on the UI thread, so the failure path posts
					// this work there.
					runOnUiThread(new Runnable() {
						public void run() {
							AlertDialog ad = new AlertDialog.Builder(BannerActivity.this).create();  
							ad.setTitle("Cannot connect to network");
	                        ad.setMessage("I'm sorry - I cannot connect to a network to load business listings.");
	                        ad.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int which) {
	                                BannerActivity.this.finish();
	                            } });
	                        ad.show();							
						}
					});
				} else {
					long end = System.currentTimeMillis();
					if (end - start < 500) {
						Runnable toMain = new Runnable() {
							public void run() {
								Intent i = new Intent(activity, MainActivity.class);
								startActivityForResult(i, 0);
							}
						};
						// this thread never runs its looper, so post to the main one
						new Handler(Looper.getMainLooper()).postDelayed(toMain, 1000);
					} else { 
						Intent i = new Intent(activity, MainActivity.class);
						startActivityForResult(i, 0);
					}
				}
			}
		};
		load.start();
	}
}
