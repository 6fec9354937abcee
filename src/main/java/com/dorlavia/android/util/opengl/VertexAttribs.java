package com.dorlavia.android.util.opengl;

import static android.opengl.GLES20.*;

import java.nio.FloatBuffer;

import unnamed.ShaderProgram;

/**
 * Hands vertex arrays to the program's attributes and draws them.
 */
public class VertexAttribs {

	public final ShaderProgram program;

	/**
	 * kept between calls so fill can reuse them; null until the first draw
	 */
	public FloatBuffer positions;
	public FloatBuffer texCoords;
	public FloatBuffer colors;

	public VertexAttribs(final ShaderProgram program) {
		this.program = program;
	}

	// count vertices as triangles: 2 position, 2 texture and 4 colour values each
	public void drawTriangles(final int count, final float[] position, final float[] texCoord, final float[] color) {
		// the fields are replaced here, so GL gets the buffers just filled, not last frame's
		positions = fill(position, positions);
		texCoords = fill(texCoord, texCoords);
		colors = fill(color, colors);
		// stride 0: each attribute is packed tightly in its own buffer
		glVertexAttribPointer(program.positionHandle, GLUtil.GL_MODE.GL_2D.value, GL_FLOAT, false, 0, positions);
		glEnableVertexAttribArray(program.positionHandle);
		glVertexAttribPointer(program.texCoordHandle, 2, GL_FLOAT, false, 0, texCoords);
		glEnableVertexAttribArray(program.texCoordHandle);
		glVertexAttribPointer(program.colorHandle, 4, GL_FLOAT, false, 0, colors);
		glEnableVertexAttribArray(program.colorHandle);
		// the sampler reads texture unit 0
		glUniform1i(program.textureHandle, 0);
		// count is vertices, not triangles: a quad takes 6
		glDrawArrays(GL_TRIANGLES, 0, count);
	}

	// the buffer is reused while it is large enough
	private static FloatBuffer fill(final float[] array, final FloatBuffer buffer) {
		// a buffer smaller than the array is dropped for a new one; a larger one keeps stale
		// values past array.length, which glDrawArrays never reaches while count fits the arrays
		return GLUtil.toFloatBuffer(array, buffer != null && buffer.capacity() >= array.length ? buffer : null, array.length);
	}
}
