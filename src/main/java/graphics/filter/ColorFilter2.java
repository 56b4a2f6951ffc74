/*
 * Adds an integer filterType uniform to the base quad filter, plus two optional uniform pairs,
 * frame size and a pixel offset, that the type switches on. onSizeChanged copies the new size and
 * reapplies the type, so offsets are recomputed for each frame size. initProgram looks up all five
 * extra uniforms whatever the type.
 */
package graphics.filter;

import android.content.res.Resources;
import android.opengl.GLES20;

import lib.text.codec.strings.StringDecoder;

public class ColorFilter2 extends BaseFilter {
    public int filterType = 0;

    public int filterTypeHandle;

    public boolean usesFrameSize = false;
    public int frameWidth;
    public int frameHeight;
    public int frameWidthHandle;
    public int frameHeightHandle;

    public boolean usesOffset = false;
    public float offsetX;
    public float offsetY;
    public int offsetXHandle;
    public int offsetYHandle;

    public ColorFilter2(Resources resources) {
        super(resources, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Types 7, 8 and 10 enable the offset at 4.2, 1.3 and 3 pixels, type 9 enables the frame size,
     * and any other type clears both flags.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;

        switch (filterType) {
            case 7:
                usesOffset = true;
                setOffset(4.2f);
                break;
            case 8:
                usesOffset = true;
                setOffset(1.3f);
                break;
            case 9:
                usesFrameSize = true;
                break;
            case 10:
                usesOffset = true;
                setOffset(3f);
                break;
            default:
                usesOffset = false;
                usesFrameSize = false;
                break;
        }
    }

    @Override
    public void setUniforms() {
        super.setUniforms();
        // filterType is uploaded on every draw, whichever optional pairs are on.
        GLES20.glUniform1i(filterTypeHandle, filterType);

        if (usesFrameSize) {
            GLES20.glUniform1f(frameWidthHandle, frameWidth);
            GLES20.glUniform1f(frameHeightHandle, frameHeight);
        }
        if (usesOffset) {
            GLES20.glUniform1f(offsetXHandle, offsetX);
            GLES20.glUniform1f(offsetYHandle, offsetY);
        }
    }

    // offset in pixels, converted to texture coordinate units
    public final void setOffset(float offset) {
        // For example, 3 pixels on a 720 by 1280 frame gives offsetX 3/720 ≈ 0.004167 and offsetY
        // 3/1280 ≈ 0.002344. Before the first size change both sizes are 0, and the float division
        // gives Infinity.
        this.offsetX = offset / frameWidth;
        this.offsetY = offset / frameHeight;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        frameWidth = width;
        frameHeight = height;
        // Reapplying the type recomputes the offset from the frameWidth and frameHeight just
        // stored.
        setFilterType(filterType);
    }

    @Override
    public void initProgram() {
        super.initProgram();
        filterTypeHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        frameWidthHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        frameHeightHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        offsetXHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        offsetYHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
    }
}
