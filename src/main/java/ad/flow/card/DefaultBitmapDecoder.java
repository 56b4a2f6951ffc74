/*
 * SpecHolder whose no-argument constructor always wraps a new BitmapDecoderSpec instance.
 */
package ad.flow.card;

import vendor.media.decode.impl.BitmapDecoderSpec;

import app.core.lib.kit.spec.SpecHolder;

public final class DefaultBitmapDecoder extends SpecHolder {
    public DefaultBitmapDecoder() {
        super(new BitmapDecoderSpec());
    }
}
