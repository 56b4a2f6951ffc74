/*
 * Shader filter that feeds one float hue uniform. onInit looks up uHue after the base setup, and
 * each onDraw sends hueShift scaled by pi. setHueShift only stores the value, so a change takes
 * effect on the next draw.
 */
package app.gpu.effect.filter;

public class ContentBinding extends ShaderFilter {
    public boolean enabled;
    public String tag = ContentBinding.class.getSimpleName();
    public String name = "Hue";
    public int uHueLocation = -1;
    public float hueShift;

    public ContentBinding() {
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
    public String getTag() {
        return this.tag;
    }

    public final void setHueShift(float value) {
        this.hueShift = value;
    }

    @Override
    public void onInit() {
        super.onInit();
        this.uHueLocation = this.getUniformLocation("uHue");
    }

    @Override
    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    @Override
    public void onDraw() {
        super.onDraw();
       // The boxed constant is unboxed in the product below, so a hueShift of 0.5 sends about
       // 1.5708.
       Double number =  3.14159265358979323846;
        GlUniforms.setUniformDouble(this, this.uHueLocation, this.hueShift * number, null, 4, null);
    }


}
