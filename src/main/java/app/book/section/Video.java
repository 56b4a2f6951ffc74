package app.book.section;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import lib.text.codec.strings.StringCodec;

import kotlin.jvm.internal.Intrinsics;

public final class Video implements Media {

    public final int index;

    public int getIndex() {
        return this.index;
    }

    public final int orientation;

    public int getOrientation() {
        return this.orientation;
    }

    public final String title;

    public String getTitle() {
        return this.title;
    }

    public final long dateAdded;

    public long getDateAdded() {
        return this.dateAdded;
    }

    public final long size;

    public long getSize() {
        return this.size;
    }

    public final Uri uri;

    @Override
    public Uri getUri() {
        return this.uri;
    }

    public final long duration;

    public long getDuration() {
        return this.duration;
    }

    public final long bitrate;

    public final long getBitrate() {
        return this.bitrate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Video) {
                Video video = (Video)o;
                if (this.getIndex() == video.getIndex() && this.getOrientation() == video.getOrientation() && Intrinsics.areEqual(this.getTitle(), video.getTitle()) && this.getDateAdded() == video.getDateAdded() && this.getSize() == video.getSize() && Intrinsics.areEqual(this.getUri(), video.getUri()) && this.getDuration() == video.getDuration() && this.bitrate == video.bitrate) {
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
        return ((((((this.getIndex() * 31 + this.getOrientation()) * 31 + this.getTitle().hashCode()) * 31 + Long.hashCode(this.getDateAdded())) * 31 + Long.hashCode(this.getSize())) * 31 + this.getUri().hashCode()) * 31 + Long.hashCode(this.getDuration())) * 31 + Long.hashCode(this.bitrate);
    }

    @Override
    public String toString() {
        return StringCodec.decode("") + this.getIndex() + StringCodec.decode("") + this.getOrientation() + StringCodec.decode("") + this.getTitle() + StringCodec.decode("") + this.getDateAdded() + StringCodec.decode("") + this.getSize() + StringCodec.decode("") + this.getUri() + StringCodec.decode("") + this.getDuration() + StringCodec.decode("") + this.bitrate + ')';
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
        out.writeLong(this.bitrate);
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, StringCodec.decode(""));
            return new Video(in.readInt(), in.readInt(), in.readString(), in.readLong(), in.readLong(), (Uri)in.readParcelable(Video.class.getClassLoader()), in.readLong(), in.readLong());
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public Video(int index, int orientation, String title, long dateAdded, long size, Uri uri, long duration, long bitrate) {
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
        this.bitrate = bitrate;
    }
}
