/*
 * Preload hook that hands only the first URL of the given list to MediaDownloader, using the
 * application context and a decoded string as its second argument; the other URLs, the segment
 * count and the force flag are not used. An empty list does nothing. As a Parcelable it writes one
 * int marker; reading consumes that int and returns a new instance, since the object holds no
 * state.
 */
package app.filter.dialog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lib.context.core.AppContext;

import app.video.core.preload.api.PreloadCallback;
import lib.text.codec.strings.StringDecoder;
import app.media.core.player.exo.MediaDownloader;
import kotlin.collections.CollectionsKt;

public final class CacheStarter implements PreloadCallback, Parcelable {

    @Override
    public void preload(Context context, List<String> videoUrls, int maxPreloadSegmentCount, boolean force) {
        String path = CollectionsKt.getOrNull(videoUrls, 0);
        if (path == null) return;
        MediaDownloader.download(AppContext.getContext(), StringDecoder.decode(""), path);
    }

    public static final Creator<CacheStarter> CREATOR = new Creator<CacheStarter>() {
        @Override
        public final CacheStarter createFromParcel(Parcel parcel) {
            // Reads back the marker written by writeToParcel so the parcel position stays aligned.
            parcel.readInt();
            return new CacheStarter();
        }

        @Override
        public final CacheStarter[] newArray(int size) {
            return new CacheStarter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }
}
