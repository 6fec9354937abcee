/*
 * Renders a GLSurfaceView scene for a game engine. The GL thread's callbacks drive a stage counter
 * that takes one start-up step per frame: scene setup, a start time, texture upload and seeding
 * the editor's particles, before regular drawing begins. setupScene derives a frustum from the
 * surface aspect ratio and pushes it into the engine under engine.lock. loadTexture decodes,
 * downsamples and composes the state's bitmap into one GL texture keyed by resource id. In play,
 * each frame runs the engine's listeners under the same lock, reloads textures when the state id
 * changes, clears to the state's background colour and draws every sprite in a normal-blend pass.
 */
package com.dorlavia.android.util.opengl;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.dorlavia.birthday.engine.State;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.ShaderProgram;
import unnamed.Diagnostics;
import unnamed.EngineState;
import unnamed.TextureCache;
import unnamed.DebugUtil;
import unnamed.EditionUiTask;
import unnamed.StartUiTask;
import unnamed.ParticleSystem;
import unnamed.Particle;
import unnamed.BitmapUtil;
import unnamed.LevelData;
import unnamed.DrawableLayer;
import unnamed.TextureInfo;
import unnamed.Drawable;
import unnamed.RenderPass;
import unnamed.GameEngine;
import unnamed.Effect;
import unnamed.Frustum;
import unnamed.EditionEngine;

public class GLRenderer<ENGINE extends GameEngine> implements GLSurfaceView.Renderer {

	/**
	 * Read without a null check by setupScene, loadTexture and onDrawFrame, so it has to be
	 * assigned before the START stage runs.
	 */
	public ENGINE engine;

	public final ScreenMode screenMode;

	public final NormalBlendPass normalPass = new NormalBlendPass();
	public final AdditiveBlendPass additivePass = new AdditiveBlendPass();

	/**
	 * mProjectionMatrix is mFrustumMatrix times mViewMatrix; updateProjection rebuilds it and
	 * uploads it as the u_Transform uniform.
	 */
	public final float[] mProjectionMatrix = new float[16];
	public final float[] mViewMatrix = new float[16];
	public final float[] mFrustumMatrix = new float[16];

	public VertexAttribs mVertexAttribs;

	public final Context mContext;
	public final ShaderProgram mShaderProgram;
	
	public final Drawable[] sprites;

	public TextureCache mTextureCache;

	/**
	 * Full width and height of the frustum before aspect correction; setupScene halves it, giving
	 * bounds of -1..1.
	 */
	public final float mFrustumSize = 2f;

	/**
	 * State whose textures were last uploaded; onDrawFrame compares its id with engine.state's id
	 * to decide when loadTexture must run again.
	 */
	public EngineState renderedState;

	/**
	 * Negative after onSurfaceCreated until onSurfaceChanged accepts a size; onDrawFrame does
	 * nothing while it is below START.
	 */
	public int stage = START;

	// called once per frame after the background is cleared
	public void onReady() {
		// Binds the state's texture and enables source-alpha blending before the sprites draw,
		// then disables blending afterwards.
		normalPass.begin();
		for (final Drawable sprite : sprites) {
			sprite.draw(mVertexAttribs);
		}
		normalPass.end();
	}

	/**
	 * Recorded in the INIT_FRAME_TIME stage; the WAIT stage compares the clock against it.
	 */
	public long lastFrameTime;
	/**
	 * Cast to ActivityRenderHost by the START and INIT_EDITOR stages so they can post UI tasks to
	 * its activity.
	 */
	public RenderHost host;

	public int mSurfaceHeight;
	public int mSurfaceWidth;
	public final Display display;

	/**
	 * Stepped once per play frame; setupScene resets its proportion to -1 after each rebuild.
	 */
	public Effect transition;

	// start-up steps run one per frame before normal drawing
	private static final int START = 0;
	private static final int INIT_FRAME_TIME = 1;
	private static final int INIT_TEXTURE = 2;
	private static final int WAIT = 3;
	private static final int INIT_EDITOR = 4;
	/**
	 * Any stage at or above this value takes the play path in onDrawFrame.
	 */
	private static final int PLAY = 5;

