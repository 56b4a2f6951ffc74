// PLACEHOLDER: owned by issue 4 (menu): the in-app web page. Lets PrivacyDialog's links compile until the
// real ad/flow/card/PageLauncher.java joins the build; delete this folder then.
package ad.flow.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class PageLauncher extends Activity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        public final void start(Context context, String url) {
            context.startActivity(new Intent(context, PageLauncher.class).putExtra("url", url));
        }
    }
}
