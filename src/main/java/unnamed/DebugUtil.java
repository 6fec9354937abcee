package unnamed;

/**
 * The app's one debug-log switch, set at start from the app's debuggable flag.
 */
public final class DebugUtil {

	/**
	 * static and writable, so tests set it directly; false until MainActivity sets it
	 */
	public static boolean enabled;

	public static boolean isEnabled() {
		return enabled;
	}
}
