/*
 * Mutable holder of one frame's layout settings, filled through setters and read through getters
 * or the public fields directly.
 */
package app.media.texture;

import android.util.Size;

/**
 * How a decoded frame is laid out on its target: input and output size, texture type, rotation in
 * degrees, crop viewport and flip mode (2001 none, 2002 horizontal, 2003 vertical, 2004 both).
 */
public class FrameInfo {
    public int textureType;
    public int rotation;
    public Size inputSize;
    public Size outputSize;
    public Viewport crop;
    /**
     * Defaults to 2001, meaning no flip. rotation starts at 0 and crop at null, which
     * AppResources.transform treats as no crop.
     */
    public int flipMode = 2001;

    /**
     * Sets both sizes and the texture type together; rotation, crop and flip are left as they are.
     */
    public void setup(Size inputSize, Size outputSize, int textureType) {
        this.inputSize = inputSize;
        this.outputSize = outputSize;
        this.textureType = textureType;
    }

    /**
     * Degrees; AppResources.transform uses them in quarter turns, so multiples of 90, negatives
     * included, are the meaningful values.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Sets flipMode, one of 2001 to 2004.
     */
    public void setDisplayMode(int flipMode) {
        this.flipMode = flipMode;
    }

    /**
     * null removes the crop. The viewport is kept as given, and its fields are final.
     */
    public void setViewport(Viewport crop) {
        this.crop = crop;
    }

    public void setOutputSize(Size outputSize) {
        this.outputSize = outputSize;
    }

    public int getTextureType() {
        return textureType;
    }

    public int getRotation() {
        return rotation;
    }

    public Size getInputSize() {
        return inputSize;
    }

    public Size getOutputSize() {
        return outputSize;
    }

    public Viewport getCrop() {
        return crop;
    }

    public int getFlipMode() {
        return flipMode;
    }

    /** Part of the frame to keep, in texture units (0..1). */
    public static class Viewport {
        public final float left;
        public final float top;
        public final float right;
        public final float bottom;

        /**
         * Values are not checked: a 0..1 range, with left below right, is up to the caller.
         */
        public Viewport(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
