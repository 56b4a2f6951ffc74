/*
 * Gives each screen its layout and status bar styling when it is created. It can also tie one
 * presenter's view attachment to the Activity's lifetime: bindPresenter attaches it and onDestroy
 * detaches it.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** An Activity that shows the layout getLayoutId names, under the app's status bar style. */
public abstract class BaseActivity extends AppCompatActivity {
    /** A presenter that talks to the Activity as its view while the Activity lives. */
    public interface Presenter {
        void attachView(Object view);

        void detachView();
    }

    @Nullable
    private Presenter presenter;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // setupSystemBar is public and not final, so a subclass can override it to change or skip
        // the styling; it runs after the layout is in place.
        setupSystemBar();
    }

    public void setupSystemBar() {
        StatusBar.setup(this);
    }

    public void bindPresenter(Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, while the Activity is still alive;
        // with no presenter bound, nothing is done.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
