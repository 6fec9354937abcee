package unnamed;

/**
 * A transition whose proportion runs from 0 to 1, one step a frame.
 */
public class Effect {

	public float proportion;
	public final float stepSize;

	public Effect(final float stepSize) {
		this.stepSize = stepSize;
	}

	// a negative proportion, as setupScene leaves it, starts again from 0
	public void step() {
		// a stepSize of 0.25 reaches 1 in four steps and stays there, min capping any overshoot
		proportion = proportion < 0 ? 0 : Math.min(1f, proportion + stepSize);
	}
}
