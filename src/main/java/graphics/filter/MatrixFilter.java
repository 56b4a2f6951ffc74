/*
 * A BaseFilter whose texture coordinates can be reshaped from a FrameInfo. setFrameInfo passes the
 * default coordinates through AppResources.transform and loads the result into the
 * texture-coordinate buffer.
 */
package graphics.filter;

import android.content.res.Resources;

import lib.text.codec.strings.StringDecoder;

import app.media.gl.texture.AppResources;
import app.media.texture.FrameInfo;
import app.video.gl.GeometryUtils;

public class MatrixFilter extends BaseFilter {
    public float[] textureCoords;
    public FrameInfo frameInfo;

    public MatrixFilter(Resources resources) {
        super(resources, StringDecoder.decode(""), StringDecoder.decode(""));
        // textureCoords is never overwritten here, so each setFrameInfo call transforms from the
        // defaults.
        initTextureCoords();
    }

    public void setFrameInfo(FrameInfo frameInfo) {
        this.frameInfo = frameInfo;
        setTextureCoords(AppResources.transform(textureCoords, frameInfo));
    }

    public final void initTextureCoords() {
        textureCoords = GeometryUtils.getTextureCoords();
        // Called from the constructor, where frameInfo is still null, so a default FrameInfo is
        // always created.
        if (frameInfo == null) {
            frameInfo = new FrameInfo();
        }
    }
}
