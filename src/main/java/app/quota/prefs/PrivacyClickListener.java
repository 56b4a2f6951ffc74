/*
 * Agreement listener whose agree and disagree callbacks do the same thing: each fills one string
 * resource's placeholder with a second resource and shows the result through the text display
 * helper for the host activity.
 */
package app.quota.prefs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.mitetec.cameraaccts.R;

import java.util.Arrays;

import app.common.core.ui.TextDisplay;
import lib.text.codec.strings.StringDecoder;
import app.feature.main.AgreementListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PrivacyClickListener implements AgreementListener {
    public final FragmentActivity host;

    public PrivacyClickListener(FragmentActivity fragmentActivity) {
        this.host = fragmentActivity;
    }

    @Override
    public void onAgree() {
        Activity activity = host;
        StringCompanionObject _this = StringCompanionObject.INSTANCE;
        // String.format uses the default locale and fills the format specifier with the single
        // copied argument; a pattern that needs more arguments would throw.
        String format = String.format(
                activity.getString(R.string.aln),
                Arrays.copyOf(new Object[]{host.getString(R.string.aw0)}, 1)
        );
        // Kotlin null check on the formatted text; the decoded string is only the exception
        // message.
        Intrinsics.checkNotNullExpressionValue(format, StringDecoder.decode(""));
        TextDisplay.show(activity, format);
    }

    @Override
    public void onDisagree() {
        Activity activity = host;
        StringCompanionObject _this = StringCompanionObject.INSTANCE;
        String format = String.format(
                activity.getString(R.string.aln),
                Arrays.copyOf(new Object[]{host.getString(R.string.aw0)}, 1)
        );
        Intrinsics.checkNotNullExpressionValue(format, StringDecoder.decode(""));
        TextDisplay.show(activity, format);
    }
}
