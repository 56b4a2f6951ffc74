/*
 * Each URL method returns a page address as a string, and route opens a page from the given
 * activity. Callers reach the implementation through Registry, which supplies a WebLinkRouter when
 * ServiceLocator holds no LinkRouter.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.locks.Lock;

/**
 * The app's web pages: the agreements (privacy policy, terms of service), the personal-information and
 * third-party-sharing lists, feedback, and the info-and-policy page that route opens.
 * The settings menu and the privacy dialog both read their links here.
 */
public interface LinkRouter {

    /**
     * Implicitly static and final, so LinkRouter.router.get() reaches the shared instance from
     * anywhere.
     */
    Registry router = Registry.instance;

    void route(Activity activity);

    String personalInfoUrl(Context context);

    String thirdSharingUrl(Context context);

    String termsUrl(Context context);

    String privacyUrl(Context context);

    String feedbackUrl(Context context);

    /**
     * Holds the LinkRouter in ServiceLocator; the app's web pages unless another was registered.
     */
    final class Registry {

        public static final Registry instance = new Registry();

        public final LinkRouter get() {
            Lock lock = ServiceLocator.instance.getLock();
            lock.lock();
            try {
                Object router = ServiceLocator.instance.getServices().get(LinkRouter.class);
                // A missing entry and an entry of another type are both replaced, and the lock
                // keeps two threads from installing two defaults.
                if (!(router instanceof LinkRouter)) {
                    router = new WebLinkRouter();
                    ServiceLocator.instance.register(LinkRouter.class, (LinkRouter) router);
                }
                return (LinkRouter) router;
            } finally {
                lock.unlock();
            }
        }
    }
}
