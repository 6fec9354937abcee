package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties read from a file on the classpath.
 */
public class PropertyReader {

	public static final String TAG = Logs.getTag(PropertyReader.class);

	private final Properties properties = new Properties();

	// a missing file leaves the reader empty
	public void load(final String path) {
		// a missing file gives a null stream, which try-with-resources does not close
		try (InputStream in = PropertyReader.class.getResourceAsStream(path)) {
			if (in != null) {
				// a second load adds keys and overrides those it repeats
				properties.load(in);
			}
		} catch (final IOException e) {
			// logged, not thrown; keys read before the error stay
			Logs.error(TAG, e);
		}
	}

	public String getProperty(final String key) {
		// null for a missing key
		return properties.getProperty(key);
	}

	// true when the key is there
	public boolean contains(final String key) {
		return properties.containsKey(key);
	}
}
