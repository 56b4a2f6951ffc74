/*
 * WebView value callback that compares each received string with a key decoded once when the
 * object is created.
 */
package app.quota.prefs;

import android.webkit.ValueCallback;

import lib.text.codec.strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class StringResultCallback implements ValueCallback<String> {
    public final String key = StringDecoder.decode("");

    @Override
    public void onReceiveValue(String value) {
        Intrinsics.areEqual(key, value);
    }
}
