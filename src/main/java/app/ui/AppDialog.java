/*
 * Declares a dialog that can be shown, queried for whether it is showing and given a show
 * listener, plus a factory that builds one from an activity and two callbacks. The factory lives
 * in ServiceLocator's shared map under the DialogFactory class key: register puts it there and get
 * reads it back, and both hold the locator's one shared lock while they touch the map. A factory
 * must be registered before the first get, or get throws NotRegisteredException.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import java.util.Map;
import java.util.concurrent.locks.Lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import lib.text.codec.strings.StringDecoder;

/**
 * App dialog
 */
public interface AppDialog {

    public abstract void show();

    public abstract boolean isShowing();

    public abstract void setOnShowListener(DialogInterface.OnShowListener listener);

    /**
     * Creates dialogs
     */
    public static interface DialogFactory {

        /**
         * Interface fields are implicitly static and final, so this is the same object as
         * DialogFactoryRegistry.instance.
         */
        DialogFactoryRegistry registry = DialogFactoryRegistry.instance;

        /**
         * Receives the host activity and two no-argument callbacks; when each callback runs is
         * left to the implementation.
         */
        public abstract AppDialog create(
                ComponentActivity activity,
               Function0<Unit> positive,
                Function0<Unit> negative
        );

        /**
         * Holds DialogFactory
         * Registers in ServiceLocator
         * */
        public final class DialogFactoryRegistry {

            public static final DialogFactoryRegistry instance = new DialogFactoryRegistry();

            /**
             * The lock is released in the finally block even when the lookup throws, so a failed
             * get never leaves the shared map locked.
             */
            public final DialogFactory get() {
                Lock lock = ServiceLocator.instance.getLock();
                lock.lock();
                DialogFactory factory;
                try {
                    Map services = ServiceLocator.instance.getServices();
                    Object key = DialogFactory.class;

                    Object obj = services.get(key);
                    // instanceof is false for null, so a missing key and an entry of another type
                    // both end at the throw below.
                    if (obj instanceof DialogFactory) factory = (DialogFactory) obj;
                    else factory = null;
                    if (factory == null) {
                        String className = DialogFactory.class.getName();
                        Intrinsics.checkNotNullExpressionValue(className, StringDecoder.decode(""));
                        throw new ServiceLocator.NotRegisteredException(className);
                    }
                } finally {
                    lock.unlock();
                }

                return factory;
            }

            /**
             * The key is always DialogFactory.class, so there is one slot and registering again
             * replaces the earlier factory.
             */
            public final void register(DialogFactory factory) {
                Intrinsics.checkNotNullParameter(factory, StringDecoder.decode(""));
                Lock lock = ServiceLocator.instance.getLock();
                lock.lock();
                try {
                    ServiceLocator.instance.getServices().put(DialogFactory.class, factory);
                } finally {
                    lock.unlock();
                }
            }

        }

    }
}
