/*
 * Gson-mapped, Serializable wrapper around one "id" string, with equality, hash and text form all
 * driven by that id alone.
 */
package app.camera.prefs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lib.text.codec.strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class IdHolder implements Serializable {

    @SerializedName("id")
    public String id;

    public final String getId() {
        return this.id;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IdHolder)) {
            return false;
        } else {
            IdHolder that = (IdHolder) other;
            // Intrinsics.areEqual is null-safe, so two holders whose ids are both null are equal.
            return Intrinsics.areEqual(this.id, that.id);
        }
    }

    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating two null ids as equal.
        return (this.id == null ? 0 : this.id.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(this.id);
        sb.append(")");
        return sb.toString();
    }

}
