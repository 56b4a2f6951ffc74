/*
 * Supplies the fixed catalogue of eleven video filters, from the normal entry at index 0 to the
 * sketch entry at index 10, with each label resolved from the string resources of the given
 * context.
 */
package app.video.filter;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.video.R;

/**
 * Holds no state; the static getFilters is its only member.
 */
public final class VideoFilters {

    /** Builds the selectable filters; each item's index is its position in the list. */
    public static final List<FilterItem> getFilters(final Context context) {
        // Arrays.asList yields a fixed-size list, so callers may replace entries but adding or
        // removing throws UnsupportedOperationException. The list and its labels are rebuilt on
        // every call, so the labels follow the context's current resource configuration.
        return Arrays.asList(
                new FilterItem(0, context.getString(R.string.nc_camerax_video_filter_normal)),
                new FilterItem(1, context.getString(R.string.nc_camerax_video_filter_cool)),
                new FilterItem(2, context.getString(R.string.nc_camerax_video_filter_warm)),
                new FilterItem(3, context.getString(R.string.nc_camerax_video_filter_gray)),
                new FilterItem(4, context.getString(R.string.nc_camerax_video_filter_cameo)),
                new FilterItem(5, context.getString(R.string.nc_camerax_video_filter_invert)),
                new FilterItem(6, context.getString(R.string.nc_camerax_video_filter_sepia)),
                new FilterItem(7, context.getString(R.string.nc_camerax_video_filter_toon)),
                new FilterItem(8, context.getString(R.string.nc_camerax_video_filter_convolution)),
                new FilterItem(9, context.getString(R.string.nc_camerax_video_filter_sobel)),
                new FilterItem(10, context.getString(R.string.nc_camerax_video_filter_sketch))
        );
    }
}
