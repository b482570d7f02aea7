/*
 * Shows a lock screen built from saved preferences and closes it when the user swipes away or
 * enters the stored four-digit code. The preferences set the background, photo, colors, fonts and
 * which of time, date, name and keypad are shown. A background thread calls doWork once a second,
 * which posts clock and date updates to the UI thread; onDestroy interrupts that thread. Flings
 * reach onFling through gestureDetector and flip the ViewFlipper pages. Digit taps go through
 * imgPass, which appends to srtPwd, fills a dot through setPass and calls SetEdit, which finishes
 * the activity on a match.
 */
package com.welrorel.vale.lscen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ShowLockActivity extends Activity
{
	TextView  txtName,dot1,dot2,dot3,dot4;
	Timer timer;
	Thread myThread;
	ImageView imgSlide,imgShow;
	Typeface faceAll;
	Typeface faceAll2;
	LinearLayout linPwdMain;
	/**
	 * Digits typed so far; it is cleared on erase and after a wrong four-digit entry.
	 */
	String srtPwd="";
	/**
	 * Count of digits in srtPwd, kept between 0 and 4; setPass also uses it as the index of the
	 * next dot to fill.
	 */
	int chkLenth=0;
	TextView txtTime;
	TextView txtTimeAm;
	TextView txtDate;
	ViewFlipper page;
	Animation animFlipInForeward;
    Animation animFlipOutForeward;
    Animation animFlipInBackward;
    Animation animFlipOutBackward;
	int idds[]={R.id.num0,R.id.num1,R.id.num2,R.id.num3,
			R.id.num4,R.id.num5,R.id.num6,R.id.num7,R.id.num8
			,R.id.num9
    };
    /**
     * Ids of the tappable digit keys; setPassKey gives each of them the keypad background.
     */
    int iddt[]={R.id.txt0,R.id.txt1,R.id.txt2,R.id.txt3,
		R.id.txt4,R.id.txt5,R.id.txt6,R.id.txt7,R.id.txt8
		,R.id.txt9
    };
	SharedPreferences sharedPrefs;
	/**
	 * chkL and chkR let left and right swipes only alternate; starting at 1 and 0 means the first
	 * accepted fling must go right.
	 */
	int chkL=1;
	int chkR=0;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPrefs=PreferenceManager.getDefaultSharedPreferences(ShowLockActivity.this);
		setContentView(R.layout.show_lock_activity);
		// The service is started only when CHK_ENABLE is stored as 1; otherwise the screen still
		// shows but nothing is started.
		if(sharedPrefs.getInt("CHK_ENABLE", 0)==1){
		startService(new Intent(ShowLockActivity.this, MyService.class));
		}
		onAttachedToWindow();
		setPassKey(iddt,R.drawable.btn_frame4);
		RelativeLayout rel=(RelativeLayout)findViewById(R.id.relativeLayout);
		linPwdMain=(LinearLayout)findViewById(R.id.linPwdMain);
		imgSlide=(ImageView)findViewById(R.id.txtScHelp);

		imgSlide.setBackgroundResource(R.drawable.slidetoun);
	    AnimationDrawable flyAnime= (AnimationDrawable) imgSlide.getBackground();
	    flyAnime.start();
	    animFlipInForeward = AnimationUtils.loadAnimation(this, R.anim.flipin);
        animFlipOutForeward = AnimationUtils.loadAnimation(this, R.anim.flipout);
        animFlipInBackward = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
        animFlipOutBackward = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        imgShow=(ImageView)findViewById(R.id.imgShowPhoto);
        txtTime=(TextView)findViewById(R.id.txtScTime);
        txtTimeAm=(TextView)findViewById(R.id.txtScTimeAm);
        txtDate=(TextView)findViewById(R.id.txtScDate);
        txtName=(TextView)findViewById(R.id.txtScName);
        page = (ViewFlipper)findViewById(R.id.flipper);
        // Starting on child 1 means the first right swipe, which calls showPrevious, lands on
        // child 0.
        page.setDisplayedChild(1);
		dot1=(TextView)findViewById(R.id.dot1);
		dot2=(TextView)findViewById(R.id.dot2);
		dot3=(TextView)findViewById(R.id.dot3);
		dot4=(TextView)findViewById(R.id.dot4);
		// CHK_THEME holds a drawable resource id, not a file, with bg_1 as the fallback.
		rel.setBackgroundResource(sharedPrefs.getInt("CHK_THEME",R.drawable.bg_1));
		// SHAPE holds a Base64-encoded image; when the key is absent, the photo view keeps its
		// layout content.
		if(sharedPrefs.getString("SHAPE",null)!=null)
		{
		Bitmap bitm=decodeBase64(sharedPrefs.getString("SHAPE",null));
		imgShow.setImageBitmap(bitm);
		}	
		if(sharedPrefs.getInt("CHK_ENABLE_TIME", 1)==1)
		{
		  txtTime.setVisibility(View.VISIBLE);
		  txtTimeAm.setVisibility(View.VISIBLE);
		}
		else
		{
	      txtTime.setVisibility(View.GONE);
	      txtTimeAm.setVisibility(View.GONE);
		}
		txtTime.setTextColor(sharedPrefs.getInt("SET_TIME_COLOR",0xFFFFFFFF));
		txtTimeAm.setTextColor(sharedPrefs.getInt("SET_TIME_COLOR",0xFFFFFFFF));
		// Both typefaces read the same key, so the two fallback fonts differ only when
		// SET_TIME_FONT was never saved.
		faceAll=Typeface.createFromAsset(getAssets(),sharedPrefs.getString("SET_TIME_FONT", "FONT1.TTF"));
		faceAll2=Typeface.createFromAsset(getAssets(),sharedPrefs.getString("SET_TIME_FONT", "LatoThin.ttf"));
		
		txtTime.setTypeface(faceAll2);
		txtTimeAm.setTypeface(faceAll2);
		if(sharedPrefs.getInt("CHK_ENABLE_DATE", 1)==1)
		{
		  txtDate.setVisibility(View.VISIBLE);
		}
		else
		{
			txtDate.setVisibility(View.GONE);
		}
		txtDate.setTextColor(sharedPrefs.getInt("SET_DATE_COLOR", 0xFFFFFFFF));
		txtDate.setTypeface(faceAll);
		
		if(sharedPrefs.getInt("CHK_ENABLE_NAME", 1)==1)
		{
		txtName.setVisibility(View.VISIBLE);
		}
		else
		{
			txtName.setVisibility(View.GONE);
		}
		txtName.setText(sharedPrefs.getString("SET_NAME", "Name"));
		txtName.setTextColor(sharedPrefs.getInt("SET_NAME_COLOR", 0xFFFFFFFF));
		txtName.setTypeface(faceAll);
		// On large and xlarge screens the clock text is enlarged, with sizes in scaled pixels.
		if(isTablet(ShowLockActivity.this)){
			txtTime.setTextSize(120);
			txtTimeAm.setTextSize(35);
		}
		// The keypad is shown only when CHK_ENABLE_PWD is 1, and SwipeRight uses the same flag to
		// decide whether a swipe unlocks.
		if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0)==1)
		{
			linPwdMain.setVisibility(View.VISIBLE);
		}
		else
		{
			linPwdMain.setVisibility(View.GONE);
		}
	      Runnable myRunnableThread = new CountDownRunner();
	      myThread = new Thread(myRunnableThread);   
	      myThread.start();
	      findViewById(R.id.txt0).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num0);
	    		   }
	    	});
	    	findViewById(R.id.txt1).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num1);
	    		   }
	    	});
	    	findViewById(R.id.txt2).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num2);
	    		   }
	    	});
	    	findViewById(R.id.txt3).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num3);
	    		   }
	    	});
	    	findViewById(R.id.txt4).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num4);
	    		   }
	    	});
	    	findViewById(R.id.txt5).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num5);
	    		   }
	    	});
	    	findViewById(R.id.txt6).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num6);
	    		   }
	    	});
	    	findViewById(R.id.txt7).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num7);
	    		   }
	    	});
	    	findViewById(R.id.txt8).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num8);
	    		   }
	    	});
	    	findViewById(R.id.txt9).setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			imgPass(R.id.num9);
	    		   }
	    	});
	}

	@Override
	protected void onDestroy() {
		// Stops the clock loop; CountDownRunner checks the interrupt flag and exits.
		myThread.interrupt();
		super.onDestroy();
	}

	GestureDetector.SimpleOnGestureListener simpleOnGestureListener
    = new GestureDetector.SimpleOnGestureListener() {
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling counts when the horizontal distance exceeds 50 pixels, and velocity is ignored;
		// for example, moving from x=300 to x=200 gives 100, a left swipe.
		float sensitvity = 50;
		if((e1.getX() - e2.getX()) > sensitvity){
			if(chkL==0)
			{
			
			SwipeLeft();
			chkL=1;
			chkR=0;
			}
		}else if((e2.getX() - e1.getX()) > sensitvity){
			if(chkR==0)
			{
			SwipeRight();
			chkL=0;
			chkR=1;
			}
		}
		
		// Returning true consumes every fling, including those too short or repeated in the same
		// direction.
		return true;
	}
	};
	GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
	 /**
	  * Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
	  * returns null when the bytes are not an image.
	  */
	 public static Bitmap decodeBase64(String input)
	    {
	        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
	        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

	    }	
	
	 /**
	  * Flips back a page with the reverse animations; when no code is required, the swipe itself
	  * unlocks by finishing the activity.
	  */
	 private void SwipeRight() {
		    page.setInAnimation(animFlipInBackward);
		    page.setOutAnimation(animFlipOutBackward);
		    page.showPrevious();
		    if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0)==0){
		   finish();
		    }
	}
	 private void SwipeLeft() {
		    page.setInAnimation(animFlipInForeward);
		    page.setOutAnimation(animFlipOutForeward);
		    page.showNext();
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
		    return gestureDetector.onTouchEvent(event);
		}
		/**
		 * Called from the CountDownRunner thread, so all view changes are posted with
		 * runOnUiThread.
		 */
		public void doWork() {
			runOnUiThread(new Runnable() {
				@SuppressLint("SimpleDateFormat")
				public void run() {
					try{
						Date dt = new Date();
						int hours = dt.getHours();
					    int minutes = dt.getMinutes();
					    int seconds = dt.getSeconds();
		                String curTime = hours + ":" + minutes;
		                // Format 0 shows a 12-hour clock with a separate AM/PM marker. Other
		                // values show raw, unpadded hours and minutes with the seconds in the
		                // marker view, so 9:05:07 shows "9:5" and " 7".
		                if(sharedPrefs.getInt("SET_TIME_FORMATE", 0)==0)
		                {
		                DateFormat df = new SimpleDateFormat("hh:mm");
		    		    String time = df.format(Calendar.getInstance().getTime());
		    		    DateFormat df1 = new SimpleDateFormat("a");
		    		    String time1 = df1.format(Calendar.getInstance().getTime());
		    		    txtTime.setText(time);
		    		    txtTimeAm.setText(" "+time1);
		            	}
		                else
		                {
		                  txtTime.setText(curTime);
		                  txtTimeAm.setText(" "+seconds);
		                }
		                DateFormat df = new SimpleDateFormat("EEE, d MMM, yyyy");
		    		    String time = df.format(Calendar.getInstance().getTime());
		                txtDate.setText(time);
					} catch (Exception e) {}
				}
			});
		}
	
		/**
		 * Ticks doWork about once a second until the thread is interrupted.
		 */
		class CountDownRunner implements Runnable{
		    @Override
		    public void run() {
		      while(!Thread.currentThread().isInterrupted()){
		            try {
		              doWork();
		              Thread.sleep(1000);
		            } catch (InterruptedException e) {
		            Thread.currentThread().interrupt();
		        }catch(Exception e){
		        	}
		       }
		}
	}
		/**
		 * Each digit case adds its digit only while fewer than 4 are entered. setPass runs before
		 * chkLenth++ because it fills the dot at the current count: with 0 digits, dot1 fills.
		 */
		public void imgPass(int v)
	    {
	    	switch(v){

			case R.id.num1:
				if(chkLenth<4){
					srtPwd=srtPwd+"1";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num2:
				if(chkLenth<4){
					srtPwd=srtPwd+"2";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num3:
				if(chkLenth<4){
					srtPwd=srtPwd+"3";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num4:
				if(chkLenth<4){
					srtPwd=srtPwd+"4";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num5:
				if(chkLenth<4){
					srtPwd=srtPwd+"5";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num6:
				if(chkLenth<4){
					srtPwd=srtPwd+"6";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num7:
				if(chkLenth<4){
					srtPwd=srtPwd+"7";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num8:
				if(chkLenth<4){
					srtPwd=srtPwd+"8";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num9:
				if(chkLenth<4){
					srtPwd=srtPwd+"9";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			case R.id.num0:
				if(chkLenth<4){
					srtPwd=srtPwd+"0";
					setPass();
					chkLenth++;
					SetEdit(srtPwd);
				}
				break;
			// Erase drops every typed digit and empties all four dots.
			case R.id.numErase:
				srtPwd="";
				chkLenth=0;
				setPassD();
				break;
	    	}
	    }
		/**
		 * Fills the dot matching chkLenth, where 0 to 3 map to dot1 to dot4; other values change
		 * nothing.
		 */
		public void setPass()
		{
			if(chkLenth==0)
			{
			 dot1.setBackgroundResource(R.drawable.password_dot1);
			}
			if(chkLenth==1)
			{
				dot2.setBackgroundResource(R.drawable.password_dot1);
			}
			if(chkLenth==2)
			{
				dot3.setBackgroundResource(R.drawable.password_dot1);
			}
			if(chkLenth==3)
			{
				dot4.setBackgroundResource(R.drawable.password_dot1);
			}
		}
	    public void setPassD()
		{
				dot1.setBackgroundResource(R.drawable.password_dot2);
				dot2.setBackgroundResource(R.drawable.password_dot2);
				dot3.setBackgroundResource(R.drawable.password_dot2);
				dot4.setBackgroundResource(R.drawable.password_dot2);
		 }
	    /**
	     * Compares srtPwd with SET_PASSWORD, which falls back to "9999" when no code is saved.
	     * Stored "1234" and typed 1,2,3,5 gives length 4 without a match, so input and dots reset.
	     */
	    public void SetEdit(String srt) {
			if (sharedPrefs.getString("SET_PASSWORD", "9999").equals(srtPwd)) {
				finish();
			} else if(srtPwd.length()==4) {
				srtPwd = "";
				chkLenth = 0;
				setPassD();
			}
		   }

		/**
		 * Sets one background on every view in id, casting each to TextView.
		 */
		public void setPassKey(int id[],int back)
		{
			for(int i=0;i<id.length;i++)
			  {
				TextView txt=(TextView)findViewById(id[i]);
				txt.setBackgroundResource(back);
				
			   }
			
		 }    
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    int keyCode = event.getKeyCode();
	 // A Home key event is returned as unhandled without reaching the superclass dispatch.
	 switch (keyCode) {
	   case KeyEvent.KEYCODE_HOME:
		   return false;
		  
	  } 
	    return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 // Home and back keys are swallowed so the lock screen cannot be left
	 if ((keyCode == KeyEvent.KEYCODE_HOME)) {
	return false;
	}
	  if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	return false;
	}
	    return super.onKeyDown(keyCode, event);
	}
	  public boolean isTablet(Context context) {
	        // Tests the masked screen-size bits of the current configuration.
	        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	        return (xlarge || large);
	    }

}
