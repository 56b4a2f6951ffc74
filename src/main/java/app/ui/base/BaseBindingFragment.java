/*
 * Keeps a view binding only between view creation and view destruction. onCreateView builds the
 * binding through createBinding and returns its root, onViewCreated passes it to onBindingCreated,
 * and onDestroyView clears it before calling the superclass.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {
    @Nullable
    public T binding;

    @NonNull
    public abstract T createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup);

    public abstract void onBindingCreated(@NonNull T binding, @Nullable Bundle bundle);

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, 
                            @Nullable Bundle savedInstanceState) {
        // An override that skips this super call leaves binding null, and getBinding then throws
        // inside onViewCreated.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindingCreated(getBinding(), savedInstanceState);
    }

    @NonNull
    public T getBinding() {
        // This throws NullPointerException outside that window, for example after onDestroyView
        // has set binding to null.
        return Objects.requireNonNull(binding);
    }
}
