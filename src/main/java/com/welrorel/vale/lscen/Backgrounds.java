/*
 * Screen that lets the user pick one of ten background images, and shows a banner ad and a
 * full-screen ad. onCreate builds everything: it loads the ads, then sizes each tile from the
 * screen height and gives it a click listener. A click writes that tile's drawable resource id
 * under the key CHK_THEME in the default shared preferences and closes the screen. All listeners
 * share the preferences field, which onCreate assigns before any click can happen.
 */
package com.welrorel.vale.lscen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Backgrounds extends Activity {

	/**
	 * Kept as a field so the load listener can check and show the same ad it belongs to.
	 */
	private InterstitialAd interstitial;
	SharedPreferences sharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findViewById call, because the ad container and the tiles exist
		// only once this layout is inflated.
		setContentView(R.layout.backgrounds);

		
		// Any exception during ad setup is caught and ignored, so the tiles below are still built
		// when the ads fail.
		try{
			AdView adView = new AdView(this);
		    adView.setAdSize(AdSize.SMART_BANNER);
		    adView.setAdUnitId(KjlUtil.BANNER_AD_PUB_ID);
		    RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
		    layout.addView(adView);
		    // One request object is used to load both the banner and the interstitial.
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		    interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(KjlUtil.INTRESTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);
			// Shows the interstitial as soon as it finishes loading, without any user action; load
			// failures are ignored.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		}catch(Exception ex){}
	    
		// Read by every tile listener below to store the chosen background.
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		DisplayMetrics displayMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
		// Full display height in pixels; each tile gets 1/2.5 of it, e.g. 1920 / 2.5 = 768 px, and
		// 1001 / 2.5 = 400.4 is cut to 400 by the int cast.
		int height = displayMetrics.heightPixels;

		findViewById(R.id.backs1).getLayoutParams().height = (int)(height/2.5);
		findViewById(R.id.backs1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) { 
				// Stores the drawable resource id itself, not a tile number; commit writes
				// synchronously, so the value is saved before finish closes the screen.
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_1);
				edit.commit();


				finish();
			}
		});

		findViewById(R.id.backs2).getLayoutParams().height = (int)(height/2.5);
		findViewById(R.id.backs2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) { 
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_2);
				edit.commit();


				finish();
			}
		});

		findViewById(R.id.backs3).getLayoutParams().height = (int)(height/2.5);
		findViewById(R.id.backs3).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) { 
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_3);
				edit.commit();


				finish();
			}
		});

		findViewById(R.id.backs4).getLayoutParams().height = (int)(height/2.5);
		findViewById(R.id.backs4).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) { 
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_4);
				edit.commit();


				finish();
			}
		});

		findViewById(R.id.backs5).getLayoutParams().height = (int)(height/2.5);
		findViewById(R.id.backs5).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) { 
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_5);
				edit.commit();


				finish();
			}
		});

		findViewById(R.id.backs6).getLayoutParams().height = (int)(height/2.5);
		findViewById(R.id.backs6).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) { 
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_6);
				edit.commit();


				finish();
			}
		});

		findViewById(R.id.backs7).getLayoutParams().height = (int)(height/2.5);
		findViewById(R.id.backs7).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) { 
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_7);
				edit.commit();


				finish();
			}
		});

		findViewById(R.id.backs8).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs8).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_8);
				edit.commit();

				finish();
			}
		});

		findViewById(R.id.backs9).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs9).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_9);
				edit.commit();

				finish();
			}
		});

		// Tiles backs1 to backs10 all follow this pattern, each paired with the drawable of the
		// same number; adding a tile needs its own view id and drawable.
		findViewById(R.id.backs10).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs10).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = sharedPrefs.edit();

				edit.putInt("CHK_THEME", R.drawable.bg_10);
				edit.commit();

				finish();
			}
		});
	}
}
