/*
 * Previews an image passed in by URL and reacts to a background search run through a
 * TaskViewModel. onCreate styles the system bars, copies the intent extras into fields, builds the
 * views and then subscribes to the view model; onNewIntent refreshes only the fields. When the
 * screen is opened from a notification with a non-empty source, it shows an exit dialog and starts
 * a search. Each load state that arrives later either sends the user on to the main screen or
 * opens a choice dialog, unless the activity is already finishing. The click and dialog actions
 * are small function objects that hold the activity, and most of them end it after navigating.
 */
package ad.flow.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.Glide;

import app.ui.base.BaseActivity;
import app.core.base.support.ApplicationHolder;
import app.core.base.support.StartupInitializer;
import lib.text.codec.strings.StringDecoder;
import app.filter.dialog.ImageDialogFragment;
import app.camera.core.module.prefs.LoadStateHelper;
import app.camera.core.module.prefs.TaskViewModel;
import app.filter.dialog.ImageChoiceDialog;
import app.core.base.support.source.SourceNames;
import app.core.base.support.track.Analytics;
import app.feature.base.nav.router.NavigationHelper;
import com.gyf.immersionbar.ImmersionBar;
import app.ui.base.ToastUtil;
import app.ui.base.ClickDebounce;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PreviewActivity extends BaseActivity {

    /**
     * Created at most once per activity instance, by showExitDialog, and null until then.
     */
    public ImageDialogFragment exitDialog;
    /**
     * Created at most once, by showLoadingDialog, the first time a null load state arrives.
     */
    public ImageChoiceDialog loadingDialog;
    /**
     * An empty string means there is no image, and initViews then skips loading one.
     */
    public String imageUrl = "";

    public String source = "";
    /**
     * Holds -1 until readIntentExtras runs; after that, a missing extra reads as 0.
     */
    public int sourceType = -1;
    public boolean fromNotification;

    /**
     * The ViewModel is built on the first getValue from this activity's store and default factory,
     * so it is kept across configuration changes for as long as that store lives.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TaskViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * The marker argument is ignored; this only runs the no-argument constructor, which lets
         * the static initializer build the launcher.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        // Outside an activity the screen is started in a new task.
        public final void start(Context context, String imageUrl, boolean fromNotification, String additionalSource, int sourceType) {
            // Packs the image URL, source string, notification flag and source type as extras for
            // this screen.
            Intent intent = new Intent(context, PreviewActivity.class);
            intent.putExtra(StringDecoder.decode(""), imageUrl);
            intent.putExtra(StringDecoder.decode(""), additionalSource);
            intent.putExtra(StringDecoder.decode(""), fromNotification);
            intent.putExtra(StringDecoder.decode(""), sourceType);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Created once, in the static initializer, when the class is loaded.
     */
    public static final Launcher launcher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSystemBar();
        // Extras must be read before initViews, because initViews branches on fromNotification,
        // source and imageUrl.
        readIntentExtras();
        initViews();
        // The subscription comes after setup, so any load state that is delivered finds the fields
        // and views already initialized.
        observeViewModel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and readIntentExtras
        // depends on that; views, dialogs and the search are not rerun, so only the fields change.
        setIntent(intent);
        readIntentExtras();
    }

    public final void observeViewModel() {
        // Messages become toasts; both observers follow this activity's lifecycle and stop when it
        // is destroyed.
        getViewModel().getMessage().observe(this, PreviewActivity::logMessage);
        // Each load state goes through handleState, which ignores it once the activity is
        // finishing or destroyed.
        getViewModel().getLoadState().observe(this, state -> handleState(this, state));
    }

    @Override
    public int getLayoutId() {
        return com.mitetec.cameraaccts.R.layout.w3;
    }

    @Override
    public void setupSystemBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        // Dark status bar text and dark navigation icons are used only when the app is in LIGHT or
        // WHITE mode; init applies the settings.
        statusBar.statusBarDarkFont(ApplicationHolder.matchesMode(ApplicationHolder.Mode.LIGHT, ApplicationHolder.Mode.WHITE));
        statusBar.navigationBarDarkIcon(ApplicationHolder.matchesMode(ApplicationHolder.Mode.LIGHT, ApplicationHolder.Mode.WHITE));
        statusBar.navigationBarColor(org.hulk.mediation.ssp.R.color.black);
        statusBar.init();
    }

    public final TaskViewModel getViewModel() {
        // The first read of the lazy creates the ViewModel, and later calls return the same
        // instance.
        return (TaskViewModel) this.viewModel.getValue();
    }

    public final void initViews() {
        Analytics.logShow(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, 4094, null);
        // The search runs only for notification launches that have a non-empty source; every other
        // launch shows the empty-state views instead.
        if (this.fromNotification && this.source.length() > 0) {
            showExitDialog();
            getViewModel().search(this.source, this.imageUrl);
        } else {
            showEmptyState();
        }
        // Each button goes through the click throttle: back only finishes, skip opens a route and
        // finishes, and change image opens PuzzleActivity and finishes.
        ClickDebounce.setThrottledClick(findViewById(org.hulk.mediation.ssp.R.id.iv_back), 0L, new BackClickAction(this), 1, null);
        ClickDebounce.setThrottledClick(findViewById(com.mitetec.cameraaccts.R.id.b7o), 0L, new SkipClickAction(this), 1, null);
        ClickDebounce.setThrottledClick(findViewById(com.mitetec.cameraaccts.R.id.b7k), 0L, new ChangeImageClickAction(this), 1, null);
        // Image loading does not depend on the branch above, so a notification launch shows both
        // the exit dialog and the image.
        if (this.imageUrl.length() > 0) {
            loadImage(this.imageUrl);
        }
    }

    public static final class BackClickAction extends Lambda implements Function1 {
        final PreviewActivity activity;
        public BackClickAction(PreviewActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void onClick(View view) {

            this.activity.finish();
        }

        /**
         * Adapts the Function1 call from the click helper by casting the argument to View and
         * returning Unit; the other actions below follow the same pattern.
         */
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }
    }

    public static final class SkipClickAction extends Lambda implements Function1 {
        final PreviewActivity activity;
        public SkipClickAction(PreviewActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void onClick(View view) {
            // Logs the click, opens a route through NavigationHelper and finishes, which removes
            // this screen from the back stack.
            Analytics.logClick(StringDecoder.decode(""), null, null, null, null, null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 131006, null);
            NavigationHelper.open(this.activity, StringDecoder.decode(""), null, 4, null);
            this.activity.finish();
        }

        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }
    }

    public static final class ChangeImageClickAction extends Lambda implements Function1 {
        final PreviewActivity activity;
        public ChangeImageClickAction(PreviewActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void onClick(View view) {
            Analytics.logClick(StringDecoder.decode(""), null, null, null, null, null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 131006, null);
            // Unlike the dialog's change action, this one finishes the preview after starting
            // PuzzleActivity.
            this.activity.startActivity(new Intent(this.activity, PuzzleActivity.class));
            this.activity.finish();
        }

        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }
    }

    public final void showEmptyState() {
        // These two views are only ever made visible here; nothing in this class hides them again.
        findViewById(com.mitetec.cameraaccts.R.id.aao).setVisibility(View.VISIBLE);
        findViewById(com.mitetec.cameraaccts.R.id.vu).setVisibility(View.VISIBLE);
    }

    public final void loadImage(String imageUrl) {
        // Glide decodes the URL as a bitmap and ties the request to this activity's lifecycle, so
        // the request is cancelled when the activity is destroyed.
        Glide.with(this).asBitmap().load(imageUrl).into((AppCompatImageView) findViewById(com.mitetec.cameraaccts.R.id.a2r));
    }

    public final void showLoadingDialog() {
        // The null check stops repeated null load states from stacking dialogs; the field is never
        // reset, so the dialog is created once per activity instance.
        if (this.loadingDialog == null) {
            ImageChoiceDialog loadingDialog = ImageChoiceDialog.Companion.create();
            loadingDialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
            this.loadingDialog = loadingDialog;
            // The field was assigned just above, so both null checks pass and both actions are
            // attached right after show.
            ImageChoiceDialog imageChoiceDialog = this.loadingDialog;
            if (imageChoiceDialog != null) {
                imageChoiceDialog.setChangeImageAction(new ChangeImageDialogAction(this));
            }
            ImageChoiceDialog imageChoiceDialog2 = this.loadingDialog;
            if (imageChoiceDialog2 != null) {
                imageChoiceDialog2.setLaterAction(new LaterDialogAction(this));
            }
        }
    }

    public static final class ChangeImageDialogAction extends Lambda implements Function0 {
        final PreviewActivity activity;
        public ChangeImageDialogAction(PreviewActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final void perform() {
            // Starts PuzzleActivity but leaves this screen open beneath it.
            this.activity.startActivity(new Intent(this.activity, PuzzleActivity.class));
        }

        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }

    public static final class LaterDialogAction extends Lambda implements Function0 {
        final PreviewActivity activity;
        public LaterDialogAction(PreviewActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final void perform() {
            // Startup initialization runs before navigateHome, in the same order handleState uses
            // before it opens the main screen.
            StartupInitializer.INSTANCE.initialize(this.activity);
            // navigateHome starts MainActivity and marks this screen as finishing; the logging and
            // the route below still run, because finish does not stop the current method.
            PreviewActivity.navigateHome(this.activity);
            Analytics.logResult(StringDecoder.decode(""), null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, 65530, null);
            NavigationHelper.open(this.activity, StringDecoder.decode(""), null, 4, null);
            this.activity.finish();
        }

        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }

    public final void showExitDialog() {
        if (this.exitDialog == null) {
            // The dialog receives the current imageUrl, which readIntentExtras read earlier.
            ImageDialogFragment dialog = ImageDialogFragment.INSTANCE.newInstance(this.imageUrl);
            // When the dialog reports that it was dismissed, a route opens and this screen
            // finishes.
            dialog.setOnDismissCallback(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    NavigationHelper.open(PreviewActivity.this, StringDecoder.decode(""), null, 4, null);
                    PreviewActivity.this.finish();
                }
            });
            dialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
            // Stored after show so that later calls skip creation; the field is never cleared, so
            // only one exit dialog appears per activity instance.
            this.exitDialog = dialog;
        }
    }

    // Back presses are ignored on this screen.
    @Override
    public void onBackPressed() {
    }


    public final void readIntentExtras() {
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(""));
        // A missing URL becomes an empty string, so the length checks in initViews never see null.
        this.imageUrl = stringExtra == null ? "" : stringExtra;
        this.fromNotification = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // The default here is 0, unlike the field's initial -1, so an absent extra counts as type
        // 0 when handleState picks its log label.
        this.sourceType = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        // source is derived from the type through SourceNames rather than read on its own.
        this.source = SourceNames.nameOf(this.sourceType);
    }

    public final void launchMainActivity() {
        // Starts MainActivity and finishes this screen; callers may go on running code after this
        // returns.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static final void handleState(PreviewActivity activity, LoadStateHelper value) {
        // States that arrive after finish has been called, for example by a dialog action, are
        // dropped.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            Analytics.logResult(StringDecoder.decode(""), null, null, null, null, null, StringDecoder.decode(value != null ? "" : ""), null, null, null, null, null, null, null, null, null, 65470, null);
            if (value != null) {
                String eventName = StringDecoder.decode("");
                int sourceType = activity.sourceType;
                // Type 0 and type 1 each map to their own label; any other type, such as 2 or -1,
                // logs an empty label.
                String sourceLabel = sourceType == 0 ? StringDecoder.decode("") : sourceType != 1 ? "" : StringDecoder.decode("");

                Analytics.logResult(eventName, null, sourceLabel, null, null, null, null, null, null, null, null, null, null, null, null, null, 65530, null);
                // Startup initialization runs before the main screen opens, as it does in the
                // dialog's later action.
                StartupInitializer.INSTANCE.initialize(activity);
                activity.launchMainActivity();
                // The route receives a one-entry map that holds the state's data.
                NavigationHelper.openWithParams(activity, StringDecoder.decode(""), MapsKt.mapOf(TuplesKt.to(StringDecoder.decode(""), value.getData())));
                activity.finish();
            } else {
                // A null state opens the choice dialog, which is created only on the first null.
                activity.showLoadingDialog();
            }
        }
    }

    /**
     * Static helper that LaterDialogAction uses to reach launchMainActivity.
     */
    public static final void navigateHome(PreviewActivity activity) {
        activity.launchMainActivity();
    }

    public static final void logMessage(String message) {
        // Static, so it can serve as a method reference for the message observer.
        ToastUtil.show(message);
    }


    static {
        StringDecoder.decode("");
        // Runs once at class load and builds the shared launcher.
        launcher = new Launcher(null);
    }
}
