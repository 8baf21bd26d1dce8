/*
 * Each test serves two JPEG pages of one colour each from a local HTTP server and queues whatever
 * the sketch sends. Only after that does it build MainActivity, with system properties that point
 * the sketch at these servers. Time moves only when the main looper is idled, 40 ms for each frame
 * the tests expect, so every test drives its own frames and uses await to poll for work done on
 * network threads.
 */
package processing.test.myriade_endevelv12indic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.illposed.osc.OSCMessage;
import com.illposed.osc.OSCMessageEvent;
import com.illposed.osc.messageselector.JavaRegexAddressMessageSelector;
import com.illposed.osc.transport.OSCPortIn;
import com.illposed.osc.transport.OSCPortOut;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The sketch as MainActivity starts it, on a 360x640 screen at density 1, over loopback: the test serves
 * the score pages over HTTP and plays the controller computer over OSC (in on 3000, out on 7111).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SketchTest {
	private HttpServer scores;
	private OSCPortIn controllerIn;
	private OSCPortOut controllerOut;
	/**
	 * javaosc's listening thread fills this queue and awaitSent drains it on the test thread, so
	 * it has to be a blocking queue.
	 */
	private final BlockingQueue<OSCMessage> sent = new LinkedBlockingQueue<>();
	private ActivityController<MainActivity> controller;
	private Myriade_enDevelV12Indic sketch;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when score.host is set.
		scores = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/myriade/Dime_part1.jpeg", jpeg(0xFF0000));
		serve("/myriade/Dime_part2.jpeg", jpeg(0x0000FF));
		scores.start();
		// Bound before the sketch starts, so no UDP message the sketch sends early is dropped for
		// lack of a listener.
		controllerIn = new OSCPortIn(7111);
		controllerIn.getDispatcher().addListener(new JavaRegexAddressMessageSelector(".*"),
				(OSCMessageEvent e) -> sent.add(e.getMessage()));
		controllerIn.startListening();
		controllerOut = new OSCPortOut(InetAddress.getByName("127.0.0.1"), 3000);
		System.setProperty("score.host", "127.0.0.1:" + scores.getAddress().getPort());
		System.setProperty("osc.host", "127.0.0.1");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		sketch = (Myriade_enDevelV12Indic) controller.get().sketch;
		frames(1);
	}

	@After
	public void stop() throws Exception {
		// Destroyed first, because onDestroy disposes the sketch and so frees port 3000 for the
		// next test's sketch.
		controller.destroy();
		controllerIn.stopListening();
		controllerIn.close();
		controllerOut.close();
		scores.stop(0);
	}

	private void serve(String path, byte[] body) {
		scores.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	/**
	 * A 200x100 page of one colour; JPEG is lossy, so the pixel checks use ranges rather than
	 * exact colours.
	 */
	private static byte[] jpeg(int rgb) throws Exception {
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[200 * 100];
		Arrays.fill(pixels, rgb);
		image.setRGB(0, 0, 200, 100, pixels, 0, 200);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpeg", out);
		return out.toByteArray();
	}

	private void frames(int n) {
		// idleFor runs every posted task that falls due within the span, so n frames take 40n ms;
		// frames(25) is one second of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40L * n));
	}

	/** Runs frames until the condition holds, for 5 s at most. */
	private void await(BooleanSupplier condition) throws InterruptedException {
		// At most 100 tries, 5 s in all: the real 50 ms sleep gives the network threads time,
		// while each try moves looper time by one frame.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			frames(1);
		}
		assertTrue(condition.getAsBoolean());
	}

	private void receive(String address, Object value) throws Exception {
		controllerOut.send(new OSCMessage(address, List.of(value)));
	}

	/** Waits for the sketch to send this message to port 7111, and counts how many came. */
	private int awaitSent(String address, int value) throws InterruptedException {
		int count = 0;
		// Waits up to 5 s for the first message and 1 s for each one after it, so it returns only
		// once traffic has stopped. Messages that don't match are drained without being counted,
		// and a count of 0 always costs the full 5 s.
		for (OSCMessage m; (m = sent.poll(count == 0 ? 5 : 1, TimeUnit.SECONDS)) != null; ) {
			if (m.getAddress().equals(address) && m.getArguments().equals(List.of(value))) {
				count++;
			}
		}
		return count;
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		controller.get().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private void swipe(float x0, float y0, float x1, float y1) {
		// Down and up both land before a single frame, so ControlP5, which reads mousePressed once
		// a frame, never sees a press and no control is touched.
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_UP, x1, y1);
		frames(1);
	}

	/** A touch held over frames, as ControlP5 reads it once a frame. */
	private void drag(float x0, float y0, float x1, float y1, int heldFrames) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		// Counting the frame after the down, the press is seen on heldFrames frames in all; bang3
		// held for 4 frames gives 4 messages.
		frames(heldFrames - 1);
		touch(MotionEvent.ACTION_UP, x1, y1);
		frames(1);
	}

	private void tap(float x, float y) {
		drag(x, y, x, y, 1);
	}

	private int pixel(int x, int y) {
		return Launch.screen(controller.get()).getPixel(x, y);
	}

	private boolean visible(String name) {
		return sketch.cp5.getController(name).isVisible();
	}

	@Test
	public void startShowsTheMenuOfflineAt25FramesASecond() throws Exception {
		assertTrue(Arrays.asList(controller.get().getPackageManager().getPackageInfo(controller.get().getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions).contains(android.Manifest.permission.INTERNET));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
		int before = sketch.frameCount;
		frames(25);
		// 25 frames in one second of looper time means a 40 ms frame period.
		assertEquals(25, sketch.frameCount - before);
		for (int p = 1; p <= 6; p++) {
			assertTrue(visible("player" + p));
			// (char) p + "slider1" puts the character with code p in front of the name, the form
			// the controller names take; no player's controls show at the start.
			assertFalse(visible((char) p + "slider1"));
		}
		// Pixel (10, 10) shows the connection status: red until /connexion 1 arrives, green after
		// it.
		assertEquals(Color.RED, pixel(10, 10));
		assertEquals(0, sketch.minute);
		assertEquals(0, sketch.seconde);
	}

	@Test
	public void scorePagesAreDrawnSideBySideAtTheTop() throws Exception {
		// The pages load on another thread, so the test waits until both have been resized from
		// 200x100 to 360x440.
		await(() -> sketch.parto1.width == 360 && sketch.parto2.width == 360);
		assertEquals(440, sketch.parto1.height);
		assertEquals(440, sketch.parto2.height);
		assertEquals(180, sketch.x1);
		assertEquals(sketch.x1 + 360, sketch.x2);
		int page1 = pixel(sketch.x1 + 20, 20);
		assertTrue(Color.red(page1) > 200 && Color.blue(page1) < 50);
	}

	@Test
	public void swipesMoveTheScore() {
		// A leftward swipe of 150 moves the score 100 to the left, from 180 to 80; the rightward
		// swipe moves it back.
		swipe(300, 400, 150, 420);
		assertEquals(80, sketch.x1);
		swipe(150, 400, 300, 380);
		assertEquals(180, sketch.x1);
	}

	@Test
	public void touchesThatAreNoSwipeLeaveTheScoreAndBoundsPushItBack() {
		swipe(300, 400, 180, 280); // diagonal
		swipe(300, 400, 220, 400); // too short
		swipe(330, 450, 340, 250); // vertical
		assertEquals(180, sketch.x1);
		swipe(150, 400, 300, 400); // 280 is past MAXDIS 260
		assertEquals(160, sketch.x1);
		// Placed 50 to the right of MINDIS, a step of 100 to the left would pass MINDIS by 50; the
		// test expects MINDIS + 100 instead.
		sketch.x1 = sketch.MINDIS + 50;
		swipe(300, 400, 150, 400);
		assertEquals(sketch.MINDIS + 100, sketch.x1);
	}

	@Test
	public void creditsScrollLeftAndStartAgainFromTheRight() {
		float a = sketch.a;
		frames(4);
		assertEquals(a - 20, sketch.a, 0);
		// -895 is one 5-pixel step short of -2.5 screen widths (-900), and that step sends a back
		// to the right edge, 360.
		sketch.a = -2.5f * 360 + 5;
		frames(1);
		assertEquals(360, sketch.a, 0);
	}

	@Test
	public void connexionShowsTheStatus() throws Exception {
		receive("/connexion", 1);
		// OSC messages are handled on the listening thread, so the test waits for them; one frame
		// then draws the new colour before the pixel is read.
		await(() -> sketch.connected == sketch.GREEN);
		frames(1);
		assertEquals(Color.GREEN, pixel(10, 10));
		receive("/connexion", 0);
		await(() -> sketch.connected == sketch.RED);
	}

	@Test
	public void timerShowsMinuteAndSecond() throws Exception {
		receive("/minute", 3);
		receive("/second", 42);
		await(() -> sketch.minute == 3 && sketch.seconde == 42);
	}

	@Test
	public void messagesWithAnotherTypeTagOrAddressChangeNothing() throws Exception {
		// A float, a string and a mistyped address must all be ignored. /second 9 is sent last as
		// a marker, so that once it shows, the earlier messages have been handled.
		receive("/connexion", 1f);
		receive("/minute", "3");
		receive("/indic", 27f);
		receive("/connexions", 1);
		receive("/second", 9);
		await(() -> sketch.seconde == 9);
		assertEquals(sketch.RED, sketch.connected);
		assertEquals(0, sketch.minute);
		assertEquals(-1, sketch.indic);
	}

	@Test
	public void indicationShowsPlayerAndSignUntilTheTick() throws Exception {
		// 27 falls in the third block of twelve (25 to 36), hence player 3.
		receive("/indic", 27);
		await(() -> "P3 <".equals(sketch.playerPrint));
		frames(102); // the clock ticks every 4040 ms, on the 40 ms frames
		// 102 frames make 4080 ms, past the 4040 ms tick, which sets indic back to -1.
		assertEquals(-1, sketch.indic);
	}

	@Test
	public void indicationsThatArriveWhileAFrameDrawsAreReadOnce() throws Exception {
		// There is no assertion: the test passes if none of the 1000 frames throws while another
		// thread keeps switching indic between a code of player 1 and one of player 6.
		AtomicBoolean drawing = new AtomicBoolean(true);
		Thread osc = new Thread(() -> { // stores each /indic as oscEvent does, on OSC's thread
			for (int i = 0; drawing.get(); i++) {
				sketch.indic = i % 2 == 0 ? 1 : 72;
			}
		});
		osc.start();
		try {
			frames(1000);
		} finally {
			drawing.set(false);
			osc.join();
		}
	}

	@Test
	public void indicationCodesMapInBlocksOfTwelve() {
		// Codes 1 to 12 belong to player 1, 13 to 24 to player 2, and so on up to 61 to 72 for
		// player 6; 73 and 0 lie outside every block and also show P6 BLAST.
		int[] codes = {1, 12, 13, 72, 73, 0};
		String[] shown = {"P1 HIGH", "P1 BLAST", "P2 HIGH", "P6 BLAST", "P6 BLAST", "P6 BLAST"};
		for (int i = 0; i < codes.length; i++) {
			sketch.indic = codes[i];
			frames(1);
			assertEquals(shown[i], sketch.playerPrint);
		}
	}

	@Test
	public void playerMenuShowsOnlyThatPlayer() {
		tap(180, 510); // player2
		assertTrue(visible("\2slider1"));
		assertTrue(visible("\2knob2"));
		assertTrue(visible("\2bang12"));
		tap(270, 600); // player6
		assertFalse(visible("\2slider1"));
		assertTrue(visible("\6bang1"));
		for (int p = 1; p <= 6; p++) {
			assertTrue(visible("player" + p));
		}
	}

	@Test
	public void controlsOfThePlayerShownAreSent() throws Exception {
		tap(180, 510); // player2
		drag(60, 210, 60, 210, 2); // slider1: 1 + 126 * 50/100
		assertEquals(1, awaitSent("/2/slider1", 64));
		drag(100, 80, 100, 30, 2); // knob1, dragged up half its diameter: 127 / 2
		assertEquals(1, awaitSent("/2/knob1", 63));
		drag(220, 300, 220, 300, 4); // bang3: one message a frame while held
		assertEquals(4, awaitSent("/2/bang3", 1));
	}

	@Test
	public void controlsOfHiddenPlayersTakeNoTouch() throws Exception {
		// Player 1's controls are hidden at the start, so a drag over slider1's place leaves its
		// first value of 100 and sends nothing; the check for 0 takes the full 5 s.
		drag(60, 210, 60, 210, 2);
		assertEquals(100, sketch.cp5.getController("\1slider1").getValue(), 0);
		assertEquals(0, awaitSent("/1/slider1", 64));
	}
}
