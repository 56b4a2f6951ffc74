/*
 * Static helper that starts the notes activity with an explicit intent from the given context.
 */
package app.quota.prefs;

import android.content.Context;
import android.content.Intent;

import com.photo.edit.free.vip.VipNotesActivity;

public final class VipNotesLauncher {
    public static final void openVipNotes(Context context) {
        context.startActivity(new Intent(context, VipNotesActivity.class));
    }
}
