package app.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityLifecycleListener {

    /** Создание Activity */
    void onCreate(@NonNull Activity activity);

    /** Activity стала видимой */
    void onStart(@NonNull Activity activity);

    /** Activity в фокусе */
    void onResume(@NonNull Activity activity);

    /** Activity теряет фокус */
    void onPause(@NonNull Activity activity);

    /** Activity скрыта */
    void onStop(@NonNull Activity activity);

    /** Уничтожение Activity */
    void onDestroy(@NonNull Activity activity);
}
