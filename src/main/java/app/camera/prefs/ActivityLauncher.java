/*
 * Starts LoadStateActivity with a LoadStateHelper attached as an intent extra, from an Activity or
 * from any other Context.
 */
package app.camera.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import lib.text.codec.strings.StringDecoder;
import ad.flow.card.LoadStateActivity;

public final class ActivityLauncher {

    public static final void launch(Context context, LoadStateHelper state) {
        Intent intent = new Intent(context, LoadStateActivity.class);
        // The extra key is decoded through StringDecoder on each launch, and whatever reads this
        // extra has to use that same key.
        intent.putExtra(StringDecoder.decode(""), state);
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK, required when starting from a non-Activity context
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }
}
