/*
 * A one-argument function that writes the string captured at construction into a given JSONObject
 * under one decoded key and returns Unit.
 */
package app.camera.prefs;

import org.json.JSONObject;

import lib.text.codec.strings.StringDecoder;

public final class JsonStringWriter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String value;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        writeTo((JSONObject) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void writeTo(JSONObject json) {
        try {
            // If the key is already present, put replaces its value instead of adding a second
            // entry.
            json.put(StringDecoder.decode("CA4="), this.value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public JsonStringWriter(String value) {
        super(1);
        this.value = value;
    }

    /**
     * Rethrows the caught Throwable unchanged; because T is erased the compiler needs no throws
     * clause, so checked exceptions pass through as they are.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
