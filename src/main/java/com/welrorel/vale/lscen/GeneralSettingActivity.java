/*
 * Settings screen that stores the name, date and time display options in the default shared
 * preferences. onCreate first loads a banner and an interstitial ad. It then gives each control a
 * listener that commits one key as soon as the user acts: SET_NAME from the text field,
 * CHK_ENABLE_NAME from the toggle row, SET_NAME_COLOR, SET_DATE_COLOR and SET_TIME_COLOR from
 * three color pickers, and SET_TIME_FORMATE from the spinner. Each picker is built with the same
 * initialColor, not a stored value, and MyAdapter draws the spinner rows from a custom layout.
 */
package com.welrorel.vale.lscen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cylenix.colorpicker.ColorPicker;
import com.cylenix.colorpicker.OnColorSelectedListener;

import java.util.ArrayList;

public class GeneralSettingActivity extends Activity {

	SharedPreferences sharedPrefs;
	ImageView btnEna; 
	RelativeLayout relColor, relDateColor, relTimeColor, redEnable;
	private ColorPicker colorPicker_name, colorPicker_date, colorPicker_Time;
	/**
	 * Starting color given to all three pickers: alpha 128 of 255 (half-transparent), with red and
	 * green at 128 and blue at 255.
	 */
	private int initialColor = Color.argb(128, 128, 128, 255);
	/**
	 * One preset list is shared by every picker, and it is filled in onCreate before any picker is
	 * built.
	 */
	private ArrayList<Integer> presetColors = new ArrayList<Integer>();	
	private InterstitialAd interstitial;
	private Spinner spinner1; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.general_setting_activity);
		
		// Any exception during ad setup is swallowed, so the setting controls below are still
		// wired.
		try{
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
			// The interstitial is shown as soon as it finishes loading, so it can appear over the
			// screen while the user is editing; a failed load is ignored.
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
	    
		
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(GeneralSettingActivity.this);
		
		relColor = (RelativeLayout) findViewById(R.id.relSetNameColor);	
		
		final EditText editName = (EditText) findViewById(R.id.editSetName);
		Button btnOk = (Button) findViewById(R.id.btnSetName);
		btnOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is stored exactly as typed, an empty string included, and the field is
				// cleared only after the commit.
				SharedPreferences.Editor edit = sharedPrefs.edit();
				edit.putString("SET_NAME", editName.getText().toString());
				
				edit.commit();
				
				editName.setText("");
			}
		});
		
		btnEna = (ImageView) findViewById(R.id.btnSetNameEnOnOff);
		redEnable = (RelativeLayout) findViewById(R.id.relSetNameEn);
		
		// A default of 1 means the name counts as enabled until the user first turns it off.
		if(sharedPrefs.getInt("CHK_ENABLE_NAME", 1)==1)
			btnEna.setImageResource(R.drawable.chek);
		else
			btnEna.setImageResource(R.drawable.unchek);
		
		
		redEnable.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit = sharedPrefs.edit();
				// The toggle reads the stored value on each tap instead of keeping a local flag,
				// which keeps the icon and the preference in step; for example, a stored 1 writes
				// 0 and shows the unchecked icon.
				if(sharedPrefs.getInt("CHK_ENABLE_NAME", 1)==1)
				{
					edit.putInt("CHK_ENABLE_NAME", 0);
					btnEna.setImageResource(R.drawable.unchek);
				}
				else
				{
					edit.putInt("CHK_ENABLE_NAME", 1);
					btnEna.setImageResource(R.drawable.chek);
				}		
				edit.commit();
			}
		});
		

		// Five presets; the last two use alpha 128 and 10, so they give translucent swatches.
		presetColors.add(Color.BLUE);
		presetColors.add(Color.CYAN);
		presetColors.add(Color.argb(255, 222, 100, 18));
		presetColors.add(Color.argb(128, 222, 100, 18));
		presetColors.add(Color.argb(10, 128, 128, 128));

		OnColorSelectedListener nameColorListener = new OnColorSelectedListener() {
			@Override
			public void onSelected(int selectedColor) {
				SharedPreferences.Editor edit = sharedPrefs.edit();
				edit.putInt("SET_NAME_COLOR", selectedColor);
				edit.commit();
			}			
		};

		// The picker's dialog is wrapped in an OnStartButton, which becomes the row's click
		// listener.
		colorPicker_name = new ColorPicker(this, initialColor,nameColorListener, presetColors);
		relColor.setOnClickListener(new OnStartButton(colorPicker_name.getDialog()));



		relDateColor = (RelativeLayout) findViewById(R.id.relSetDateColor);
		OnColorSelectedListener dateColorListener = new OnColorSelectedListener() {
			@Override
			public void onSelected(int selectedColor) {
				SharedPreferences.Editor edit = sharedPrefs.edit();
				edit.putInt("SET_DATE_COLOR", selectedColor);
				edit.commit();			
			}			
		};

		colorPicker_date = new ColorPicker(this, initialColor,dateColorListener, presetColors);
		relDateColor.setOnClickListener(new OnStartButton(colorPicker_date.getDialog()));

		relColor = (RelativeLayout) findViewById(R.id.relSetTimeColor);	

		// The spinner position is the stored value: 0 means "12 hours" and 1 means "24 hours".
		String[] spinnerValues={"12 hours","24 hours"};

		spinner1 = (Spinner) findViewById(R.id.spinner1);  
		spinner1.setAdapter(new MyAdapter(GeneralSettingActivity.this,R.layout.custom_spinner,spinnerValues));
		// The saved position (default 0) is restored before the listener is attached, so any
		// selection callback the spinner fires at first layout writes back the same position.
		spinner1.setSelection(sharedPrefs.getInt("SET_TIME_FORMATE", 0));
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {  
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				SharedPreferences.Editor edit = sharedPrefs.edit();
				edit.putInt("SET_TIME_FORMATE", position);
				edit.commit();	 
				
			}  
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}  
		}); 

		
	OnColorSelectedListener timeColorListener = new OnColorSelectedListener() {
			@Override
			public void onSelected(int selectedColor) {
				SharedPreferences.Editor edit = sharedPrefs.edit();
				edit.putInt("SET_TIME_COLOR", selectedColor);
				edit.commit();			
			}			
		};
 
		// The time-color picker follows the same pattern and writes SET_TIME_COLOR.
		colorPicker_Time = new ColorPicker(this, initialColor,timeColorListener, presetColors);
		relTimeColor = (RelativeLayout) findViewById(R.id.relSetTimeColor);
		relTimeColor.setOnClickListener(new OnStartButton(colorPicker_Time.getDialog()));

	}

	/**
	 * Both the closed spinner and its dropdown come from getCustomView, so they look the same.
	 */
	public class MyAdapter extends ArrayAdapter<String>{
		 String[] spinnerValues;
		public MyAdapter(Context ctx, int txtViewResourceId,String[] objects) {  
			super(ctx, txtViewResourceId, objects);  
			spinnerValues=objects;
		}  
		
		@Override  
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {  
			return getCustomView(position, cnvtView, prnt);  
		}  
		@Override  
		public View getView(int pos, View cnvtView, ViewGroup prnt) {  
			return getCustomView(pos, cnvtView, prnt);  
		}  
		/**
		 * Inflates a new custom_spinner row on every call without reusing convertView, then fills
		 * its text from the array given to the constructor.
		 */
		public View getCustomView(int position, View convertView,  
				ViewGroup parent) {  
			LayoutInflater inflater = getLayoutInflater();  
			View mySpinner = inflater.inflate(R.layout.custom_spinner, parent,  
					false);  
			TextView main_text = (TextView) mySpinner  
					.findViewById(R.id.spinTxtTime); 
			
			 
			// position indexes spinnerValues, so it must stay within the array, which is 0 to 1
			// here.
			main_text.setText(spinnerValues[position]); 
  
			return mySpinner;  
		}  
	}  

}
