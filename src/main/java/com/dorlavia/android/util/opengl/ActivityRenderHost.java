package com.dorlavia.android.util.opengl;

import android.app.Activity;

/**
 * Hosts the renderer in an activity, on whose UI thread its tasks run.
 */
public class ActivityRenderHost implements GLRenderer.RenderHost {

	/**
	 * final, so each UI task reaches the window of the activity the host was built with
	 */
	public final Activity activity;

	public ActivityRenderHost(final Activity activity) {
		this.activity = activity;
	}
}
