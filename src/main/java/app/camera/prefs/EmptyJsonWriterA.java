/*
 * A shared, stateless function that accepts a JSONObject, leaves it unchanged and returns Unit.
 */
package app.camera.prefs;

import org.json.JSONObject;

public final class EmptyJsonWriterA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyJsonWriterA INSTANCE = new EmptyJsonWriterA();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The cast still runs, so a non-JSONObject argument throws ClassCastException even though
        // writeTo does nothing.
        writeTo((JSONObject) obj);
        return kotlin.Unit.INSTANCE;
    }

    public EmptyJsonWriterA() {
        super(1);
    }

    public final void writeTo(JSONObject json) {
    }
}
