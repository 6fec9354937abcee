package unnamed;

import static android.opengl.GLES20.*;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A GL program and the locations of its attributes and uniforms.
 */
public class ShaderProgram {

	public static final String TAG = Logs.getTag(ShaderProgram.class);

	// the program in use, shared by every renderer
	public static int currentProgram;

	public int program;
	public int positionHandle;
	public int texCoordHandle;
	public int colorHandle;
	public int textureHandle;
	public int transformHandle;

	// the shader text under /shaders/ on the classpath
	public static String readSource(final String name) {
		// the leading slash makes the path absolute on the classpath
		try (InputStream in = ShaderProgram.class.getResourceAsStream("/shaders/" + name)) {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop
			for (int read; (read = in.read(buffer)) > 0;) {
				out.write(buffer, 0, read);
			}
			// UTF-8 whatever the platform default
			return out.toString(StandardCharsets.UTF_8.name());
		} catch (final IOException e) {
			// unchecked, so callers need not declare IOException
			throw new RuntimeException("Can't read shader " + name, e);
		}
	}

	// the shader's id, or 0 when it does not compile
	public static int compileShader(final int type, final String name, final String source) {
		final int shader = glCreateShader(type);
		glShaderSource(shader, source);
		glCompileShader(shader);
		final int[] compiled = new int[1];
		// a failed compile does not throw in GL; only the status shows it
		glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
		if (compiled[0] == 0) {
			// the log is read before glDeleteShader frees it
			Log.e(TAG, name + ": " + glGetShaderInfoLog(shader));
			glDeleteShader(shader);
			// 0 is never a shader id, so callers can test for it
			return 0;
		}
		return shader;
	}
}
