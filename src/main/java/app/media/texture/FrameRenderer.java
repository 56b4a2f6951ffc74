/*
 * Owns an ExternalTextureFilter that draws the OES texture, and an optional RenderParams stage
 * after it, forwarding each lifecycle call to both in the same order. Calls go create, setSize,
 * draw for each frame, and destroy last, all on the GL thread. Geometry is an inner class so its
 * setters can push the quad transform and texture coordinates straight into the filter.
 */
package app.media.texture;

import android.opengl.GLES20;

import app.video.gl.GeometryUtils;
import graphics.filter.ExternalTextureFilter;

/**
 * Draws a decoder's external (OES) texture: with no {@link RenderParams} straight to the current
 * surface, otherwise into an offscreen texture that the params then draw. The quad's {@link Geometry}
 * places the picture (fit, rotation, flip) and picks its part (crop).
 */
public class FrameRenderer {
    public final RenderParams params;
    public final ExternalTextureFilter input = new ExternalTextureFilter();
    public final Geometry geometry = new Geometry();
    public int textureType;
    public int width;
    /**
     * Zero until setSize is called; draw uses them for the viewport of the params pass.
     */
    public int height;

    public FrameRenderer(RenderParams params) {
        this.params = params;
    }

    public void setTextureType(int textureType) {
        this.textureType = textureType;
    }

    public void setMode(int textureType) {
        setTextureType(textureType);
    }

    public int getTextureType() {
        return textureType;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    /** The SurfaceTexture's transform for the current frame is written into this array. */
    public float[] getTextureMatrix() {
        return input.getTextureMatrix();
    }

    public void create() {
        // The filter is set up before params, and destroy follows the same order.
        input.create();
        if (params != null) {
            params.create();
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        input.onOutputSizeChanged(width, height);
        if (params != null) {
            params.onOutputSizeChanged(width, height);
        }
    }

    public void draw(int textureId) {
        if (params == null) {
            input.onDraw(textureId);
            return;
        }
        int texture = input.process(textureId);
        // The viewport is set back to the full output size before params draw, so their pass
        // covers the whole target.
        GLES20.glViewport(0, 0, width, height);
        params.onDraw(texture);
    }

    public void destroy() {
        input.destroy();
        if (params != null) {
            params.destroy();
        }
    }

    public final class Geometry {
        /**
         * Starts as the identity, so the frame fills the quad unchanged until setCoordinates is
         * called.
         */
        public float[] coordinates = GeometryUtils.createIdentityMatrix();
        public float[] cropCoordinates = GeometryUtils.getTextureCoords();

        /** The quad's transform (4x4); change it and hand it back through {@link #setCoordinates}. */
        public float[] getCoordinates() {
            return coordinates.clone();
        }

        public void setCoordinates(float[] coordinates) {
            // Stored by reference, so an array passed here should not be edited later without
            // calling setCoordinates again.
            this.coordinates = coordinates;
            input.setMvpMatrix(coordinates);
        }

        public void setCropCoordinates(float[] cropCoordinates) {
            // The corners' texture coordinates, which pick the part of the frame that is shown;
            // they are stored by reference like coordinates.
            this.cropCoordinates = cropCoordinates;
            input.setTextureCoords(cropCoordinates);
        }
    }
}
