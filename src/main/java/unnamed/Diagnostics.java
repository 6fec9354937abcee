/*
 * Writes the given class's full name to the info log under the Diagnostics tag.
 */
package unnamed;

import android.util.Log;

public final class Diagnostics {

	public static void register(final Class<?> clazz) {
		Log.i("Diagnostics", "registered " + clazz.getName());
	}
}
