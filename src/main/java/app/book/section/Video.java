/*
 * Immutable, parcelable media item with the same seven values as Photo plus a bitrate. The
 * constructor null-checks bucketName and uri. writeToParcel writes the eight fields in a fixed
 * order that CREATOR reads back in the same order. Album's parceling relies on each Video
 * consuming exactly these eight values. equals and hashCode cover all eight fields.
 */
package app.book.section;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import lib.text.codec.strings.StringCodec;

import kotlin.jvm.internal.Intrinsics;

public final class Video implements Media {

    public final int id;

    public int getId() {
        return this.id;
    }

    public final int bucketId;

    public int getBucketId() {
        return this.bucketId;
    }

    public final String bucketName;

    public String getBucketName() {
        return this.bucketName;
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
        // Reference equality returns early; otherwise all eight fields must match, with bucketName
        // and uri compared through equals.
        if (this != o) {
            if (o instanceof Video) {
                Video video = (Video)o;
                if (this.getId() == video.getId() && this.getBucketId() == video.getBucketId() && Intrinsics.areEqual(this.getBucketName(), video.getBucketName()) && this.getDateAdded() == video.getDateAdded() && this.getSize() == video.getSize() && Intrinsics.areEqual(this.getUri(), video.getUri()) && this.getDuration() == video.getDuration() && this.bitrate == video.bitrate) {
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
        // Folds the eight fields in equals order with multiplier 31. For a long such as a bitrate
        // of 5, Long.hashCode gives 5 ^ (5 >>> 32) = 5.
        return ((((((this.getId() * 31 + this.getBucketId()) * 31 + this.getBucketName().hashCode()) * 31 + Long.hashCode(this.getDateAdded())) * 31 + Long.hashCode(this.getSize())) * 31 + this.getUri().hashCode()) * 31 + Long.hashCode(this.getDuration())) * 31 + Long.hashCode(this.bitrate);
    }

    @Override
    public String toString() {
        // Values are joined with separator strings from StringCodec.decode, with bitrate last and
        // a closing ')'.
        return StringCodec.decode("") + this.getId() + StringCodec.decode("") + this.getBucketId() + StringCodec.decode("") + this.getBucketName() + StringCodec.decode("") + this.getDateAdded() + StringCodec.decode("") + this.getSize() + StringCodec.decode("") + this.getUri() + StringCodec.decode("") + this.getDuration() + StringCodec.decode("") + this.bitrate + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, StringCodec.decode(""));
        out.writeInt(this.getId());
        out.writeInt(this.getBucketId());
        out.writeString(this.getBucketName());
        out.writeLong(this.getDateAdded());
        out.writeLong(this.getSize());
        // Written as a nested Parcelable, so CREATOR reads it back with Video's class loader.
        out.writeParcelable(this.getUri(), flags);
        out.writeLong(this.getDuration());
        // Bitrate is written last, so it is also the last value CREATOR reads.
        out.writeLong(this.bitrate);
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, StringCodec.decode(""));
            // Arguments evaluate left to right, so the reads map onto id, bucketId, bucketName,
            // dateAdded, size, uri, duration and bitrate in write order.
            return new Video(in.readInt(), in.readInt(), in.readString(), in.readLong(), in.readLong(), (Uri)in.readParcelable(Video.class.getClassLoader()), in.readLong(), in.readLong());
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public Video(int id, int bucketId, String bucketName, long dateAdded, long size, Uri uri, long duration, long bitrate) {
        super();
        // Both reference fields must be non-null; Kotlin's check throws otherwise, which also
        // rejects a null string or Uri read from a parcel.
        Intrinsics.checkNotNullParameter(bucketName, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(uri, StringCodec.decode(""));
        this.id = id;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.dateAdded = dateAdded;
        this.size = size;
        this.uri = uri;
        this.duration = duration;
        this.bitrate = bitrate;
    }
}
