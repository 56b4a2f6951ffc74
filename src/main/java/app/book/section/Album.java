package app.book.section;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;

import lib.text.codec.strings.StringCodec;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u438u443u443u41bu438;
import u438u438u438u443u427u41b.u427u41bu443u443u427u438u438u427u41b_2;
import u438u438u438u443u427u41b.u427u443u443u438u443.u41bu438u443u427u427_2;
import u438u438u438u443u427u41b.u443u443u443u443u427u438_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u427u41bu438u443u443_2;

public final class Album implements Collection2<Video> {
    public final int index;

    public final String name;
    public final List<Video> videos;

    public int getIndex() {
        return this.index;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final u427u41bu443u443u427u438u438u427u41b_2 videosLazy;

    @Override
    public List<Video> getItems() {
        u427u41bu443u443u427u438u438u427u41b_2 lazy = this.videosLazy;
        return (List)lazy.getValue();
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(StringCodec.decode(""));
        helper.add(StringCodec.decode(""), this.getIndex());
        helper.add(StringCodec.decode(""), this.getName());
        helper.add(StringCodec.decode(""), this.getItems());
        String result = helper.toString();
        u443u443u427u41bu438u443u443_2.ууууЧи(result, StringCodec.decode(""));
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
            u443u443u427u41bu438u443u443_2.уЧуЛуиуЧ(in, StringCodec.decode(""));
            int index = in.readInt();
            String name = in.readString();
            int count = in.readInt();
            ArrayList<Video> list = new ArrayList<>(count);
            for (int i = 0; i != count; i++) {
                list.add(Video.CREATOR.createFromParcel(in));
            }
            return new Album(index, name, list);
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
                if (this.getIndex() == album.getIndex() && u443u443u427u41bu438u443u443_2.уууииЛ(this.getName(), album.getName()) && u443u443u427u41bu438u443u443_2.уууииЛ(this.videos, album.videos)) {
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
        return (this.getIndex() * 31 + this.getName().hashCode()) * 31 + this.videos.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        u443u443u427u41bu438u443u443_2.уЧуЛуиуЧ(out, StringCodec.decode(""));
        out.writeInt(this.getIndex());
        out.writeString(this.getName());
        List<Video> list = this.videos;
        out.writeInt(list.size());
        for (Video video : list) {
            video.writeToParcel(out, flags);
        }

    }

    public Album(int index, String name, List<Video> videos) {
        super();
        u443u443u427u41bu438u443u443_2.уЧуЛуиуЧ(name, StringCodec.decode(""));
        u443u443u427u41bu438u443u443_2.уЧуЛуиуЧ(videos, StringCodec.decode(""));
        this.index = index;
        this.name = name;
        this.videos = videos;

        // Produces the item list from the videos on first access.
        final class ItemsInitializer extends u443u443u443_2<List<? extends Video>>
                implements u438u443u443u41bu438<List<? extends Video>> {
            @Override
            public final List<Video> invoke() {
                return u41bu438u443u427u427_2.ЧуЧууЧуЛу(Album.this.getVideos());
            }

            public ItemsInitializer() {
                super(0);
            }
        }
        this.videosLazy = u443u443u443u443u427u438_2.уууииЛ(new ItemsInitializer());
    }
}
