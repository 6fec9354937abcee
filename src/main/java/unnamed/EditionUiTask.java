package unnamed;

import android.view.WindowManager;

import com.dorlavia.android.util.opengl.ActivityRenderHost;

/**
 * Run on the UI thread when editing starts: the screen stays on while the user edits.
 */
public class EditionUiTask implements Runnable {

	public final ActivityRenderHost host;

	public EditionUiTask(final ActivityRenderHost host) {
		this.host = host;
	}

	@Override
	public void run() {
		// touches the window, so it must run on the UI thread; nothing shown clears the flag
		host.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
