/*
 * Gson-mapped pair of int counters, remainCount and remainSuccessCount, with value equality and
 * hashing over both. Unlike the other data classes here, it is not Serializable.
 */
package app.camera.prefs;

import com.google.gson.annotations.SerializedName;

import lib.text.codec.strings.StringDecoder;

public final class QuotaInfo {

    /**
     * When a key is missing from the JSON, Gson leaves the matching int field at its default of 0.
     */
    @SerializedName("remainCount")
    public int remainCount;
    @SerializedName("remainSuccessCount")
    public int remainSuccessCount;

    public final int getRemainCount() {
        return this.remainCount;
    }

    public final int getRemainSuccessCount() {
        return this.remainSuccessCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QuotaInfo)) {
            return false;
        } else {
            QuotaInfo that = (QuotaInfo) other;
            if (this.remainCount != that.remainCount) {
                return false;
            } else {
                return this.remainSuccessCount == that.remainSuccessCount;
            }
        }
    }

    public int hashCode() {
        // Example: remainCount 2 and remainSuccessCount 5 give 2 * 31 + 5 = 67, while swapping
        // them gives 5 * 31 + 2 = 157, so field order matters.
        int result = this.remainCount;
        result = result * 31 + this.remainSuccessCount;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels come from StringDecoder and are decoded again on every call.
        sb.append(StringDecoder.decode(""));
        sb.append(this.remainCount);
        sb.append(StringDecoder.decode(""));
        sb.append(this.remainSuccessCount);
        sb.append(")");
        return sb.toString();
    }
}
