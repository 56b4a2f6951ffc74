/*
 * Adapts a PrivacyDialog built from the two callbacks to the AppDialog interface, with one new
 * adapter per create call.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Makes the app's dialog of the AppDialog contract: the privacy consent (PrivacyDialog). Registered at start. */
public final class PrivacyDialogFactory implements AppDialog.DialogFactory {

    @Override
    public AppDialog create(ComponentActivity activity, Function0<Unit> positive, Function0<Unit> negative) {
        final PrivacyDialog dialog = PrivacyDialog.Companion.create(activity, positive, negative);
        return new AppDialog() {
            @Override
            public void show() {
                dialog.showPrivacyDialog();
            }

            @Override
            public boolean isShowing() {
                // getDialog is checked for null first, so this returns false rather than throwing
                // when no Dialog exists yet.
                return dialog.getDialog() != null && dialog.getDialog().isShowing();
            }

            @Override
            public void setOnShowListener(final DialogInterface.OnShowListener listener) {
                // The listener follows PrivacyDialog's lifecycle rather than the Dialog's own show
                // callback. It runs at every ON_START, so it can run more than once, and each call
                // to this method adds another observer.
                dialog.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_START) listener.onShow(dialog.getDialog());
                });
            }
        };
    }
}
