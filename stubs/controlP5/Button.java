// Stand-in for ControlP5's Button (controlP5): pressed while a touch that began on it lasts; released on
// it, it calls the sketch's public method of its name, when there is one.
package controlP5;

import processing.core.PApplet;

public class Button extends Controller<Button> {

	Button(String name) {
		super(name);
	}

	public boolean isPressed() {
		return pressed;
	}

	@Override
	void release(PApplet papplet) {
		try {
			papplet.getClass().getMethod(name).invoke(papplet);
		} catch (NoSuchMethodException e) {
			// No method of this name: the button is only read through isPressed().
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	void draw(PApplet papplet) {
		if (pressed) {
			papplet.fill(0, 128, 255);
		} else {
			papplet.fill(0, 45, 90);
		}
		papplet.rect(x, y, width, height);
		drawLabel(papplet, x + 4, y + height / 2 + font.size / 3);
	}
}
