package unnamed;

/**
 * The level's texture: its resource, its pixel size and how many surfaces it may span.
 */
public class TextureInfo {

	public int resourceId;
	public int width;
	public int height;
	/**
	 * 1 here means one surface each way, as MainActivity sets
	 */
	public int widthFactor;
	public int heightFactor;
}
