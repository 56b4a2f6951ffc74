/*
 * A dialog fragment that is not full screen, built from layout t9, whose only behaviour is logging
 * one analytics event, named by the string kept in message, each time its view is created.
 * Instances come from Companion.create(), and the dim amount is zero.
 */
package app.filter.dialog;

import android.os.Bundle;
import android.view.View;

import com.mitetec.cameraaccts.R;

import app.filter.core.feature.base.BaseDialogFragment;
import lib.text.codec.strings.StringDecoder;
import app.core.base.support.track.Analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HintDialog extends BaseDialogFragment {
    public static final Companion Companion;
    public static final String message;

    public static final class Companion {
        public Companion() {
        }

        public final HintDialog create() {
            return new HintDialog();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.t9;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    static {
        // The first decode result is discarded; only the second is kept, as the event name in
        // message.
        StringDecoder.decode("");
        message = StringDecoder.decode("");
        // Companion is assigned last in the static block, after message is ready.
        Companion = new Companion(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Calling super first lets the base class finish its view setup before the event is
        // logged.
        super.onViewCreated(view, bundle);
        // Kotlin default-argument bridge: the mask marks the omitted parameters
        Analytics.logEvent$default(message, null, null, null, null, null, null, null, null, null, null, null, 4094,
                null);
    }

    @Override
    public float getDimAmount() {
        return 0.0f;
    }
}
