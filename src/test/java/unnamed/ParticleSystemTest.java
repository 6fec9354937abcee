/*
 * Checks one fall step on three particles of size 0.1, falling 0.04 each step, in a frustum from
 * -1.5 to 1.5.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticleSystemTest {

	/**
	 * Swing speed stays 0, so the angle and x don't change and only y moves.
	 */
	private static Particle add(final EditionEngine engine, final float y) {
		final Particle particle = new Particle();
		particle.y = y;
		particle.size = 0.1f;
		particle.fallSpeed = 0.04f;
		engine.particleSystem.particles.add(particle);
		return particle;
	}

	@Test
	public void particlesFallAndStartAgainAboveTheTop() {
		final EditionEngine engine = new EditionEngine();
		engine.frustum = new Frustum();
		engine.frustum.nord = 1.5f;
		engine.frustum.sud = -1.5f;
		final Particle falling = add(engine, 0f);
		final Particle atTheEdge = add(engine, -1.5f);
		final Particle below = add(engine, -1.58f);

		// as the renderer calls it before each frame
		engine.updatables.get(0).beforeDraw(engine);
		assertEquals(-0.04f, falling.y, 1e-6f);
		// -1.5 falls to -1.54, which is still above -1.5 - 0.1 = -1.6, so the particle stays.
		assertEquals(-1.54f, atTheEdge.y, 1e-6f);
		// -1.58 falls to -1.62, below -1.6, so the particle goes to the top plus its size: 1.5 +
		// 0.1 = 1.6.
		assertEquals(1.6f, below.y, 1e-6f);
	}
}
