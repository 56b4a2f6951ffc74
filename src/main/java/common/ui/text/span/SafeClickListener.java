package common.ui.text.span;

import android.os.SystemClock;
import android.view.View;

import app.ui.base.ClickDebounce;

/** A click listener that ignores a second click within the debounce interval of the first. */
public abstract class SafeClickListener implements View.OnClickListener {
    private long last;

    public abstract void onSafeClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (last != 0 && now - last < ClickDebounce.DEFAULT_INTERVAL) return;
        last = now;
        onSafeClick(v);
    }
}
