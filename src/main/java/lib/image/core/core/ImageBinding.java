package lib.image.core.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** The image a new sticker shows until its own bitmap is set: a blank one. */
public final class ImageBinding {
    private ImageBinding() {
    }

    public static Drawable getImage() {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
