package unnamed;

import android.graphics.RectF;

import com.dorlavia.android.util.opengl.VertexAttribs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Particles that fall through the frustum, turning and swaying, and start again above it.
 */
public class ParticleSystem extends Drawable implements GameEngine.FrameListener {

	public static final Random RANDOM = new Random();

	// two triangles a quad, by corner
	private static final int[] QUAD = { 0, 1, 2, 2, 1, 3 };

	public final ArrayList<Particle> particles = new ArrayList<>();

	// vertex arrays, reused from frame to frame while they are large enough
	private float[] positions = new float[0];
	/**
	 * sharing the empty array is fine: draw replaces all three at once, and with no particles it
	 * allocates nothing and draws zero vertices
	 */
	private float[] texCoords = positions;
	private float[] colors = positions;
	// one particle's corners and texture coordinates: top left, top right, bottom left, bottom right
	private final float[] corners = new float[8];
	/**
	 * same corner order as corners, as u, v pairs
	 */
	private final float[] regions = new float[8];

	public ParticleSystem(final GameEngine engine) {
		this.engine = engine;
	}

	@Override
	public void beforeDraw(final GameEngine engine) {
		final Frustum frustum = engine.frustum;
		for (final Particle particle : particles) {
			// a fixed amount a frame, so speed follows the frame rate
			particle.y -= particle.fallSpeed;
			particle.angle += particle.rotateLeft ? particle.swingSpeed : -particle.swingSpeed;
			// the sway scales with size, so bigger particles drift wider; x is never wrapped, only
			// y
			particle.x += (float) Math.sin(particle.angle) * particle.swingSpeed * particle.size;
			// back above the top edge, where seeding puts it
			if (particle.y < frustum.sud - particle.size) {
				// with size 0.1 and sud -1.5, a particle below -1.6 restarts at nord + 0.1
				particle.y = frustum.nord + particle.size;
			}
		}
	}

	@Override
	public void draw(final VertexAttribs attribs) {
		final int count = particles.size();
		if (positions.length < count * 12) {
			// arrays only grow: 100 particles take 1200 position and texture floats and 2400
			// colour floats, and fewer later reuse them
			positions = new float[count * 12];
			texCoords = new float[count * 12];
			colors = new float[count * 24];
			// white: the texture's own colours
			Arrays.fill(colors, 1f);
		}
		for (int i = 0; i < count; i++) {
			final Particle particle = particles.get(i);
			// size is the side before scaling, half of it each way from the centre
			final float halfWidth = particle.size * particle.scaleX / 2f;
			final float halfHeight = particle.size * particle.scaleY / 2f;
			final float cos = (float) Math.cos(particle.angle);
			final float sin = (float) Math.sin(particle.angle);
			final RectF variant = particle.variant;
			// swapping the region's edges mirrors the image without moving it
			final float left = particle.flipX ? variant.right : variant.left;
			final float right = particle.flipX ? variant.left : variant.right;
			final float top = particle.flipY ? variant.bottom : variant.top;
			final float bottom = particle.flipY ? variant.top : variant.bottom;
			// relative to the centre with y up, so the top corners get +halfHeight
			corners[0] = corners[4] = -halfWidth;
			corners[2] = corners[6] = halfWidth;
			corners[1] = corners[3] = halfHeight;
			corners[5] = corners[7] = -halfHeight;
			regions[0] = regions[4] = left;
			regions[2] = regions[6] = right;
			regions[1] = regions[3] = top;
			regions[5] = regions[7] = bottom;
			for (int k = 0; k < QUAD.length; k++) {
				// QUAD's triangles 0,1,2 and 2,1,3 share the top-right to bottom-left edge
				final int corner = QUAD[k] * 2;
				// 12 floats a particle: 6 vertices of 2
				final int index = i * 12 + k * 2;
				// rotated by angle about the centre, then moved to x, y; at angle 0 the top left
				// is x - halfWidth, y + halfHeight
				positions[index] = particle.x + corners[corner] * cos - corners[corner + 1] * sin;
				positions[index + 1] = particle.y + corners[corner] * sin + corners[corner + 1] * cos;
				texCoords[index] = regions[corner];
				texCoords[index + 1] = regions[corner + 1];
			}
		}
		// only count * 6 vertices are read, so values past them from a larger frame are ignored
		attribs.drawTriangles(count * QUAD.length, positions, texCoords, colors);
	}
}
