/*
 * Lists the effect choices in a fixed order. Reordering the constants changes their ordinal() and
 * values() order.
 */
package app.camera.effect;

/** The photo effects the effect list offers. */
public enum EffectType {
    NORMAL,
    IN1977,
    AMARO,
    BRANNAN,
    EARLY_BIRD,
    HEFE,
    HUDSON,
    INKWELL,
    LOMO,
    LORD_KELVIN,
    NASHVILLE,
    RISE,
    SIERRA,
    SUTRO,
    TOASTER,
    VALENCIA,
    WALDEN,
    XPROII
}
