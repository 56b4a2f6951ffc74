/*
 * Gson-mapped, Serializable description of a template: identifiers, name and text, media URLs,
 * pixel dimensions, duration, ratio and int-valued flags. A few getters expose selected fields.
 * getFallbackUrl resolves one displayable URL by trying fallbackUrl, then videoUrl, then coverUrl.
 * equals, hashCode and toString all cover the same 23 of the 31 fields, in the same order. setSort
 * is the one setter, and sort is among those 23 fields, so changing it changes both equality and
 * hash.
 */
package app.camera.prefs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lib.text.codec.strings.StringDecoder;
import core.util.Checks;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateInfo implements Serializable {

    /**
     * Tried first by getFallbackUrl; a null or empty value moves on to videoUrl.
     */
    @SerializedName("")
    public String fallbackUrl;
    @SerializedName("author")
    public String author;
    /**
     * The last URL that getFallbackUrl tries before it settles on an empty string.
     */
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("description")
    public String description;
    /**
     * Compared and hashed, but never consulted by getFallbackUrl.
     */
    @SerializedName("dynamicUrl")
    public String dynamicUrl;
    @SerializedName("duration")
    public int duration;
    /**
     * engine, the five image* fields, videoMd5 and videoSize take no part in equals, hashCode or
     * toString, so two instances that differ only in these fields compare equal.
     */
    @SerializedName("engine")
    public String engine;
    @SerializedName("goodsId")
    public String goodsId;
    @SerializedName("height")
    public int height;
    /**
     * isHot, isNew, isPayed and isWatermark are ints rather than booleans; equals and hashCode use
     * their exact values, so 1 and 2 count as different.
     */
    @SerializedName("isHot")
    public int isHot;
    @SerializedName("isNew")
    public int isNew;
    @SerializedName("isPayed")
    public int isPayed;
    @SerializedName("isWatermark")
    public int isWatermark;
    @SerializedName("imageEngineExtra")
    public String imageEngineExtra;
    @SerializedName("imageGenerateCount")
    public int imageGenerateCount;
    @SerializedName("imagePlayMode")
    public int imagePlayMode;
    @SerializedName("imageRatio")
    public int imageRatio;
    @SerializedName("imageKeyWord")
    public String imageKeyWord;
    @SerializedName("name")
    public String name;
    /**
     * Compared in equals through Checks.isEqual and hashed through Double.hashCode, which mixes
     * the value's bit pattern.
     */
    @SerializedName("ratio")
    public double ratio;
    @SerializedName("recommendId")
    public String recommendId;
    /**
     * Changed by setSort; because sort feeds equals and hashCode, any change alters both.
     */
    @SerializedName("sort")
    public int sort;
    @SerializedName("staticUrl")
    public String staticUrl;
    @SerializedName("tagIds")
    public String tagIds;
    @SerializedName("templateId")
    public int templateId;
    @SerializedName("videoMd5")
    public String videoMd5;
    @SerializedName("videoSize")
    public String videoSize;
    /**
     * The second URL tried by getFallbackUrl, used when fallbackUrl is null or empty.
     */
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("width")
    public int width;
    @SerializedName("thirdpartyActivityId")
    public String thirdpartyActivityId;
    @SerializedName("thirdpartyTemplateId")
    public String thirdpartyTemplateId;

    public final String getName() {
        return this.name;
    }

    // Backed by templateId, not height.
    public final int getHeight() {
        return this.templateId;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final int getSort() {
        return this.sort;
    }

    public final String getStaticUrl() {
        return this.staticUrl;
    }

    public final int getDuration() {
        return this.duration;
    }

    // First non-empty of fallbackUrl, videoUrl and coverUrl; "" if all are empty.
    public final String getFallbackUrl() {
        // Each stage treats null and empty alike. Trace: fallbackUrl "", videoUrl null and
        // coverUrl "c.jpg" leave candidate null after the first stage and "c.jpg" after the
        // second, so "c.jpg" is returned. With all three null the result is "", so callers never
        // receive null.
        String url = this.fallbackUrl;
        boolean fallbackEmpty = false;
        if (url == null || url.length() == 0) {
            fallbackEmpty = true;
        }

        String candidate;
        // A non-empty fallbackUrl is kept here, and the later stages pass it through unchanged.
        if (fallbackEmpty) {
            candidate = this.videoUrl;
        } else {
            candidate = this.fallbackUrl;
        }

        url = candidate;
        boolean empty = false;
        if (candidate == null || candidate.length() == 0) {
            empty = true;
        }

        // candidate now holds fallbackUrl or videoUrl; coverUrl replaces it only if it is still
        // null or empty.
        if (empty) {
            candidate = this.coverUrl;
        } else {
            candidate = url;
        }

        url = candidate;
        empty = false;
        if (candidate == null || candidate.length() == 0) {
            empty = true;
        }

        // Turns a remaining null into "", so the method's result is never null.
        if (empty) {
            candidate = "";
        } else {
            candidate = url;
        }

        return candidate;
    }

    /**
     * Writes a field that equals and hashCode read, so an instance held as a HashMap key or
     * HashSet element will not be found after its sort changes.
     */
    public final void setSort(int sort) {
        this.sort = sort;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TemplateInfo)) {
            return false;
        } else {
            TemplateInfo that = (TemplateInfo) other;
            // Fields are checked one at a time, stopping at the first mismatch. Strings go through
            // Intrinsics.areEqual, so two nulls match.
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else if (this.templateId != that.templateId) {
                return false;
            } else if (!Intrinsics.areEqual(this.recommendId, that.recommendId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.staticUrl, that.staticUrl)) {
                return false;
            } else if (this.width != that.width) {
                return false;
            } else if (this.height != that.height) {
                return false;
            } else if (!Checks.isEqual(this.ratio, that.ratio)) {
                return false;
            } else if (!Intrinsics.areEqual(this.coverUrl, that.coverUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dynamicUrl, that.dynamicUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoUrl, that.videoUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fallbackUrl, that.fallbackUrl)) {
                return false;
            } else if (this.duration != that.duration) {
                return false;
            } else if (this.sort != that.sort) {
                return false;
            } else if (this.isPayed != that.isPayed) {
                return false;
            } else if (this.isHot != that.isHot) {
                return false;
            } else if (this.isNew != that.isNew) {
                return false;
            } else if (this.isWatermark != that.isWatermark) {
                return false;
            } else if (!Intrinsics.areEqual(this.goodsId, that.goodsId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tagIds, that.tagIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.author, that.author)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thirdpartyActivityId, that.thirdpartyActivityId)) {
                return false;
            } else {
                // Reaching this comparison means the 22 earlier fields all matched.
                return Intrinsics.areEqual(this.thirdpartyTemplateId, that.thirdpartyTemplateId);
            }
        }
    }

    public int hashCode() {
        // Folds the same 23 fields as equals, in the same order, as result * 31 + field. Null
        // strings count as 0, and int overflow simply wraps. Example: with name and description
        // null the result is 0, then templateId 7 gives 0 * 31 + 7 = 7.
        int result = this.name == null ? 0 : this.name.hashCode();
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + this.templateId;
        result = result * 31 + (this.recommendId == null ? 0 : this.recommendId.hashCode());
        result = result * 31 + (this.staticUrl == null ? 0 : this.staticUrl.hashCode());
        result = result * 31 + this.width;
        result = result * 31 + this.height;
        result = result * 31 + Double.hashCode(this.ratio);
        result = result * 31 + (this.coverUrl == null ? 0 : this.coverUrl.hashCode());
        result = result * 31 + (this.dynamicUrl == null ? 0 : this.dynamicUrl.hashCode());
        result = result * 31 + (this.videoUrl == null ? 0 : this.videoUrl.hashCode());
        result = result * 31 + (this.fallbackUrl == null ? 0 : this.fallbackUrl.hashCode());
        result = result * 31 + this.duration;
        result = result * 31 + this.sort;
        result = result * 31 + this.isPayed;
        result = result * 31 + this.isHot;
        result = result * 31 + this.isNew;
        result = result * 31 + this.isWatermark;
        result = result * 31 + (this.goodsId == null ? 0 : this.goodsId.hashCode());
        result = result * 31 + (this.tagIds == null ? 0 : this.tagIds.hashCode());
        result = result * 31 + (this.author == null ? 0 : this.author.hashCode());
        result = result * 31 + (this.thirdpartyActivityId == null ? 0 : this.thirdpartyActivityId.hashCode());
        result = result * 31 + (this.thirdpartyTemplateId == null ? 0 : this.thirdpartyTemplateId.hashCode());
        // Not cached; the hash is recomputed over all 23 fields on every call.
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Appends a decoded label before each of the 23 fields, in the same order as equals, and
        // closes with ")". The labels are decoded again on every call.
        sb.append(StringDecoder.decode(""));
        sb.append(this.name);
        sb.append(StringDecoder.decode(""));
        sb.append(this.description);
        sb.append(StringDecoder.decode(""));
        sb.append(this.templateId);
        sb.append(StringDecoder.decode(""));
        sb.append(this.recommendId);
        sb.append(StringDecoder.decode(""));
        sb.append(this.staticUrl);
        sb.append(StringDecoder.decode(""));
        sb.append(this.width);
        sb.append(StringDecoder.decode(""));
        sb.append(this.height);
        sb.append(StringDecoder.decode(""));
        sb.append(this.ratio);
        sb.append(StringDecoder.decode(""));
        sb.append(this.coverUrl);
        sb.append(StringDecoder.decode(""));
        sb.append(this.dynamicUrl);
        sb.append(StringDecoder.decode(""));
        sb.append(this.videoUrl);
        sb.append(StringDecoder.decode(""));
        sb.append(this.fallbackUrl);
        sb.append(StringDecoder.decode(""));
        sb.append(this.duration);
        sb.append(StringDecoder.decode(""));
        sb.append(this.sort);
        sb.append(StringDecoder.decode(""));
        sb.append(this.isPayed);
        sb.append(StringDecoder.decode(""));
        sb.append(this.isHot);
        sb.append(StringDecoder.decode(""));
        sb.append(this.isNew);
        sb.append(StringDecoder.decode(""));
        sb.append(this.isWatermark);
        sb.append(StringDecoder.decode(""));
        sb.append(this.goodsId);
        sb.append(StringDecoder.decode(""));
        sb.append(this.tagIds);
        sb.append(StringDecoder.decode(""));
        sb.append(this.author);
        sb.append(StringDecoder.decode(""));
        sb.append(this.thirdpartyActivityId);
        sb.append(StringDecoder.decode(""));
        sb.append(this.thirdpartyTemplateId);
        sb.append(")");
        return sb.toString();
    }
}
