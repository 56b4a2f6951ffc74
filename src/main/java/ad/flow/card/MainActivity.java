// PLACEHOLDER: owned by issue 3
package ad.flow.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public final class MainActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void start(Context context, boolean flag) {
            Intent intent = new Intent(context, MainActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public static void start$default(Companion companion, Context context, boolean flag, int mask, Object marker) {
            companion.start(context, (mask & 2) != 0 ? false : flag);
        }
    }
}
