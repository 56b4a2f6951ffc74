/*
 * Keeps an on/off flag and per-key use counters in one shared preference file through
 * CommonSharedPrefs. Each counter is stored under KEY_PREFIX joined with the caller's key.
 */
package app.feature.data.quota.prefs;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

import lib.text.codec.strings.StringDecoder;
import lib.common.internal.Checks;

public final class Launcher {
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_PREFIX = StringDecoder.decode("");
    public static final String KEY_ENABLED = StringDecoder.decode("");
    public static final Launcher INSTANCE = new Launcher();

    /**
     * Returns false until setEnabled has written a value.
     */
    public final boolean isEnabled(Context context) {
        return CommonSharedPrefs.getBoolean(PREFS_NAME, context, KEY_ENABLED, false);
    }

    public final void setEnabled(Context context, boolean b) {
        CommonSharedPrefs.putBoolean(PREFS_NAME, context, KEY_ENABLED, b);
    }

    /**
     * Reads the same counter as getQuota with the same default of 2, so a key that was never
     * consumed reports true.
     */
    public final boolean hasQuota(Context context, String key) {
        return CommonSharedPrefs.getInt(PREFS_NAME, context, Checks.concat(KEY_PREFIX, key), 2) > 0;
    }

    // Remaining uses per key; defaults to 2 when nothing is stored yet.
    public final int getQuota(Context context, String key) {
        return CommonSharedPrefs.getInt(PREFS_NAME, context, Checks.concat(KEY_PREFIX, key), 2);
    }

    /**
     * Reads the count, then writes one less. A fresh key goes 2, then 1, then 0, and hasQuota
     * turns false at 0.
     */
    public final void consumeQuota(Context context, String key) {
        int value = getQuota(context, key);
        CommonSharedPrefs.putInt(PREFS_NAME, context, Checks.concat(KEY_PREFIX, key), value - 1);
    }
}
