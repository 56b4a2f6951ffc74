/*
 * A one-argument function that fills a given JSONObject with the int captured at construction plus
 * two fixed numbers, each under its own decoded key, and returns Unit.
 */
package app.camera.prefs;

import org.json.JSONObject;

import lib.text.codec.strings.StringDecoder;

public final class ItemJsonWriter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int value;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        writeTo((JSONObject) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void writeTo(JSONObject json) {
        try {
            // The captured value goes first, then 0 and 150; if two decoded keys are equal, the
            // later put replaces the earlier entry.
            json.put(StringDecoder.decode(""), this.value);
            json.put(StringDecoder.decode(""), 0);
            json.put(StringDecoder.decode(""), 150);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ItemJsonWriter(int value) {
        super(1);
        this.value = value;
    }

    /**
     * Lets a JSONException from put escape unwrapped: the erased cast to T turns the rethrow into
     * an unchecked one.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
