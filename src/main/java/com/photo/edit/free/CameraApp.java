package com.photo.edit.free;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.common.base.module.DownloadState;
import app.startup.core.init.StartupInitializer;
import app.ui.AppDialog;
import app.ui.ContentBinding;
import app.ui.HomeRouter;
import app.ui.PrivacyDialogFactory;
import app.ui.Router;

/**
 * The application: keeps itself for the code that reaches the app context statically, registers the app's
 * services (the home tiles' navigator, the privacy dialog) and, once the user has agreed to the privacy
 * terms, starts the SDKs (StartupInitializer).
 */
public class CameraApp extends Application {
    public static final Companion Companion = new Companion();

    /** When the app started and so registered for push wakes; JPushWakedResultReceiver reports a wake soon after apart. */
    public static long registerWakeTime;

    private static CameraApp instance;

    static final String PREFS = "start";
    static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    public final StartupInitializer startup = new StartupInitializer();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerWakeTime = System.currentTimeMillis();
        // startup.initWebViewDataDir(this) stays off here: its lock-file path is built from hidden strings,
        // and with the stand-in decoder that path is the app's data folder itself, which it would replace.
        HomeRouter router = new HomeRouter();
        Router.launcher.register(router);
        ContentBinding.registry.register(router);
        AppDialog.DialogFactory.registry.register(new PrivacyDialogFactory());
        if (Companion.isPrivacyAgreed()) {
            startSdks();
        }
    }

    /** Sets the SDKs going; runs once the privacy terms are agreed to. */
    public void startSdks() {
        startup.initialize(this);
        startup.initServices(this);
        startup.initNeptune(this);
        DownloadState state = new DownloadState();
        startup.initExtraInfo(state);
        startup.initDownload(state);
        startup.initImageCapture(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public CameraApp getInstance() {
            return instance;
        }

        public Context getContext() {
            return instance;
        }

        public boolean isPrivacyAgreed() {
            return prefs().getBoolean(KEY_PRIVACY_AGREED, false);
        }

        /** Records the user's agreement to the privacy terms and starts the SDKs. */
        public void agreePrivacy() {
            prefs().edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
            instance.startSdks();
        }

        private SharedPreferences prefs() {
            return instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }
}
