/*
 * Starts DefaultNextActivity with the gift mode as a string extra.
 */
package app.main.core.feature.launch;

import android.app.Activity;
import android.content.Intent;

import ad.flow.card.DefaultNextActivity;
import lib.text.codec.strings.StringDecoder;

/** Opens the feature of a gift mode that has no next screen of its own: the default next screen, with the mode. */
public final class GiftLauncher {
    private GiftLauncher() {
    }

    public static void open(Activity activity, String mode) {
        Intent intent = new Intent(activity, DefaultNextActivity.class);
        // The extra's key is whatever StringDecoder.decode returns, and the receiving screen must
        // read the extra under that same key. mode may be null.
        intent.putExtra(StringDecoder.decode(""), mode);
        activity.startActivity(intent);
    }
}
