package org.brilaria.mediation.gromore.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lib.text.codec.strings.StringDecoder;

import u427u41bu41bu438u427.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u427u427_2;
import u427u41bu41bu438u427.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u427u41bu438u443u443_2;

public final class GromoreMediaLayout extends FrameLayout {

    // Default-argument constructor: bits 4 and 8 of the mask zero the style arguments
    public GromoreMediaLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, u443u427u427_2 marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public GromoreMediaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
        u443u443u427u41bu438u443u443_2.уЧЧ(context, StringDecoder.decode(""));
    }

    public GromoreMediaLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        u443u443u427u41bu438u443u443_2.уЧЧ(context, StringDecoder.decode(""));
    }
}
