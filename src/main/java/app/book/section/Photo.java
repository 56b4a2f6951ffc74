/*
 * Immutable, parcelable media item holding seven values: an id, a bucket id and name, a date
 * added, a size, a Uri and a duration. The constructor null-checks bucketName and uri.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order, so the two must change together. equals and hashCode cover all seven fields.
 */
package app.book.section;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import lib.text.codec.strings.StringCodec;

import kotlin.jvm.internal.Intrinsics;

public final class Photo implements Media {

    public final int id;
    public final long dateAdded;
    public final long duration;

    public int getId() {
        return this.id;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public long getDuration() {
        return this.duration;
    }
    public final String bucketName;

    public final int bucketId;

    public int getBucketId() {
        return this.bucketId;
    }

    public final long size;

    public final Uri uri;

    public long getSize() {
        return this.size;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object o) {
        // Reference equality returns early; otherwise all seven fields must match, with bucketName
        // and uri compared through equals.
        if (this != o) {
            if (o instanceof Photo) {
                Photo photo = (Photo)o;
                if (this.getId() == photo.getId() && this.getBucketId() == photo.getBucketId() && Intrinsics.areEqual(this.getBucketName(), photo.getBucketName()) && this.getDateAdded() == photo.getDateAdded() && this.getSize() == photo.getSize() && Intrinsics.areEqual(this.getUri(), photo.getUri()) && this.getDuration() == photo.getDuration()) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same seven fields as equals, with longs passed through
        // Long.hashCode, which XORs their high and low 32 bits. Example: id 1 and bucketId 2 start
        // the fold as 1*31 + 2 = 33.
        return (((((this.getId() * 31 + this.getBucketId()) * 31 + this.getBucketName().hashCode()) * 31 + Long.hashCode(this.getDateAdded())) * 31 + Long.hashCode(this.getSize())) * 31 + this.getUri().hashCode()) * 31 + Long.hashCode(this.getDuration());
    }

    @Override
    public String toString() {
        // Field values are joined with separator strings from StringCodec.decode and closed by
        // ')'.
        return StringCodec.decode("") + this.getId() + StringCodec.decode("") + this.getBucketId() + StringCodec.decode("") + this.getBucketName() + StringCodec.decode("") + this.getDateAdded() + StringCodec.decode("") + this.getSize() + StringCodec.decode("") + this.getUri() + StringCodec.decode("") + this.getDuration() + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, StringCodec.decode(""));
        out.writeInt(this.getId());
        out.writeInt(this.getBucketId());
        out.writeString(this.getBucketName());
        out.writeLong(this.getDateAdded());
        out.writeLong(this.getSize());
        // The Uri is nested as a Parcelable, so CREATOR needs a class loader to read it back.
        out.writeParcelable(this.getUri(), flags);
        out.writeLong(this.getDuration());
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, StringCodec.decode(""));
            // Java evaluates arguments left to right, so each read lands in the constructor
            // parameter written at the same position: id, bucketId, bucketName, dateAdded, size,
            // uri, duration. A null string or Uri fails the constructor's null checks.
            return new Photo(in.readInt(), in.readInt(), in.readString(), in.readLong(), in.readLong(), (Uri)in.readParcelable(Photo.class.getClassLoader()), in.readLong());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public Photo(int id, int bucketId, String bucketName, long dateAdded, long size, Uri uri, long duration) {
        super();
        Intrinsics.checkNotNullParameter(bucketName, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(uri, StringCodec.decode(""));
        this.id = id;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.dateAdded = dateAdded;
        this.size = size;
        this.uri = uri;
        this.duration = duration;
    }
}
