// Stand-in for Processing's PFont (processing.core, Android): an Android Typeface at a size.
package processing.core;

import android.graphics.Typeface;

public class PFont {
	public final Typeface typeface;
	public final float size;

	public PFont(Typeface typeface, float size) {
		this.typeface = typeface;
		this.size = size;
	}
}
