/*
 * Chooses at start between the consent dialog and the home fragment, based on an agreement flag
 * kept by CameraApp. Agreeing records the flag before showing home, so later starts skip the
 * dialog; refusing finishes the activity. The Companion builds the launching Intent and picks its
 * task flags from the clearTask switch and the kind of Context it is given.
 */
package ad.flow.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.mitetec.cameraaccts.R;
import com.photo.edit.free.CameraApp;

import app.ui.AppDialog;
import app.ui.HomeFragment;
import app.ui.base.BaseActivity;

import kotlin.Unit;

/**
 * The launcher: the home page (HomeFragment). On the first start it asks for the privacy consent first:
 * agreeing goes on to the home page, refusing twice (the dialog shows a second notice on the first refusal)
 * leaves the app.
 */
public final class MainActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Until the user agrees, the saved state is dropped: PrivacyDialog (no no-argument constructor)
        // cannot be re-created from it, so the consent is asked afresh.
        boolean agreed = CameraApp.Companion.isPrivacyAgreed();
        super.onCreate(agreed ? savedInstanceState : null);
        if (agreed) {
            showHome();
        } else {
            askPrivacy();
        }
    }

    private void askPrivacy() {
        // The dialog comes from a factory held in a registry. The first callback runs on agree and
        // the second on refuse, and both return Unit because they are Kotlin function types.
        AppDialog dialog = AppDialog.DialogFactory.registry.get().create(this, () -> {
            CameraApp.Companion.agreePrivacy();
            showHome();
            return Unit.INSTANCE;
        }, () -> {
            finish();
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    private void showHome() {
        FragmentManager fragments = getSupportFragmentManager();
        // Skipped when the container already holds a fragment, such as a HomeFragment the
        // FragmentManager restored after recreation, so a second copy is never stacked on top.
        if (fragments.findFragmentById(R.id.start_main_container) == null) {
            fragments.beginTransaction()
                    .replace(R.id.start_main_container, HomeFragment.FACTORY.newInstance(true))
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Opens the home page; with clearTask, as the only screen of a new task (a new task too from outside an Activity). */
        public final void start(Context context, boolean clearTask) {
            Intent intent = new Intent(context, MainActivity.class);
            if (clearTask) {
                // CLEAR_TASK only takes effect together with NEW_TASK, and it drops every activity
                // of the task before MainActivity starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (!(context instanceof Activity)) {
                // Android needs NEW_TASK to start an activity from a Context that is not an
                // Activity, such as the Application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /** Kotlin default-argument form: bit 2 of mask leaves clearTask at its default, false. */
        public static void start$default(Companion companion, Context context, boolean clearTask, int mask,
                                         Object marker) {
            if ((mask & 2) != 0) {
                clearTask = false;
            }
            companion.start(context, clearTask);
        }
    }
}
