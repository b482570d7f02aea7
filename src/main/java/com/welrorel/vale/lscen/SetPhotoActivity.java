/*
 * Lets the user take a photo with the camera app and keeps a reduced JPEG copy of it in default
 * shared preferences under "SHAPE" as a Base64 string. The button handler picks a file in the
 * album directory and asks the camera to write there. onActivityResult later reads that file back,
 * downsamples it, re-encodes it and closes the screen. The chosen File is carried through
 * onSaveInstanceState and onCreate because the result can reach a new instance of the activity.
 */
package com.welrorel.vale.lscen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SetPhotoActivity extends Activity {
	private static final int TAKE_PHOTO = 1;
	/**
	 * Target bound in pixels for the longer side after power-of-two subsampling in
	 * onActivityResult.
	 */
	private static final int PHOTO_SIZE = 480;
	SharedPreferences sharedPrefs;
	File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_photo_activity);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Restores the file chosen before recreation; without it photoFile is null when the result
		// arrives and photoFile.getPath() throws a NullPointerException.
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}

		findViewById(R.id.btnTakePhoto).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				File dir = new PicturesAlbumDirFactory().getAlbumStorageDir(getString(R.string.app_name));
				dir.mkdirs();
				photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(intent, TAKE_PHOTO);
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("photoFile", photoFile);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled capture or another request code leaves preferences untouched and the screen
		// open.
		if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK) {
			return;
		}
		// read the size first, then the photo scaled down to about the lock screen's size
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoFile.getPath(), options);
		options.inSampleSize = 1;
		// Doubles the sample size until the longer side divided by it is at most 480. For a
		// 1200x600 photo, 1200 becomes 2, 600 becomes 4, then 300 stops the loop, giving 300x150.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > PHOTO_SIZE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap photo = BitmapFactory.decodeFile(photoFile.getPath(), options);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Re-encoding at quality 90 means the stored string holds the reduced image rather than
		// the camera's full file.
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		SharedPreferences.Editor edit = sharedPrefs.edit();
		edit.putString("SHAPE", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
		edit.commit();

		// Closes the screen only after the commit has written the photo.
		finish();
	}
}
