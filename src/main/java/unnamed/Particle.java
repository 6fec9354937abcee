/*
 * One falling particle's position, size, motion, scale, angle, flips and texture region, read and
 * changed by the particle system.
 */
package unnamed;

import android.graphics.RectF;

public class Particle {

	public float x;
	public float y;
	public float size;
	public float fallSpeed;
	public float swingSpeed;
	public float scaleX;
	public float scaleY;
	// radians
	public float angle;
	public boolean rotateLeft;
	public boolean rotateRight;
	public boolean flipX;
	public boolean flipY;
	// texture region
	public RectF variant;
}
