/*
 * Parses the JSON in the X-Image-Info response header into a target width and height plus two
 * filter ids. It then uses them to decode the image bytes at that size and to create up to two
 * GPUImage filters. A filter whose id equals FilterType's none id yields null instead of a filter.
 */
package app.data.source.remote.model.entity;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import app.render.engine.core.image.filter.FilterType;
import app.ui.common.graphics.bitmap.BitmapDecoder;
import com.photo.edit.free.CameraApp;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The server's description of an image (the X-Image-Info header): its size and up to two preset filters
 * (FilterType ids) to apply in turn.
 */
public final class ImageBinding {
    public static final String HEADER = "X-Image-Info";

    private final int width;
    private final int height;
    private final int firstFilter;
    private final int secondFilter;

    public ImageBinding(int width, int height, int firstFilter, int secondFilter) {
        this.width = width;
        this.height = height;
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
    }

    public static ImageBinding parse(String header) {
        // A missing or empty header means no description, not an error.
        if (header == null || header.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(header);
            // optInt reads any absent key as 0, so partial JSON still parses. Malformed JSON
            // returns null instead of throwing.
            return new ImageBinding(json.optInt("width"), json.optInt("height"), json.optInt("first"),
                    json.optInt("second"));
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isValid() {
        // A header without positive width and height, such as {"width":0}, counts as invalid.
        return width > 0 && height > 0;
    }

    public Bitmap decode(byte[] bytes) {
        // The stored width and height are passed as the decode size. Null bytes give a null bitmap
        // rather than a decode attempt.
        return bytes == null ? null : BitmapDecoder.decodeSampled(bytes, width, height, false);
    }

    public GPUImageFilter getFirstTransform() {
        return transform(firstFilter);
    }

    public GPUImageFilter getSecondTransform() {
        return transform(secondFilter);
    }

    private static GPUImageFilter transform(int id) {
        // An id equal to the none filter's id gives null, so callers must check both transforms
        // before applying them. Any other id goes to FilterType.createFilter with the app context.
        return id == FilterType.Companion.getNone().id ? null
                : FilterType.Companion.createFilter(CameraApp.Companion.getContext(), id);
    }
}
