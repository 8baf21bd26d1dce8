// Stand-in for Processing's Android core (processing.core.PApplet): not the real engine or renderer, only
// the members that this sketch, its MainActivity and the other stand-ins call. runSketch runs settings()
// and setup() once, then draw() at frameRate on the main looper into a Bitmap-backed Canvas that a View
// shows; the View's touches go to surfaceTouchEvent.
package processing.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PApplet {
	public static final int PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

	private final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
	public int displayWidth = metrics.widthPixels;
	public int displayHeight = metrics.heightPixels;
	public float displayDensity = metrics.density;

	public int frameCount;
	public int mouseX, mouseY;
	public boolean mousePressed;

	private final long start = SystemClock.uptimeMillis();
	private final Map<String, List<Object>> registered = new LinkedHashMap<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean filled = true;
	private float frameRate = 60;
	private Activity activity;
	private View view;
	private Bitmap frame;
	private Canvas canvas;

	private final Runnable nextFrame = new Runnable() {
		public void run() {
			handler.postDelayed(this, (long) (1000 / frameRate));
			draw();
			handleMethods("draw");
			// Counted after draw(), so the first draw() sees 0, whereas Processing runs setup() at
			// frame 0 and draw() first sees 1.
			frameCount++;
			view.invalidate();
		}
	};

	public void runSketch(Activity activity) {
		this.activity = activity;
		frame = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
		view = new View(activity) {
			@Override
			protected void onDraw(Canvas c) {
				c.drawBitmap(frame, 0, 0, null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				return surfaceTouchEvent(event);
			}
		};
		activity.setContentView(view);
		settings();
		setup();
		handler.post(nextFrame);
	}

	/** Ends the frames and calls what libraries registered under "dispose". */
	public void dispose() {
		handler.removeCallbacks(nextFrame);
		handleMethods("dispose");
	}

	public void settings() {
	}

	public void setup() {
	}

	public void draw() {
	}

	public boolean surfaceTouchEvent(MotionEvent event) {
		mouseX = (int) event.getX();
		mouseY = (int) event.getY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mousePressed = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mousePressed = false;
		}
		return true;
	}

	/** Calls target's public method of that name, with no parameters, at each such event ("draw", "dispose"). */
	public void registerMethod(String name, Object target) {
		registered.computeIfAbsent(name, k -> new ArrayList<>()).add(target);
	}

	private void handleMethods(String name) {
		for (Object target : registered.getOrDefault(name, List.of())) {
			try {
				target.getClass().getMethod(name).invoke(target);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public void fullScreen() {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** Drawing is always anti-aliased here. */
	public void smooth() {
	}

	public void orientation(int which) {
		activity.setRequestedOrientation(which);
	}

	public void frameRate(float fps) {
		frameRate = fps;
	}

	public int millis() {
		return (int) (SystemClock.uptimeMillis() - start);
	}

	public int color(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}

	public void background(int rgb) {
		// Unlike Processing, a value from 0 to 255 with no alpha is not read as a grey level here;
		// it is drawn as that ARGB value.
		canvas.drawColor(rgb);
	}

	public void fill(int r, int g, int b) {
		paint.setColor(color(r, g, b));
		filled = true;
	}

	public void noFill() {
		filled = false;
	}

	/** Nothing is stroked here. */
	public void noStroke() {
	}

	public void ellipse(float x, float y, float w, float h) {
		// With noFill nothing at all is drawn, whereas Processing would still draw the outline
		// unless noStroke was called.
		if (filled) {
			canvas.drawOval(x - w / 2, y - h / 2, x + w / 2, y + h / 2, paint);
		}
	}

	public void rect(float x, float y, float w, float h) {
		if (filled) {
			canvas.drawRect(x, y, x + w, y + h, paint);
		}
	}

	public PFont createFont(String name, float size) {
		return new PFont(Typeface.create(name, Typeface.NORMAL), size);
	}

	public void textFont(PFont font) {
		paint.setTypeface(font.typeface);
		paint.setTextSize(font.size);
	}

	public void text(String s, float x, float y) {
		canvas.drawText(s, x, y, paint);
	}

	public void text(char c, float x, float y) {
		text(String.valueOf(c), x, y);
	}

	public void text(int i, float x, float y) {
		text(String.valueOf(i), x, y);
	}

	public void image(PImage img, float x, float y) {
		if (img.width > 0) {
			canvas.drawBitmap(img.bitmap, x, y, null);
		}
	}

	/** Returns at once and loads the image over HTTP on another thread. */
	public PImage requestImage(String url) {
		PImage img = new PImage();
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap b = BitmapFactory.decodeStream(in);
				img.bitmap = b;
				img.height = b.getHeight();
				img.width = b.getWidth();
			} catch (Exception e) {
				println("requestImage " + url + ": " + e);
				img.height = -1;
				img.width = -1;
			}
		}).start();
		return img;
	}

	public static float abs(float n) {
		return Math.abs(n);
	}

	public static void println(String s) {
		System.out.println(s);
	}

	public static int parseInt(float f) {
		return (int) f;
	}

	public static char parseChar(int i) {
		return (char) i;
	}
}
