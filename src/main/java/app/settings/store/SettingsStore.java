/*
 * Keeps the app's settings in one private SharedPreferences file, reached through the single
 * shared instance that getInstance returns after it opens that file. Each getter and setter takes
 * the instance's lock object around one read or one edit committed with apply, so the write
 * reaches disk in the background. Some setters read the old value first, write the new one, and
 * then report the change to EventTracker, turning numbers or source types into labels through the
 * mapping methods.
 */
package app.settings.store;

import android.content.Context;
import android.content.SharedPreferences;

import lib.platform.shared.AppContext;

import lib.text.codec.strings.StringDecoder;
import app.client.shared.core.analytics.EventTracker;
import app.config.ConfigDefaults;
import app.client.shared.core.model.source.SourceType;

public class SettingsStore {

    // ---------------- constants ----------------
    public static final String prefsFileName = StringDecoder.decode("");
    /**
     * Key shared by isRecordEnabled and setRecordFlag, so both read and write the same stored
     * boolean.
     */
    public static final String recordKey;

    public static final SettingsStore INSTANCE;
    /**
     * Stays null until getInstance first opens the preferences file; every other method uses it
     * directly, so they all need getInstance to have run before them.
     */
    public SharedPreferences prefs;

    /**
     * Monitor held around every read and edit of prefs; getInstance locks on INSTANCE instead,
     * only while it opens the file.
     */
    public final Object lock = new Object();

    static {
        // decoded here without keeping the results
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        recordKey = StringDecoder.decode("");
        StringDecoder.decode("");
        // Built last, after prefsFileName and recordKey have their values.
        INSTANCE = new SettingsStore();
    }

    /**
     * Checks prefs before and again after taking the lock, so two threads arriving together open
     * the file only once, and later calls skip the lock.
     */
    public static SettingsStore getInstance() {
        if (INSTANCE.prefs == null) {
            synchronized (INSTANCE) {
                if (INSTANCE.prefs == null) {
                    INSTANCE.prefs = AppContext.getContext()
                            .getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
                }
            }
        }
        return INSTANCE;
    }

