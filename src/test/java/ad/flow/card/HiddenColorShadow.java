/*
 * Replaces Color.parseColor in Robolectric tests that list this shadow. An empty string returns
 * Color.GRAY instead of reaching the real parser, and any other string goes through the reflector
 * to the unshadowed method.
 */
package ad.flow.card;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Tests only: the hidden-string stand-in gives back "" where the app decodes a colour (LoginActivity's title
 * gradient); Color.parseColor("") throws, so here a hidden colour reads as grey. Other colours parse as usual.
 */
@Implements(Color.class)
public class HiddenColorShadow {
    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString.isEmpty()) {
            return Color.GRAY;
        }
        // @Direct calls the original parseColor; calling Color.parseColor here would reach this
        // shadow again and recurse.
        return reflector(ColorReflector.class).parseColor(colorString);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
