/*
 * Adds no behaviour of its own to the JPush DActivity base: creation and each new intent are
 * handed straight to the superclass unchanged.
 */
package com.priratix.server;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.jpush.android.service.DActivity;

import lib.text.codec.strings.StringDecoder;

public class ImageServiceActivity extends DActivity{
    // Runs the string decoder once when the class is loaded.
    static {
        StringDecoder.decode("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Forwarding keeps the base class's handling of relaunches intact.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
