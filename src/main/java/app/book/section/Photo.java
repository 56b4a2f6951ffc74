package app.book.section;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import lib.text.codec.strings.StringCodec;

import kotlin.jvm.internal.Intrinsics;

public final class Photo implements Media {

    public final int index;
    public final long dateAdded;
    public final long duration;

    public int getIndex() {
        return this.index;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public long getDuration() {
        return this.duration;
    }
    public final String title;

    public final int orientation;

    public int getOrientation() {
        return this.orientation;
    }

    public final long size;

    public final Uri uri;

    public long getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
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
        if (this != o) {
            if (o instanceof Photo) {
                Photo photo = (Photo)o;
                if (this.getIndex() == photo.getIndex() && this.getOrientation() == photo.getOrientation() && Intrinsics.areEqual(this.getTitle(), photo.getTitle()) && this.getDateAdded() == photo.getDateAdded() && this.getSize() == photo.getSize() && Intrinsics.areEqual(this.getUri(), photo.getUri()) && this.getDuration() == photo.getDuration()) {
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
        return (((((this.getIndex() * 31 + this.getOrientation()) * 31 + this.getTitle().hashCode()) * 31 + Long.hashCode(this.getDateAdded())) * 31 + Long.hashCode(this.getSize())) * 31 + this.getUri().hashCode()) * 31 + Long.hashCode(this.getDuration());
    }

    @Override
    public String toString() {
        return StringCodec.decode("") + this.getIndex() + StringCodec.decode("") + this.getOrientation() + StringCodec.decode("") + this.getTitle() + StringCodec.decode("") + this.getDateAdded() + StringCodec.decode("") + this.getSize() + StringCodec.decode("") + this.getUri() + StringCodec.decode("") + this.getDuration() + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, StringCodec.decode(""));
        out.writeInt(this.getIndex());
        out.writeInt(this.getOrientation());
        out.writeString(this.getTitle());
        out.writeLong(this.getDateAdded());
        out.writeLong(this.getSize());
        out.writeParcelable(this.getUri(), flags);
        out.writeLong(this.getDuration());
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, StringCodec.decode(""));
            return new Photo(in.readInt(), in.readInt(), in.readString(), in.readLong(), in.readLong(), (Uri)in.readParcelable(Photo.class.getClassLoader()), in.readLong());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public Photo(int index, int orientation, String title, long dateAdded, long size, Uri uri, long duration) {
        super();
        Intrinsics.checkNotNullParameter(title, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(uri, StringCodec.decode(""));
        this.index = index;
        this.orientation = orientation;
        this.title = title;
        this.dateAdded = dateAdded;
        this.size = size;
        this.uri = uri;
        this.duration = duration;
    }
}
