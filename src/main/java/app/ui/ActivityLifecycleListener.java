package app.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

/** The home page's tiles (HomeFragment): each method opens the screen of one tile. */
public interface ActivityLifecycleListener {

    /** The adjust tile. */
    void openAdjust(@NonNull Activity activity);

    /** The brush tile. */
    void openBrush(@NonNull Activity activity);

    /** The portrait tile. */
    void openPortrait(@NonNull Activity activity);

    /** The frame tile and the banner. */
    void openFrame(@NonNull Activity activity);

    /** The take-photo tile. */
    void openCamera(@NonNull Activity activity);

    /** The sticker tile. */
    void openSticker(@NonNull Activity activity);
}
