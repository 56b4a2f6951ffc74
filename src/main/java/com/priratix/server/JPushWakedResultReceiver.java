/*
 * Handles JPush wake callbacks: after the base handling, it picks one of two decoded event names
 * by the time since the app's recorded registration, then tracks it with the wake type if
 * analytics is on.
 */
package com.priratix.server;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

import com.photo.edit.free.CameraApp;

import lib.text.codec.strings.StringDecoder;
import app.core.base.support.track.Analytics;
import core.support.util.RuntimeFlags;

public class JPushWakedResultReceiver extends WakedResultReceiver {

    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
        String event = StringDecoder.decode("");
        // Elapsed milliseconds since CameraApp.registerWakeTime; for example 5000 selects the
        // second name, while 20000, or any value at or below 0, keeps the first.
        long time = System.currentTimeMillis() - CameraApp.registerWakeTime;
        // A wake within 15 seconds of registration is reported as a different event.
        if (time > 0 && time < 15 * 1000) {
            event = StringDecoder.decode("");
        }
        // When the flag is off nothing is sent; otherwise the wake type goes out as its decimal
        // string.
        if (RuntimeFlags.isAnalyticsEnabled())
            Analytics.track(StringDecoder.decode(""), String.valueOf(wakeType), null, null, null, null, null, null, null, null, null, null, null, event);
    }
}
