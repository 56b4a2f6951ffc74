package ad.flow.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// PLACEHOLDER: owned by issue 3
public class MainActivity extends Activity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context, boolean flag) {
            context.startActivity(new Intent(context, MainActivity.class));
        }

        public static void start$default(Companion companion, Context context, boolean flag, int mask, Object marker) {
            companion.start(context, (mask & 2) != 0 ? false : flag);
        }
    }
}
