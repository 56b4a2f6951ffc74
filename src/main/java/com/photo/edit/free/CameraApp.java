package com.photo.edit.free;

import android.app.Application;
import android.content.Context;

/** The application: keeps itself for the code that reaches the app context statically. */
public class CameraApp extends Application {
    public static final Companion Companion = new Companion();

    /** When the push service last woke the app (set by JPushWakedResultReceiver's wake). */
    public static long registerWakeTime;

    private static CameraApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
    }
}
