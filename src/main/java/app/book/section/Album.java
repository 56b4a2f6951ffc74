/*
 * Immutable, parcelable album of videos with an id and a name. The constructor null-checks name
 * and videos, stores them, and sets up a lazy value that snapshots videos into the list getItems
 * returns. Parceling writes id, name, the video count and then each video through Video's own
 * writeToParcel. CREATOR reads that same sequence back, so both sides must keep this order.
 * Equality and hashing use id, name and the videos field, not the lazy snapshot.
 */
package app.book.section;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;

import lib.text.codec.strings.StringCodec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class Album implements Collection2<Video> {
    public final int id;

    public final String name;
    /**
     * Held as passed in; equals, hashCode and writeToParcel read this list directly.
     */
    public final List<Video> videos;

    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Kotlin lazy over ItemsInitializer, computed once on the first getItems call in Kotlin's
     * default synchronized mode.
     */
    public final Lazy videosLazy;

    @Override
    public List<Video> getItems() {
        // The first call builds the snapshot; later calls return that same list even if the videos
        // list changes afterwards.
        return (List)this.videosLazy.getValue();
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(StringCodec.decode(""));
        helper.add(StringCodec.decode(""), this.getId());
        helper.add(StringCodec.decode(""), this.getName());
        // Calls getItems, so printing an album forces the lazy snapshot.
        helper.add(StringCodec.decode(""), this.getItems());
        String result = helper.toString();
        Intrinsics.checkNotNullExpressionValue(result, StringCodec.decode(""));
        return result;
    }

    public final List<Video> getVideos() {
        return this.videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, StringCodec.decode(""));
            int id = in.readInt();
            String name = in.readString();
            // The count that writeToParcel writes ahead of the videos; it sizes the list and
            // bounds the loop.
            int count = in.readInt();
            ArrayList<Video> list = new ArrayList<>(count);
            for (int i = 0; i != count; i++) {
                // Each Video reads exactly the eight fields its writeToParcel wrote, which leaves
                // the parcel positioned at the next video.
                list.add(Video.CREATOR.createFromParcel(in));
            }
            return new Album(id, name, list);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Album) {
                Album album = (Album)o;
                if (this.getId() == album.getId() && Intrinsics.areEqual(this.getName(), album.getName()) && Intrinsics.areEqual(this.videos, album.videos)) {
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
        // Example: with id 2, name hash h and videos hash v, the result is (2*31 + h)*31 + v = (62
        // + h)*31 + v.
        return (this.getId() * 31 + this.getName().hashCode()) * 31 + this.videos.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, StringCodec.decode(""));
        out.writeInt(this.getId());
        out.writeString(this.getName());
        List<Video> list = this.videos;
        out.writeInt(list.size());
        for (Video video : list) {
            video.writeToParcel(out, flags);
        }

    }

    public Album(int id, String name, List<Video> videos) {
        super();
        Intrinsics.checkNotNullParameter(name, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(videos, StringCodec.decode(""));
        this.id = id;
        this.name = name;
        this.videos = videos;

        // Produces the item list from the videos on first access.
        final class ItemsInitializer extends Lambda<List<? extends Video>>
                implements Function0<List<? extends Video>> {
            @Override
            public final List<Video> invoke() {
                return CollectionsKt.toList(Album.this.getVideos());
            }

            public ItemsInitializer() {
                // Arity 0 matches Function0's no-argument invoke.
                super(0);
            }
        }
        this.videosLazy = LazyKt.lazy(new ItemsInitializer());
    }
}
