package unnamed;

import com.dorlavia.birthday.engine.State;

/**
 * The engine in which the user edits a level, with its falling particles.
 */
public class EditionEngine extends GameEngine {

	public final ParticleSystem particleSystem = new ParticleSystem(this);

	public State mode;

	public EditionEngine() {
		// listed as updatable so it moves before each frame; it is also the drawable MainActivity
		// hands the renderer
		updatables.add(particleSystem);
	}

	public void setState(final State state) {
		mode = state;
	}
}
