// PLACEHOLDER: owned by issue 4 (menu): the app's web links. Lets PrivacyDialog's links compile until the
// real app/ui/LinkRouter.java joins the build; delete this folder then.
package app.ui;

import android.content.Context;

public interface LinkRouter {
    Registry router = new Registry();

    String termsUrl(Context context);

    String privacyUrl(Context context);

    final class Registry {
        public final LinkRouter get() {
            return new LinkRouter() {
                @Override
                public String termsUrl(Context context) {
                    return "";
                }

                @Override
                public String privacyUrl(Context context) {
                    return "";
                }
            };
        }
    }
}
