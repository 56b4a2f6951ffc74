/*
 * Builds the fixed list of selectable camera effects, pairing each EffectType with a localized
 * label from string resources and a drawable id. loadEffects fills an 18-slot array in a fixed
 * order, starting with NORMAL, and wraps it with CollectionsKt.listOf. The Context is used only to
 * resolve labels, so they follow that Context's locale at call time. The class keeps no state, and
 * each call creates new EffectItem objects.
 */
package app.camera.effect;

import android.content.Context;

import java.util.List;

import lib.text.codec.strings.StringDecoder;

import app.camera.CameraXResourceIds;
import app.camera.StringResources;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repository responsible for providing the list of available filter effects.
 */
public final class EffectRepository {

    /**
     * Each entry takes the same three steps: resolve the label with getString, assert the result
     * is non-null, then store an EffectItem at the next array index with its matching drawable and
     * enum constant. Because equality compares all fields, two calls under the same locale return
     * lists whose items are equal but not identical.
     */
    public static final List<EffectItem> loadEffects(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // The size must equal the number of assignments below. Adding an effect without raising it
        // throws ArrayIndexOutOfBoundsException, and raising it without filling the new slot
        // leaves a null element in the returned list.
        EffectItem[] effects = new EffectItem[18];

        String normalName = context.getString(StringResources.nc_camerax_effect_normal);
        // Asserts the platform-typed result is non-null before it reaches the constructor, and the
        // same check repeats for every label below.
        Intrinsics.checkNotNullExpressionValue(normalName, StringDecoder.decode(""));
        // Index 0 holds NORMAL, and each array index fixes that item's position in the returned
        // list.
        effects[0] = new EffectItem(
                normalName,
                CameraXResourceIds.nc_camerax_effect_normal,
                EffectType.NORMAL);

        String in1977Name = context.getString(StringResources.nc_camerax_effect_in1977);
        Intrinsics.checkNotNullExpressionValue(in1977Name, StringDecoder.decode(""));
        effects[1] = new EffectItem(
                in1977Name,
                CameraXResourceIds.nc_camerax_effect_in1977,
                EffectType.IN1977);

        // The blocks differ only in the string resource, the drawable field, the enum constant and
        // the index. When copying one to add an effect, change all four, since a mismatch still
        // compiles but pairs the wrong label, image or type or overwrites a slot.
        String amaroName = context.getString(StringResources.nc_camerax_effect_amaro);
        Intrinsics.checkNotNullExpressionValue(amaroName, StringDecoder.decode(""));
        effects[2] = new EffectItem(
                amaroName,
                CameraXResourceIds.nc_camerax_effect_amaro,
                EffectType.AMARO);

        String brannanName = context.getString(StringResources.nc_camerax_effect_brannan);
        Intrinsics.checkNotNullExpressionValue(brannanName, StringDecoder.decode(""));
        effects[3] = new EffectItem(
                brannanName,
                CameraXResourceIds.nc_camerax_effect_brannan,
                EffectType.BRANNAN);

        String earlyBirdName = context.getString(StringResources.nc_camerax_effect_early_bird);
        Intrinsics.checkNotNullExpressionValue(earlyBirdName, StringDecoder.decode(""));
        effects[4] = new EffectItem(
                earlyBirdName,
                CameraXResourceIds.nc_camerax_effect_early_bird,
                EffectType.EARLY_BIRD);

        String hefeName = context.getString(StringResources.nc_camerax_effect_hefe);
        Intrinsics.checkNotNullExpressionValue(hefeName, StringDecoder.decode(""));
        effects[5] = new EffectItem(
                hefeName,
                CameraXResourceIds.nc_camerax_effect_hefe,
                EffectType.HEFE);

        String hudsonName = context.getString(StringResources.nc_camerax_effect_hudson);
        Intrinsics.checkNotNullExpressionValue(hudsonName, StringDecoder.decode(""));
        effects[6] = new EffectItem(
                hudsonName,
                CameraXResourceIds.nc_camerax_effect_hudson,
                EffectType.HUDSON);

        String inkwellName = context.getString(StringResources.nc_camerax_effect_inkwell);
        Intrinsics.checkNotNullExpressionValue(inkwellName, StringDecoder.decode(""));
        effects[7] = new EffectItem(
                inkwellName,
                CameraXResourceIds.nc_camerax_effect_inkwell,
                EffectType.INKWELL);

        String lomoName = context.getString(StringResources.nc_camerax_effect_lomo);
        Intrinsics.checkNotNullExpressionValue(lomoName, StringDecoder.decode(""));
        effects[8] = new EffectItem(
                lomoName,
                CameraXResourceIds.nc_camerax_effect_lomo,
                EffectType.LOMO);

        // Labels come from StringResources and images from CameraXResourceIds, so each effect
        // needs a matching field in both holders for this method to compile.
        String lordKelvinName = context.getString(StringResources.nc_camerax_effect_lord_kelvin);
        Intrinsics.checkNotNullExpressionValue(lordKelvinName, StringDecoder.decode(""));
        effects[9] = new EffectItem(
                lordKelvinName,
                CameraXResourceIds.nc_camerax_effect_lord_kelvin,
                EffectType.LORD_KELVIN);

        String nashvilleName = context.getString(StringResources.nc_camerax_effect_nashville);
        Intrinsics.checkNotNullExpressionValue(nashvilleName, StringDecoder.decode(""));
        effects[10] = new EffectItem(
                nashvilleName,
                CameraXResourceIds.nc_camerax_effect_nashville,
                EffectType.NASHVILLE);

        String riseName = context.getString(StringResources.nc_camerax_effect_rise);
        Intrinsics.checkNotNullExpressionValue(riseName, StringDecoder.decode(""));
        effects[11] = new EffectItem(
                riseName,
                CameraXResourceIds.nc_camerax_effect_rise,
                EffectType.RISE);

        String sierraName = context.getString(StringResources.nc_camerax_effect_sierra);
        Intrinsics.checkNotNullExpressionValue(sierraName, StringDecoder.decode(""));
        effects[12] = new EffectItem(
                sierraName,
                CameraXResourceIds.nc_camerax_effect_sierra,
                EffectType.SIERRA);

        String sutroName = context.getString(StringResources.nc_camerax_effect_sutro);
        Intrinsics.checkNotNullExpressionValue(sutroName, StringDecoder.decode(""));
        effects[13] = new EffectItem(
                sutroName,
                CameraXResourceIds.nc_camerax_effect_sutro,
                EffectType.SUTRO);

        String toasterName = context.getString(StringResources.nc_camerax_effect_toaster);
        Intrinsics.checkNotNullExpressionValue(toasterName, StringDecoder.decode(""));
        effects[14] = new EffectItem(
                toasterName,
                CameraXResourceIds.nc_camerax_effect_toaster,
                EffectType.TOASTER);

        String valenciaName = context.getString(StringResources.nc_camerax_effect_valencia);
        Intrinsics.checkNotNullExpressionValue(valenciaName, StringDecoder.decode(""));
        effects[15] = new EffectItem(
                valenciaName,
                CameraXResourceIds.nc_camerax_effect_valencia,
                EffectType.VALENCIA);

        String waldenName = context.getString(StringResources.nc_camerax_effect_walden);
        Intrinsics.checkNotNullExpressionValue(waldenName, StringDecoder.decode(""));
        effects[16] = new EffectItem(
                waldenName,
                CameraXResourceIds.nc_camerax_effect_walden,
                EffectType.WALDEN);

        // This is the last slot, index 17, which is why the array has 18 entries; an effect
        // appended after it needs index 18 and a larger array.
        String xproiiName = context.getString(StringResources.nc_camerax_effect_xproii);
        Intrinsics.checkNotNullExpressionValue(xproiiName, StringDecoder.decode(""));
        effects[17] = new EffectItem(
                xproiiName,
                CameraXResourceIds.nc_camerax_effect_xproii,
                EffectType.XPROII);

        // The list keeps array order from index 0 to 17 and holds one EffectItem for each of the
        // 18 distinct constants used above, with no duplicates.
        return CollectionsKt.listOf(effects);
    }
}
