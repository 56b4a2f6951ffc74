/*
 * Lists the activities the manifest declares in the app's package through the PackageManager and
 * starts each with Robolectric's full setup. Each must end with exactly one child under the
 * content view, and that child must carry a tag. Exactly 54 must be checked, so adding or removing
 * such an activity means changing the count.
 */
package com.mitetec.cameraaccts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 54 activities under com.mitetec.cameraaccts: each starts and shows its own layout. */
@RunWith(RobolectricTestRunner.class)
public class FillerActivitiesTest {

    @Test
    public void eachStartsAndShowsItsLayout() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo("com.mitetec.cameraaccts", PackageManager.GET_ACTIVITIES);
        int count = 0;
        for (ActivityInfo a : info.activities) {
            // Activities from merged libraries have other prefixes and are skipped, so they
            // neither count toward 54 nor get started.
            if (!a.name.startsWith("com.mitetec.cameraaccts.")) continue;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(a.name);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The class name is the assertion message, so a failure names the activity that broke.
            assertEquals(a.name, 1, content.getChildCount());
            assertNotNull(a.name, content.getChildAt(0).getTag());
            count++;
        }
        assertEquals(54, count);
    }
}
