/*
 * Holds one page of category results from Gson: the list of details plus the paging integers
 * total, nextFrom and isEnd. Equality and hashing use every field, and equals checks the three
 * integers before the list, so a mismatch there skips walking the list.
 */
package app.camera.prefs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import lib.text.codec.strings.StringDecoder;

public final class ClassifyPage implements Serializable {
    @SerializedName("total")
    public int total;

    @SerializedName("classifyList")
    public ArrayList<ClassifyDetail> classifyList;

    /**
     * nextFrom and isEnd have no getter here; they are used only in equality, hashing and
     * toString.
     */
    @SerializedName("nextFrom")
    public int nextFrom;

    @SerializedName("isEnd")
    public int isEnd;

    public final ArrayList<ClassifyDetail> getClassifyList() {
        return classifyList;
    }

    public final int getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClassifyPage)) return false;
        ClassifyPage that = (ClassifyPage) other;
        if (this.total != that.total) return false;
        if (this.isEnd != that.isEnd) return false;
        if (this.nextFrom != that.nextFrom) return false;
        if (!Intrinsics.areEqual(this.classifyList, that.classifyList)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = total;
        result = 31 * result + isEnd;
        result = 31 * result + nextFrom;
        // A null list adds 0, while a non-null list's hash depends on every ClassifyDetail in it,
        // in order.
        result = 31 * result + (this.classifyList == null ? 0 : this.classifyList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in the same order hashCode mixes them, each after a decoded label,
        // closing with ")".
        return StringDecoder.decode("") + total
                + StringDecoder.decode("") + isEnd
                + StringDecoder.decode("") + nextFrom
                + StringDecoder.decode("") + classifyList
                + ")";
    }

}
