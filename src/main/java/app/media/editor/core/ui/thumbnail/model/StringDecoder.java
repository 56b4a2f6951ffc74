/*
 * Holds the state of one thumbnail item: its source id and URL, list position, name, label,
 * directory, file path, selection and visibility flags, a count, a type, and three four-entry int
 * arrays. Items are built either from an optional JSON object or from an explicit position and
 * name. The JSON constructor derives filePath from the directory and sets visibility from whether
 * that file exists. loadBitmap then decodes the file at filePath into bitmap, so filePath must be
 * set before it is called.
 */
package app.media.editor.core.ui.thumbnail.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import static app.media.editor.core.TextCodec.decode;

public final class StringDecoder {
    public Bitmap bitmap;
    public String directory;
    public String filePath;
    /**
     * The constructor sets selectedIndex to -1 and leaves the other ints at 0 until they are
     * assigned.
     */
    public int sourceId, position, count, type, selectedIndex;
    /**
     * The constructor gives each array four entries, with defaults of 70 for sizes, 315 for angles
     * and 10 for spacings.
     */
    public int[] sizes, angles, spacings;
    public String url, name, label;
    public boolean selected, visible;

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String path) {
        filePath = path;
    }

    public final int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Arrays.toString returns "null" for a null array, so these not-null checks pass even
        // after a setter stores null; the default sizes render as "[70, 70, 70, 70]".
        String sizesText = Arrays.toString(sizes);
        Intrinsics.checkNotNullExpressionValue(sizesText, decode(""));
        String anglesText = Arrays.toString(angles);
        Intrinsics.checkNotNullExpressionValue(anglesText, decode(""));
        String spacingsText = Arrays.toString(spacings);
        Intrinsics.checkNotNullExpressionValue(spacingsText, decode(""));
        return decode("") + sourceId + decode("") + url + decode("") + position + decode("") + name + decode("") + label + decode("") + directory + decode("") + filePath + decode("") + selected + decode("") + visible + decode("") + selectedIndex + decode("") + type + decode("") + count + decode("") + sizesText + decode("") + anglesText + decode("") + spacingsText + ")";
    }

    public final void setName(String value) {
        name = value;
    }

    public final void setPosition(int i) {
        position = i;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final void setSpacings(int[] values) {
        spacings = values;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setBitmap(Bitmap image) {
        bitmap = image;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setType(int i) {
        type = i;
    }

    public final void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    public final void setCount(int i) {
        count = i;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    public final void setDirectory(String value) {
        directory = value;
    }

    public final void setAngles(int[] values) {
        angles = values;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Returns true only when decoding yields an image. decodeFile returns null for a missing or
     * undecodable file, and bitmap is set to that null. On an exception, bitmap keeps its previous
     * value.
     */
    public final boolean loadBitmap() {
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
            return bitmap != null;
        } catch (Exception ignored) {
            return false;
        }
    }

    public final void setSelected(boolean value) {
        selected = value;
    }

    public final int getPosition() {
        return position;
    }

    public final int[] getAngles() {
        return angles;
    }

    public final String getDirectory() {
        return directory;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final String getLabel() {
        return label;
    }

    public final void setSizes(int[] values) {
        sizes = values;
    }

    public final int[] getSpacings() {
        return spacings;
    }

    public final int getSourceId() {
        return sourceId;
    }

    public final int[] getSizes() {
        return sizes;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Defaults are applied before the JSON is read. With null JSON, name, label, directory and
     * filePath stay null and visible stays true.
     */
    public StringDecoder(JSONObject json, int sourceId, String url) {
        this.sourceId = sourceId;
        this.url = url;
        visible = true;
        selectedIndex = -1;
        sizes = new int[4];
        for (int i = 0; i < 4; i++) sizes[i] = 70;
        angles = new int[4];
        for (int i = 0; i < 4; i++) angles[i] = 315;
        spacings = new int[4];
        for (int i = 0; i < 4; i++) spacings[i] = 10;
        if (json != null) {
            // Missing keys fall back to 0 for optInt and "" for optString, not to null.
            setPosition(json.optInt(decode("")));
            setName(json.optString(decode("")));
            setLabel(json.optString(decode("")));
            setDirectory(json.optString(decode("")));
            // Only a stored value of exactly 1 selects the item, so 0, 2 or a missing key all give
            // false.
            setSelected(json.optInt(decode("")) == 1);
            setCount(json.optInt(decode("")));
            // A blank or empty directory skips path resolution, so filePath stays null and visible
            // keeps its default of true.
            if (!(getDirectory() == null || StringsKt.isBlank(getDirectory()))) {
                // The item is visible only if its file exists in the resolved directory
                LoginHandler loginHandler = LoginHandler.instance;
                String dir = getDirectory();
                if (dir == null) dir = "";
                // The file name is a fixed decoded constant, placed inside the directory returned
                // by resolve.
                File file = new File(loginHandler.resolve(dir), decode(""));
                setFilePath(file.getAbsolutePath());
                setVisible(file.exists());
            }
        }
    }

    /**
     * Passing null JSON applies only the defaults, then the given position and name are stored, so
     * filePath stays null.
     */
    public StringDecoder(int sourceId, String url, int position, String name) {
        this(null, sourceId, url);
        setPosition(position);
        setName(name);
    }
}
