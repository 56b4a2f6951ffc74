/*
 * Shader filter for a radial zoom blur. setBlurSize stores the strength, onInit resolves five
 * uniform locations after the base setup, and onDraw sends the blur size, the current width and
 * height, and an image centre computed for that size. onInit has to run first, since the location
 * fields start at -1.
 */
package app.gpu.effect.filter;

import app.gpu.effect.image.layout.CenterCalculator;

public class RadialZoomBlur extends ShaderFilter {
    public boolean enabled;
    public String tag = RadialZoomBlur.class.getSimpleName();
    public String name = "RadialZoomBlur";
    public int uBlurSizeLocation = -1;
    public int uWidthLocation = -1;
    public int uHeightLocation = -1;
    public int uImageCenterXLocation = -1;
    public int uImageCenterYLocation = -1;
    public float blurSize;

    public RadialZoomBlur() {
        super();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean b){
        this.enabled = b;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    public final void setBlurSize(float value) {
        this.blurSize = value;
    }

    @Override
    public void onInit() {
        super.onInit();
        this.uBlurSizeLocation = this.getUniformLocation("uBlurSize");
        this.uWidthLocation = this.getUniformLocation("uWidth");
        this.uHeightLocation = this.getUniformLocation("uHeight");
        this.uImageCenterXLocation = this.getUniformLocation("uImageCenterX");
        this.uImageCenterYLocation = this.getUniformLocation("uImageCenterY");
    }

    @Override
    public void onDraw() {
        super.onDraw();
        GlUniforms.setUniformFloat(this, this.uBlurSizeLocation, this.blurSize, null, 4, null);
        // Width and height are read again on each draw, so a resized output is picked up without
        // calling onInit again.
        GlUniforms.setUniformInt(this, this.uWidthLocation, this.getWidth(), null, 4, null);
        GlUniforms.setUniformInt(this, this.uHeightLocation, this.getHeight(), null, 4, null);
        // A new CenterCalculator is built on every draw from the current size, so the centre
        // follows resizes. Its y is then flipped: a height of 600 and a centre y of 150 send 450.
        CenterCalculator calculator = newCenterCalculator()
                .setSize(getWidth(), getHeight())
                .build();

        GlUniforms.setUniformFloat(this, this.uImageCenterXLocation, calculator.getCenterX(), null, 4, null);

        // y is measured from the bottom edge in GL coordinates
        GlUniforms.setUniformFloat(this, this.uImageCenterYLocation, getHeight() -  calculator.getCenterY(), null, 4, null);
    }
}
