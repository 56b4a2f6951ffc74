/*
 * Builds each screen with Robolectric and reads what it launched from the shadow activity's queue
 * of started intents. Each getNextStartedActivity call removes one intent, so rows are clicked and
 * checked one at a time.
 */
package ad.flow.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.R;
import app.ui.binding.AboutUsBinding;

/** The settings menu: each row opens its page; the web page shows its URL; the about page names the app and its version. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void eachRowOpensItsPage() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        AboutUsBinding b = menu.getBinding();
        // Every web row points under this local address; for example, the terms row expects base
        // plus terms.html.
        String base = "http://127.0.0.1:8080/";
        assertWebPage(menu, b.infoAndPolicy, base + "info-and-policy.html");
        assertWebPage(menu, b.personalInfoManifest, base + "personal-info.html");
        assertWebPage(menu, b.thirdSharing, base + "third-sharing.html");
        assertWebPage(menu, b.termsService, base + "terms.html");
        assertWebPage(menu, b.privacyPolicy, base + "privacy.html");
        assertWebPage(menu, b.feedback, base + "feedback.html");

        // About opens ThirdPage directly, not the web page.
        b.aboutUs.performClick();
        assertEquals(ThirdPage.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // The back control finishes the menu itself.
        b.back.performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void webPageLoadsTheUrlItIsGivenAndBackCloses() {
        Intent intent = new Intent().putExtra(PageLauncher.EXTRA_URL, "http://127.0.0.1:8080/terms.html");
        PageLauncher page = Robolectric.buildActivity(PageLauncher.class, intent).setup().get();
        WebView web = page.findViewById(R.id.menu_web_view);
        // The extra from the intent reaches WebView.loadUrl unchanged.
        assertEquals("http://127.0.0.1:8080/terms.html", shadowOf(web).getLastLoadedUrl());

        // Back goes through the dispatcher and must finish the page.
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutPageNamesTheAppAndItsVersion() {
        ThirdPage about = Robolectric.buildActivity(ThirdPage.class).setup().get();
        assertEquals("Photo Editor", ((TextView) about.findViewById(R.id.menu_about_name)).getText().toString());
        // the manifest's versionName
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.menu_about_version)).getText().toString());
    }

    /**
     * Clicks one row and removes the intent it started from the queue, so each call sees only that
     * row's intent. The intent must target PageLauncher and carry the URL in EXTRA_URL.
     */
    private static void assertWebPage(MenuActivity menu, View row, String url) {
        row.performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(PageLauncher.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(PageLauncher.EXTRA_URL));
    }
}
