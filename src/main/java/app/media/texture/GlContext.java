/*
 * Owns one EGL display, config and main context, plus a helper context that is made on demand and
 * shares the main context's objects. ensureContext builds the display, config and main context
 * once. initialize adds a window or pbuffer surface and makes it current on the calling thread,
 * and createTexture works whether or not a context is current. release tears everything down so a
 * later call starts over, and initialize, createTexture and release are synchronized so they never
 * interleave.
 */
package app.media.texture;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

/**
 * An EGL (GLES 2) context drawing into a window {@link Surface} (a TextureView's or an encoder's input).
 * Textures for decoder output can be made on any thread: that is done in a second context sharing
 * the first one's objects.
 */
public class GlContext {
    /**
     * A config attribute that asks eglChooseConfig for a config able to render into a video
     * encoder's input surface.
     */
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Every handle starts as its EGL "none" value, which none() tests for, and release puts each
     * back to it.
     */
    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLConfig config;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;
    public EGLContext helperContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface helperSurface = EGL14.EGL_NO_SURFACE;
    public Surface window;

    /**
     * Must be set before initialize; null makes initialize use an offscreen pbuffer instead.
     */
    public void attachSurface(Surface window) {
        this.window = window;
    }

    public void setSurface(Surface window) {
        attachSurface(window);
    }

    /** Makes the context current on this thread, drawing into the attached surface. */
    public synchronized boolean initialize(int width, int height) {
        // Reuses the main context if one exists; if it cannot be built, no surface is made.
        if (!ensureContext()) {
            return false;
        }
        if (window != null) {
            surface = EGL14.eglCreateWindowSurface(display, config, window, new int[]{EGL14.EGL_NONE}, 0);
        } else {
            // Without a window, the surface is an offscreen pbuffer of width x height; these sizes
            // are used only here.
            surface = EGL14.eglCreatePbufferSurface(display, config,
                    new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
        }
        if (none(surface, EGL14.EGL_NO_SURFACE)) {
            return false;
        }
        // Binds the context to the calling thread only, and returns false if EGL refuses.
        return EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    public boolean setup(int width, int height) {
        return initialize(width, height);
    }

    /** A new external (OES) texture for a SurfaceTexture. */
    public synchronized int createTexture() {
        boolean borrowed = false;
        // Any context already current on this thread, even another one, is used as it is; the
        // helper is borrowed only when none is current.
        if (none(EGL14.eglGetCurrentContext(), EGL14.EGL_NO_CONTEXT)) {
            if (!ensureContext()) {
                return 0;
            }
            if (none(helperContext, EGL14.EGL_NO_CONTEXT)) {
                // Passing context as the share context makes texture names created in the helper
                // valid in the main context too.
                helperContext = EGL14.eglCreateContext(display, config, context,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                // A 1x1 pbuffer, only so the helper has a surface to be current on.
                helperSurface = EGL14.eglCreatePbufferSurface(display, config,
                        new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            }
            EGL14.eglMakeCurrent(display, helperSurface, helperSurface, helperContext);
            borrowed = true;
        }
        int[] textures = new int[1];
        // 0 is returned when context setup fails; GL never hands out 0 as a texture name, so
        // callers can test for it.
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        // Linear filtering and edge clamping are set while bound to the external target, and the
        // target is then unbound.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        if (borrowed) {
            // Flushing sends the texture's creation to GL before the main context uses it on
            // another thread. Unbinding the helper then leaves this thread without a context, so
            // the helper can be made current elsewhere next time.
            GLES20.glFlush();
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        }
        return textures[0];
    }

    /** Time stamp, in nanoseconds, of the frame swapped next (read by a video encoder). */
    public void setPresentationTime(long nanos) {
        // Call before swapBuffers on an encoder's surface; it stamps the next swapped frame.
        EGLExt.eglPresentationTimeANDROID(display, surface, nanos);
    }

    public void swapBuffers() {
        // Posts the frame drawn into this object's surface, to the screen or to the encoder behind
        // it.
        EGL14.eglSwapBuffers(display, surface);
    }

    public synchronized void release() {
        // Never initialized, or already released: there is nothing to free.
        if (none(display, EGL14.EGL_NO_DISPLAY)) {
            return;
        }
        // Unbinds first, because a surface or context still current on this thread would not be
        // freed right away.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (!none(surface, EGL14.EGL_NO_SURFACE)) {
            EGL14.eglDestroySurface(display, surface);
        }
        if (!none(helperSurface, EGL14.EGL_NO_SURFACE)) {
            EGL14.eglDestroySurface(display, helperSurface);
        }
        if (!none(helperContext, EGL14.EGL_NO_CONTEXT)) {
            EGL14.eglDestroyContext(display, helperContext);
        }
        if (!none(context, EGL14.EGL_NO_CONTEXT)) {
            EGL14.eglDestroyContext(display, context);
        }
        // Frees this thread's EGL state. The handles are then reset, so ensureContext would build
        // everything anew.
        EGL14.eglReleaseThread();
        surface = EGL14.EGL_NO_SURFACE;
        helperSurface = EGL14.EGL_NO_SURFACE;
        helperContext = EGL14.EGL_NO_CONTEXT;
        context = EGL14.EGL_NO_CONTEXT;
        display = EGL14.EGL_NO_DISPLAY;
    }

    public boolean ensureContext() {
        if (!none(context, EGL14.EGL_NO_CONTEXT)) {
            return true;
        }
        // Only the default display is used; eglInitialize writes the major and minor version into
        // version[0] and version[1].
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (none(display, EGL14.EGL_NO_DISPLAY)
                || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY;
            return false;
        }
        // 8 bits each for red, green, blue and alpha, GLES 2 renderable and recordable; only the
        // first matching config is taken.
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // If no config matches, the result is false, and config and context stay unset.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return false;
        }
        config = configs[0];
        // No share context is given here: this is the root context whose objects the helper
        // shares.
        context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        return !none(context, EGL14.EGL_NO_CONTEXT);
    }

    /** True for a missing handle or the "none" handle of its kind. */
    public static boolean none(Object handle, Object noHandle) {
        // EGL handle objects compare by their native handle through equals, so a freshly returned
        // EGL_NO_SURFACE matches the constant.
        return handle == null || handle.equals(noHandle);
    }
}
