/*
 * Shader filter with two float uniforms. onInit resolves uTemperature and uTint after the base
 * setup, the setters only store values, and each onDraw sends the stored values, so changes apply
 * on the next draw.
 */
package app.gpu.effect.filter;

public class TemperatureFilter extends ShaderFilter {
    public boolean enabled;
    public String tag = TemperatureFilter.class.getSimpleName();
    public String name = "Temperature";
    public int uTemperatureLocation = -1;
    /**
     * Set through setBrightness, this value is what goes into the uTemperature uniform.
     */
    public float brightness;
    public int uTintLocation = -1;
    public float tint;

    public TemperatureFilter() {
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

    public final void setBrightness(float value) {
        this.brightness = value;
    }

    public final void setTint(float value) {
        this.tint = value;
    }

    @Override
    public void onInit() {
        super.onInit();
        this.uTemperatureLocation = this.getUniformLocation("uTemperature");
        this.uTintLocation = this.getUniformLocation("uTint");
    }

    @Override
    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        // Both values go out unchanged, and no range is enforced here, so callers must pass the
        // scale the shader expects.
        GlUniforms.setUniformFloat(this, this.uTemperatureLocation, brightness, null, 4, null);
        GlUniforms.setUniformFloat(this, this.uTintLocation, this.tint, null, 4, null);
    }
}
