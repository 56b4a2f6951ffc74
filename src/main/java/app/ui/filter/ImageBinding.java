/*
 * Maps an effect type to a newly built GPUImage filter. Five types get their own filter classes
 * and every other type gets a plain GPUImageFilter.
 */
package app.ui.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.camera.effect.EffectType;
import app.camera.effects.KelvinFilter;
import app.camera.effects.NmapBlowoutFilter;
import app.camera.effects.OverlayFilterGroup;
import app.camera.effects.VintageFilterGroup;
import app.camera.effects.WaldenVignetteFilter;

/** Builds the GL filter of an effect; effects with no shader of their own show the photo as it is. */
public final class ImageBinding {
    private ImageBinding() {
    }

    public static GPUImageFilter createFilter(EffectType type, Context context) {
        // A new filter is built on every call, so the caller owns it; a null type throws
        // NullPointerException at the switch.
        switch (type) {
            case IN1977:
                return new NmapBlowoutFilter(context);
            case LORD_KELVIN:
                return new KelvinFilter(context);
            case RISE:
                return new OverlayFilterGroup(context);
            case SUTRO:
                return new VintageFilterGroup(context);
            case WALDEN:
                return new WaldenVignetteFilter(context);
            default:
                return new GPUImageFilter();
        }
    }
}
