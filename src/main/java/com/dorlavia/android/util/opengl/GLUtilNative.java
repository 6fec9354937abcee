package com.dorlavia.android.util.opengl;

import java.nio.FloatBuffer;

/**
 * Copies for GLUtil, in plain Java: there is no native library.
 */
final class GLUtilNative {

	// puts size values of the array into the buffer, left at position 0
	static void copy(final float[] array, final FloatBuffer buffer, final int size) {
		// writing starts at 0 whatever position the caller left; put throws when size exceeds the
		// capacity
		buffer.position(0);
		buffer.put(array, 0, size);
		// rewound so GL reads from the first value
		buffer.position(0);
	}
}
