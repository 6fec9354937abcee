/*
 * Starts the activity under Robolectric and drives its renderer until the play stage. It then
 * checks what starting has done: the particle texture is in the cache, and the engine is in
 * edition mode with 100 particles. It also checks that the start task removed the window
 * background and the edition task added the keep-screen-on flag. Last, one more frame must move a
 * particle.
 */
package com.dorlavia.birthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.dorlavia.android.util.opengl.GLRenderer;
import com.dorlavia.birthday.engine.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EditionEngine;
import unnamed.Particle;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// the renderer's PLAY stage
	public static final int PLAY = 5;

	// Robolectric has no EGL surface: the test drives the renderer's frames as the GL thread would
	public static GLRenderer<EditionEngine> startPlaying(final MainActivity activity) {
		final GLRenderer<EditionEngine> renderer = activity.renderer;
		// The surface is created, then sized 320 by 470, in the order the GL thread calls them,
		// before any frame is drawn.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 470);
		// The cap of 20 frames ends the loop if the renderer never plays, so the stage check fails
		// instead of hanging.
		for (int frame = 0; frame < 20 && renderer.stage < PLAY; frame++) {
			renderer.onDrawFrame(null);
		}
		return renderer;
	}

	@Test
	public void startsAndPlays() {
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		final GLRenderer<EditionEngine> renderer = startPlaying(activity);

		assertEquals(PLAY, renderer.stage);
		assertTrue(renderer.mTextureCache.textures.get(R.drawable.particles) != 0);
		assertEquals(State.EDITION, renderer.engine.mode);
		assertEquals(100, renderer.engine.particleSystem.particles.size());
		assertNull(activity.getWindow().getDecorView().getBackground());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		final Particle particle = renderer.engine.particleSystem.particles.get(0);
		final float y = particle.y;
		renderer.onDrawFrame(null);
		// One more frame moves the particle, because its fall runs before each draw.
		assertNotEquals(y, particle.y, 0f);
	}
}
