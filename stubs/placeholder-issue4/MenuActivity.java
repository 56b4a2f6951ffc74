// PLACEHOLDER: owned by issue 4 (menu). Lets HomeFragment's settings tile compile until the real
// src/main/java/ad/flow/card/MenuActivity.java joins the build; delete this folder then.
package ad.flow.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class MenuActivity extends Activity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void start(Context context) {
            context.startActivity(new Intent(context, MenuActivity.class));
        }
    }
}
