// Stand-in for Processing's PImage (processing.core, Android): an Android Bitmap. Its width is 0 while
// requestImage is loading it and -1 when that request failed.
package processing.core;

import android.graphics.Bitmap;

public class PImage {
	public volatile Bitmap bitmap;
	// Written last by the loading thread, so a width above 0 means the bitmap is there.
	public volatile int width;
	public int height;

	/**
	 * Unlike Processing, a 0 here does not keep the aspect ratio.
	 */
	public void resize(int w, int h) {
		if (width <= 0 || (width == w && height == h)) {
			return;
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
		height = h;
		width = w;
	}
}
