package common.binding;

import app.dialog.DialogBuilder;

/** Puts a built dialog on screen. */
public final class ImageBinding {
    private ImageBinding() {
    }

    public static void bind(DialogBuilder builder) {
        builder.show();
    }
}
