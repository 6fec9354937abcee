/*
 * Log helpers: a class's simple name as its tag, and an error entry carrying the throwable.
 */
package unnamed;

import android.util.Log;

public final class Logs {

	public static String getTag(final Class<?> clazz) {
		return clazz.getSimpleName();
	}

	public static void error(final String tag, final Throwable throwable) {
		// String.valueOf logs the text null when the throwable has no message.
		Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
	}
}
