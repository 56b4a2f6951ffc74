/*
 * Scans a MediaExtractor's tracks in order and returns the index of the first one whose format
 * string starts with a decoded prefix. The matching track's index, format value and full format
 * are logged at debug level.
 */
package app.video.gl;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import lib.text.codec.strings.StringDecoder;

public class TrackSelector {

    public static final String TAG = StringDecoder.decode("");

    /** Returns the index of the first track whose format value has the expected prefix, or -1. */
    public static int findTrack(final MediaExtractor extractor) {
        // Stays -1 when the extractor has no tracks or none match. With three tracks where only
        // index 1 matches, the result is 1.
        int trackSelected = -1;
        final int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            final MediaFormat format = extractor.getTrackFormat(i);
            final String formatValue = format.getString(StringDecoder.decode(""));
            if (formatValue.startsWith(StringDecoder.decode(""))) {
                Log.d(TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + formatValue
                        + StringDecoder.decode("") + format);
                // The break keeps the first match, so later matching tracks are never considered.
                trackSelected = i;
                break;
            }
        }
        return trackSelected;
    }
}
