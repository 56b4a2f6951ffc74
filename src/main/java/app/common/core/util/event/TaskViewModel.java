/*
 * Posts coded events with optional data to EventBus's default bus, where any registered subscriber
 * for Event receives them.
 */
package app.common.core.util.event;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: posts coded events to the subscribers of EventBus's default bus. */
public final class TaskViewModel {
    private TaskViewModel() {
    }

    public static void post(Event<?> event) {
        EventBus.getDefault().post(event);
    }

    public static final class Event<T> {
        private final int code;
        private final T data;

        public Event(int code) {
            // An event made with only a code carries null data, so subscribers must allow for
            // getData() being null.
            this(code, null);
        }

        public Event(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }
    }
}
