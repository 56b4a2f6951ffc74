/*
 * Shows a reward-offer screen whose look and next step depend on a mode string taken from the
 * launching Intent. onCreate reads the extras into fields and normalizes mode from the extras and
 * the deep-link path, and it adjusts count and title for some modes. It then logs a show event and
 * either forwards straight to a follow-up screen or draws mode-specific art and text through
 * showGiftContent. The buttons on that screen load a rewarded ad through ContentBinding, and a
 * reward forwards with the flag set. Every forward goes through openNextScreen, which is gated by
 * the static ClickThrottle time window. The lazy subtitle and description are computed from mode
 * on first read, so mode must be final before anything calls them.
 */
package ad.flow.card;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.filter.camera.lite.R.id;
import com.photo.edit.free.CameraApp;
import com.mitetec.cameraaccts.R;

import app.ui.base.BaseActivity;
import app.main.core.common.ActivityReleaser;
import app.ui.base.ToastUtil;
import lib.text.codec.strings.StringDecoder;
import app.main.core.feature.ads.ContentBinding;
import app.main.core.feature.ads.GiftReporter;
import app.config.ConfigDefaults;
import app.main.core.feature.config.AbstractMapSettings;
import app.main.core.feature.config.CompressLimits;
import app.main.core.feature.launch.GiftLauncher;
import app.core.base.support.track.Analytics;
import app.main.core.feature.util.EventTracker;
import app.ui.base.ClickDebounce;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import mediation.ad.core.model.error.BaseBindingFragment;

/**
 * Every forward to the next screen runs through openNextScreen, and every ad request runs through
 * loadRewardAd. The only state shared between activity instances is the static lastClickTime
 * behind clickThrottle.
 */
public final class GiftActivity extends BaseActivity {

    /**
     * Epoch millis of the last forward that ClickThrottle.tryAcquire let through. It is static, so
     * the 2.5 second window covers every GiftActivity instance in the process, not just this one.
     * It starts at 0, so the first call always passes.
     */
    public static long lastClickTime;
    /**
     * Decoded once at class load and compared case-sensitively against the end of the deep-link
     * path in onCreate.
     */
    public static final String PATH_SUFFIX;
    public static final String ALT_VALUE;
    /**
     * One shared instance used by the lazy subtitle and description and by openNextScreen's time
     * gate.
     */
    public static final ClickThrottle clickThrottle;

    /**
     * Created on the first loadRewardAd call and reused by later calls. onBackPressed uses it to
     * cancel a load that is still showing progress, and it stays null if no ad was ever requested.
     */
    public ContentBinding adLoader;
    public String source;
    /**
     * True only when its Intent extra equals one decoded value. It is passed on in the forward
     * bundle.
     */
    public boolean isFreeTrial;
    public String promoCode;
    public String placement;
    public String mode;
    public String sourceTag;
    public String title;
    public String link;
    /**
     * Computed once, on the first getSubtitle call, from whatever mode holds at that moment.
     * onCreate first reads it at logShow, which comes after all the mode rewrites, so every later
     * event reuses the final value.
     */
    public final Lazy subtitle;
    public final Lazy description;
    /**
     * Starts at 1. onCreate overwrites it with the parsed count extra, and the mode switch can
     * then clamp it or raise it before it goes into the forward bundle.
     */
    public int count;
    public String tag;
    public String sourceId;
    public String scene;
    public String channel;
    public String referrer;
    public String pageId;
    /**
     * Backed by PromptLoader, so IapStatusMapper is asked at most once per activity instance.
     */
    public final Lazy promptEnabled;
    public String action;

    static {
        // All three decoded values are fixed when the class loads. The click throttle is built
        // here as well, so it exists before any instance reads it.
        StringDecoder.decode("");
        PATH_SUFFIX = StringDecoder.decode("");
        ALT_VALUE = StringDecoder.decode("");
        clickThrottle = new ClickThrottle();
    }

