/*
 * Builds MainActivity, prints its view tree from the content root, and draws the whole decor view
 * into a PNG file. Native graphics mode is set for the drawing step.
 */
package com.welrorel.vale.lscen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (see README): launches MainActivity under Robolectric, prints what
 * its screen holds and saves a picture of it as target/main_activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = main.getWindow().getDecorView();
		print(main.findViewById(android.R.id.content), "");

		// The bitmap takes the decor view's size after setup(); ARGB_8888 keeps an alpha channel.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The relative path resolves against the working directory, so FileOutputStream throws if
		// the target directory does not exist.
		FileOutputStream out = new FileOutputStream("target/main_activity.png");
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved a picture of the screen: target/main_activity.png");
	}

	/**
	 * Prints one line per view, depth-first and two spaces deeper per level. Each line holds the
	 * class name, then the resource entry name if the view has an id, then the quoted text for a
	 * TextView.
	 */
	private static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
