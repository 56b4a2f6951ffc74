/*
 * Callers get the source through Registry. It returns whatever ImageSource ServiceLocator holds
 * and installs a SavedImageSource the first time there is none.
 */
package app.ui;

import android.content.Context;

import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Lists the images that the app saved, newest first, as strings an image loader opens.
 */
public interface ImageSource {

    /**
     * As an interface field this is implicitly static and final, so ImageSource.registry.get()
     * reaches it from anywhere.
     */
    Registry registry = Registry.instance;

    List<String> listImages(Context context);

    /**
     * Holds the ImageSource in ServiceLocator; the saved-images folder's source unless another was registered.
     */
    final class Registry {

        public static final Registry instance = new Registry();

        public final ImageSource get() {
            // The check and the register run under one lock, so concurrent callers cannot each
            // install their own default.
            Lock lock = ServiceLocator.instance.getLock();
            lock.lock();
            try {
                Object source = ServiceLocator.instance.getServices().get(ImageSource.class);
                if (!(source instanceof ImageSource)) {
                    source = new SavedImageSource();
                    ServiceLocator.instance.register(ImageSource.class, (ImageSource) source);
                }
                return (ImageSource) source;
            } finally {
                lock.unlock();
            }
        }
    }
}
