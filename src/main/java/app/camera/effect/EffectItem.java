/*
 * Immutable value for one selectable camera effect, holding a display name, a drawable resource id
 * and an EffectType constant. equals and hashCode both use all three fields. The Parcelable pair
 * writes the fields in a fixed order that createFromParcel reads back, so an item can travel in a
 * Bundle or Intent and be rebuilt equal to the one that was written.
 */
package app.camera.effect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import lib.text.codec.strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class EffectItem implements Parcelable {

    public final String name;
    @DrawableRes public final int drawableRes;
    public final EffectType type;

    /**
     * A null name or type fails fast through the Kotlin runtime check, while drawableRes is stored
     * unchecked, so zero or any other int is accepted.
     */
    public EffectItem(String name, @DrawableRes int drawableRes, EffectType type) {
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(type, StringDecoder.decode(""));
        this.name = name;
        this.drawableRes = drawableRes;
        this.type = type;
    }

    public final String getName() {
        return name;
    }

    public final EffectType getType() {
        return type;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectItem)) {
            return false;
        }
        EffectItem other = (EffectItem) obj;
        return Intrinsics.areEqual(name, other.name)
                && drawableRes == other.drawableRes
                && type == other.type;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them: with name hash h, drawableRes d
        // and type hash t the result is (h*31 + d)*31 + t, wrapping silently on int overflow.
        int result = name.hashCode();
        result = result * 31 + drawableRes;
        result = result * 31 + type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("")
                + name
                + StringDecoder.decode("")
                + drawableRes
                + StringDecoder.decode("")
                + type
                + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, StringDecoder.decode(""));
        dest.writeString(name);
        dest.writeInt(drawableRes);
        // The order string, int, string must match createFromParcel exactly, and the type travels
        // as its constant name so valueOf can restore it.
        dest.writeString(type.name());
    }

    public static final Parcelable.Creator<EffectItem> CREATOR =
            new Parcelable.Creator<EffectItem>() {
                @Override
                public EffectItem createFromParcel(Parcel in) {
                    Intrinsics.checkNotNullParameter(in, StringDecoder.decode(""));
                    String name = in.readString();
                    int drawableRes = in.readInt();
                    // valueOf throws if the stored text names no EffectType constant, and a null
                    // name from readString would instead fail the constructor's null check.
                    EffectType type = EffectType.valueOf(in.readString());
                    return new EffectItem(name, drawableRes, type);
                }

                @Override
                public EffectItem[] newArray(int size) {
                    return new EffectItem[size];
                }
            };
}
