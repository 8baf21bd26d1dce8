// Stand-in for ControlP5's Slider (controlP5): its value follows the touch along its long side.
package controlP5;

import processing.core.PApplet;

public class Slider extends Controller<Slider> {

	Slider(String name) {
		super(name);
	}

	@Override
	void drag(float px, float py, float x0, float y0, float v0) {
		float along = width > height ? (px - x) / width : (y + height - py) / height;
		setValue(min + (max - min) * along);
	}

	@Override
	void draw(PApplet papplet) {
		papplet.fill(0, 45, 90);
		papplet.rect(x, y, width, height);
		papplet.fill(0, 128, 255);
		if (width > height) {
			papplet.rect(x, y, width * level(), height);
		} else {
			papplet.rect(x, y + height * (1 - level()), width, height * level());
		}
		drawLabel(papplet, x, y + height + font.size);
	}
}
