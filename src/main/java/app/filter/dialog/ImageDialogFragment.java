/*
 * Shows a full-screen dialog fragment with an image loaded from a URL argument, a count text bound
 * to a TaskViewModel taken from the activity scope, and a back icon that opens a confirmation
 * dialog. The host builds it through Companion.newInstance, which stores the URL in the arguments
 * that onViewCreated reads back. onStart stretches the dialog window to fill the screen, and
 * onResume logs a view event. The confirmation dialog gets the two shared action singletons plus
 * an inline callback that closes both dialogs and runs onDismissCallback. onDestroy dismisses any
 * confirmation dialog the fragment still holds.
 */
package app.filter.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mitetec.cameraaccts.R;

import app.filter.core.feature.ColorResolver;
import lib.text.codec.strings.StringDecoder;
import app.filter.core.feature.base.BaseDialogFragment;
import app.core.base.support.track.Analytics;
import app.camera.core.module.prefs.TaskViewModel;
import com.gyf.immersionbar.ImmersionBar;

import common.core.core.BuildConfig;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * 图片展示弹窗
 */
public final class ImageDialogFragment extends BaseDialogFragment {

    public static final String TAG = StringDecoder.decode("");

    /**
     * This is the factory holder, and callers create fragments through INSTANCE.newInstance.
     */
    public static final Companion INSTANCE = new Companion(null);

    /**
     * This flag gates the Log.d calls, so they run only when the common.core.core module is built
     * for debug.
     */
    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * The model is created on the first getValue. Its store and factory come from the host
     * activity, so this fragment sees the same TaskViewModel instance as the activity.
     */
    public final Lazy<TaskViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(TaskViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this)
    );

    /**
     * Holds the latest ConfirmDialog, and stays null until showConfirmDialog first runs while
     * attached to an activity.
     */
    public ConfirmDialog dialog;

    /**
     * An optional hook for the host, run only from the confirmation callback just before this
     * fragment dismisses itself. When it is null, nothing is notified.
     */
    public Function0<Unit> onDismissCallback;

    @Override
    public int getLayoutId() {
        return R.layout.t8;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public float getDimAmount() {
        return 0F;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bar colours are applied each time the view is created, before the content is bound.
        setupStatusBar();
        Bundle arguments = getArguments();
        // The url stays empty when there are no arguments or no string under the key, so Glide
        // always gets a non-null model.
        String url = "";
        if (arguments != null) {
            String argUrl = arguments.getString(StringDecoder.decode(""));
            if (argUrl != null) {
                url = argUrl;
            }
        }
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode("") + url);
        }

        // Glide applies CenterCrop first and then RoundedCorners with a 24-pixel radius. The
        // corners are therefore rounded on the cropped bitmap that fills the view.
        AppCompatImageView imageView = view.findViewById(R.id.a36);
        ((RequestBuilder) Glide.with(this)
                .asBitmap()
                .load(url)
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(24)}))
                .into(imageView);
        AppCompatTextView countTextView = view.findViewById(R.id.b7n);
        // Progress is observed with the fragment as lifecycle owner, so the count text updates
        // only while the fragment is at least started.
        getViewModel()
                .getProgress()
                .observe(this, countValue -> setCountText(countTextView, countValue));
        AppCompatImageView backIcon = view.findViewById(org.hulk.mediation.ssp.R.id.iv_back);
        // Tapping the back icon logs an event and opens the confirmation dialog, rather than
        // closing this fragment directly.
        backIcon.setOnClickListener(v -> onConfirmClick(this, v));
    }

    /**
     * 更新数量文本
     *
     * @param view  文本
     * @param count 数量
     */
    public static final void setCountText(AppCompatTextView view, Integer count) {
        // A null count does not throw here, because string concatenation turns it into the word
        // null ahead of the suffix.
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode("") + count);
        }
        String text = count + StringDecoder.decode("");
        view.setText(text);
    }

    public final TaskViewModel getViewModel() {
        // The first call builds or fetches the activity-scoped model, so the fragment must be
        // attached at that point.
        return viewModel.getValue();
    }

    public static final void onConfirmClick(ImageDialogFragment fragment, View view) {
        Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131068, null);
        fragment.showConfirmDialog();
    }

    public final void showConfirmDialog() {
        // Returns without showing anything when the fragment is not attached to an activity.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Of the three callbacks, only the inline one also dismisses this fragment, while
        // DialogNegativeAction closes just the confirmation dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(
                activity,
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                DialogNegativeAction.INSTANCE,
                new Function1<Dialog, Unit>() {
                    public Unit invoke(Dialog dialog) {
                        onDialogDismissed(dialog);
                        return Unit.INSTANCE;
                    }

                    private void onDialogDismissed(Dialog dialog) {
                        Analytics.trackEvent(
                                StringDecoder.decode(""), StringDecoder.decode(""), null,
                                null, null, null,
                                StringDecoder.decode(""), null,
                                null, null, null,
                                null, null, null,
                                null, null, null,
                                131004, null);
                        // The order is: close the confirmation dialog, notify the host, then
                        // request this fragment's dismissal, so the host hears of it first.
                        dialog.dismiss();
                        Function0<Unit> listener = getOnDismissCallback();
                        if (listener != null) {
                            listener.invoke();
                        }
                        dismiss();
                    }
                },
                DialogCancelAction.INSTANCE
        );
        // Each call replaces the stored reference with the newest dialog.
        dialog = confirmDialog;
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    public static final class Companion {
        /**
         * The key used here must match the one read in onViewCreated. Arguments set before the
         * fragment is added are kept when the fragment is recreated.
         */
        public final ImageDialogFragment newInstance(String url) {
            ImageDialogFragment fragment = new ImageDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), url);
            // 将Bundle参数设置给Fragment
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        /**
         * This constructor is used only to create INSTANCE, and the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public final Function0<Unit> getOnDismissCallback() {
        return this.onDismissCallback;
    }

    public final void setOnDismissCallback(Function0<Unit> callback) {
        this.onDismissCallback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A confirmation dialog that is still showing is dismissed, so its window does not outlive
        // the destroyed fragment.
        if (this.dialog != null) {
            ConfirmDialog confirmDialog = this.dialog;
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }
    }

    public final void setupStatusBar() {
        // The status and navigation bars get the same colour from identical resolver calls, and
        // the status bar gets dark icons. None of this takes effect until init runs.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(ColorResolver.resolve(ColorResolver.Keys.KEY_STATUS_BAR, ColorResolver.Keys.KEY_NAVIGATION_BAR));
        immersionBar.navigationBarColor(ColorResolver.resolve(ColorResolver.Keys.KEY_STATUS_BAR, ColorResolver.Keys.KEY_NAVIGATION_BAR));
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, so the dialog and its window already exist. A null dialog
        // or window skips the sizing.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // MATCH_PARENT on both axes makes the window cover the screen, and the edited
                // params take effect through setAttributes.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode(""))));
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is logged on every resume, so coming back to this screen records another view.
        Analytics.trackView(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 4092, null);
    }
}
