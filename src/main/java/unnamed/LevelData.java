package unnamed;

import android.graphics.RectF;

/**
 * A level: its state and the look of its particles.
 */
public class LevelData extends EngineState {

	/**
	 * final: one style per level, filled in place
	 */
	public final ParticleStyle particleStyle = new ParticleStyle();

	public static class ParticleStyle {
		// texture regions, in 0..1 texture coordinates
		public RectF[] variants;
		public float scale;
	}
}
