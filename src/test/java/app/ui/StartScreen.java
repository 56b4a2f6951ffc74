/*
 * Renders the launcher as on a first start, printing every visible text and image description and
 * saving PNG snapshots, then does the same after clicking agree. MainActivity is launched and the
 * main looper idled. The privacy dialog fragment is found, and the screen's decor view and the
 * dialog's are printed. Both are drawn into one bitmap, the confirm button is clicked, and the
 * home screen is printed and drawn again. Native graphics mode and the fixed 360x720dp xhdpi
 * qualifiers make the pixels real and the size stable.
 */
package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ad.flow.card.MainActivity;

/**
 * The start command (README): runs the launcher as on a fresh install, prints what the screen shows and
 * writes target/start/privacy.png; then agrees, prints the home page and writes target/start/home.png.
 * Run with: mvn -q -B test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartScreen {

    @Test
    public void show() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the dialog fragment commit and show before the search.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyDialog privacy = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If several match, the last one found is used.
            if (f instanceof PrivacyDialog) privacy = (PrivacyDialog) f;
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== First start: " + activity.getClass().getName());
        print(screen);
        Dialog dialog = privacy == null ? null : privacy.getDialog();
        if (dialog != null) {
            System.out.println("-- dialog " + privacy.getClass().getName());
            print(dialog.getWindow().getDecorView());
        }
        write(screen, dialog == null ? null : dialog.getWindow().getDecorView(), "privacy.png");

        // With no dialog, the second pass simply reprints the screen unchanged.
        if (privacy != null) {
            privacy.requireView().findViewById(R.id.btn_privacy_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== After agreeing: " + activity.getClass().getName());
        print(screen);
        write(screen, null, "home.png");
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks are indented by eight spaces so continuation lines sit under the text
            // after the "text:" label.
            System.out.println("  text: " + ((TextView) view).getText().toString().replace("\n", "\n        "));
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("  image: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are printed depth-first in layout order.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    private static void write(View screen, View dialog, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // Alpha 0x66 (102 of 255, about 40%) dims the screen the way a dialog scrim would.
            canvas.drawColor(Color.argb(0x66, 0, 0, 0));
            canvas.save();
            // Aligns the dialog's bottom with the screen's bottom. At xhdpi the screen is 1440 px
            // high, so a 600 px dialog is drawn from y = 840.
            canvas.translate(0, screen.getHeight() - dialog.getHeight());
            dialog.draw(canvas);
            // Restoring undoes the translation.
            canvas.restore();
        }
        File out = new File("target/start", name);
        // Creates target/start relative to the working directory if it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  png: " + out.getAbsolutePath());
    }
}
