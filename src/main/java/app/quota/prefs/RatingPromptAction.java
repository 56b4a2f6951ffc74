/*
 * Zero-argument callback that builds a message from two string resources, one formatted with the
 * other, shows it for the host activity and returns Unit.
 */
package app.quota.prefs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.mitetec.cameraaccts.R;

import java.util.Arrays;

import app.common.core.ui.TextDisplay;
import lib.text.codec.strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class RatingPromptAction extends Lambda implements Function0 {
    public final FragmentActivity host;

    public RatingPromptAction(FragmentActivity host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        // The message is shown on every invocation; nothing records that it was shown before.
        showMessage();
        return Unit.INSTANCE;
    }

    public final void showMessage() {
        Activity activity = host;
        StringCompanionObject _this = StringCompanionObject.INSTANCE;
        // The copied one-element array is the varargs list, so only the first specifier in the
        // pattern gets a value.
        String format = String.format(
                activity.getString(R.string.aln),
                Arrays.copyOf(new Object[]{host.getString(R.string.aw0)}, 1)
        );
        Intrinsics.checkNotNullExpressionValue(format, StringDecoder.decode(""));
        TextDisplay.show(activity, format);
    }
}
