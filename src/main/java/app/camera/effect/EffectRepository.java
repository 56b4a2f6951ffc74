package app.camera.effect;

import android.content.Context;

import java.util.List;

import lib.text.codec.strings.StringDecoder;

import app.camera.CameraXResourceIds;
import app.camera.StringResources;

import lib.collections.Lists;

import lib.lang.util.Checks;

/**
 * Repository responsible for providing the list of available filter effects.
 */
public final class EffectRepository {

    public static final List<EffectItem> loadEffects(Context context) {
        Checks.checkNotNull(context, StringDecoder.decode(""));
        EffectItem[] effects = new EffectItem[18];

        String normalName = context.getString(StringResources.nc_camerax_effect_normal);
        Checks.checkResultNotNull(normalName, StringDecoder.decode(""));
        effects[0] = new EffectItem(
                normalName,
                CameraXResourceIds.nc_camerax_effect_normal,
                EffectType.NORMAL);

        String in1977Name = context.getString(StringResources.nc_camerax_effect_in1977);
        Checks.checkResultNotNull(in1977Name, StringDecoder.decode(""));
        effects[1] = new EffectItem(
                in1977Name,
                CameraXResourceIds.nc_camerax_effect_in1977,
                EffectType.IN1977);

        String amaroName = context.getString(StringResources.nc_camerax_effect_amaro);
        Checks.checkResultNotNull(amaroName, StringDecoder.decode(""));
        effects[2] = new EffectItem(
                amaroName,
                CameraXResourceIds.nc_camerax_effect_amaro,
                EffectType.AMARO);

        String brannanName = context.getString(StringResources.nc_camerax_effect_brannan);
        Checks.checkResultNotNull(brannanName, StringDecoder.decode(""));
        effects[3] = new EffectItem(
                brannanName,
                CameraXResourceIds.nc_camerax_effect_brannan,
                EffectType.BRANNAN);

        String earlyBirdName = context.getString(StringResources.nc_camerax_effect_early_bird);
        Checks.checkResultNotNull(earlyBirdName, StringDecoder.decode(""));
        effects[4] = new EffectItem(
                earlyBirdName,
                CameraXResourceIds.nc_camerax_effect_early_bird,
                EffectType.EARLY_BIRD);

        String hefeName = context.getString(StringResources.nc_camerax_effect_hefe);
        Checks.checkResultNotNull(hefeName, StringDecoder.decode(""));
        effects[5] = new EffectItem(
                hefeName,
                CameraXResourceIds.nc_camerax_effect_hefe,
                EffectType.HEFE);

        String hudsonName = context.getString(StringResources.nc_camerax_effect_hudson);
        Checks.checkResultNotNull(hudsonName, StringDecoder.decode(""));
        effects[6] = new EffectItem(
                hudsonName,
                CameraXResourceIds.nc_camerax_effect_hudson,
                EffectType.HUDSON);

        String inkwellName = context.getString(StringResources.nc_camerax_effect_inkwell);
        Checks.checkResultNotNull(inkwellName, StringDecoder.decode(""));
        effects[7] = new EffectItem(
                inkwellName,
                CameraXResourceIds.nc_camerax_effect_inkwell,
                EffectType.INKWELL);

        String lomoName = context.getString(StringResources.nc_camerax_effect_lomo);
        Checks.checkResultNotNull(lomoName, StringDecoder.decode(""));
        effects[8] = new EffectItem(
                lomoName,
                CameraXResourceIds.nc_camerax_effect_lomo,
                EffectType.LOMO);

        String lordKelvinName = context.getString(StringResources.nc_camerax_effect_lord_kelvin);
        Checks.checkResultNotNull(lordKelvinName, StringDecoder.decode(""));
        effects[9] = new EffectItem(
                lordKelvinName,
                CameraXResourceIds.nc_camerax_effect_lord_kelvin,
                EffectType.LORD_KELVIN);

        String nashvilleName = context.getString(StringResources.nc_camerax_effect_nashville);
        Checks.checkResultNotNull(nashvilleName, StringDecoder.decode(""));
        effects[10] = new EffectItem(
                nashvilleName,
                CameraXResourceIds.nc_camerax_effect_nashville,
                EffectType.NASHVILLE);

        String riseName = context.getString(StringResources.nc_camerax_effect_rise);
        Checks.checkResultNotNull(riseName, StringDecoder.decode(""));
        effects[11] = new EffectItem(
                riseName,
                CameraXResourceIds.nc_camerax_effect_rise,
                EffectType.NASHVILLE);

        String sierraName = context.getString(StringResources.nc_camerax_effect_sierra);
        Checks.checkResultNotNull(sierraName, StringDecoder.decode(""));
        effects[12] = new EffectItem(
                sierraName,
                CameraXResourceIds.nc_camerax_effect_sierra,
                EffectType.SIERRA);

        String sutroName = context.getString(StringResources.nc_camerax_effect_sutro);
        Checks.checkResultNotNull(sutroName, StringDecoder.decode(""));
        effects[13] = new EffectItem(
                sutroName,
                CameraXResourceIds.nc_camerax_effect_sutro,
                EffectType.SUTRO);

        String toasterName = context.getString(StringResources.nc_camerax_effect_toaster);
        Checks.checkResultNotNull(toasterName, StringDecoder.decode(""));
        effects[14] = new EffectItem(
                toasterName,
                CameraXResourceIds.nc_camerax_effect_toaster,
                EffectType.TOASTER);

        String valenciaName = context.getString(StringResources.nc_camerax_effect_valencia);
        Checks.checkResultNotNull(valenciaName, StringDecoder.decode(""));
        effects[15] = new EffectItem(
                valenciaName,
                CameraXResourceIds.nc_camerax_effect_valencia,
                EffectType.VALENCIA);

        String waldenName = context.getString(StringResources.nc_camerax_effect_walden);
        Checks.checkResultNotNull(waldenName, StringDecoder.decode(""));
        effects[16] = new EffectItem(
                waldenName,
                CameraXResourceIds.nc_camerax_effect_walden,
                EffectType.WALDEN);

        String xproiiName = context.getString(StringResources.nc_camerax_effect_xproii);
        Checks.checkResultNotNull(xproiiName, StringDecoder.decode(""));
        effects[17] = new EffectItem(
                xproiiName,
                CameraXResourceIds.nc_camerax_effect_xproii,
                EffectType.XPROII);

        return Lists.listOf(effects);
    }
}
