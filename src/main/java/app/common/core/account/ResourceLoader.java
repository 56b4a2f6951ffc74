package app.common.core.account;

import android.app.Activity;
import android.view.View;

/** Holds the host's account listener: the sign-in screens ask it for the agreement text and tell it of sign-ins. */
public final class ResourceLoader {
    private static Listener listener;

    private ResourceLoader() {
    }

    public static Listener listener() {
        return listener;
    }

    public static void setListener(Listener value) {
        listener = value;
    }

    public interface Listener {
        void bindAgreementText(Activity activity, View view);

        void onLoginStateChanged(int state);
    }
}
