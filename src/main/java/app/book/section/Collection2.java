/*
 * Parcelable named group exposing a list of media items of one type.
 */
package app.book.section;

import android.os.Parcelable;

import java.util.List;

public interface Collection2<T extends Media> extends Parcelable {
    String getName();
    List<T> getItems();
}
