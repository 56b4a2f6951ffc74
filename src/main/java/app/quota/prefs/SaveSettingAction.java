/*
 * Zero-argument callback that sets a shared boolean flag, stores true in common shared preferences
 * under the host's preference key, and then lets the host react through its static after-save
 * hook.
 */
package app.quota.prefs;

import com.filter.camera.common.pref.CommonSharedPrefs;

import base.context.core.AppContext;

import lib.text.codec.strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SaveSettingAction extends Lambda implements Function0 {
    public final Ref.BooleanRef flag;
    public final DialogHost host;

    public SaveSettingAction(Ref.BooleanRef flagRef, DialogHost dialogHost) {
        super(0);
        this.flag = flagRef;
        this.host = dialogHost;
    }

    @Override
    public Object invoke() {
        saveSetting();
        return Unit.INSTANCE;
    }

    public final void saveSetting() {
        // The flag is set first, so code holding the same Ref sees true even if the write or the
        // hook throws.
        this.flag.element = true;
        CommonSharedPrefs.setBoolean(StringDecoder.decode(""), AppContext.getContext(), this.host.getPrefKey(), true);
        DialogHost.afterSettingSaved(this.host);
    }
}
