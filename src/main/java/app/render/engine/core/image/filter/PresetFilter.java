/*
 * Wraps one GPUImage filter in a filter group that also records the preset id.
 */
package app.render.engine.core.image.filter;

import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** One of the preset looks: a GPUImage filter group with the preset's id. */
public final class PresetFilter extends GPUImageFilterGroup {
    private final int id;

    public PresetFilter(int id, GPUImageFilter filter) {
        // The group holds exactly that one filter, in a fixed singleton list.
        super(Collections.singletonList(filter));
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
