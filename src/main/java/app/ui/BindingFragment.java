/*
 * Base fragment for view-binding screens that has the AutoSize library scale layouts against a 360
 * dp design width and sets up the status bar on the binding once it exists. Subclasses that
 * override onBindingCreated must call super, as @CallSuper marks.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

import me.jessyan.autosize.internal.CustomAdapt;

import app.ui.base.ImageBinding;
import app.ui.base.BaseBindingFragment;
import app.ui.base.StatusBar;

import lib.text.codec.strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public abstract class BindingFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements ImageBinding, CustomAdapt {

    /**
     * Returning false here skips only the StatusBar.setup call below; the CustomAdapt values do
     * not depend on it.
     */
    public boolean isAutoSizeEnabled() {
        return true;
    }

    @Override
    @CallSuper
    public void onBindingCreated(T binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
        if (isAutoSizeEnabled()) {
            StatusBar.setup(binding);
        }
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
