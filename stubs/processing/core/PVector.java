// Stand-in for Processing's PVector (processing.core, Android): a point, with the members the sketch uses.
package processing.core;

public class PVector {
	/**
	 * Unlike Processing's PVector, this one has no z.
	 */
	public float x, y;

	public PVector() {
	}

	public PVector(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
