/*
 * Follows a photo from the camera intent to the lock screen. A cancel stores nothing, while an OK
 * result after recreation stores the picture and ShowLockActivity shows it scaled down. The test
 * plays the camera by writing a 1200x600 JPEG to the requested output file. A content provider
 * registered under the media authority answers the scanner call with the file Uri.
 */
package com.welrorel.vale.lscen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetPhotoActivityTest {
	/** The device's media scanner, which Android 11 and later ask about a camera's file Uri: it keeps that Uri. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String authority, String method, String arg, Bundle extras) {
			// Returns a file Uri for the path passed as arg, under EXTRA_STREAM; the other
			// operations return empty results.
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aPhotoFromTheCameraIsShownOnTheLockScreen() throws Exception {
		// Registers MediaScanner under MediaStore's authority before any camera intent is built.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		SetPhotoActivity screen = Screens.openFromMain(R.id.relSetPhotos, SetPhotoActivity.class);
		screen.findViewById(R.id.btnTakePhoto).performClick();
		IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		// A cancelled result must leave SHAPE unset and the screen open.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertNull(Screens.prefs().getString("SHAPE", null));
		assertFalse(screen.isFinishing());

		// A second instance built from the same intent takes the actual photo.
		ActivityController<SetPhotoActivity> taking = Robolectric.buildActivity(SetPhotoActivity.class, screen.getIntent()).setup();
		taking.get().findViewById(R.id.btnTakePhoto).performClick();
		camera = shadowOf(taking.get()).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes the file the camera would, at the path given in EXTRA_OUTPUT.
		FileOutputStream file = new FileOutputStream(output.getPath());
		Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		file.close();
		// Recreating makes photoFile come back from saved state before the result is delivered.
		taking.recreate();
		shadowOf(taking.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertTrue(taking.get().isFinishing());

		ShowLockActivity lock = Robolectric.buildActivity(ShowLockActivity.class).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) lock.findViewById(R.id.imgShowPhoto)).getDrawable()).getBitmap();
		// SetPhotoActivity subsamples 1200x600 by 4 to 300x150. The checks need only the 2:1 shape
		// and a width below 1200.
		assertEquals(2 * shown.getHeight(), shown.getWidth());
		assertTrue(shown.getWidth() < 1200);
	}
}
