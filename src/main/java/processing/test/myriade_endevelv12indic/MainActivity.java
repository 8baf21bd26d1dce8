/*
 * Creates the sketch and runs it in this activity when the activity is created, and disposes of
 * the sketch before the activity itself is destroyed.
 */
package processing.test.myriade_endevelv12indic;

import android.app.Activity;
import android.os.Bundle;

import processing.core.PApplet;

public class MainActivity extends Activity {

	PApplet sketch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sketch = new Myriade_enDevelV12Indic();
		sketch.runSketch(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the frames and frees the OSC port.
		sketch.dispose();
		super.onDestroy();
	}
}
