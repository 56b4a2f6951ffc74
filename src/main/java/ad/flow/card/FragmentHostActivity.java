/*
 * Hosts a single GalleryFragment in the container view of its layout. On first creation,
 * onBindingCreated adds a fresh fragment through a transaction. When the activity is recreated it
 * skips that step so the restored fragment is not duplicated. Companion.start launches the
 * activity with an explicit intent.
 */
package ad.flow.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.base.BaseBindingActivity;
import app.ui.GalleryFragment;
import app.ui.binding.ActivityContainerBinding;

public final class FragmentHostActivity extends BaseBindingActivity<ActivityContainerBinding> {
    public static final Companion Companion = new Companion(null);

    @Override  // app.ui.base.BaseBindingActivity
    public void onBindingCreated(ActivityContainerBinding binding, Bundle savedInstanceState) {
        // A non-null bundle means the system is recreating the activity and the fragment manager
        // restores the fragment added earlier, so adding it again would stack a second copy in the
        // container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        int containerId = this.getBinding().container.getId();
        transaction.add(containerId, GalleryFragment.Companion.newInstance());
        // commit schedules the transaction on the main thread instead of running it at once.
        transaction.commit();
    }

    @Override  // app.ui.base.BaseBindingActivity
    public ActivityContainerBinding inflateBinding(LayoutInflater inflater) {
        return ActivityContainerBinding.inflate(inflater);
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, FragmentHostActivity.class));
        }
    }

}
