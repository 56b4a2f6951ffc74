/*
 * Provides a FrameLayout with no behavior of its own; the two-argument and default-argument
 * constructors both reach the four-argument one, which passes its arguments to FrameLayout's
 * matching constructor.
 */
package org.brilaria.mediation.gromore.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lib.text.codec.strings.StringDecoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GromoreMediaLayout extends FrameLayout {

    // Default-argument constructor: bits 4 and 8 of the mask zero the style arguments
    public GromoreMediaLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public GromoreMediaLayout(Context context, AttributeSet attrs) {
        // Mask 12 sets bits 4 and 8, so both style arguments become 0 in the default-argument
        // constructor.
        this(context, attrs, 0, 0, 12, null);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
    }

    public GromoreMediaLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This four-argument FrameLayout constructor needs API level 21 or later.
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
    }
}
