/*
 * Sets up one EGL display, config and context at construction and hands out window surfaces bound
 * to them. A failed construction releases what it created before throwing. EglSurface reads the
 * helper's current display and context on each call, so its makeCurrent fails once the helper is
 * released. Release each EglSurface first, then the helper.
 */
package com.didichuxing.sdk.alphaface.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The EGL side of the renderer: the default display, an OpenGL ES 2 RGBA8888 config (with a 16 bit
 * depth buffer when asked, recordable when the output goes to an encoder), and a context that
 * shares textures with the given one. createSurface makes a window surface on a Surface,
 * SurfaceTexture or SurfaceHolder.
 */
public class EglHelper {

    /**
     * Added to the attribute list, with value 1, only when isRecordable is true.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config;

    public EglHelper(EGLContext sharedContext, boolean withDepthBuffer, boolean isRecordable) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }
        int[] version = new int[2];
        // Major and minor versions land in version[0] and version[1]; display is reset before
        // throwing, so a later release does not terminate it.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY;
            throw new RuntimeException("eglInitialize failed");
        }
        // Key-value pairs ended by EGL_NONE. When isRecordable is false, the recordable pair
        // becomes EGL_NONE, 1, so the list ends there and the trailing 1, EGL_NONE is never read.
        // A depth size of 0 sets no depth requirement.
        int[] attribs = {
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, withDepthBuffer ? 16 : 0,
                isRecordable ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first match is requested; zero matches counts as failure, and release
        // terminates the display before the throw.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, configs.length, count, 0) || count[0] <= 0) {
            release();
            throw new RuntimeException("eglChooseConfig failed");
        }
        config = configs[0];
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // A null sharedContext means no sharing; with one, textures made in either context are
        // usable in both.
        context = EGL14.eglCreateContext(display, config,
                sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            // Reset first so release skips eglDestroyContext on a handle that was never created.
            context = EGL14.EGL_NO_CONTEXT;
            release();
            throw new RuntimeException("eglCreateContext failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public EglSurface createSurface(Object surface) {
        // Any object other than these three is rejected here, before it reaches EGL.
        if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture) && !(surface instanceof SurfaceHolder)) {
            throw new IllegalArgumentException("unsupported surface: " + surface);
        }
        // The attribute list holds only EGL_NONE, so the surface takes default attributes.
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, new int[]{EGL14.EGL_NONE}, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateWindowSurface failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        return new EglSurface(eglSurface);
    }

    /** Releases the context and the display; surfaces made here should be released first. */
    public void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound from this thread first, so destroying it is not deferred
            // while it is still current.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (context != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(display, context);
            }
            // Drops this thread's EGL state before the display is terminated.
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        // The fields are reset on every path, so calling release again does nothing.
        context = EGL14.EGL_NO_CONTEXT;
        display = EGL14.EGL_NO_DISPLAY;
        config = null;
    }

    /** A window surface of this helper's display and context. */
    public final class EglSurface {

        private EGLSurface surface;

        EglSurface(EGLSurface surface) {
            this.surface = surface;
        }

        public void makeCurrent() {
            // Uses the outer helper's display and context as they are at this moment; after the
            // helper's release this fails and throws.
            if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
                throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
            }
        }

        public void swapBuffers() {
            EGL14.eglSwapBuffers(display, surface);
        }

        public void release() {
            // Skipped after the helper's release, since the display is already terminated. The
            // handle is cleared either way, so a second call does nothing.
            if (surface != EGL14.EGL_NO_SURFACE && display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
            }
            surface = EGL14.EGL_NO_SURFACE;
        }
    }
}
