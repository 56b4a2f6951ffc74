/*
 * Holds six integer scores for facial parts, filled by Gson, and reduces them to one minimum used
 * as a completeness score. Unlike the category records it is not Serializable; equality and
 * hashing go field by field over the six ints.
 */
package app.camera.prefs;

import com.google.gson.annotations.SerializedName;

import kotlin.comparisons.ComparisonsKt;
import lib.text.codec.strings.StringDecoder;

public final class FaceFeatures {
    @SerializedName("cheek")
    public int cheek;

    @SerializedName("chin")
    public int chin;

    @SerializedName("eye")
    public int eye;

    @SerializedName("eyebrow")
    public int eyebrow;

    @SerializedName("mouth")
    public int mouth;

    @SerializedName("nose")
    public int nose;

    /** The lowest of the six part scores: how complete the face is. */
    public final int lowestScore() {
        // Kotlin's vararg minOf; for example cheek 90, chin 85, eye 60, eyebrow 88, mouth 92 and
        // nose 75 give 60, so the weakest part alone sets the result.
        return ComparisonsKt.minOf(cheek, chin, eye, eyebrow, mouth, nose);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FaceFeatures)) return false;
        FaceFeatures that = (FaceFeatures) other;
        if (this.cheek != that.cheek) return false;
        if (this.chin != that.chin) return false;
        if (this.eye != that.eye) return false;
        if (this.eyebrow != that.eyebrow) return false;
        if (this.mouth != that.mouth) return false;
        if (this.nose != that.nose) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // No null handling is needed because every field is a primitive int, which stays 0 when
        // its key is missing from the JSON.
        int result = cheek;
        result = 31 * result + chin;
        result = 31 * result + eye;
        result = 31 * result + eyebrow;
        result = 31 * result + mouth;
        result = 31 * result + nose;
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + cheek
                + StringDecoder.decode("") + chin
                + StringDecoder.decode("") + eye
                + StringDecoder.decode("") + eyebrow
                + StringDecoder.decode("") + mouth
                + StringDecoder.decode("") + nose + ")";
    }
}
