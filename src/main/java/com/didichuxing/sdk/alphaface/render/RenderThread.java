/*
 * Runs an EGL render loop on its own thread and coordinates with callers through the mSync
 * monitor. create() starts the thread and blocks until run() has reset its state. setup() hands
 * over a shared EGL context, a texture id and a window, then blocks until the loop has built the
 * EGL surface in initGL. Each draw() adds one pending request, and the loop renders the texture
 * once per request. release() raises the stop flag and waits until the loop has torn down its GL
 * objects.
 */
package com.didichuxing.sdk.alphaface.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class RenderThread implements Runnable {
	private static final boolean DEBUG = false;
	private static final String THREAD_NAME = "RenderHandler";

	/**
	 * 创建子线程并准备好
	 * @param name 线程名字
	 */
	public static final RenderThread create(String name) {
		final RenderThread thread = new RenderThread();
		// The lock is taken before the thread starts, so run() cannot reach its notifyAll until
		// wait() has released the monitor, and the wake-up is not lost.
		synchronized (thread.mSync) {
			new Thread(thread, !TextUtils.isEmpty(name) ? name : THREAD_NAME).start();
			try {
				// An interrupt is ignored, so create() may return before the thread is ready.
				thread.mSync.wait();
			} catch (final InterruptedException e) {
			}
		}
		return thread;
	}

	private final Object mSync = new Object();
	private EGLContext mShardContext;
	private boolean mIsRecordable;
	private Object mSurface;
	private EglHelper mEglHelper;
	private EglHelper.EglSurface mInputSurface;
	private TextureDrawer mDrawer;
	private int mTexId = -1;
	/**
	 * Two 4x4 matrices share this array: the MVP matrix at offset 0 and the texture matrix at
	 * offset 16.
	 */
	private float[] mMvpMatrix = new float[32];
	// set when release has been requested; the render loop stops once it is true
	private boolean mIsRunning;
	private boolean mHasSurface;
	/**
	 * Counts pending draw requests. Each loop pass uses up one, so three draw() calls made before
	 * the thread wakes produce three frames.
	 */
	private int mRequestDraw;

	public final void setup(final EGLContext shared_context,
							final int tex_id, final Object surface, final boolean isRecordable) {
		// Only Surface, SurfaceTexture and SurfaceHolder are accepted; anything else throws before
		// the lock is taken.
		if ((surface instanceof Surface) || (surface instanceof SurfaceTexture) || (surface instanceof SurfaceHolder)) {
		} else
			throw new RuntimeException("unsupported window type:" + surface);
		synchronized (mSync) {
			if (mIsRunning) return;
			mShardContext = shared_context;
			mTexId = tex_id;
			mSurface = surface;
			mIsRecordable = isRecordable;
			mHasSurface = true;
			Matrix.setIdentityM(mMvpMatrix, 0);
			Matrix.setIdentityM(mMvpMatrix, 16);
			mSync.notifyAll();
			try {
				// Returns on the render thread's next notifyAll, normally the one at the end of
				// initGL.
				mSync.wait();
			} catch (final InterruptedException e) {
			}
		}
	}

	public final void draw() {
		// The stored MVP matrix is copied onto itself, and passing null resets the texture matrix
		// to identity.
		draw(mTexId, mMvpMatrix, null);
	}

	public final void draw(final int tex_id) {
		draw(tex_id, mMvpMatrix, null);
	}

	public final void draw(final float[] tex_matrix) {
		draw(mTexId, tex_matrix, null);
	}

	public final void draw(final float[] mvp_matrix, final float[] tex_matrix) {
		draw(mTexId, mvp_matrix, tex_matrix);
	}

	public final void draw(final int tex_id, final float[] tex_matrix) {
		draw(tex_id, tex_matrix, null);
	}

	public final void draw(final int tex_id, final float[] mvp_matrix, final float[] tex_matrix) {
		synchronized (mSync) {
			if (mIsRunning) return;
			mTexId = tex_id;
			// Only the first 16 elements are copied; a null or shorter array falls back to
			// identity.
			if ((mvp_matrix != null) && (mvp_matrix.length >= 16)) {
				System.arraycopy(mvp_matrix, 0, mMvpMatrix, 0, 16);
			} else {
				Matrix.setIdentityM(mMvpMatrix, 0);
			}
			if ((tex_matrix != null) && (tex_matrix.length >= 16)) {
				System.arraycopy(tex_matrix, 0, mMvpMatrix, 16, 16);
			} else {
				Matrix.setIdentityM(mMvpMatrix, 16);
			}
			mRequestDraw++;
			mSync.notifyAll();
		}
	}

	public boolean isValid() {
		synchronized (mSync) {
			// Anything that is not a Surface counts as valid, including null, which is what
			// mSurface becomes once initGL has used it.
			return !(mSurface instanceof Surface) || ((Surface) mSurface).isValid();
		}
	}

	public final void release() {
		synchronized (mSync) {
			if (mIsRunning)
				return;
			mIsRunning = true;
			mSync.notifyAll();
			try {
				// Waits for the notifyAll that run() sends after releaseGl.
				mSync.wait();
			} catch (final InterruptedException e) {
			}
		}
	}

	@Override
	public final void run() {
		try {
			synchronized (mSync) {
				// Clears the stop flag and any stale requests, then wakes the create() call that
				// is waiting.
				mIsRunning = false;
				mHasSurface = false;
				mRequestDraw = 0;
				mSync.notifyAll();
			}
			for (; ; ) {
				boolean needs_draw = false;
				synchronized (mSync) {
					if (mIsRunning) break;
					if (mHasSurface) {
						mHasSurface = false;
						// Runs under the lock, and initGL's notifyAll releases the setup() caller
						// once EGL is ready.
						initGL();
					}
					needs_draw = mRequestDraw > 0;
					if (needs_draw) {
						mRequestDraw--;
					}
				}
				if (needs_draw) {
					// A request is still used up when EGL does not exist yet or no texture was set
					// (mTexId stays -1).
					if ((mEglHelper != null) && (mTexId >= 0)) {
						mInputSurface.makeCurrent();
						// Clears to opaque yellow (1,1,0,1) before drawing the texture.
						GLES20.glClearColor(1.0f, 1.0f, 0.0f, 1.0f);
						GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
						// Passes the texture matrix at offset 16, then draws with the MVP matrix
						// at offset 0.
						mDrawer.setMatrix(mMvpMatrix, 16);
						mDrawer.draw(mTexId, mMvpMatrix);
						mInputSurface.swapBuffers();
					}
				} else {
					synchronized (mSync) {
						try {
							// Checks again under the lock, so a request or surface that arrived
							// after the earlier check is not missed by waiting.
							if (!mIsRunning && !mHasSurface && (mRequestDraw <= 0)) {
								mSync.wait();
							}
						} catch (final InterruptedException e) {
							// An interrupt ends the loop and falls through to the cleanup.
							break;
						}
					}
				}
			} // end of while (true)
			synchronized (mSync) {
				// Sets the flag here as well, because the loop can also exit through an interrupt.
				mIsRunning = true;
				releaseGl();
				mSync.notifyAll();
			}
		} catch (final Throwable e) {
			synchronized (mSync) {
				mIsRunning = true;
				// Errors from teardown are swallowed so that waiters are still notified.
				try {
					releaseGl();
				} catch (final Throwable t) {
				}
				mSync.notifyAll();
			}
		}
	}

	private final void initGL() {
		// Any earlier EGL objects are freed first, so a repeated setup replaces them.
		releaseGl();
		mEglHelper = new EglHelper(mShardContext, false, mIsRecordable);
		mInputSurface = mEglHelper.createSurface(mSurface);
		mInputSurface.makeCurrent();
		mDrawer = new TextureDrawer();
		mSurface = null;
		mSync.notifyAll();
	}

	private final void releaseGl() {
		// The window surface and drawer are freed before the EglHelper that created the surface.
		if (mInputSurface != null) {
			mInputSurface.release();
			mInputSurface = null;
		}
		if (mDrawer != null) {
			mDrawer.release();
			mDrawer = null;
		}
		if (mEglHelper != null) {
			mEglHelper.release();
			mEglHelper = null;
		}
	}

}
