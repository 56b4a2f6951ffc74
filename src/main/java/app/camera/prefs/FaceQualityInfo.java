/*
 * Holds a face quality result from Gson: an overall score with its pass threshold, three measures,
 * and nested part scores and attributes. getQualityMessage compares brightness, the lowest part
 * score from FaceFeatures and sharpness, and turns the weakest one into a localized string from
 * the application context's resources. The remaining methods compare, hash and print all six
 * fields.
 */
package app.camera.prefs;

import com.google.gson.annotations.SerializedName;
import com.mitetec.cameraaccts.R;

import base.app.core.AppContext;
import kotlin.jvm.internal.Intrinsics;
import lib.text.codec.strings.StringDecoder;

public final class FaceQualityInfo {

    @SerializedName("score")
    public int score;

    @SerializedName("passScore")
    public int passScore;

    @SerializedName("brightness")
    public int brightness;

    @SerializedName("completeness")
    public FaceFeatures completeness;

    @SerializedName("sharpness")
    public int sharpness;

    @SerializedName("faceAttributesInfo")
    public ContentBinding faceAttributesInfo;

    public final int getScore() {
        return score;
    }

    // Picks the message for the lowest of brightness, completeness and sharpness.
    public final String getQualityMessage() {
        // lowestScore folds the six part scores into one, and the three-way minimum then picks the
        // weakest measure.
        int min = Math.min(brightness, Math.min(completeness.lowestScore(), sharpness));
        // Ties are settled by the order of the checks: brightness wins over sharpness, and
        // sharpness over completeness. For example, brightness 50, sharpness 50 and completeness
        // 70 return the brightness string.
        if (min == brightness) {
            return AppContext.getContext().getString(R.string.e4);
        }
        if (min == sharpness) {
            return AppContext.getContext().getString(R.string.e7);
        }
        // Reached only when the minimum comes from completeness alone; for example brightness 80,
        // lowest part 40 and sharpness 65 give a minimum of 40, which matches neither earlier
        // check.
        return AppContext.getContext().getString(R.string.e6);

    }

    public final int getPassScore() {
        return passScore;
    }

    public final ContentBinding getFaceAttributesInfo() {
        return faceAttributesInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FaceQualityInfo)) return false;
        FaceQualityInfo that = (FaceQualityInfo) other;
        if (this.score != that.score) return false;
        if (this.passScore != that.passScore) return false;
        if (this.brightness != that.brightness) return false;
        // Compares the nested FaceFeatures with its field-by-field equals; two nulls count as
        // equal.
        if (!Intrinsics.areEqual(this.completeness, that.completeness)) return false;
        if (this.sharpness != that.sharpness) return false;
        if (!Intrinsics.areEqual(this.faceAttributesInfo, that.faceAttributesInfo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = score;
        result = 31 * result + passScore;
        result = 31 * result + brightness;
        result = 31 * result + (this.completeness == null ? 0 : this.completeness.hashCode());
        result = 31 * result + sharpness;
        // A null attributes object adds 0, the same way a null completeness does on the line
        // above.
        result = 31 * result + ((this.faceAttributesInfo == null) ? 0 : this.faceAttributesInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + score
                + StringDecoder.decode("") + passScore
                + StringDecoder.decode("") + brightness
                + StringDecoder.decode("") + completeness
                + StringDecoder.decode("") + sharpness
                + StringDecoder.decode("") + faceAttributesInfo
                + ")";
    }

}
