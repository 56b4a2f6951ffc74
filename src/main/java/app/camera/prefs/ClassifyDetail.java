/*
 * Holds a category record like the brief form, plus its list of templates, filled by Gson and
 * exposed as a NamedItem whose name is the category name. Equality and hashing cover all six
 * fields, the list included, so two details with the same id but different template lists are not
 * equal.
 */
package app.camera.prefs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.camera.core.data.common.NamedItem;
import kotlin.jvm.internal.Intrinsics;
import lib.text.codec.strings.StringDecoder;

public final class ClassifyDetail implements Serializable, NamedItem {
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

    /**
     * May be null when the key is missing; getVideoTemplateVos returns this same list, so a caller
     * that changes it also changes this object's equality and hash.
     */
    @SerializedName("videoTemplateVos")
    public ArrayList<TemplateInfo> videoTemplateVos;

    public final String getClassifyName() {
        return classifyName;
    }

    public final int getClassifyId() {
        return classifyId;
    }

    public final ArrayList<TemplateInfo> getVideoTemplateVos() {
        return videoTemplateVos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClassifyDetail)) return false;
        ClassifyDetail that = (ClassifyDetail) other;
        if (this.classifyId != that.classifyId) return false;
        if (!Intrinsics.areEqual(this.classifyName, that.classifyName)) return false;
        if (!Intrinsics.areEqual(this.describe, that.describe)) return false;
        if (!Intrinsics.areEqual(this.banner, that.banner)) return false;
        if (!Intrinsics.areEqual(this.icon, that.icon)) return false;
        // ArrayList equality is element by element and in order, calling each TemplateInfo's
        // equals; two null lists are equal.
        if (!Intrinsics.areEqual(this.videoTemplateVos, that.videoTemplateVos)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds classifyId straight into the first step; for example id 3 with a null name gives
        // 31*3+0 = 93 before the other fields are mixed in.
        int result = 31 * classifyId + (this.classifyName == null ? 0 : this.classifyName.hashCode());
        result = 31 * result + (this.describe == null ? 0 : this.describe.hashCode());
        result = 31 * result + (this.banner == null ? 0 : this.banner.hashCode());
        result = 31 * result + (this.icon == null ? 0 : this.icon.hashCode());
        result = 31 * result + (this.videoTemplateVos == null ? 0 : this.videoTemplateVos.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + classifyId
                + StringDecoder.decode("") + classifyName
                + StringDecoder.decode("") + describe
                + StringDecoder.decode("") + banner
                + StringDecoder.decode("") + icon
                + StringDecoder.decode("") + videoTemplateVos
                + ")";
    }

    /**
     * Returns the same value as getClassifyName, so NamedItem users see the category name, null
     * included.
     */
    @Override
    public String getName() {
        return this.classifyName;
    }
}
