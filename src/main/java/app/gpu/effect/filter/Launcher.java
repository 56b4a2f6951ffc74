/*
 * Shader filter that places a shape effect. The setters only store plain fields, onInit resolves
 * eight uniform locations after the base setup, and onDraw pushes all of them on every draw using
 * the current output size. onInit must therefore run before onDraw, because until then the
 * location fields hold negative starting values instead of real locations.
 */
package app.gpu.effect.filter;

import android.opengl.GLES31;

public class Launcher extends GpuFilter {
    public boolean enabled;
    public int shape;
    public int centerX;
    public int centerY;
    public float degree;
    public float radius;
    public String tag = Launcher.class.getSimpleName();
    public String name = "Shape";
    public int uWidthLocation = -1;
    public int uHeightLocation = -1;
    /**
     * These negative values are placeholders that onInit overwrites; the shape and test locations
     * are later passed straight to glUniform1i.
     */
    public int uShapeLocation = -6;
    public int uCenterXLocation = -7;
    public int uCenterYLocation = -8;
    public int uDegreeLocation = -9;
    public int uRadiusLocation = -10;
    public boolean test;
    public int uTestLocation = -99;

    public Launcher() {
        super();
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final void setShape(int shape) {
        this.shape = shape;
    }


    public final void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public final void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public final void setTest(boolean test) {
        this.test = test;
    }

    public final void setDegree(float degree) {
        this.degree = degree;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }


    @Override
    public void onInit() {
        super.onInit();
        this.uWidthLocation = this.getUniformLocation("uWidth");
        this.uHeightLocation = this.getUniformLocation("uHeight");
        this.uShapeLocation = this.getUniformLocation("uShape");
        this.uCenterXLocation = this.getUniformLocation("uCenterX");
        this.uCenterYLocation = this.getUniformLocation("uCenterY");
        this.uDegreeLocation = this.getUniformLocation("uDegree");
        this.uRadiusLocation = this.getUniformLocation("uRadius");
        this.uTestLocation = this.getUniformLocation("uTest");
    }

    @Override
    public void onDraw() {
        super.onDraw();
        GlUniforms.setUniformInt(this, this.uWidthLocation, this.getWidth(), null, 4, null);
        GlUniforms.setUniformInt(this, this.uHeightLocation, this.getHeight(), null, 4, null);
        // Shape and test are written with GLES31.glUniform1i directly rather than through
        // GlUniforms; test is turned into 1 or 0 below because that call takes an int.
        GLES31.glUniform1i(this.uShapeLocation, this.shape);
        // Example for the flipped y on the next call: a height of 1000 and a centerY of 200 send
        // 800.
        GlUniforms.setUniformInt(this, this.uCenterXLocation, this.centerX, null, 4, null);
        // y is measured from the bottom edge in GL coordinates
        GlUniforms.setUniformInt(this, this.uCenterYLocation, this.getHeight() -  this.centerY, null, 4, null);
        // The angle is sent mirrored around 180, so a degree of 30 becomes 150 and 180 becomes 0.
        GlUniforms.setUniformFloat(this, this.uDegreeLocation, 180 - this.degree, null, 4, null);
        GlUniforms.setUniformFloat(this, this.uRadiusLocation, this.radius, null, 4, null);
        GLES31.glUniform1i(this.uTestLocation, this.test  ? 1 : 0);
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
