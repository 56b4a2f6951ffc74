/*
 * Each method passes its arguments unchanged to one inherited method of the base class, and
 * Transform only adds a constructor taking the four edges.
 */
package app.studio.video.render;

import android.util.Size;

import app.media.texture.FrameInfo;

/** The frame layout ({@link FrameInfo}) under the names the enhance screen uses. */
public class LoginHandler extends FrameInfo {

    public void configure(Size inputSize, Size outputSize, int textureType) {
        setup(inputSize, outputSize, textureType);
    }

    public void setTextureTransform(Transform transform) {
        setViewport(transform);
    }

    public void setFlipMode(int flipMode) {
        setDisplayMode(flipMode);
    }

    public static class Transform extends FrameInfo.Viewport {
        public Transform(float left, float top, float right, float bottom) {
            super(left, top, right, bottom);
        }
    }
}
