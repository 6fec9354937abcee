package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: the tracker writes each event and
 * its label to the log.
 */
public final class Analytics {

	public static final Tracker tracker = new Tracker();

	public static final class Tracker {

		public void record(final String event, final String label) {
			// event and label joined by " : ", the text MediationTest matches
			Log.i("Analytics", event + " : " + label);
		}
	}
}
