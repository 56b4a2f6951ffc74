/*
 * Defines a factory that builds a manager of type T from an application context, and a registry
 * that keeps one such factory in ServiceLocator's shared map under the ContentBinding class key.
 * register stores the factory and get fetches it, both while holding the locator's lock. Callers
 * must register before the first get, or get throws NotRegisteredException.
 */
package app.ui;

import android.content.Context;

import java.util.concurrent.locks.Lock;

import kotlin.jvm.internal.Intrinsics;
import lib.text.codec.strings.StringDecoder;

/**
 * Creates a manager for a given context
 */
public interface ContentBinding<T> {

    /**
     * Implicitly static and final as an interface field, so this is the same object as
     * ManagerFactoryRegistry.instance.
     */
    ManagerFactoryRegistry registry = ManagerFactoryRegistry.instance;

    public abstract T createManager(Context applicationContext);

    /**
     * Holds the registered ContentBinding
     * Registers in ServiceLocator
     * */
    public static final class ManagerFactoryRegistry {

        public static final ManagerFactoryRegistry instance = new ManagerFactoryRegistry();

        /**
         * T is picked by the caller at the call site; because generics are erased, the cast to
         * ContentBinding<T> is unchecked and the map entry is checked only to be some
         * ContentBinding.
         */
        public final <T> ContentBinding<T> get() {
            final Lock lock = ServiceLocator.instance.getLock();
            lock.lock();
            ContentBinding<T> manager = null;
            try {
                Object obj = ServiceLocator.instance.getServices().get(ContentBinding.class);
                if (obj instanceof ContentBinding)
                    manager = (ContentBinding<T>) obj;
                else
                    manager = null;
                if (manager == null) {
                    String className = ContentBinding.class.getName();
                    Intrinsics.checkNotNullExpressionValue(className, StringDecoder.decode(""));
                    throw new ServiceLocator.NotRegisteredException(className);
                }

            } finally {
                lock.unlock();
            }
            return manager;
        }

        /**
         * Any ContentBinding goes into the single ContentBinding.class slot, replacing an earlier
         * one.
         */
        public final void register(ContentBinding<? extends Object> manager) {
            Intrinsics.checkNotNullParameter(manager, StringDecoder.decode(""));
            final Lock lock = ServiceLocator.instance.getLock();
            lock.lock();
            try {
                ServiceLocator.instance.getServices().put(ContentBinding.class, manager);
            } finally {
                lock.unlock();
            }
        }

    }

}
