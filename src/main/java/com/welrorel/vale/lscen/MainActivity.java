/*
 * Home screen that shows ads, controls whether MyService runs and opens the other setting screens.
 * onCreate reads CHK_ENABLE (default 0, off), sets the checkbox icon, and starts or stops
 * MyService so the service matches the stored flag each time the screen is created. Tapping the
 * enable row flips both the flag and the service. The other rows launch GeneralSettingActivity,
 * SetPhotoActivity, Backgrounds or SetPasswordActivity, while the date and time rows do nothing.
 * The back key opens an exit dialog, and of its buttons only Yes finishes the activity.
 */
package com.welrorel.vale.lscen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MainActivity extends Activity {
	/**
	 * Kept as a field so the shared click listener can dismiss it; each back press replaces it
	 * with a new dialog.
	 */
	private Dialog m_dialog = null;
	/**
	 * Created in onCreate and reloaded by the exit dialog's No button; because its listener shows
	 * the ad on load, each reload can display it.
	 */
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		// Any exception during ad setup is swallowed, so the rows below are still wired.
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(KjlUtil.BANNER_AD_PUB_ID);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(KjlUtil.INTRESTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);
			// The interstitial is shown as soon as it loads; a failed load is ignored.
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
		} catch (Exception ex) {
		}

		sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);

		relEnabled = (RelativeLayout) findViewById(R.id.relEnabled);

		relPhoto = (RelativeLayout) findViewById(R.id.relSetPhotos);
		relBack = (RelativeLayout) findViewById(R.id.relSetBacks);
		relPass = (RelativeLayout) findViewById(R.id.relSetPasswords);
		relName = (RelativeLayout) findViewById(R.id.relSetName);
		relDate = (RelativeLayout) findViewById(R.id.relSetDate);
		relTime = (RelativeLayout) findViewById(R.id.relSetTime);

		btnEna = (ImageView) findViewById(R.id.btnEnaOnOff);

		// Default 0 keeps the service off until the user enables it, unlike CHK_ENABLE_NAME in
		// GeneralSettingActivity, which defaults to 1.
		if (sharedPrefs.getInt("CHK_ENABLE", 0) == 1) {
			btnEna.setImageResource(R.drawable.chek);
			startService(new Intent(MainActivity.this, MyService.class));

		} else {
			btnEna.setImageResource(R.drawable.unchek);
			stopService(new Intent(MainActivity.this, MyService.class));
		}

		relEnabled.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor edit = sharedPrefs.edit();

				// The service is started or stopped first, then the opposite flag value and icon
				// are set, then commit writes the flag synchronously.
				if (sharedPrefs.getInt("CHK_ENABLE", 0) == 1) {
					stopService(new Intent(MainActivity.this, MyService.class));
					edit.putInt("CHK_ENABLE", 0);
					btnEna.setImageResource(R.drawable.unchek);
				} else {
					startService(new Intent(MainActivity.this, MyService.class));
					edit.putInt("CHK_ENABLE", 1);
					btnEna.setImageResource(R.drawable.chek);
				}
				edit.commit();
			}
		});

		relName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent inte = new Intent(MainActivity.this,
						GeneralSettingActivity.class);
				startActivity(inte);
			}
		});

		relPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent inte = new Intent(MainActivity.this,
						SetPhotoActivity.class);
				startActivity(inte);
			}
		});

		// The date and time rows have empty handlers, so tapping them has no effect.
		relDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		relTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		relBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent inte = new Intent(MainActivity.this, Backgrounds.class);
				startActivity(inte);
			}
		});

		relPass.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent inte = new Intent(MainActivity.this,
						SetPasswordActivity.class);
				startActivity(inte);
			}
		});

	}

	/**
	 * Masks screenLayout down to its size bits and counts large or xlarge as a tablet; a normal or
	 * small screen gives false.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * View and preference fields are filled in onCreate and read later by its click listeners.
	 */
	SharedPreferences sharedPrefs;
	ImageView btnEna;
	RelativeLayout relEnabled, relPhoto, relBack, relPass, relName, relDate, relTime;
	String SColor;

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * The back key always opens the exit dialog; super.onBackPressed is not called, so the
	 * activity closes only through the dialog's Yes button.
	 */
	@Override
	public void onBackPressed() {
		this.showCustomDialog();
	}

	/* Method to show custom dialog */
	public void showCustomDialog() {
		// The borderless style and the missing title let the inflated layout and its rounded
		// background fill the whole dialog.
		m_dialog = new Dialog(this, R.style.Dialog_No_Border);
		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View m_view = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
		LinearLayout m_llMain = (LinearLayout) m_view.findViewById(R.id.cadllMain);
		m_llMain.setBackgroundResource(R.drawable.btn_style_roundcorner);

		Button m_btnOk = (Button) m_view.findViewById(R.id.cadbtnYes);
		Button m_btnCancel = (Button) m_view.findViewById(R.id.cadbtnNo);
		Button m_btnMore = (Button) m_view.findViewById(R.id.cadbtnMore);
		ImageView imgAd1 = (ImageView) m_view.findViewById(R.id.imgAd1);
		ImageView imgAd2 = (ImageView) m_view.findViewById(R.id.imgAd2);
		
		OnClickListener m_clickListener = new OnClickListener() {
			@Override
			public void onClick(View p_v) {
				// One listener serves all five views and dispatches on the clicked view's id.
				switch (p_v.getId()) {
				case R.id.cadbtnYes:
					m_dialog.dismiss();
					MainActivity.this.finish();
					break;

				case R.id.cadbtnNo:
					// No posts an ad reload to the UI thread and then dismisses the dialog; if the
					// load succeeds, onAdLoaded shows the interstitial after the dialog has
					// closed.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							interstitial.loadAd(adRequest);
						}
					});
					m_dialog.dismiss();
					break;

				// More dismisses the dialog and opens a store page through ACTION_VIEW.
				case R.id.cadbtnMore: {
					m_dialog.dismiss();
					String url = "https://play.google.com/store/apps/developer?id=Sample+Developer";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					MainActivity.this.startActivity(i);
				}
					break;
				// The two image views open URIs taken from KjlUtil and, unlike the buttons, leave
				// the dialog open behind the launched app.
				case R.id.imgAd1: {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(KjlUtil.Ad_id_1));
					MainActivity.this.startActivity(i);
				}
					break;
				case R.id.imgAd2: {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(KjlUtil.Ad_id_2));
					MainActivity.this.startActivity(i);
				}
					break;
				}
			}
		};
		m_btnOk.setOnClickListener(m_clickListener);
		m_btnCancel.setOnClickListener(m_clickListener);
		m_btnMore.setOnClickListener(m_clickListener);
		
		imgAd1.setOnClickListener(m_clickListener);
		imgAd2.setOnClickListener(m_clickListener);
		m_dialog.setContentView(m_view);
		m_dialog.show();
	}
}
