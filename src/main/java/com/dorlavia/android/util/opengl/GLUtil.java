/*
 * Helpers that move Java float arrays into native-order direct FloatBuffers for GL calls.
 */
package com.dorlavia.android.util.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GLUtil {

	public static final int defaultValue = 0;

	public enum GL_MODE {

		GL_2D(2),
		GL_3D(3);

		int value;

		GL_MODE(final int value) {
			this.value = value;
		}
	}

	/**
	 * With a null fb, allocates a direct buffer of 4 bytes per float and copies the whole array,
	 * ignoring size; otherwise it reuses fb from position 0 and copies size elements.
	 */
	public static FloatBuffer toFloatBuffer(final float[] array, final FloatBuffer fb, final int size) {
		FloatBuffer floatBuffer;
		if (fb == null) {
			final ByteBuffer mem = ByteBuffer.allocateDirect(array.length * Float.SIZE / Byte.SIZE);
			mem.order(ByteOrder.nativeOrder());
			floatBuffer = mem.asFloatBuffer();
			floatBuffer.position(0);
			GLUtilNative.copy(array, floatBuffer, array.length);
		} else {
			floatBuffer = fb;
			floatBuffer.position(0);
			GLUtilNative.copy(array, floatBuffer, size);
		}
		return floatBuffer;
	}

}
