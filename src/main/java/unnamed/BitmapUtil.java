package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

public final class BitmapUtil {

	/**
	 * Draws each layer in order onto the bitmap, which must be mutable, and returns it.
	 */
	public static Bitmap drawLayers(final Bitmap bitmap, final ArrayList<DrawableLayer> layers) {
		final Canvas canvas = new Canvas(bitmap);
		for (final DrawableLayer layer : layers) {
			// each layer draws at its own bounds, so later layers cover earlier ones where they
			// overlap
			layer.drawable.draw(canvas);
		}
		return bitmap;
	}
}
