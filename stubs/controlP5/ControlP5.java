// Stand-in for the ControlP5 library (controlP5): a small working replacement with only the members this
// sketch calls. After each draw() of the sketch it reads the touch and draws the visible controllers.
package controlP5;

import java.util.LinkedHashMap;
import java.util.Map;

import processing.core.PApplet;

/**
 * Unlike ControlP5, it never calls the sketch's controlEvent.
 */
public class ControlP5 {
	private final PApplet papplet;
	private final Map<String, Controller<?>> controllers = new LinkedHashMap<>();
	private Controller<?> active;
	private boolean wasPressed;
	private float downX, downY, downValue;

	public ControlP5(PApplet papplet) {
		this.papplet = papplet;
		papplet.registerMethod("draw", this);
	}

	public Button addButton(String name) {
		return add(new Button(name));
	}

	public Slider addSlider(String name) {
		return add(new Slider(name));
	}

	public Knob addKnob(String name) {
		return add(new Knob(name));
	}

	private <C extends Controller<C>> C add(C controller) {
		controllers.put(controller.name, controller);
		return controller;
	}

	public Controller<?> getController(String name) {
		return controllers.get(name);
	}

	/**
	 * A touch that starts on a visible controller holds it until the touch is lifted: it is pressed, dragged
	 * to the touch's place each frame, and released where the touch ends.
	 */
	public void draw() {
		float x = papplet.mouseX, y = papplet.mouseY;
		if (papplet.mousePressed && !wasPressed) {
			for (Controller<?> c : controllers.values()) {
				if (c.visible && c.contains(x, y)) {
					active = c;
					downX = x;
					downY = y;
					downValue = c.value;
				}
			}
		}
		wasPressed = papplet.mousePressed;
		if (active != null) {
			active.pressed = wasPressed;
			if (wasPressed) {
				active.drag(x, y, downX, downY, downValue);
			} else {
				if (active.contains(x, y)) {
					active.release(papplet);
				}
				active = null;
			}
		}
		for (Controller<?> c : controllers.values()) {
			if (c.visible) {
				c.draw(papplet);
			}
		}
	}
}
