/*
 * A one-argument Kotlin function singleton that, when called with a dialog, only logs an analytics
 * view event and returns Unit. ImageDialogFragment passes its INSTANCE to ConfirmDialog as the
 * last callback.
 */
package app.filter.dialog;

import android.app.Dialog;

import lib.text.codec.strings.StringDecoder;
import app.core.base.support.track.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogCancelAction extends Lambda<Unit> implements Function1<Dialog, Unit> {

    /**
     * It is stateless, so one shared instance serves every ConfirmDialog.
     */
    public static final DialogCancelAction INSTANCE = new DialogCancelAction();

    @Override
    public Unit invoke(Dialog dialogue) {
        onCancel(dialogue);
        return Unit.INSTANCE;
    }

    public final void onCancel(Dialog dialogue) {
        // The dialog stays open, because unlike DialogNegativeAction this never calls dismiss.
        Analytics.trackView(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 4092, null);
    }

    public DialogCancelAction() {
        super(1);
    }
}
