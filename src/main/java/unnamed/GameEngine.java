/*
 * Shared engine data: the current state, the visible and screen frustums, the screen size in
 * pixels, and two lists of per-frame listeners.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The engine's shared data; the renderer reads it while holding lock.
 */
public class GameEngine {

	public final Object lock = new Object();

	public EngineState state;
	public Frustum frustum;
	public Frustum screenFrustum;
	public int screenWidth;
	public int screenHeight;

	public final ArrayList<FrameListener> frameListeners = new ArrayList<>();
	public final ArrayList<FrameListener> updatables = new ArrayList<>();

	public interface FrameListener {
		void beforeDraw(GameEngine engine);
	}

	public void updateFrustum() {
		// This assigns the reference, so both fields then name one object and a change through
		// either shows in both.
		frustum = screenFrustum;
	}

	public void applyState(final EngineState state) {
		this.state = state;
	}
}
