// Stand-in for ControlP5's Controller (controlP5): what a button, slider and knob share. Each setter
// returns the controller as its own type, so that the calls chain.
package controlP5;

import processing.core.PApplet;
import processing.core.PFont;

public abstract class Controller<T extends Controller<T>> {
	final String name;
	String label;
	float x, y, width, height;
	// A new controller's value is 100, where the sketch's caches start, within the range 0..100.
	float min = 0, max = 100, value = 100;
	boolean visible = true, labelVisible = true, pressed;
	PFont font;

	Controller(String name) {
		this.name = name;
		label = name;
	}

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}

	public T setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		return self();
	}

	public T setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return self();
	}

	public T setValue(float value) {
		this.value = Math.max(min, Math.min(max, value));
		return self();
	}

	public T setRange(float min, float max) {
		this.min = min;
		this.max = max;
		return setValue(value);
	}

	public T setLabel(String label) {
		this.label = label;
		return self();
	}

	public T setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
		return self();
	}

	public T setFont(PFont font) {
		this.font = font;
		return self();
	}

	public T setVisible(boolean visible) {
		this.visible = visible;
		return self();
	}

	public float getValue() {
		return value;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Where the value stands in its range, from 0 to 1. */
	float level() {
		return (value - min) / (max - min);
	}

	boolean contains(float px, float py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	/** The touch is at (px, py); it went down at (x0, y0) when the value was v0. */
	void drag(float px, float py, float x0, float y0, float v0) {
	}

	/**
	 * Sliders and knobs call no sketch method here, whereas ControlP5 calls the sketch's method of
	 * the controller's name with the value.
	 */
	void release(PApplet papplet) {
	}

	abstract void draw(PApplet papplet);

	void drawLabel(PApplet papplet, float lx, float ly) {
		if (labelVisible) {
			papplet.fill(255, 255, 255);
			papplet.textFont(font);
			papplet.text(label, lx, ly);
		}
	}
}
