/*
 * Holds one category's summary, which Gson fills from the JSON keys named in the SerializedName
 * annotations, and gives it value equality over all five fields. equals, hashCode and toString
 * walk the fields in the same order, so a new field must be added to all three to keep equal
 * objects hashing alike.
 */
package app.camera.prefs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import lib.text.codec.strings.StringDecoder;

public final class ClassifyBrief implements Serializable {
    @SerializedName("classifyId")
    public int classifyId;

    @SerializedName("classifyName")
    public String classifyName;

    @SerializedName("describe")
    public String describe;

    @SerializedName("banner")
    public String banner;

    @SerializedName("icon")
    public String icon;

    public final int getClassifyId() {
        return classifyId;
    }

    public final String getClassifyName() {
        return classifyName;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; a null or a different type fails the instanceof
        // check and returns false.
        if (this == other) return true;
        if (!(other instanceof ClassifyBrief)) return false;
        ClassifyBrief that = (ClassifyBrief) other;
        if (this.classifyId != that.classifyId) return false;
        // areEqual treats two nulls as equal, so an object whose strings were missing from the
        // JSON still equals a copy of itself.
        if (!Intrinsics.areEqual(this.classifyName, that.classifyName)) return false;
        if (!Intrinsics.areEqual(this.describe, that.describe)) return false;
        if (!Intrinsics.areEqual(this.banner, that.banner)) return false;
        if (!Intrinsics.areEqual(this.icon, that.icon)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold, where a null string adds 0, which matches the
        // null-tolerant comparison in equals.
        int result = classifyId;
        result = 31 * result + (this.classifyName == null ? 0 : this.classifyName.hashCode());
        result = 31 * result + (this.describe == null ? 0 : this.describe.hashCode());
        result = 31 * result + (this.banner == null ? 0 : this.banner.hashCode());
        result = 31 * result + (this.icon == null ? 0 : this.icon.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Puts each field after its own decoded label and closes with ")"; null fields print as
        // "null".
        return StringDecoder.decode("") + classifyId
                + StringDecoder.decode("") + classifyName
                + StringDecoder.decode("") + describe
                + StringDecoder.decode("") + banner
                + StringDecoder.decode("") + icon + ")";
    }
}
