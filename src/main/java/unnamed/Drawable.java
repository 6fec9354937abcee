package unnamed;

import com.dorlavia.android.util.opengl.VertexAttribs;

/**
 * A sprite that the renderer draws every frame.
 */
public abstract class Drawable {

	/**
	 * unset until a subclass fills it, as ParticleSystem's constructor does
	 */
	public GameEngine engine;
	public EngineState state;

	public abstract void draw(VertexAttribs attribs);
}
