/*
 * A pass with two calls, begin and end, neither taking arguments or returning a result.
 */
package unnamed;

public interface RenderPass {

	void begin();

	void end();
}
