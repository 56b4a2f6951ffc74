// STAND-IN: the push SDK's wake receiver (the SDK is not served).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push SDK's wake receiver (the SDK is not served): a broadcast carrying the wake
 * type in {@link #EXTRA_WAKE_TYPE} is handed to {@link #onWake(Context, int)}.
 */
public class WakedResultReceiver extends BroadcastReceiver {
    public static final String EXTRA_WAKE_TYPE = "wake_type";

    @Override
    public final void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra(EXTRA_WAKE_TYPE, 0));
    }

    public void onWake(Context context, int wakeType) {
    }
}
