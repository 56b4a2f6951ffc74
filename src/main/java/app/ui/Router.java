/*
 * Declares the routing contract as a Navigator combined with a ContentBinding over
 * ActivityLifecycleListener, plus a Launcher singleton that registers an implementation.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import lib.text.codec.strings.StringDecoder;

public interface Router extends Navigator, ContentBinding<ActivityLifecycleListener> {
  Launcher launcher = Launcher.INSTANCE;

  final class Launcher {
    public static final Launcher INSTANCE = new Launcher();

    public final void register(Router router) {
      Intrinsics.checkNotNullParameter(router, StringDecoder.decode(""));
      // Keys the registration by Router.class.
      ServiceLocator.instance.register(Router.class, router);
    }
  }
}