    public void setOptionOne(boolean value) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), value);
            prefsEditor.apply();
        }
    }

    public void setOptionTwo(boolean value) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), value);
            prefsEditor.apply();
        }
    }

    public void setOptionThree(boolean value) {
        synchronized (lock) {
            prefs.edit().putBoolean(StringDecoder.decode(""), value).apply();
        }
    }

    public void setOptionFour(boolean value) {
        synchronized (lock) {
            prefs.edit().putBoolean(StringDecoder.decode(""), value).apply();
        }
    }

    public void setIntOne(int value) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putInt(StringDecoder.decode(""), value);
            prefsEditor.apply();
        }
    }

    /**
     * The old value comes from getRecordLimit, whose default of -1 marks it as never set. A change
     * is reported only when an old value exists and differs: old 1, new 2 reports both labels; old
     * -1 reports nothing. Numbers outside 0 to 2 map to null labels.
     */
    public void setSourceIndex(int newValue) {
        int old = getRecordLimit();
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putInt(StringDecoder.decode(""), newValue);
            prefsEditor.apply();
        }

        if (old != -1 && old != newValue) {
            EventTracker.trackChange(StringDecoder.decode(""), mapIntToString(old), mapIntToString(newValue));
        }
    }

    public int getIntOne() {
        synchronized (lock) {
            // Returns 1 if nothing has been stored yet.
            return prefs.getInt(StringDecoder.decode(""), 1);
        }
    }

    public boolean getOptionTwo() {
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), true);
        }
    }

    public int getCounter() {
        synchronized (lock) {
            return prefs.getInt(StringDecoder.decode(""), 0);
        }
    }

    public void setOptionFive(boolean v) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), v);
            prefsEditor.apply();
        }
    }

    public void setOptionSix(boolean v) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), v);
            prefsEditor.apply();
        }
    }

    public boolean isOptionFive() {
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * Turns 0, 1 and 2 into labels for change events; any other number gives null.
     */
    public final String mapIntToString(int value) {
        switch (value) {
            case 0:
                return StringDecoder.decode("");
            case 1:
                return StringDecoder.decode("");
            case 2:
                return StringDecoder.decode("");
            default:
                return null;
        }
    }

    public void setOptionSeven(boolean v) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), v);
            prefsEditor.apply();
        }
    }

    public boolean isOptionSeven() {
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), true);
        }
    }

    public void setOptionEight(boolean v) {
        synchronized (lock) {
            prefs.edit()
                    .putBoolean(StringDecoder.decode(""), v)
                    .apply();
        }
    }

    public void setLabel(String v) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString(StringDecoder.decode(""), v);
            prefsEditor.apply();
        }
    }

    /**
     * A null type is stored as an empty string. The change is reported only when both the old and
     * the new type are non-null and differ, so clearing the value or setting it for the first time
     * is not reported.
     */
    public void setSourceType(SourceType value) {
        SourceType old = getSourceType();
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString(StringDecoder.decode(""), value == null ? "" : value.toString());
            prefsEditor.apply();
        }

        if (old != null && value != null && old != value) {
            EventTracker.trackChange(StringDecoder.decode(""), mapSourceType(old), mapSourceType(value));
        }
    }

    public boolean isRecordEnabled() {
        synchronized (lock) {
            // Defaults to true until setRecordFlag stores a value.
            return prefs.getBoolean(recordKey, true);
        }
    }

    /**
     * The old value is read inside the same lock as the write; the lock can be taken again by the
     * same thread, so calling isOptionFive here does not block. The toggle is reported as 1 or 0
     * on every call, even when the value does not change.
     */
    public void setEnabledAndNotify(boolean value) {
        final int old;
        synchronized (lock) {
            old = isOptionFive() ? 1 : 0;
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), value);
            prefsEditor.apply();
        }
        EventTracker.trackToggle(StringDecoder.decode(""), old, value ? 1 : 0);
    }

    public boolean isEnabledFlag() {
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * Writes true, the same value the matching getters return when the key is missing.
     */
    public void resetFlag() {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), true);
            prefsEditor.apply();
        }
    }

    /**
     * The caller supplies the key, so any boolean entry in the file can be written here, including
     * the one behind recordKey.
     */
    public void putBooleanForKey(String key, boolean value) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(key, value);
            prefsEditor.apply();
        }
    }

    /**
     * Unlike most getters here, a missing key reads as false.
     */
    public boolean getFlagByKey(String key) {
        synchronized (lock) {
            return prefs.getBoolean(key, false);
        }
    }

    public int getStoredCount() {
        synchronized (lock) {
            return prefs.getInt(StringDecoder.decode(""), 0);
        }
    }

    public void setOptionNine(boolean v) {
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), v);
            prefsEditor.apply();
        }
    }

    public boolean getFeatureOption() {
        // The default is taken from the config outside the lock and is used only when no value is
        // stored.
        boolean defaultEnabled = ConfigDefaults.isCacheEnabled();
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), defaultEnabled);
        }
    }

    /**
     * A test build always gives false, and a false config default also gives false without reading
     * prefs. Only when the default is true does the stored value count, with true used when
     * nothing is stored.
     */
    public boolean isFeatureActive() {
        if (ConfigDefaults.isTestBuild()) {
            return false;
        }
        boolean defaultEnabled = ConfigDefaults.isDefaultEnabled();
        if (!defaultEnabled) return false;
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), defaultEnabled);
        }
    }

    public boolean isFlagTrue() {
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), true);
        }
    }

    public boolean isOptionTen() {
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), false);
        }
    }

    public int getSavedIndex() {
        synchronized (lock) {
            return prefs.getInt(StringDecoder.decode(""), 0);
        }
    }

    public String getLabel() {
        synchronized (lock) {
            return prefs.getString(StringDecoder.decode(""), "");
        }
    }

    /**
     * -1 means no value has been stored; setSourceIndex relies on this to skip its first change
     * event.
     */
    public int getRecordLimit() {
        synchronized (lock) {
            return prefs.getInt(StringDecoder.decode(""), -1);
        }
    }

    public void setRecordFlag(boolean value) {
        putBooleanForKey(recordKey, value);
    }

    /**
     * Gives null for a null type and for any constant other than the three it handles, and those
     * nulls go to EventTracker unchecked.
     */
    public final String mapSourceType(SourceType t) {
        if (t == null) return null;
        switch (t) {
            case LOCAL:
                return StringDecoder.decode("");
            case REMOTE:
                return StringDecoder.decode("");
            case CACHE:
                return StringDecoder.decode("");
            default:
                return null;
        }
    }

    /**
     * The old value comes from isFlagTrue, which reads as true when unset, so a first write of
     * false is reported as a change from true.
     */
    public void setModeChanged(boolean value) {
        boolean old = isFlagTrue();
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(StringDecoder.decode(""), value);
            prefsEditor.apply();
        }

        if (old != value) {
            EventTracker.trackBoolean(StringDecoder.decode(""), old, value);
        }
    }

    public SourceType getSourceType() {
        synchronized (lock) {
            // A missing entry reaches SourceType.workQueue as an empty string, the same value
            // setSourceType stores for null.
            return SourceType.workQueue(prefs.getString(StringDecoder.decode(""), ""));
        }
    }

    public boolean isModeFlag() {
        synchronized (lock) {
            return prefs.getBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * Covers 0 to 3; any other number gives null.
     */
    public final String mapIntToTag(int value) {
        switch (value) {
            case 0:
                return StringDecoder.decode("");
            case 1:
                return StringDecoder.decode("");
            case 2:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            default:
                return null;
        }
    }

    /**
     * The old value comes from getSavedIndex, which reads as 0 when unset. The change event is
     * sent on every call, even when the value is unchanged: old 0 and new 5 sends the label for 0
     * and a null label.
     */
    public void setTagAndNotify(int newVal) {
        int old = getSavedIndex();
        synchronized (lock) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putInt(StringDecoder.decode(""), newVal);
            prefsEditor.apply();
        }

        EventTracker.trackChange(StringDecoder.decode(""), mapIntToTag(old), mapIntToTag(newVal));
    }
}
