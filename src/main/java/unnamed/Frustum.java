package unnamed;

/**
 * Edges of the visible area, in world units.
 */
public class Frustum {

	public float guache;
	public float droite;
	/**
	 * nord is above sud: particles leave below sud and start again above nord
	 */
	public float nord;
	public float sud;
}
