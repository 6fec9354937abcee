package unnamed;

import java.util.ArrayList;

/**
 * What the renderer shows: a new id makes it load the texture again.
 */
public class EngineState {

	/**
	 * only a new id reloads the texture, so changed layers under the same id keep the old one
	 */
	public int id;
	public TextureInfo textureInfo;
	// drawn in order onto the texture
	public final ArrayList<DrawableLayer> layers = new ArrayList<>();
	/**
	 * a packed ARGB int, as Color.rgb gives
	 */
	public int backgroundColor;
}
