package unnamed;

import android.content.Context;

public final class DisplayUtil {

	// pixels for dp at the display's density, rounded
	public static int dpToPx(final Context context, final int dp) {
		// at density 2, 18 dp gives 36 px; a half rounds up
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