    /**
     * The lazies are created here but evaluated later, on first use. Fields without an Intent
     * extra keep these defaults, and onCreate replaces most of them.
     */
    public GiftActivity() {
        // Defers the settings lookup until mode has been normalized in onCreate.
        subtitle = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return clickThrottle.lookupText(mode);
            }
        });
        description = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return clickThrottle.normalizeKind(mode);
            }
        });
        // Default used if onCreate never runs its parse. onCreate starts its own parse from 1 as
        // well.
        count = 1;
        tag = "";
        sourceId = "";
        scene = StringDecoder.decode("");
        channel = "";
        referrer = "";
        // A shared singleton supplier, since the value depends on no instance state.
        promptEnabled = LazyKt.lazy(PromptLoader.INSTANCE);
        action = StringDecoder.decode("");
    }

    /**
     * Order matters here: window styling, then base setup, then reading extras, then mode
     * normalization, then the mode-specific adjustments, then logging, and last the choice between
     * forwarding at once and drawing the offer. Any field that feeds the lazies must be settled
     * before the first getSubtitle call.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // The window and decor view backgrounds are set to R.color.t2 before super.onCreate runs.
        // Each is null-checked because getWindow and getDecorView may return null here.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(CameraApp.Companion.getContext(), R.color.t2));
        }
        Window decorWindow = getWindow();
        View decorView = decorWindow == null ? null : decorWindow.getDecorView();
        if (decorView != null) {
            decorView.setBackground(ContextCompat.getDrawable(CameraApp.Companion.getContext(), R.color.t2));
        }
        // Base setup runs after the backgrounds are applied and before any field is read from the
        // Intent.
        super.onCreate(bundle);
        // Locks the screen to portrait, whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Every extra read below is guarded against a null Intent. A missing Intent or a missing
        // extra falls back to "", to a decoded default or, for title, to a string resource, so
        // none of these fields ends up null from a missing value.
        Intent intent = getIntent();
        String extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        mode = extra != null ? extra : "";
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        source = extra != null ? extra : "";
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        // The title falls back to the localized R.string.uq, unlike the other fields, which fall
        // back to plain strings.
        title = extra == null ? getString(R.string.uq) : extra;
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        link = extra != null ? extra : "";
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        sourceTag = extra != null ? extra : StringDecoder.decode("");
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        promoCode = extra != null ? extra : StringDecoder.decode("");
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        // Kept as text here and parsed into count further down, so a bad value cannot throw while
        // the extras are being read.
        String countText = extra != null ? extra : StringDecoder.decode("");
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        placement = extra != null ? extra : StringDecoder.decode("");
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        sourceId = extra != null ? extra : "";
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        tag = extra != null ? extra : StringDecoder.decode("");
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        action = extra != null ? extra : StringDecoder.decode("");
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        scene = extra != null ? extra : StringDecoder.decode("");
        // Intrinsics.areEqual compares with null safety, so a missing extra compares as null
        // rather than throwing.
        isFreeTrial = Intrinsics.areEqual(intent == null ? null : intent.getStringExtra(StringDecoder.decode("")),
                StringDecoder.decode(""));
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        channel = extra != null ? extra : "";
        if (intent != null) {
            intent.getStringExtra(StringDecoder.decode(""));
        }
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        referrer = extra != null ? extra : "";
        extra = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
        // pageId is sent with every show and click event this screen logs.
        pageId = extra == null ? StringDecoder.decode("") : extra;

        // For example, "3" gives 3 and "-2" gives -2. Text that is not a number, such as "abc",
        // throws NumberFormatException, which is caught, so count stays 1. Negative values are
        // handled later only for one mode.
        int parsedCount = 1;
        try {
            parsedCount = Integer.parseInt(countText);
        } catch (Exception e) {
            // keep the default count
        }
        count = parsedCount;

        // Deep links can force the mode through the path of the launching Uri
        Uri uri = intent == null ? null : intent.getData();
        String path;
        Boolean giftPath;
        // getPath is only called when the Uri exists. A missing Uri or path leaves giftPath null,
        // which never equals TRUE, so the branch below is skipped.
        if (uri != null && (path = uri.getPath()) != null) {
            giftPath = StringsKt.endsWith(path, StringDecoder.decode(""), false);
        } else {
            giftPath = null;
        }
        // The first suffix match wins outright and overwrites any mode passed as an extra. The
        // PATH_SUFFIX check only runs when this one fails.
        if (Intrinsics.areEqual(giftPath, Boolean.TRUE)) {
            mode = StringDecoder.decode("");
        } else {
            // Deep link ending in PATH_SUFFIX: mode is accepted only if it is one of the allowed
            // values, and otherwise it is replaced.
            Uri suffixUri = intent == null ? null : intent.getData();
            String suffixPath;
            Boolean suffixMatch;
            if (suffixUri != null && (suffixPath = suffixUri.getPath()) != null) {
                suffixMatch = StringsKt.endsWith(suffixPath, PATH_SUFFIX, false);
            } else {
                suffixMatch = null;
            }
            if (Intrinsics.areEqual(suffixMatch, Boolean.TRUE)) {
                // An empty or null mode gets a decoded default first, and that default then has to
                // pass the allow-list check below.
                if (mode == null || mode.length() == 0) {
                    mode = StringDecoder.decode("");
                }
                // Mode is replaced only when it matches none of the 21 decoded values. Matching is
                // exact and case-sensitive, since areEqual relies on String.equals.
                if (!Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), mode)) {
                    mode = StringDecoder.decode("");
                }
            }
        }

        // A local copy is used because the cases below can reassign the field. The switch
        // dispatches on the copy's hash and then confirms with equals, so a string with a
        // colliding hash falls to default and changes nothing.
        String currentMode = mode;
        if (currentMode != null) {
            switch (currentMode.hashCode()) {
                case -1956274138: {
                    if (!currentMode.equals(StringDecoder.decode(""))) {
                        break;
                    }
                    // For this mode, a count above 1 switches to another decoded mode and keeps
                    // the count. For example, count 3 changes the mode and stays 3, count 0 is
                    // raised to 1, and count 1 is left alone.
                    int currentCount = count;
                    if (currentCount > 1) {
                        mode = StringDecoder.decode("");
                        break;
                    }
                    if (currentCount < 1) {
                        count = 1;
                    }
                    break;
                }
                case -1061434078:
                    if (!currentMode.equals(StringDecoder.decode(""))) {
                        break;
                    }
                    // Clearing title here means openNextScreen forwards an empty title for this
                    // mode.
                    title = "";
                    break;
                case -991937339: {
                    if (!currentMode.equals(StringDecoder.decode(""))) {
                        break;
                    }
                    // If link is non-blank and equals one of two decoded values, mode is
                    // redirected to the matching value. Link is never null after the extras block,
                    // so only the blank check and the equality decide this. The title is cleared
                    // whether or not a redirect happens.
                    if (Intrinsics.areEqual(link == null ? null : Boolean.valueOf(!StringsKt.isBlank(link)), Boolean.TRUE)
                            && Intrinsics.areEqual(link, StringDecoder.decode(""))) {
                        mode = StringDecoder.decode("");
                    } else if (Intrinsics.areEqual(link == null ? null : Boolean.valueOf(!StringsKt.isBlank(link)), Boolean.TRUE)
                            && Intrinsics.areEqual(link, StringDecoder.decode(""))) {
                        mode = StringDecoder.decode("");
                    }
                    title = "";
                    break;
                }
                case -350370272:
                    // Makes sure this mode carries at least 2. For example, count 1 becomes 2,
                    // while count 5 stays 5.
                    if (!currentMode.equals(StringDecoder.decode("")) || count >= 2) {
                        break;
                    }
                    count = 2;
                    break;
                case 507717627: {
                    if (!currentMode.equals(StringDecoder.decode(""))) {
                        break;
                    }
                    if (Intrinsics.areEqual(link == null ? null : Boolean.valueOf(!StringsKt.isBlank(link)), Boolean.TRUE)
                            && Intrinsics.areEqual(link, StringDecoder.decode(""))) {
                        mode = StringDecoder.decode("");
                    } else if (Intrinsics.areEqual(link == null ? null : Boolean.valueOf(!StringsKt.isBlank(link)), Boolean.TRUE)
                            && Intrinsics.areEqual(link, StringDecoder.decode(""))) {
                        mode = StringDecoder.decode("");
                    }
                    title = "";
                    break;
                }
                case 1570040239:
                    currentMode.equals(StringDecoder.decode(""));
                    break;
                default:
                    break;
            }
        }

        // First read of getSubtitle, which fixes the lazy subtitle from the now-final mode.
        Analytics.logShow(StringDecoder.decode(""), pageId,
                null, null, null, null, null, getSubtitle(), null, null, null, null, 3964, null);
        // finish does not end onCreate, so execution goes on to the next block. The repeated
        // openNextScreen there is then turned away by clickThrottle, because fewer than 2.5
        // seconds have passed, so only one screen is started.
        if (Intrinsics.areEqual(action, StringDecoder.decode(""))) {
            openNextScreen(false);
            finish();
        }

        // canShowAd returns a constant true, so this branch forwards with the flag false, finishes
        // and logs a click. showGiftContent runs only when canShowAd returns false.
        if (canShowAd()) {
            openNextScreen(false);
            finish();
            Analytics.logClick(StringDecoder.decode(""),
                    pageId, StringDecoder.decode(""), null, null, null, null,
                    null, null, null, getSubtitle(), null, null, null, null, null, null, 130040, null);
        } else {
            showGiftContent();
        }
        // The shown event goes out only when the prompt flag from IapStatusMapper is false.
        // Reading the flag evaluates the lazy for the first time.
        if (!isPromptEnabled()) {
            reportGiftShown();
        }
    }

    /**
     * Sets the status bar to the accent color with light icons and the navigation bar to
     * R.color.t2, and lets the content fit inside the system bars. None of these settings take
     * effect until init is called at the end.
     */
    @Override
    public void setupSystemBar() {
        ImmersionBar systemBar = ImmersionBar.with(this);
        systemBar.statusBarColor(org.hulk.mediation.ssp.R.color.colorAccent);
        systemBar.statusBarDarkFont(false);
        systemBar.navigationBarColor(R.color.t2);
        systemBar.fitsSystemWindows(true);
        systemBar.init();
    }

    /**
     * Constant true. onCreate uses it to choose between forwarding at once and drawing the offer
     * screen.
     */
    public final boolean canShowAd() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.al;
    }

    /**
     * Back first dismisses a visible progress indicator and cancels the pending ad load, and it
     * consumes the press without leaving. Otherwise it logs a click and closes the screen only
     * outside the beta channel, so on the beta channel back only logs.
     */
    @Override
    public void onBackPressed() {
        if (((CircleProgressBar) findViewById(id.circle_progress_bar)).isShowing()) {
            ((CircleProgressBar) findViewById(id.circle_progress_bar)).hide();
            // The loader is null if no ad was ever requested, and then there is nothing to cancel.
            // Calling getDescription may compute the lazy description here for the first time.
            ContentBinding loader = adLoader;
            if (loader != null) {
                loader.cancel(getDescription());
            }
            return;
        }
        Analytics.logClick(StringDecoder.decode(""),
                pageId, StringDecoder.decode(""), null, null, null, null, null,
                null, null, getSubtitle(), null, null, null, null, null, null, 130040, null);
        if (!ConfigDefaults.isBetaChannel()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and hands this activity to ActivityReleaser.
        ActivityReleaser.release(this);
    }

    /**
     * Draws the art, title and body text for the current mode and wires up every click target. A
     * labeled block lets each recognized mode jump past the generic fallback after it has drawn
     * itself.
     */
    public final void showGiftContent() {
        ((TextView) findViewById(id.tvContent)).setOnClickListener(v -> onContentClick());
        // The switch checks the hash of mode and then confirms with equals. A confirmed match ends
        // with break content, which skips the fallback. A failed equals only breaks out of the
        // switch, so it lands on the fallback drawing.
        String currentMode = mode;
        content:
        {
            if (currentMode != null) {
                switch (currentMode.hashCode()) {
                    case -2087169054: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        setTextColor(org.hulk.mediation.ssp.R.color.white);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.aia);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.wz);
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case -2073084800: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        // The body text depends on this count. If it is above 1, R.string.us is
                        // filled in with the number, so a count of 4 fills in "4". Otherwise the
                        // fixed R.string.asa is shown.
                        int counts = CompressLimits.countTimes();
                        setTextColor(R.color.fj);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.akg);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.x3);
                        }
                        if (counts > 1) {
                            String text = String.format(getString(R.string.us), String.valueOf(counts));
                            TextView contentView = (TextView) findViewById(id.tvGiftContent);
                            if (contentView != null) {
                                contentView.setText(text);
                            }
                            break content;
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case -1956274138: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        setTextColor(R.color.eu);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.ajw);
                        }
                        String text;
                        // If CompressLimits reports a title, the body is R.string.ut filled in
                        // with the current title. Otherwise it is R.string.us filled in with the
                        // repair count. Only this case and the one using getGiftTitleColor also
                        // force the body view visible.
                        if (CompressLimits.hasRepairTitle()) {
                            text = String.format(getString(R.string.ut), title);
                        } else {
                            text = String.format(getString(R.string.us),
                                    String.valueOf(CompressLimits.countRepairs()));
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(text);
                            contentView.setVisibility(View.VISIBLE);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                        break content;
                    }
                    case -1184737744: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        setTextColor(R.color.dp);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.aif);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.x0);
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case -991937339: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        setTextColor(R.color.dc);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.apy);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.x6);
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case -847676046: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        setTextColor(R.color.fl);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.amo);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.x5);
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case -350370272: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        // The title color and icon are chosen by getGiftTitleColor and getIconRes,
                        // which both compare the current title with R.string.x2.
                        setTextColor(getGiftTitleColor());
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(getIconRes());
                        }
                        String text;
                        // Same choice as the repair case above, but driven by the banana title
                        // flag and the banana count from CompressLimits.
                        if (CompressLimits.hasBananaTitle()) {
                            text = String.format(getString(R.string.ut), title);
                        } else {
                            text = String.format(getString(R.string.us),
                                    String.valueOf(CompressLimits.countBanana()));
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(text);
                            contentView.setVisibility(View.VISIBLE);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                        break content;
                    }
                    case 202421438: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        // The count branch works as in the compress case: above 1 shows
                        // R.string.us with the number, otherwise R.string.asa.
                        int counts = CompressLimits.countTucao();
                        setTextColor(R.color.dc);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.apy);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.x6);
                        }
                        if (counts > 1) {
                            String text = String.format(getString(R.string.us), String.valueOf(counts));
                            TextView contentView = (TextView) findViewById(id.tvGiftContent);
                            if (contentView != null) {
                                contentView.setText(text);
                            }
                            break content;
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case 203070878: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        int counts = CompressLimits.countAvatars();
                        setTextColor(R.color.dc);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.apy);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.x6);
                        }
                        if (counts > 1) {
                            String text = String.format(getString(R.string.us), String.valueOf(counts));
                            TextView contentView = (TextView) findViewById(id.tvGiftContent);
                            if (contentView != null) {
                                contentView.setText(text);
                            }
                            break content;
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case 396829838: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        setTextColor(R.color.dv);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.aic);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.wy);
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case 507717627: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        setTextColor(R.color.fj);
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.x3);
                        }
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.akg);
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case 957375725: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        setTextColor(org.hulk.mediation.ssp.R.color.white);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.aib);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.ea);
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    case 1657884956: {
                        if (!currentMode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        int counts = CompressLimits.countPortraits();
                        setTextColor(R.color.fj);
                        ImageView picView = (ImageView) findViewById(id.ivPic);
                        if (picView != null) {
                            picView.setImageResource(R.drawable.akg);
                        }
                        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
                        if (titleView != null) {
                            titleView.setText(R.string.x3);
                        }
                        if (counts > 1) {
                            String text = String.format(getString(R.string.us), String.valueOf(counts));
                            TextView contentView = (TextView) findViewById(id.tvGiftContent);
                            if (contentView != null) {
                                contentView.setText(text);
                            }
                            break content;
                        }
                        TextView contentView = (TextView) findViewById(id.tvGiftContent);
                        if (contentView != null) {
                            contentView.setText(R.string.asa);
                        }
                        break content;
                    }
                    default:
                        break;
                }
            }
            // Fallback for unknown modes
            setTextColor(R.color.fj);
            // The fallback reuses the same color, R.string.x3 title, art and R.string.asa body as
            // the plainer compress-style cases.
            TextView titleView = (TextView) findViewById(id.tvGiftTitle);
            if (titleView != null) {
                titleView.setText(R.string.x3);
            }
            ImageView picView = (ImageView) findViewById(id.ivPic);
            if (picView != null) {
                picView.setImageResource(R.drawable.akg);
            }
            TextView contentView = (TextView) findViewById(id.tvGiftContent);
            if (contentView != null) {
                contentView.setText(R.string.asa);
            }
        }
        // Listeners and the animation are set up after the switch, so every mode, fallback
        // included, gets the same buttons. tvGet and the animation both lead to loadRewardAd,
        // ivClose closes the screen, and tvContent forwards without an ad.
        TextView getView = (TextView) findViewById(id.tvGet);
        if (getView != null) {
            getView.setOnClickListener(v -> onGetClick());
        }
        FrameLayout closeLayout = (FrameLayout) findViewById(id.ivClose);
        if (closeLayout != null) {
            closeLayout.setOnClickListener(v -> onCloseClick());
        }
        PausableLottieView lottieView = (PausableLottieView) findViewById(id.lottieView);
        lottieView.setOnClickListener(v -> onAnimationClick());
        lottieView.setVisibility(View.VISIBLE);
        // The animation is loaded from raw resource n, and its images come from the decoded assets
        // folder set on the line above.
        lottieView.setImageAssetsFolder(StringDecoder.decode(""));
        ((PausableLottieView) findViewById(id.lottieView)).setAnimation(R.raw.n);
        ((TextView) findViewById(id.tvContent)).setVisibility(View.VISIBLE);
    }

    /**
     * Builds the forward bundle from the current fields, chooses the target screen by mode and
     * starts it. The parameter is stored in the bundle as given: the reward callback passes true,
     * and every other caller passes false. Nothing happens when clickThrottle turns the call away.
     */
    public final void openNextScreen(boolean isAdError) {
        // Shares the static 2.5 second window, so a second forward right after the first is
        // dropped even if it comes from another instance.
        if (!clickThrottle.tryAcquire()) {
            return;
        }
        // The keys are decoded constants. mode, title, count and the other fields are read at call
        // time, so changes made in onCreate's normalization are what the next screen receives.
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(""), false);
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), mode);
        bundle.putBoolean(StringDecoder.decode(""), isAdError);
        bundle.putBoolean(StringDecoder.decode(""), isFreeTrial);
        // Two booleans are derived here instead of passing the strings on: each records whether
        // sourceTag or promoCode equals its decoded value.
        bundle.putBoolean(StringDecoder.decode(""), Intrinsics.areEqual(sourceTag, StringDecoder.decode("")));
        bundle.putBoolean(StringDecoder.decode(""), Intrinsics.areEqual(promoCode, StringDecoder.decode("")));
        bundle.putInt(StringDecoder.decode(""), count);
        bundle.putString(StringDecoder.decode(""), placement);
        bundle.putString(StringDecoder.decode(""), tag);
        bundle.putString(StringDecoder.decode(""), title);
        bundle.putString(StringDecoder.decode(""), source);
        bundle.putString(StringDecoder.decode(""), sourceId);
        bundle.putString(StringDecoder.decode(""), scene);
        bundle.putString(StringDecoder.decode(""), channel);
        bundle.putString(StringDecoder.decode(""), referrer);

        // Five modes go to GroupNextActivity and one goes to SpecialNextActivity. A null mode, an
        // unknown mode or a hash match that fails equals leaves the intent null, and the line
        // after the switch replaces that with DefaultNextActivity.
        String currentMode = mode;
        Intent noAdTipIntent = null;
        if (currentMode != null) {
            switch (currentMode.hashCode()) {
                case 1018011361:
                    if (currentMode.equals(StringDecoder.decode(""))) {
                        noAdTipIntent = new Intent(this, GroupNextActivity.class);
                    }
                    break;
                case 1294103254:
                    if (currentMode.equals(StringDecoder.decode(""))) {
                        noAdTipIntent = new Intent(this, GroupNextActivity.class);
                    }
                    break;
                case 1307802003:
                    if (currentMode.equals(StringDecoder.decode(""))) {
                        noAdTipIntent = new Intent(this, GroupNextActivity.class);
                    }
                    break;
                case 1570040239:
                    if (currentMode.equals(StringDecoder.decode(""))) {
                        noAdTipIntent = new Intent(this, GroupNextActivity.class);
                    }
                    break;
                case 1916606360:
                    if (currentMode.equals(StringDecoder.decode(""))) {
                        noAdTipIntent = new Intent(this, SpecialNextActivity.class);
                    }
                    break;
                case 2128851821:
                    if (currentMode.equals(StringDecoder.decode(""))) {
                        noAdTipIntent = new Intent(this, GroupNextActivity.class);
                    }
                    break;
                default:
                    break;
            }
        }
        if (noAdTipIntent == null) {
            noAdTipIntent = new Intent(this, DefaultNextActivity.class);
        }
        // For five decoded modes, the bundle and the chosen intent are not used at all:
        // GiftLauncher.open handles the navigation instead, and a null mode is replaced by a
        // decoded default.
        if (!Intrinsics.areEqual(mode, StringDecoder.decode(""))
                && !Intrinsics.areEqual(mode, StringDecoder.decode(""))
                && !Intrinsics.areEqual(mode, StringDecoder.decode(""))
                && !Intrinsics.areEqual(mode, StringDecoder.decode(""))
                && !Intrinsics.areEqual(mode, StringDecoder.decode(""))) {
            noAdTipIntent.putExtras(bundle);
            startActivity(noAdTipIntent);
        } else {
            String launchMode = mode;
            GiftLauncher.open(this, launchMode == null ? StringDecoder.decode("") : launchMode);
        }
    }

    /**
     * Resumes the animation when the view exists and does not report itself paused. A missing view
     * means nothing happens.
     */
    @Override
    public void onStart() {
        super.onStart();
        PausableLottieView lottieView = (PausableLottieView) findViewById(id.lottieView);
        // The result is boxed so that a missing view gives null, which never equals TRUE. In that
        // case the code goes on to look the view up again and null-check it.
        if (!Intrinsics.areEqual(lottieView == null ? null : Boolean.valueOf(lottieView.isPaused()), Boolean.TRUE)) {
            PausableLottieView animationView = (PausableLottieView) findViewById(id.lottieView);
            if (animationView != null) {
                animationView.resumePlay();
            }
        }
    }

    /**
     * Pauses only when the view exists and reports isPaused false. That keeps it from pausing
     * twice and skips a null view.
     */
    @Override
    public void onStop() {
        super.onStop();
        PausableLottieView lottieView = (PausableLottieView) findViewById(id.lottieView);
        if (Intrinsics.areEqual(lottieView == null ? null : Boolean.valueOf(lottieView.isPaused()), Boolean.FALSE)) {
            PausableLottieView animationView = (PausableLottieView) findViewById(id.lottieView);
            if (animationView != null) {
                animationView.pausePlay();
            }
        }
    }

    /**
     * Sends the lazy description, derived from mode by normalizeKind, to GiftReporter.
     */
    public final void reportGiftShown() {
        GiftReporter.reportShown(getDescription());
    }

    /**
     * Shows the progress ring, reuses or creates the loader, registers the callbacks and then asks
     * the loader to show for this mode's description. Every callback hides the ring, and only
     * onReward forwards and finishes.
     */
    public final void loadRewardAd() {
        ((CircleProgressBar) findViewById(id.circle_progress_bar)).show();
        // The loader is created only once per activity, so repeated taps reuse the same
        // ContentBinding, and onBackPressed can cancel it.
        ContentBinding loader = adLoader;
        if (loader == null) {
            loader = new ContentBinding();
        }
        adLoader = loader;
        loader.load(this, new ContentBinding.Callback() {
            @Override
            public void onDismiss() {
                ((CircleProgressBar) GiftActivity.this.findViewById(id.circle_progress_bar)).hide();
            }

            // On reward, the shared tracker is marked rewarded before the forward, and the forward
            // flag is true. If clickThrottle blocks the forward, finish still closes the screen.
            @Override
            public void onReward() {
                ((CircleProgressBar) GiftActivity.this.findViewById(id.circle_progress_bar)).hide();
                EventTracker.INSTANCE.setRewarded(true);
                openNextScreen(true);
                GiftActivity.this.finish();
            }

            // On failure the screen stays open with the ring hidden and a toast is shown, so the
            // user can try again.
            @Override
            public void onError(BaseBindingFragment error) {
                ((CircleProgressBar) GiftActivity.this.findViewById(id.circle_progress_bar)).hide();
                // If the title matches neither of the two decoded values, the toast is the
                // R.string.ad0 resource. Otherwise it is a decoded literal message.
                if (!Intrinsics.areEqual(StringDecoder.decode(""), title)
                        && !Intrinsics.areEqual(StringDecoder.decode(""), title)) {
                    ToastUtil.show(R.string.ad0);
                } else {
                    ToastUtil.show(StringDecoder.decode(""));
                }
            }
        });
        // show is called right after load is registered, with the same description that
        // onBackPressed later uses to cancel.
        loader.show(getDescription());
        Analytics.logClick(StringDecoder.decode(""),
                pageId, StringDecoder.decode(""), null, null, null, null, null,
                null, null, getSubtitle(), null, null, null, null, null, null, 130040, null);
    }

    /**
     * The first call fixes the value from mode through AbstractMapSettings.lookupText, and later
     * calls return the cached string even if mode changes.
     */
    public final String getSubtitle() {
        return (String) subtitle.getValue();
    }

    /**
     * Cached after the first call, like getSubtitle, but derived through
     * ClickThrottle.normalizeKind.
     */
    public final String getDescription() {
        return (String) description.getValue();
    }

    /**
     * Returns R.color.dv when title equals the localized R.string.x2, and R.color.eu otherwise,
     * including when title is empty or null.
     */
    public final int getGiftTitleColor() {
        return Intrinsics.areEqual(title, getString(R.string.x2)) ? R.color.dv : R.color.eu;
    }

    /**
     * The argument is a color resource id, not a color value. It is resolved against this context
     * and then applied to the free-use label and the title. Either view may be missing, and a
     * missing one is skipped.
     */
    public final void setTextColor(int colorId) {
        int color = ContextCompat.getColor(this, colorId);
        TextView freeUseView = (TextView) findViewById(id.tvFreeUse);
        if (freeUseView != null) {
            freeUseView.setTextColor(color);
        }
        TextView titleView = (TextView) findViewById(id.tvGiftTitle);
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Pairs with getGiftTitleColor: the same title test chooses between drawables apu and alg.
     */
    public final int getIconRes() {
        return Intrinsics.areEqual(title, getString(R.string.x2)) ? R.drawable.apu : R.drawable.alg;
    }

    /**
     * Unboxes the lazy Boolean, and the first call runs IapStatusMapper through PromptLoader.
     */
    public final boolean isPromptEnabled() {
        return (Boolean) promptEnabled.getValue();
    }

    /**
     * ClickDebounce drops taps that come too close together, so one tap starts one ad request.
     */
    private void onGetClick() {
        if (ClickDebounce.isClickAllowed()) {
            loadRewardAd();
        }
    }

    /**
     * finish does not stop execution, so the close click is still logged afterward with the cached
     * subtitle.
     */
    private void onCloseClick() {
        finish();
        Analytics.logClick(StringDecoder.decode(""),
                pageId, StringDecoder.decode(""), null, null, null, null,
                null, null, null, getSubtitle(), null, null, null, null, null, null, 130040, null);
    }

    /**
     * Records the mode with the tracker, then forwards with the flag false, without any ad, then
     * finishes and logs.
     */
    private void onContentClick() {
        EventTracker.INSTANCE.trackMode(mode);
        openNextScreen(false);
        finish();
        Analytics.logClick(StringDecoder.decode(""),
                pageId, StringDecoder.decode(""), null, null, null, null,
                null, null, null, getSubtitle(), null, null, null, null, null, null, 130040, null);
    }

    /**
     * The animation is hidden and paused even when the debounce drops the tap. After that, onStart
     * no longer resumes it if the view reports itself paused.
     */
    private void onAnimationClick() {
        if (ClickDebounce.isClickAllowed()) {
            loadRewardAd();
        }
        ((PausableLottieView) findViewById(id.lottieView)).setVisibility(View.GONE);
        ((PausableLottieView) findViewById(id.lottieView)).pausePlay();
    }

    /**
     * A stateless singleton supplier handed to LazyKt.lazy, so the prompt flag is fetched on
     * demand and then cached for each activity.
     */
    private static final class PromptLoader implements Function0<Boolean> {
        static final PromptLoader INSTANCE = new PromptLoader();

        @Override
        public Boolean invoke() {
            return IapStatusMapper.isPromptEnabled();
        }
    }

    /**
     * Holds mode-keyed lookups and the navigation time gate. Its only state is the outer class's
     * static lastClickTime.
     */
    public static final class ClickThrottle {
        public ClickThrottle() {}

        /**
         * Returns 88 only when mode differs from the first decoded value and equals the second.
         * Every other mode, null included, gives 76.
         */
        public final int getBadgeCode(String mode) {
            return !Intrinsics.areEqual(mode, StringDecoder.decode(""))
                    && Intrinsics.areEqual(mode, StringDecoder.decode("")) ? 88 : 76;
        }

        /**
         * Delegates directly to AbstractMapSettings with the mode unchanged.
         */
        public final int resolveLength(String mode) {
            return AbstractMapSettings.INSTANCE.resolveLength(mode);
        }

        /**
         * Maps each of 13 known modes to its own decoded label. Hash dispatch is confirmed with
         * equals, so a null mode, an unknown mode or a colliding hash falls through to the shared
         * default label at the end.
         */
        public final String normalizeKind(String mode) {
            if (mode != null) {
                switch (mode.hashCode()) {
                    case -2087169054:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case -2073084800:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case -1956274138:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case -1184737744:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case -991937339:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case -847676046:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case -350370272:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case 202421438:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case 203070878:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case 396829838:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case 507717627:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case 1657884956:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    case 1916606360:
                        if (!mode.equals(StringDecoder.decode(""))) {
                            break;
                        }
                        return StringDecoder.decode("");
                    default:
                        break;
                }
            }
            return StringDecoder.decode("");
        }

        /**
         * Backs the lazy subtitle and delegates directly to AbstractMapSettings.
         */
        public final String lookupText(String mode) {
            return AbstractMapSettings.INSTANCE.lookupText(mode);
        }

        // Lets a navigation through at most once per 2.5 seconds
        public final boolean tryAcquire() {
            // Wall-clock time, so the window follows system clock changes.
            long current = System.currentTimeMillis();
            // Math.abs also lets a call through when the clock has moved back by more than 2500
            // ms. For example, with last=10000, a call at 11000 has a gap of 1000 and is refused,
            // while a call at 13000 has a gap of 3000, passes and becomes the new last.
            if (Math.abs(current - lastClickTime) > 2500L) {
                lastClickTime = current;
                return true;
            }
            return false;
        }

        /**
         * Same test as getBadgeCode, but it returns 89 when mode differs from the first decoded
         * value and equals the second, and 75 otherwise.
         */
        public final int getAltCode(String mode) {
            return !Intrinsics.areEqual(mode, StringDecoder.decode(""))
                    && Intrinsics.areEqual(mode, StringDecoder.decode("")) ? 89 : 75;
        }
    }
}
