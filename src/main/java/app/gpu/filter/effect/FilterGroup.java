/*
 * Builds a chain of five filters when its buffers are initialised and exposes each one through a
 * getter, so callers can reach each stage's settings.
 */
package app.gpu.filter.effect;

import android.content.res.Resources;

import graphics.filter.FilterChain;
import graphics.filter.MatrixFilter;

public class FilterGroup extends FilterChain {
	public BrightnessFilter brightnessFilter;
	public VignetteFilter vignetteFilter;
	public SaturationFilter saturationFilter;
	public IntensityFilter intensityFilter;
	public MatrixFilter matrixFilter;

	public FilterGroup(Resources resources) {
		super(resources);
	}

    /**
     * Every getter returns null until initBuffers has run.
     */
    public MatrixFilter getMatrixFilter() {
        return matrixFilter;
    }

    public SaturationFilter getSaturationFilter() {
        return saturationFilter;
    }

    public VignetteFilter getVignetteFilter() {
        return vignetteFilter;
    }

    public IntensityFilter getIntensityFilter() {
        return intensityFilter;
    }

    public BrightnessFilter getBrightnessFilter() {
        return brightnessFilter;
    }

    @Override
    public void initBuffers() {
		super.initBuffers();
		// Each call creates fresh instances, which replace the ones the getters returned before.
		brightnessFilter = new BrightnessFilter(resources);
		saturationFilter = new SaturationFilter(resources);
        intensityFilter = new IntensityFilter(resources);
        matrixFilter = new MatrixFilter(resources);
        vignetteFilter = new VignetteFilter(resources);
        // Filters are added in this order, which differs from the construction order above: the
        // vignette filter goes in before the matrix filter, which is added last.
        addFilter(brightnessFilter);
		addFilter(saturationFilter);
		addFilter(intensityFilter);
        addFilter(vignetteFilter);
        addFilter(matrixFilter);
	}
}
