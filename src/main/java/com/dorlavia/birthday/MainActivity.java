/*
 * Builds one level in code and shows its falling particles through a GL surface. onCreate sets the
 * debug switch, then fills a level with a background colour, a 64-pixel texture resource, a layer
 * that paints the texture's right half, and two particle variants. The level becomes an edition
 * engine's state, and the engine's particle system is the only drawable handed to the renderer.
 * The renderer drives an OpenGL ES 2 surface view, which is the whole content view, and onPause
 * and onResume pass the activity's lifecycle on to that view.
 */
package com.dorlavia.birthday;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.dorlavia.android.util.opengl.ActivityRenderHost;
import com.dorlavia.android.util.opengl.GLRenderer;

import unnamed.DebugUtil;
import unnamed.DrawableLayer;
import unnamed.Drawable;
import unnamed.EditionEngine;
import unnamed.LevelData;
import unnamed.TextureInfo;

/**
 * The start: one level in an edition engine, its particles falling over the level's texture.
 */
public class MainActivity extends Activity {

	// the placeholder texture's pixel size
	private static final int TEXTURE_SIZE = 64;

	public GLRenderer<EditionEngine> renderer;
	public GLSurfaceView view;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The switch follows the installed app's debuggable flag, so debug output is on only for
		// debuggable builds.
		DebugUtil.enabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		final LevelData level = new LevelData();
		level.id = 1;
		level.backgroundColor = Color.rgb(20, 30, 70);
		final TextureInfo textureInfo = new TextureInfo();
		textureInfo.resourceId = R.drawable.particles;
		textureInfo.width = textureInfo.height = TEXTURE_SIZE;
		// Factors of 1: the texture spans one surface each way.
		textureInfo.widthFactor = textureInfo.heightFactor = 1;
		level.textureInfo = textureInfo;
		// the right half of the texture in a second colour
		final ColorDrawable rightHalf = new ColorDrawable(Color.rgb(230, 60, 150));
		rightHalf.setBounds(TEXTURE_SIZE / 2, 0, TEXTURE_SIZE, TEXTURE_SIZE);
		level.layers.add(new DrawableLayer(rightHalf));
		// Regions in 0..1 texture coordinates: x from 0 to 0.5 is the plain left half, and 0.5 to
		// 1 is the half the layer above paints in the second colour.
		level.particleStyle.variants = new RectF[] { new RectF(0f, 0f, 0.5f, 1f), new RectF(0.5f, 0f, 1f, 1f) };
		level.particleStyle.scale = 1f;

		final EditionEngine engine = new EditionEngine();
		// The level becomes the engine's state, which the renderer reads.
		engine.applyState(level);
		renderer = new GLRenderer<>(this, new Drawable[] { engine.particleSystem });
		renderer.engine = engine;
		renderer.host = new ActivityRenderHost(this);

		view = new GLSurfaceView(this);
		// GLSurfaceView needs the client version set before setRenderer, and the renderer uses
		// GLES20 calls.
		view.setEGLContextClientVersion(2);
		view.setRenderer(renderer);
		setContentView(view);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The view pauses its GL thread along with the activity.
		view.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
	}
}
