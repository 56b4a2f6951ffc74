/*
 * createManager ignores its context and returns a new Tiles each time. Each Tiles method starts
 * one explicit Intent from the activity it is given.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ad.flow.card.CameraXActivity;
import ad.flow.card.PreviewFragment;

/**
 * The home page's tiles (HomeFragment): each listener method opens the screen of one tile.
 * The editing tiles (adjust, brush, portrait, frame, sticker, and the banner) open the media gallery, where
 * a photo is picked and its "edit" opens the photo editor with its tools; take photo opens the camera.
 * Registered at start (CameraApp) under Router and ContentBinding, where HomeFragment looks it up.
 */
public final class HomeRouter implements Router {
    /** The media gallery (an Activity despite its name). */
    public static final Class<? extends Activity> GALLERY = PreviewFragment.class;
    /** The camera. */
    public static final Class<? extends Activity> CAMERA = CameraXActivity.class;

    @Override
    public ActivityLifecycleListener createManager(Context applicationContext) {
        return new Tiles();
    }

    static void open(Activity activity, Class<? extends Activity> screen) {
        // The Intent carries no extras, so the gallery cannot tell which tile opened it, and every
        // editing tile lands on the same screen. Because it starts from an Activity rather than an
        // application context, no new-task flag is needed.
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * Stateless, so any number of instances behave alike. Five of the six methods open GALLERY,
     * and only openCamera opens CAMERA.
     */
    static final class Tiles implements ActivityLifecycleListener {
        /** Adjust. */
        @Override
        public void openAdjust(@NonNull Activity activity) {
            open(activity, GALLERY);
        }

        /** Brush. */
        @Override
        public void openBrush(@NonNull Activity activity) {
            open(activity, GALLERY);
        }

        /** Portrait. */
        @Override
        public void openPortrait(@NonNull Activity activity) {
            open(activity, GALLERY);
        }

        /** Frame, and the banner. */
        @Override
        public void openFrame(@NonNull Activity activity) {
            open(activity, GALLERY);
        }

        /** Take photo. */
        @Override
        public void openCamera(@NonNull Activity activity) {
            open(activity, CAMERA);
        }

        /** Sticker. */
        @Override
        public void openSticker(@NonNull Activity activity) {
            open(activity, GALLERY);
        }
    }
}
