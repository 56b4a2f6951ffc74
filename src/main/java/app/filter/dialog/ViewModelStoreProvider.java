/*
 * Lazily supplies the host activity's ViewModelStore to createViewModelLazy. This keeps
 * TaskViewModel in activity scope, shared with anything else that reads it from that activity.
 */
package app.filter.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // This is evaluated on first access of the lazy, which must happen while the fragment is
        // attached.
        return this.fragment.requireActivity().getViewModelStore();
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
