/*
 * Holds a numbered, named group of photos as an immutable value that can travel through an Android
 * Parcel. The constructor keeps the given list and sets up a lazily built copy. getItems and
 * toString return that copy, while equals, hashCode and parceling use the stored list itself.
 * writeToParcel and CREATOR must keep the same field order: id, name, photo count, then each
 * photo.
 */
package app.book.section;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;

import lib.text.codec.strings.StringDecoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Section implements Collection2<Photo> {

    public final int id;

    public final String name;

    public final List<Photo> photos;

    // Copy of the photos, built on first access
    public final Lazy photosLazy;

    /**
     * Throws on a null name or photo list before any field is set; the lazy copy is only set up
     * here, not built.
     */
    public Section(int id, String name, List<Photo> photos) {
        super();
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(photos, StringDecoder.decode(""));
        this.id = id;
        this.name = name;
        this.photos = photos;
        this.photosLazy = LazyKt.lazy(new Function0<List<? extends Photo>>() {

            @Override
            public List<Photo> invoke() {

                // Copies the list the first time getItems runs, so changes made to the original
                // list after that moment do not show up in getItems.
                return CollectionsKt.toList(Section.this.getPhotos());
            }

        });
    }

    @Override
    public String getName() {

        return this.name;
    }

    @Override
    public String toString() {

        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(StringDecoder.decode(""));
        helper.add(StringDecoder.decode(""), this.getId());
        helper.add(StringDecoder.decode(""), this.getName());
        // Reading the items here forces the lazy copy to be built if it was not already.
        helper.add(StringDecoder.decode(""), this.getItems());
        String result = helper.toString();
        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(""));
        return result;
    }

    public int getId() {

        return this.id;
    }

    @Override
    public List<Photo> getItems() {
        return (List) this.photosLazy.getValue();
    }

    public final List<Photo> getPhotos() {

        return this.photos;
    }

    @Override
    public int describeContents() {

        // Returns 0 because nothing written to the parcel needs special handling such as file
        // descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }
        if (!(object instanceof Section)) {
            return false;
        }
        Section other = (Section) object;
        if (this.getId() != other.getId()) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getName(), other.getName())) {
            return false;
        }
        // Compares the original photo lists, not the lazy copies, so two sections are equal only
        // when id, name and photo contents all match.
        if (!Intrinsics.areEqual(this.photos, other.photos)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        // Mixes the same three fields that equals checks, using factor 31: for id 2 it starts from
        // 62 plus the name hash, and the int arithmetic may wrap on overflow.
        return (this.getId() * 31 + this.getName().hashCode()) * 31 + this.photos.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        Intrinsics.checkNotNullParameter(dest, StringDecoder.decode(""));
        dest.writeInt(this.id);
        dest.writeString(this.name);
        List<Photo> photos = this.photos;
        // The count is written ahead of the photos so that createFromParcel knows how many to read
        // back.
        dest.writeInt(photos.size());
        for (Photo photo : photos) {
            photo.writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel parcel) {

            Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
            int id = parcel.readInt();
            String name = parcel.readString();
            int size = parcel.readInt();
            // Reads the fields in exactly the order writeToParcel wrote them, sizing the list from
            // the stored count.
            List<Photo> photos = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                photos.add(Photo.CREATOR.createFromParcel(parcel));
            }
            return new Section(id, name, photos);
        }

        @Override
        public Section[] newArray(int size) {

            return new Section[size];
        }
    };
}
