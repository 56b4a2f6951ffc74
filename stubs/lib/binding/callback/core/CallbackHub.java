// Stand-in for the binding SDK's callback hub (outside SDK, not served): keeps the registered callbacks.
package lib.binding.callback.core;

import java.util.ArrayList;
import java.util.List;

public final class CallbackHub {
    public static final List<Callback> callbacks = new ArrayList<>();

    private CallbackHub() {
    }

    public static void register(Callback callback) {
        callbacks.add(callback);
    }

    public interface Callback {
    }
}
