package unnamed;

import com.dorlavia.android.util.opengl.ActivityRenderHost;

/**
 * Run on the UI thread at the first frame: from then on the GL surface paints every pixel.
 */
public class StartUiTask implements Runnable {

	public final ActivityRenderHost host;

	public StartUiTask(final ActivityRenderHost host) {
		this.host = host;
	}

	@Override
	public void run() {
		// the test checks the decor view's background is then null
		host.activity.getWindow().setBackgroundDrawable(null);
	}
}
