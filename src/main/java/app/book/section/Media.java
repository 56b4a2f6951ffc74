/*
 * Parcelable media item located by a Uri.
 */
package app.book.section;

import android.net.Uri;
import android.os.Parcelable;

public interface Media extends Parcelable {
    Uri getUri();
}
