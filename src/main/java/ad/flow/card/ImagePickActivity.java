// PLACEHOLDER: owned by issue 6
package ad.flow.card;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public final class ImagePickActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void start(Activity activity, boolean single) {
            activity.startActivity(new Intent(activity, ImagePickActivity.class));
        }
    }
}
