package app.photo.crop.widget.layout;

import android.content.Context;

import lib.text.codec.strings.StringDecoder;
import lib.util.strings.Checks;

public final class LayoutFactory {
    // Chooses the widget implementation from the result of the check on the given value
    public static final CropWidget createLayout(Context context, String expr) {
        boolean result = Checks.check(expr, StringDecoder.decode(""));
        if (result) {
            return new PrimaryCropWidget(context, expr);
        } else {
            return new FallbackCropWidget(context, expr);
        }
    }
}
