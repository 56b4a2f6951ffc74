/*
 * Kotlin-style one-argument callback that takes a boolean outcome, closes the host's loading
 * dialog if one exists, and reports a failure to the host when the outcome is false.
 */
package app.quota.prefs;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissLoadingAction extends Lambda implements Function1 {
    public final DialogHost host;

    public DismissLoadingAction(DialogHost host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the Boolean argument, so a null or non-Boolean argument throws here.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean success) {
        AppCompatDialog loadingDialog = DialogHost.getLoadingDialog(host);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!success) {
            host.onLoadFailed(0, 0L);
        }
    }
}
