/*
 * Shader filter that adds only an enabled flag and a tag, leaving all drawing to ShaderFilter.
 */
package app.gpu.effect.filter;

public class PassThroughFilter extends ShaderFilter {
    public boolean enabled;
    /**
     * The tag is read from the runtime class, so a subclass reports its own simple name.
     */
    public String tag = this.getClass().getSimpleName();

    public PassThroughFilter() {
        getClass().getName();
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
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
