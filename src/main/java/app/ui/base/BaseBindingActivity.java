/*
 * Creates the subclass's view binding in onCreate, makes its root the content view and then hands
 * the binding to the subclass. The binding is kept for later access through getBinding.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/** An Activity whose content is a view binding: inflateBinding makes it, onBindingCreated fills it. */
public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {
    @Nullable
    private T binding;

    @NonNull
    protected abstract T inflateBinding(@NonNull LayoutInflater inflater);

    protected abstract void onBindingCreated(@NonNull T binding, @Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // This runs after setContentView, so the binding's views are already in the window when
        // the subclass sets them up.
        onBindingCreated(binding, savedInstanceState);
    }

    @NonNull
    public T getBinding() {
        // Throws NullPointerException if called before onCreate has created the binding.
        return Objects.requireNonNull(binding);
    }
}
