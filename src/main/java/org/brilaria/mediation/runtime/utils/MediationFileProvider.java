/*
 * A FileProvider whose onCreate passes the application context to another class's static method,
 * then reports success.
 */
package org.brilaria.mediation.runtime.utils;

import android.app.Application;

import androidx.core.content.FileProvider;

import u443u41bu443u438u41b.u427u443u443u438u443.u443u443u443u438u438u41b.u443u438u41b.u427u438u443u427u443u41bu443.u443u443u443u438u438u41b;

public class MediationFileProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        // Content providers are created before Application.onCreate, so this runs early at process
        // startup.
        u443u443u443u438u438u41b.ЧЛууЧииЧЛ.ЧЛууЧииЧЛ((Application) getContext().getApplicationContext());
        return true;
    }
}
