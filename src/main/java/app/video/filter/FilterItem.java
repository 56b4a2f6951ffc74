/*
 * Immutable value pairing a filter's numeric index with its display name; equality and hashing
 * both use the index and the name.
 */
package app.video.filter;

import java.util.Objects;

import lib.text.codec.strings.StringDecoder;

public final class FilterItem {

    public final int index;
    public final String name;

    public FilterItem(int index, final String name) {
        this.index = index;
        this.name = name;
    }

    public final int getIndex() {
        return index;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilterItem)) return false;
        if (index != ((FilterItem) other).index) return false;
        if (!Objects.equals(name, ((FilterItem) other).name)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: index 2 with name "x" gives 2 * 31 + "x".hashCode(), that is 62 + 120 = 182.
        return index * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        // Two decoded fragments go around the index, followed by the name and a closing
        // parenthesis.
        return StringDecoder.decode("") + index + StringDecoder.decode("") + name + ")";
    }
}
