/*
 * Gives a lazy ViewModel holder this activity's ViewModelStore when invoked, so the ViewModel it
 * builds is kept in that activity's store.
 */
package ad.flow.card;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import lib.text.codec.strings.StringDecoder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        // Throws a NullPointerException if the store comes back null, instead of handing null to
        // the caller.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, StringDecoder.decode(""));
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
