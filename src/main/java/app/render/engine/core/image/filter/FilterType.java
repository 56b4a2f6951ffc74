/*
 * Lists six preset filters as fixed instances keyed by int id. For ids 1 to 5 it builds a fresh
 * GPUImage filter wrapped in a PresetFilter on every createFilter call.
 */
package app.render.engine.core.image.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** The preset filters by id; id 0 is none. */
public final class FilterType {
    /**
     * Static-style members live on this Companion object, so callers write
     * FilterType.Companion.getNone() and the like.
     */
    public static final Companion Companion = new Companion();

    private static final FilterType NONE = new FilterType(0);
    /**
     * Ids run 0 to 5 in order, so ALL[i].id equals i, and NONE is the same object as ALL[0].
     */
    private static final FilterType[] ALL = {NONE, new FilterType(1), new FilterType(2), new FilterType(3),
            new FilterType(4), new FilterType(5)};

    public final int id;

    private FilterType(int id) {
        this.id = id;
    }

    public static final class Companion {
        public FilterType getNone() {
            return NONE;
        }

        public FilterType[] values() {
            // Returns a clone, so callers can reorder or overwrite their copy without changing
            // ALL.
            return ALL.clone();
        }

        /** The preset for an id, or null for none and for an unknown id. */
        public PresetFilter createFilter(Context context, int id) {
            // Each call returns new objects; for example, id 2 gives a new PresetFilter holding a
            // new GPUImageGrayscaleFilter.
            GPUImageFilter filter;
            switch (id) {
                case 1:
                    filter = new GPUImageSepiaToneFilter();
                    break;
                case 2:
                    filter = new GPUImageGrayscaleFilter();
                    break;
                case 3:
                    filter = new GPUImageSketchFilter();
                    break;
                case 4:
                    filter = new GPUImageToonFilter();
                    break;
                case 5:
                    filter = new GPUImageVignetteFilter();
                    break;
                default:
                    return null;
            }
            return new PresetFilter(id, filter);
        }
    }
}
