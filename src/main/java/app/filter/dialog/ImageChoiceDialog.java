/*
 * A dialog fragment that is not full screen and offers two choices, later and change image, each
 * bound to a text view in its layout. onViewCreated logs a view event and attaches a click handler
 * to each text view it finds. Each handler logs a click, dismisses the dialog with state loss
 * allowed, then runs the matching callback if one has been set. The callbacks are plain mutable
 * fields, so the host assigns them through the setters, and each handler reads the current value
 * only when the click fires.
 */
package app.filter.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.filter.camera.lite.R;

import app.filter.core.feature.base.BaseDialogFragment;
import lib.text.codec.strings.StringDecoder;
import app.core.base.support.track.Analytics;
import app.ui.base.ClickDebounce;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ImageChoiceDialog extends BaseDialogFragment {
    public static final Companion Companion;
    /**
     * Runs after dismissal when the later text is clicked; if it is null, the click only logs and
     * dismisses.
     */
    public Function0<Unit> laterAction;
    /**
     * Runs after dismissal when the change-image text is clicked; if it is null, the click only
     * logs and dismisses.
     */
    public Function0<Unit> changeImageAction;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns a new dialog with both callbacks null; the caller sets them with the setters.
         */
        public final ImageChoiceDialog create() {
            return new ImageChoiceDialog();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return com.mitetec.cameraaccts.R.layout.t7;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    static {
        StringDecoder.decode("");
        Companion = new Companion(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Kotlin default-argument bridge: the mask marks the omitted parameters
        Analytics.logEvent$default(StringDecoder.decode(""), null, null,
                null, null, null, null, null, null, null, null, null, 4094, null);
        View view2 = getView();
        // getView() can be null and findViewById returns null when the id is absent; in either
        // case no handler is attached and the method carries on without crashing.
        AppCompatTextView appCompatTextView = view2 == null ? null : view2.findViewById(R.id.txt_later);
        if (appCompatTextView != null) {
            ClickDebounce.setThrottledClick(appCompatTextView, 0L, new LaterClick(), 1, null);
        }
        View view3 = getView();
        // Looked up the same way as the later text, so a missing change-image view is skipped on
        // its own.
        AppCompatTextView appCompatTextView2 = view3 == null ? null : view3.findViewById(R.id.txt_change_image);
        if (appCompatTextView2 != null) {
            ClickDebounce.setThrottledClick(appCompatTextView2, 0L, new ChangeImageClick(), 1, null);
        }
    }

    /**
     * A Kotlin function object of arity 1, given by super(1); invoke casts its argument to View
     * and returns Unit, as Function1 expects.
     */
    public final class LaterClick extends Lambda implements Function1 {
        public LaterClick() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }

        public final void onClick(
                View view) {
            Analytics.logClickEvent$default(StringDecoder.decode(""),
                    null, null, null, null, null, StringDecoder.decode(""),
                    null, null, null, null, null, null, null, null, null, null, 131006, null);
            // Dismissal comes before the callback, and allowing state loss avoids the exception a
            // plain dismiss throws after the host has saved its state. The callback therefore runs
            // while the dialog is already dismissing.
            ImageChoiceDialog.this.dismissAllowingStateLoss();
            // The callback is read through the getter at click time, so one set after
            // onViewCreated still runs.
            Function0<Unit> laterAction = ImageChoiceDialog.this.getLaterAction();
            if (laterAction != null) {
                laterAction.invoke();
            }
        }
    }

    public final class ChangeImageClick extends Lambda implements Function1 {
        public ChangeImageClick() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }

        public final void onClick(
                View view) {
            Analytics.logClickEvent$default(StringDecoder.decode(""),
                    null, null, null, null, null, StringDecoder.decode(""),
                    null, null, null, null, null, null, null, null, null, null, 131006, null);
            // This follows the same order as the later handler: log, dismiss with state loss
            // allowed, then run the optional callback.
            ImageChoiceDialog.this.dismissAllowingStateLoss();
            Function0<Unit> changeImageAction = ImageChoiceDialog.this.getChangeImageAction();
            if (changeImageAction != null) {
                changeImageAction.invoke();
            }
        }
    }

    @Override
    public float getDimAmount() {
        return 0.0f;
    }

    public final Function0<Unit> getChangeImageAction() {
        return this.changeImageAction;
    }

    public final Function0<Unit> getLaterAction() {
        return this.laterAction;
    }

    /**
     * The callback can be replaced or cleared with null at any time; the handler uses whatever
     * value is set when the click fires.
     */
    public final void setChangeImageAction(Function0<Unit> changeImageAction) {
        this.changeImageAction = changeImageAction;
    }

    public final void setLaterAction(Function0<Unit> laterAction) {
        this.laterAction = laterAction;
    }
}
