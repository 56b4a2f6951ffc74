/*
 * Keeps a process-wide map from class keys to service objects, guarded by one shared
 * ReentrantLock. The registries in AppDialog and ContentBinding use the same map and lock through
 * getServices and getLock.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;
import lib.text.codec.strings.StringDecoder;

/**
 * Easy service locator
 */
public final class ServiceLocator {

    public static final ServiceLocator instance = new ServiceLocator();
    public static final Map<Class<?>, Object> services = new LinkedHashMap<>();
    public static final ReentrantLock lock = new ReentrantLock();

    /**
     * A null instance is ignored, leaving any earlier entry for the key in place; otherwise the
     * new instance replaces it.
     */
    public final <T> void register(Class<? extends T> clazz, T instance) {
        Intrinsics.checkNotNullParameter(clazz, StringDecoder.decode(""));
        if (instance == null)
            return;
        lock.lock();
        try {
            ServiceLocator.instance.getServices().put(clazz, instance);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unchecked, so the registries' get methods can throw it without declaring it.
     */
    public final static class NotRegisteredException extends RuntimeException {
        public NotRegisteredException(String className) {
            super(Intrinsics.stringPlus(className, StringDecoder.decode("")));
            Intrinsics.checkNotNullParameter(className, StringDecoder.decode(""));
        }
    }

    public final Map<Class<?>, Object> getServices() {
        return services;
    }

    public final ReentrantLock getLock() {
        return lock;
    }
}
