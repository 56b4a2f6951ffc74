/*
 * Fills the about screen from the package manager: the application's label, and this package's
 * versionName placed into the menu_about_version format string. The back control closes the screen
 * through ClickDebounce, and the Companion starts the page with a plain Intent.
 */
package ad.flow.card;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.R;
import app.ui.base.BaseActivity;
import app.ui.base.ClickDebounce;

/** The about page: the app's name and version. */
public final class ThirdPage extends BaseActivity {
    public static final Companion companion = new Companion(null);

    @Override
    protected int getLayoutId() {
        return R.layout.menu_activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClickDebounce.setClickAction(findViewById(R.id.menu_about_back), () -> {
            finish();
            return Unit.INSTANCE;
        });
        ((TextView) findViewById(R.id.menu_about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Stays blank when the package has no versionName, so the format string still gets its
        // argument.
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // the running app always finds itself
        }
        ((TextView) findViewById(R.id.menu_about_version)).setText(getString(R.string.menu_about_version, version));
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No NEW_TASK flag is added, so the caller passes an Activity context.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, ThirdPage.class));
        }
    }
}
