// Stand-in for ControlP5's Knob (controlP5): a drag across its diameter, along its drag direction, turns
// it through its whole range.
package controlP5;

import processing.core.PApplet;

public class Knob extends Controller<Knob> {
	private int dragDirection;

	Knob(String name) {
		super(name);
	}

	public Knob setRadius(float radius) {
		width = height = 2 * radius;
		return this;
	}

	/** 1: vertical, upwards turns it up; any other: horizontal, rightwards turns it up. */
	public Knob setDragDirection(int dragDirection) {
		this.dragDirection = dragDirection;
		return this;
	}

	@Override
	void drag(float px, float py, float x0, float y0, float v0) {
		float moved = dragDirection == 1 ? y0 - py : px - x0;
		setValue(v0 + (max - min) * moved / width);
	}

	@Override
	void draw(PApplet papplet) {
		float r = width / 2, cx = x + r, cy = y + r;
		double angle = Math.PI * (0.75 + 1.5 * level());
		papplet.fill(0, 45, 90);
		papplet.ellipse(cx, cy, width, height);
		papplet.fill(0, 128, 255);
		papplet.ellipse(cx + (float) (0.7 * r * Math.cos(angle)), cy + (float) (0.7 * r * Math.sin(angle)), r / 3, r / 3);
		drawLabel(papplet, x, y + height + font.size);
	}
}
