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

    public final void writeTo(JSONObject jSONObject) {
        try {
            jSONObject.put(StringDecoder.decode(""), this.value);
            jSONObject.put(StringDecoder.decode(""), 0);
            jSONObject.put(StringDecoder.decode(""), 150);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public ItemJsonWriter(int i) {
        super(1);
        this.value = i;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
