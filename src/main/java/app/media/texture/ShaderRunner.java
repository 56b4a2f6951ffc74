/*
 * Manages one framebuffer object with an RGBA texture attached, built lazily at the size last
 * asked for. A pass calls setSize, draws, calls end, and then reads the result through
 * getOutputTexture. Every call needs a current GL context.
 */
package app.media.texture;

import android.opengl.GLES20;

/** An offscreen render target: a framebuffer with one RGBA texture that a filter pass draws into. */
public class ShaderRunner {
    public final int[] frameBuffer = new int[1];
    public final int[] texture = new int[1];
    /**
     * The framebuffer that was bound when setSize ran, which end binds again.
     */
    public final int[] previousFrameBuffer = new int[1];
    public int width;
    public int height;
    public boolean allocated;

    /** Makes the target width x height (rebuilding it if the size changed) and binds it for drawing. */
    public void setSize(int width, int height) {
        // Rebuilt only on first use or at a new size: 1280x720 twice reuses the target, while a
        // later 1920x1080 frees it and allocates again.
        if (!allocated || width != this.width || height != this.height) {
            release();
            allocate(width, height);
        }
        // The current binding is saved before switching, so end returns to whatever target was
        // active, the screen or another framebuffer.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        // end does not restore the viewport, so the next pass must set its own.
        GLES20.glViewport(0, 0, width, height);
    }

    /** Rebinds the framebuffer that was bound before {@link #setSize}. */
    public void end() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0]);
    }

    public int getOutputTexture() {
        return texture[0];
    }

    public void release() {
        if (!allocated) {
            return;
        }
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        GLES20.glDeleteTextures(1, texture, 0);
        // Zeroed so getOutputTexture gives 0 after release.
        frameBuffer[0] = 0;
        texture[0] = 0;
        allocated = false;
    }

    public void allocate(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        // With null data, only storage is reserved, and its contents are undefined until something
        // is drawn into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture[0], 0);
        // Both are unbound before returning, which is why setSize binds the framebuffer after
        // calling allocate.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        allocated = true;
    }
}
