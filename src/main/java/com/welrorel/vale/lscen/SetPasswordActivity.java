/*
 * Lets the user turn a password flag on or off and store a four-character password, both in the
 * app's default shared preferences. onCreate first loads a banner and an interstitial ad, then
 * reads the stored flag to pick the checkbox image. Click listeners then toggle the flag, check
 * and save the entered password, or clear the two input fields.
 */
package com.welrorel.vale.lscen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SetPasswordActivity extends Activity{
	
	SharedPreferences sharedPrefs;
	private InterstitialAd interstitial;
	ImageView btnEna;
	RelativeLayout redEnable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_password_activity);
		// Any exception in the ad setup is swallowed, so the preference and input wiring below
		// still runs if the ads fail.
		try
		{
		AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(KjlUtil.BANNER_AD_PUB_ID);
	    RelativeLayout layout=(RelativeLayout)findViewById(R.id.adView);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
		
	   
	    adView.loadAd(adRequest);
		// The interstitial reuses the banner's request; its listener shows it as soon as it has
		// loaded.
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(KjlUtil.INTRESTITIAL_AD_PUB_ID);
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(new AdListener() {
	        public void onAdLoaded() {
	        	if (interstitial.isLoaded()) {
	     	        interstitial.show();
	     	   }
	        }

	        public void onAdFailedToLoad(int errorCode) {
	        }

	       
	    });
		}
		catch(Exception e)
		{}
		
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		btnEna=(ImageView)findViewById(R.id.btnSetPwdEnOnOff);
		redEnable=(RelativeLayout)findViewById(R.id.relSetPwdEn);
		// A missing key reads as 0, so the box starts unchecked; only a stored 1 counts as
		// enabled.
		if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0)==1)
		{
		  btnEna.setImageResource(R.drawable.chek);
		}
		else
		{
		 btnEna.setImageResource(R.drawable.unchek);
		}
	
		
		redEnable.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SharedPreferences.Editor editor = sharedPrefs.edit();
				// The toggle reads the stored value rather than the image, so the image always
				// follows the preference; commit writes it synchronously.
				if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0)==1)
				{
					editor.putInt("CHK_ENABLE_PWD", 0);
					btnEna.setImageResource(R.drawable.unchek);
				}
				else
				{
					editor.putInt("CHK_ENABLE_PWD", 1);
					btnEna.setImageResource(R.drawable.chek);
				}
				
				editor.commit();
			}
		});	
	
		
		final EditText editPwd=(EditText)findViewById(R.id.editPass);
		final EditText editPwdCon=(EditText)findViewById(R.id.editConPass);
		Button btnDone=(Button)findViewById(R.id.btnDonePass);
		btnDone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// The password must be exactly four characters of any kind, so "123" or "12345"
				// shows the invalid message.
				if(editPwd.getText().toString().equals("") || editPwd.getText().toString().length()!=4){
					Toast.makeText(SetPasswordActivity.this,"Please enter valid password", Toast.LENGTH_SHORT).show();
				}
				else if(editPwdCon.getText().toString().equals(""))
				{
					Toast.makeText(SetPasswordActivity.this,"Please enter Confirm password", Toast.LENGTH_SHORT).show();
				}
				else if(editPwd.getText().toString().equals(editPwdCon.getText().toString()))
				{
					SharedPreferences.Editor editor = sharedPrefs.edit();
					editor.putString("SET_PASSWORD",editPwd.getText().toString());
					editor.commit();
					Toast.makeText(SetPasswordActivity.this,"Password Set Successfully", Toast.LENGTH_SHORT).show();
					editPwd.setText("");
					editPwdCon.setText("");
				}
				else
				{
					Toast.makeText(SetPasswordActivity.this,"Password Not Match", Toast.LENGTH_SHORT).show();
				}
			}
		});
		Button btnReset=(Button)findViewById(R.id.btnResetPass);
		btnReset.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Reset clears only the fields; the stored password and flag stay unchanged.
				editPwd.setText("");
				editPwdCon.setText("");
				
			}
		});
	}
	 
}
