/*
 * Singleton ServiceModule with no members; the private constructor leaves INSTANCE as its only
 * instance.
 */
package app.startup.core.init;

import module.api.ServiceModule;

public final class ImageBinding implements ServiceModule {

    public static final ImageBinding INSTANCE = new ImageBinding();

    private ImageBinding() {
    }
}
