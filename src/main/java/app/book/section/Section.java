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

    public final int index;

    public final String title;

    public final List<Photo> pages;

    // Copy of the pages, built on first access
    public final Lazy lazyPages;

    public Section(int index, String title, List<Photo> pages) {
        super();
        Intrinsics.checkNotNullParameter(title, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(pages, StringDecoder.decode(""));
        this.index = index;
        this.title = title;
        this.pages = pages;
        this.lazyPages = LazyKt.lazy(new Function0<List<? extends Photo>>() {

            @Override
            public List<Photo> invoke() {

                return CollectionsKt.toList(Section.this.getPages());
            }

        });
    }

    @Override
    public String getName() {

        return this.title;
    }

    @Override
    public String toString() {

        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(StringDecoder.decode(""));
        int index = this.getIndex();
        helper.add(StringDecoder.decode(""), index);
        String name = this.getName();
        helper.add(StringDecoder.decode(""), name);
        List<Photo> items = this.getItems();
        helper.add(StringDecoder.decode(""), items);
        String result = helper.toString();
        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(""));
        return result;
    }

    public int getIndex() {

        return this.index;
    }

    @Override
    public List<Photo> getItems() {
        return (List) this.lazyPages.getValue();
    }

    public final List<Photo> getPages() {

        return this.pages;
    }

    @Override
    public int describeContents() {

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
        if (this.getIndex() != other.getIndex()) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getName(), other.getName())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pages, other.pages)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        int i = this.getIndex();
        return (i * 31 + this.getName().hashCode()) * 31 + this.pages.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        Intrinsics.checkNotNullParameter(dest, StringDecoder.decode(""));
        dest.writeInt(this.index);
        dest.writeString(this.title);
        List<Photo> pages = this.pages;
        dest.writeInt(pages.size());
        for (Photo page : pages) {
            page.writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel parcel) {

            Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
            int index = parcel.readInt();
            String title = parcel.readString();
            int size = parcel.readInt();
            List<Photo> pages = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                pages.add(Photo.CREATOR.createFromParcel(parcel));
            }
            return new Section(index, title, pages);
        }

        @Override
        public Section[] newArray(int size) {

            return new Section[size];
        }
    };
}
