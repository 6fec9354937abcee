package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseIntArray;

/**
 * GL texture ids by resource id.
 */
public class TextureCache {

	public static final String TAG = Logs.getTag(TextureCache.class);

	/**
	 * a missing key reads 0, which no texture upload gives
	 */
	public final SparseIntArray textures = new SparseIntArray();

	// true when there is nothing to upload, as when decoding gave no bitmap
	public boolean handled(final Context context, final Bitmap bitmap) {
		if (bitmap == null) {
			Log.e(TAG, "no bitmap to upload");
			return true;
		}
		// false: the caller still has the upload to do
		return false;
	}
}
