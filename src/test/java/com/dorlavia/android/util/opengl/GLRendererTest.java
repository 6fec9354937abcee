/*
 * Tests the renderer once MainActivityTest.startPlaying has brought it to the play stage. A
 * surface size in the display's orientation is taken, and it sets the frustum from the aspect
 * ratio. A state with a new id replaces the texture cache and deletes the old GL texture, which a
 * shadow of GLES20 records. toFloatBuffer fills a new buffer with the whole array, but a given
 * buffer only up to size, and leaves either at position 0.
 */
package com.dorlavia.android.util.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;

import com.dorlavia.birthday.MainActivity;
import com.dorlavia.birthday.MainActivityTest;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import unnamed.EditionEngine;
import unnamed.LevelData;
import unnamed.TextureCache;

@RunWith(RobolectricTestRunner.class)
public class GLRendererTest {

	/**
	 * Starts the activity and drives its renderer's frames until it plays.
	 */
	private static GLRenderer<EditionEngine> play() {
		return MainActivityTest.startPlaying(Robolectric.setupActivity(MainActivity.class));
	}

	@Test
	public void takesOnlySurfaceSizesInTheDisplayOrientation() {
		final GLRenderer<EditionEngine> renderer = play();
		// Robolectric's display is portrait
		renderer.onSurfaceChanged(null, 470, 320);
		// After a landscape size, the engine still has the portrait 320 by 470 set while starting.
		assertEquals(320, renderer.engine.screenWidth);
		assertEquals(470, renderer.engine.screenHeight);

		renderer.onSurfaceChanged(null, 320, 400);
		assertEquals(400, renderer.engine.screenHeight);
		// At 320 by 400, the frustum spans -1 to 1 across and 400 / 320 = 1.25 up and down.
		assertEquals(1.25f, renderer.engine.frustum.nord, 1e-6f);
		assertEquals(-1.25f, renderer.engine.frustum.sud, 1e-6f);
		assertEquals(-1f, renderer.engine.frustum.guache, 0f);
		assertEquals(1f, renderer.engine.frustum.droite, 0f);
	}

	// records the texture ids that are deleted
	@Implements(GLES20.class)
	public static class DeletingGLES20 extends ShadowGLES20 {
		/**
		 * This list is static, so it keeps every id deleted so far, and the check only asks
		 * whether one id is among them.
		 */
		static final ArrayList<Integer> deleted = new ArrayList<>();

		@Implementation
		protected static void glDeleteTextures(final int n, final int[] textures, final int offset) {
			for (int i = 0; i < n; i++) {
				deleted.add(textures[offset + i]);
			}
		}
	}

	@Test
	@Config(shadows = DeletingGLES20.class)
	public void reloadsTheTextureOnlyForAStateWithANewId() {
		final GLRenderer<EditionEngine> renderer = play();
		final TextureCache firstCache = renderer.mTextureCache;
		// The first texture id in the cache, uploaded for the level set at start.
		final int firstTexture = firstCache.textures.valueAt(0);
		// With the same state, a frame keeps the same cache.
		renderer.onDrawFrame(null);
		assertSame(firstCache, renderer.mTextureCache);

		final LevelData next = new LevelData();
		next.id = 2;
		// Same texture, new id: the new id alone makes the renderer load the texture again.
		next.textureInfo = renderer.engine.state.textureInfo;
		renderer.engine.applyState(next);
		renderer.onDrawFrame(null);
		assertSame(next, renderer.renderedState);
		assertNotSame(firstCache, renderer.mTextureCache);
		assertEquals(1, renderer.mTextureCache.textures.size());
		// The old texture is deleted from GL when the new cache replaces the old one.
		assertTrue(DeletingGLES20.deleted.contains(firstTexture));
	}

	@Test
	public void toFloatBufferFillsANewBufferWhollyAndAGivenOneUpToSize() {
		final float[] values = { 1f, 2f, 3f };
		// With no buffer given, the new buffer holds all three values even though size is 1, and
		// is left at position 0.
		final FloatBuffer created = GLUtil.toFloatBuffer(values, null, 1);
		assertEquals(0, created.position());
		assertEquals(3f, created.get(2), 0f);

		final FloatBuffer given = FloatBuffer.wrap(new float[] { 9f, 9f, 9f });
		given.position(3);
		// A given buffer is reused: its first two values are replaced, the third stays 9, and it
		// is rewound to position 0.
		assertSame(given, GLUtil.toFloatBuffer(values, given, 2));
		assertEquals(0, given.position());
		assertEquals(2f, given.get(1), 0f);
		assertEquals(9f, given.get(2), 0f);
	}
}
