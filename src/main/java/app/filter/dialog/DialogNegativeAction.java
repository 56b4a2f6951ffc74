/*
 * A one-argument Kotlin function singleton that logs an analytics event and then dismisses the
 * dialog it is given. ImageDialogFragment hands its INSTANCE to ConfirmDialog as the first
 * callback.
 */
package app.filter.dialog;

import android.app.Dialog;

import lib.text.codec.strings.StringDecoder;
import app.core.base.support.track.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogNegativeAction extends Lambda<Unit> implements Function1<Dialog, Unit> {

    /**
     * It is stateless, so one shared instance serves every ConfirmDialog.
     */
    public static final DialogNegativeAction INSTANCE = new DialogNegativeAction();

    @Override
    public Unit invoke(Dialog dialogue) {
        onNegativeClick(dialogue);
        return Unit.INSTANCE;
    }

    public final void onNegativeClick(Dialog dialogue) {
        Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 131004, null);
        // The dialog must be non-null, since dismiss is called on it directly.
        dialogue.dismiss();
    }

    public DialogNegativeAction() {
        super(1);
    }
}
