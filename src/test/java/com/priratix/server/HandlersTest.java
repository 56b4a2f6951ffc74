/*
 * Starts components the manifest declares and checks one visible effect of each. The push activity
 * must stay open after setup, the wake receiver must append an analytics event ending in the wake
 * type, and the file provider must answer a query for a shared file with its name and size. The
 * two dialogs are built directly on a bare host activity: the loading dialog must ignore back, and
 * the hint dialog must not dim its window.
 */
package com.priratix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import org.brilaria.mediation.runtime.utils.MediationFileProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import app.filter.dialog.HintDialog;
import app.quota.prefs.LoadingDialog;
import cn.jpush.android.service.WakedResultReceiver;
import app.core.base.support.track.Analytics;

/** The manifest's push activity, wake receiver and file provider, and the dialogs that nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {
    /**
     * Must match the authority the manifest gives the provider: resolveContentProvider finds its
     * ProviderInfo by it, and getUriForFile builds URIs under it.
     */
    private static final String AUTHORITY = "com.mitetec.cameraaccts.mediation.fileprovider";

    @Test
    public void pushActivityStarts() {
        Activity activity = Robolectric.buildActivity(ImageServiceActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wakeIntentIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        // Wake type 2 goes in the extra and the newest event must end in ":2", so the receiver
        // records the type as the event's last field.
        new JPushWakedResultReceiver().onReceive(app,
                new Intent().putExtra(WakedResultReceiver.EXTRA_WAKE_TYPE, 2));
        List<String> events = Analytics.events();
        assertTrue(events.get(events.size() - 1).endsWith(":2"));
    }

    @Test
    public void providerAnswersQueryForItsFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = app.getPackageManager().resolveContentProvider(AUTHORITY, 0);
        // create(info) attaches the manifest's ProviderInfo, from which FileProvider reads the
        // paths it may share.
        MediationFileProvider provider = Robolectric.buildContentProvider(MediationFileProvider.class)
                .create(info).get();
        File file = new File(app.getFilesDir(), "shared.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        Uri uri = FileProvider.getUriForFile(app, AUTHORITY, file);
        // A null projection asks for the default columns: the display name shared.txt and the size
        // of 3 bytes written above.
        try (Cursor c = provider.query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("shared.txt", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void loadingDialogShowsAndIgnoresBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back is pressed and the looper is idled, yet the dialog must still be showing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void hintDialogShowsUndimmed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HintDialog hint = HintDialog.Companion.create();
        hint.show(activity.getSupportFragmentManager(), "hint");
        ShadowLooper.idleMainLooper();
        assertTrue(hint.getDialog().isShowing());
        // A dim amount of 0, compared with zero tolerance, means the window must leave what lies
        // behind it undimmed.
        assertEquals(0f, hint.getDialog().getWindow().getAttributes().dimAmount, 0f);
    }
}
