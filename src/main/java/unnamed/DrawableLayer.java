package unnamed;

/**
 * A drawable painted, at its own bounds, onto the level's texture.
 */
public class DrawableLayer {

	/**
	 * a platform drawable; its bounds must be set, as empty bounds draw nothing
	 */
	public final android.graphics.drawable.Drawable drawable;

	public DrawableLayer(final android.graphics.drawable.Drawable drawable) {
		this.drawable = drawable;
	}
}
