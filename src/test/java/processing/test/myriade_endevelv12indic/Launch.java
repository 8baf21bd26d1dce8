/*
 * Moves the main looper forward by the real time that passes between short sleeps, so the frames
 * the sketch posts run at their own pace. At the end it draws the decor view into a bitmap and
 * writes it out. SketchTest also calls screen to read single pixels.
 */
package processing.test.myriade_endevelv12indic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android (Robolectric) launches MainActivity on a phone-sized screen and runs it in real time
 * for -Dseconds=N, then writes the screen to target/screen.png. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The seconds property defaults to 10, so with -Dseconds=3 the loop stops once 3000 ms
		// have passed since the start.
		long last = System.currentTimeMillis(), end = last + 1000L * Long.getLong("seconds", 10);
		while (last < end) {
			Thread.sleep(10);
			long now = System.currentTimeMillis();
			// The looper's clock follows the real one.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
		}
		Bitmap shot = screen(activity);
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
		activity.finish();
	}

	/** The window as it shows now (real pixels under NATIVE graphics). */
	static Bitmap screen(Activity activity) {
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so setup() must already have run; a
		// zero width or height would make createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		return shot;
	}
}