	public interface RenderHost {
	}

	/**
	 * Fixes screenMode to FIXED_WIDTH and captures the default display, whose orientation
	 * onSurfaceChanged uses to reject sizes of the other orientation.
	 */
	public GLRenderer(final Context context, final Drawable[] sprites) {
		super();
		screenMode = ScreenMode.FIXED_WIDTH;
		Diagnostics.register(getClass());
		mContext = context;
		this.sprites = sprites;
		mShaderProgram = new ShaderProgram();
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Chooses which frustum side setupScene keeps at mFrustumSize: FIXED keeps both sides,
	 * FIXED_WIDTH keeps the width and scales the height by the aspect ratio, and FIXED_HEIGHT does
	 * the reverse.
	 */
	public enum ScreenMode {

		FIXED,

		FIXED_WIDTH,

		FIXED_HEIGHT
	}

	/**
	 * Runs on the GL thread in the START stage and on each later accepted size change; it needs
	 * the surface size and the engine to be set already.
	 */
	public final void setupScene() {
		final float halfFrustum = mFrustumSize / 2f;
		float fov_nord = halfFrustum;
		float fov_sud = -halfFrustum;
		float fov_left = -halfFrustum;
		float fov_right = halfFrustum;

		switch (screenMode) {
		case FIXED:
			break;

		case FIXED_WIDTH:
			// Example: a 1080x1920 surface gives a ratio of 1.777778 after rounding to six
			// decimals, so the frustum spans -1..1 across and -1.777778..1.777778 vertically.
			float ratio = (float) mSurfaceHeight / (float) mSurfaceWidth;
			float pow = (float) Math.pow(10, 6);
			ratio = Math.round(ratio * pow) / pow;
			fov_sud = -halfFrustum * ratio;
			fov_nord = halfFrustum * ratio;
			break;

		case FIXED_HEIGHT:
			ratio = (float) mSurfaceWidth / (float) mSurfaceHeight;
			pow = (float) Math.pow(10, 6);
			ratio = Math.round(ratio * pow) / pow;
			fov_left = -halfFrustum * ratio;
			fov_right = halfFrustum * ratio;
			break;
		}

		final Frustum frustum = new Frustum();
		frustum.guache = fov_left;
		frustum.nord = fov_nord;
		frustum.droite = fov_right;
		frustum.sud = fov_sud;

		final ENGINE engine = this.engine;
		// Screen size, frustum and reapplied state are written under the lock that onDrawFrame
		// holds while drawing, so code holding the lock sees them change together.
		synchronized (engine.lock) {
			engine.screenWidth = mSurfaceWidth;
			engine.screenHeight = mSurfaceHeight;
			engine.screenFrustum = frustum;
			engine.updateFrustum();
			final EngineState state = engine.state;
			if (state != null) {
				engine.applyState(state);
			}
		}

		glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
		// Places the camera at z=1, looking at the origin with +y up; with the near plane at 1,
		// the frustum bounds fall on the z=0 plane.
		Matrix.setLookAtM(mViewMatrix, 0, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

		// build the default shader program in place of the previous one; a failed link is logged
		// and leaves program 0
		final ShaderProgram program = mShaderProgram;
		// GL ignores a delete of program 0, so this also works on the first call after
		// onSurfaceCreated.
		glDeleteProgram(program.program);
		final int vertexShader = ShaderProgram.compileShader(GL_VERTEX_SHADER, "default.glslv",
				ShaderProgram.readSource("default.glslv"));
		final int fragmentShader = ShaderProgram.compileShader(GL_FRAGMENT_SHADER, "default.glslf",
				ShaderProgram.readSource("default.glslf"));
		program.program = glCreateProgram();
		if (program.program == 0) {
			// Failure to create the program aborts setup with an exception, while a link failure
			// is only logged.
			throw new RuntimeException("Error creating program.");
		}
		glAttachShader(program.program, vertexShader);
		glAttachShader(program.program, fragmentShader);
		glLinkProgram(program.program);
		final int[] linkStatus = new int[1];
		glGetProgramiv(program.program, GL_LINK_STATUS, linkStatus, 0);
		// the attached shaders are freed with the program
		glDeleteShader(vertexShader);
		glDeleteShader(fragmentShader);
		if (linkStatus[0] == 0) {
			Log.e(ShaderProgram.TAG, "link: " + glGetProgramInfoLog(program.program));
			glDeleteProgram(program.program);
			program.program = 0;
		}
		// These names must match the attributes and uniforms declared in default.glslv and
		// default.glslf; GL returns -1 for a name it cannot find.
		program.positionHandle = glGetAttribLocation(program.program, "a_Position");
		program.texCoordHandle = glGetAttribLocation(program.program, "a_TexCoordinate");
		program.colorHandle = glGetAttribLocation(program.program, "a_Color");
		program.textureHandle = glGetUniformLocation(program.program, "u_Texture");
		program.transformHandle = glGetUniformLocation(program.program, "u_Transform");
		// The program must be current before updateProjection, because glUniformMatrix4fv writes
		// to the program in use.
		glUseProgram(program.program);
		updateProjection(frustum);
		if (transition != null) {
			transition.proportion = -1;
		}
	}

	@Override
	public final void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
		// A new EGL context invalidates all GL objects, so the stages are held off and the size
		// and program id are reset; the -1 sizes make onSurfaceChanged accept the next size.
		stage = -1;
		mSurfaceWidth = mSurfaceHeight = -1;
		mShaderProgram.program = 0;
	}

	@Override
	public final void onSurfaceChanged(final GL10 gl, final int width, final int height) {
		if (width != mSurfaceWidth || height != mSurfaceHeight) {
			final Display display = this.display;
			// Only sizes matching the display's orientation are taken: on a display wider than
			// tall, 800x480 is accepted and 480x800 is ignored, and a square display accepts
			// neither.
			if (((display.getWidth() > display.getHeight()) && (width >= height))
					|| ((display.getHeight() > display.getWidth()) && (height >= width))) {
				mSurfaceWidth = width;
				mSurfaceHeight = height;
				// The first size accepted after surface creation only restarts the stages, letting
				// START build the scene; later size changes rebuild it at once.
				if (stage < START) {
					stage = START;
				} else {
					setupScene();
				}
			}
		}
	}

	/**
	 * Runs on the GL thread in the INIT_TEXTURE stage and whenever the engine's state id changes;
	 * the surface size must already be known, because it sets the decode bounds.
	 */
	public final void loadTexture() {
		final EngineState newState = engine.state;

		// the old state's textures are freed before the new cache replaces them
		if (mTextureCache != null) {
			for (int i = 0; i < mTextureCache.textures.size(); i++) {
				glDeleteTextures(1, new int[] { mTextureCache.textures.valueAt(i) }, 0);
			}
		}
		mTextureCache = new TextureCache();
		final TextureInfo textureInfo = engine.state.textureInfo;

		final ShaderProgram program = mShaderProgram;
		final int programId = program.program;
		// ShaderProgram.currentProgram caches the program in use, so glUseProgram is called only
		// when the program changes.
		if (ShaderProgram.currentProgram != programId) {
			ShaderProgram.currentProgram = programId;
			glUseProgram(programId);
		}

		final TextureCache textureCache = mTextureCache;
		final ArrayList<DrawableLayer> layers = engine.state.layers;
		// The surface size times the state's factors bounds the decoded bitmap; a factor of 0
		// gives a bound of 0 and decodes at full size.
		final int maxWidth = mSurfaceWidth * textureInfo.widthFactor;
		final int maxHeight = mSurfaceHeight * textureInfo.heightFactor;
		final int resourceId = textureInfo.resourceId;
		if (resourceId != 0) {
			final int imgWidth = textureInfo.width;
			final int imgHeight = textureInfo.height;
			if (DebugUtil.isEnabled()) {
				Log.i(TextureCache.TAG, "texture max size max:" + maxWidth + "x" + maxHeight + " img:" + imgWidth
						+ "x" + imgHeight);
			}
			Bitmap bitmap;
			final Resources resources = mContext.getResources();
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = true;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			if (maxWidth > 0 && maxHeight > 0) {
				// Example: a 4000x3000 image under a 1080x1920 bound gives scale min(0.27, 0.64) =
				// 0.27 and a 1080x810 target.
				final float scale = Math.min(maxWidth / (float) imgWidth, maxHeight / (float) imgHeight);
				final int scaledWidth = (int) (imgWidth * scale);
				final int scaledHeight = (int) (imgHeight * scale);
				if (scale >= 1f) {
					bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
					if (DebugUtil.isEnabled()) {
						Log.i(TextureCache.TAG,
								"no rescale " + scale + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
					}
				} else {
					// power-of-two subsampling, at most 2
					int sampleSize;
					if (imgHeight > scaledHeight || imgWidth > scaledWidth) {
						final int halfHeight = imgHeight / 2;
						final int halfWidth = imgWidth / 2;
						// Doubles sampleSize while either half-dimension divided by it still
						// reaches the target. For 4000x3000 to 1080x810, 1500 >= 810 gives 2, then
						// 750 and 1000 fall short, so it stops at 2.
						for (sampleSize = 1; halfHeight / sampleSize >= scaledHeight
								|| halfWidth / sampleSize >= scaledWidth; sampleSize *= 2) {
						}
						if (sampleSize > 2) {
							sampleSize = 2;
						}
					} else {
						sampleSize = 1;
					}
					options.inSampleSize = sampleSize;
					bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
					if (DebugUtil.isEnabled()) {
						Log.i(TextureCache.TAG,
								"rescale to " + scale + " Img orign size " + imgWidth + "x" + imgHeight
										+ " Img scale size " + scaledWidth + "x" + scaledHeight + " Img dest size "
										+ bitmap.getWidth() + "x" + bitmap.getHeight());
					}
				}
			} else {
				bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
			}
			if (!textureCache.handled(mContext, bitmap)) {
				// make the bitmap mutable, copying it when reflection is refused
				if (bitmap != null && !bitmap.isMutable()) {
					try {
						final Field mutableField = bitmap.getClass().getDeclaredField("mIsMutable");
						mutableField.setAccessible(true);
						mutableField.set(bitmap, Boolean.TRUE);
					} catch (final Exception e) {
						Logger.getLogger(BitmapUtil.class.getName()).log(Level.INFO, e.getMessage());
						final int width = bitmap.getWidth();
						final int height = bitmap.getHeight();
						final Bitmap.Config config = bitmap.getConfig();
						// Copies the pixels into a native-order direct buffer, recycles the
						// immutable bitmap and refills a new mutable bitmap of the same size and
						// config.
						final ByteBuffer buffer = ByteBuffer.allocateDirect(bitmap.getRowBytes() * height);
						buffer.order(ByteOrder.nativeOrder());
						bitmap.copyPixelsToBuffer(buffer);
						bitmap.recycle();
						System.gc();
						bitmap = Bitmap.createBitmap(width, height, config);
						((Buffer) buffer).position(0);
						bitmap.copyPixelsFromBuffer(buffer);
					}
				}
				final Bitmap composed;
				// Holding the layer list's lock keeps it stable while drawLayers paints the layers
				// onto the bitmap.
				synchronized (layers) {
					composed = BitmapUtil.drawLayers(bitmap, layers);
				}
				if (!textureCache.handled(mContext, composed) && resourceId != 0) {
					final int[] textureIds = new int[1];
					glGenTextures(1, textureIds, 0);
					final int textureId = textureIds[0];
					glBindTexture(GL_TEXTURE_2D, textureId);
					// Linear filtering without mipmaps and edge clamping keep a texture of any
					// size complete under OpenGL ES 2.0.
					glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
					glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
					glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
					glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
					// GL holds its own copy after texImage2D, so the composed bitmap can be
					// recycled; the id is stored under the resource id for bindTexture.
					GLUtils.texImage2D(GL_TEXTURE_2D, 0, composed, 0);
					composed.recycle();
					textureCache.textures.put(resourceId, textureId);
				}
			}
		}

		// Made after the program is current; each sprite is then pointed at the engine and its
		// current state before renderedState records that state.
		mVertexAttribs = new VertexAttribs(program);

		for (final Drawable sprite : sprites) {
			sprite.state = (sprite.engine = engine).state;
		}
		renderedState = newState;
	}

	public final void clearBackground() {
		// The clear uses the colour set by the previous call, so a new background colour shows
		// from the following frame.
		glDisable(GL_DITHER);
		glClear(GL_COLOR_BUFFER_BIT);
		glEnable(GL_DITHER);

		final int backgroundColor = engine.state.backgroundColor;
		
		// Channels of 0..255 become 0..1; for example, 0xFF336699 gives 0.2, 0.4 and 0.6, with
		// alpha 1.
		glClearColor(Color.red(backgroundColor) / 255f, Color.green(backgroundColor) / 255f,
				Color.blue(backgroundColor) / 255f, Color.alpha(backgroundColor) / 255f);
	}

	public final void bindTexture() {
		final ShaderProgram program = mShaderProgram;
		final int programId = program.program;
		if (ShaderProgram.currentProgram != programId) {
			ShaderProgram.currentProgram = programId;
			glUseProgram(programId);
		}
		final int resourceId = engine.state.textureInfo.resourceId;
		if (resourceId != 0) {
			glActiveTexture(GL_TEXTURE0);
			// Samples from texture unit 0, using the texture that loadTexture stored under the
			// state's resource id.
			glBindTexture(GL_TEXTURE_2D, mTextureCache.textures.get(resourceId));
		}
	}

	public final void updateProjection(final Frustum frustum) {
		// Near plane 1 and far plane 9; with the eye at z=1, geometry from z=0 down to z=-8 stays
		// in view.
		Matrix.frustumM(mFrustumMatrix, 0, frustum.guache, frustum.droite, frustum.sud, frustum.nord, 1f, 9f);
		Matrix.multiplyMM(mProjectionMatrix, 0, mFrustumMatrix, 0, mViewMatrix, 0);
		glUniformMatrix4fv(mShaderProgram.transformHandle, 1, false, mProjectionMatrix, 0);
	}

	@Override
	public final void onDrawFrame(final GL10 gl) {
		// Nothing is drawn until onSurfaceChanged has accepted a size after surface creation.
		if (stage < START) {
			return;
		}

		if (stage >= PLAY) {
			if (transition != null) {
				transition.step();
			}
			// One lock spans the update, the texture reload and the drawing, so code holding the
			// same lock cannot swap the engine's state mid-frame.
			synchronized (engine.lock) {
				final ENGINE currentEngine = engine;
				for (int i = 0; i < currentEngine.frameListeners.size(); i++) {
					currentEngine.frameListeners.get(i).beforeDraw(currentEngine);
				}
				for (int i = 0; i < currentEngine.updatables.size(); i++) {
					currentEngine.updatables.get(i).beforeDraw(currentEngine);
				}
				updateProjection(engine.frustum);

				final EngineState newState = engine.state;
				if (renderedState.id != newState.id) {
					loadTexture();
				}
				clearBackground();

				onReady();
			}
			return;
		}
		// Start-up frames use premultiplied-alpha blending and clear to the state's colour; each
		// case reaches stage++ unless it returns.
		glEnable(GL_BLEND);
		glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);

		clearBackground();
		switch (stage) {

		case START:
			final ActivityRenderHost startHost = (ActivityRenderHost) host;
			// The UI task runs on the activity's thread, while scene setup stays on the GL thread.
			startHost.activity.runOnUiThread(new StartUiTask(startHost));
			setupScene();
			break;

		case INIT_FRAME_TIME:
			lastFrameTime = System.currentTimeMillis();
			break;

		case INIT_TEXTURE:
			loadTexture();
			break;

		case WAIT:
			// Stays in WAIT, returning without advancing, until the clock has moved past the time
			// recorded in INIT_FRAME_TIME.
			if (System.currentTimeMillis() - lastFrameTime <= 0) {
				return;
			}
			break;

		case INIT_EDITOR:
			final ActivityRenderHost editionHost = (ActivityRenderHost) host;
			editionHost.activity.runOnUiThread(new EditionUiTask(editionHost));
			// The stage advances before the early returns below, so this case runs only once.
			stage++;

			final EditionEngine editionEngine = (EditionEngine) engine;
			editionEngine.setState(State.EDITION);

			final ParticleSystem particleSystem = editionEngine.particleSystem;
			// The particle system's own engine supplies the frustum and level data used to seed
			// the particles.
			final GameEngine engine = particleSystem.engine;
			final Frustum frustumParticle = engine.frustum;
			final float widthParticle = frustumParticle.droite - frustumParticle.guache;

			final ArrayList<Particle> particles = particleSystem.particles;
			// Seeding is skipped when the list already holds 100 or more particles; otherwise 100
			// more are added above the top edge.
			int missingParticles = 100;

			if (particles.size() >= missingParticles) {
				return;
			}

			for (int i = 0; i < missingParticles; i++) {

				final Particle particle = new Particle();

				// Uniform ranges: fall speed 0.03..0.05, swing speed 0.05..0.10 and size
				// 0.05..0.20.
				particle.fallSpeed = (float) (0.03f + 0.02f * Math.random());

				particle.swingSpeed = (float) (0.05f + 0.05f * Math.random());
				particle.size = (float) (0.05f + 0.15f * Math.random());

				// x is uniform across the frustum width and centred on 0, so a width of 2 gives
				// -1..1; y starts one size above the top so the particle enters from off-screen.
				particle.x = (float) Math.random() * widthParticle - widthParticle * 0.5f;
				particle.y = engine.frustum.nord + particle.size;

				final int particleNum = ParticleSystem.RANDOM
						.nextInt(((LevelData) engine.state).particleStyle.variants.length);

				particle.variant = ((LevelData) engine.state).particleStyle.variants[particleNum];

				particle.scaleX = (float) (0.4f + 1.1f * Math.random());
				particle.scaleY = (float) (0.4f + 1.1f * Math.random());

				// Exactly one of rotateLeft and rotateRight is set.
				particle.rotateLeft = ParticleSystem.RANDOM.nextBoolean();
				particle.rotateRight = !particle.rotateLeft;

				particle.flipX = ParticleSystem.RANDOM.nextBoolean();
				particle.flipY = ParticleSystem.RANDOM.nextBoolean();

				// The random 0.4..1.5 scales are multiplied by the particle style's scale.
				particle.scaleX *= ((LevelData) engine.state).particleStyle.scale;
				particle.scaleY *= ((LevelData) engine.state).particleStyle.scale;

				particles.add(particle);
			}

			return;

		default:
			return;
		}
		stage++;
	}

	/**
	 * Straight-alpha blending, used by onReady for the sprites.
	 */
	class NormalBlendPass implements RenderPass {

		@Override
		public void begin() {
			bindTexture();
			glEnable(GL_BLEND);
			glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		}

		@Override
		public void end() {
			glDisable(GL_BLEND);
		}
	}

	/**
	 * Weights the source by 1, which suits colours already multiplied by their alpha.
	 */
	class AdditiveBlendPass implements RenderPass {

		@Override
		public void begin() {
			bindTexture();
			glEnable(GL_BLEND);
			glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
		}

		@Override
		public void end() {
			glDisable(GL_BLEND);
		}
	}
}
