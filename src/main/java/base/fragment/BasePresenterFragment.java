/*
 * Inflates the subclass's layout into rootView, calls initViews once the view exists and calls
 * destroyView as the view is torn down. The class never assigns presenter itself; data is set only
 * through setData and stays null if that is never called.
 */
package base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import base.data.ActivityUtils;

/**
 * A page whose work is done by a presenter P: the page inflates its layout, wires its views in
 * initViews() and hands user actions to the presenter.
 */
public abstract class BasePresenterFragment<P> extends Fragment {
    public P presenter;
    public View rootView;
    public ActivityUtils data;

    public void setData(ActivityUtils data) {
        this.data = data;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void destroyView() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        // destroyView runs before super.onDestroyView, while rootView and its children are still
        // in place.
        destroyView();
        super.onDestroyView();
    }
}
