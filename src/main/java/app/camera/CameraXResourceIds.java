/*
 * Exposes drawable ids of this package's R class as public constants, one per name, under the same
 * names as the R fields. The eighteen effect entries from normal through xproii share their names
 * with the string ids in StringResources, so an effect's picture and its label can be paired by
 * name. The private constructor keeps the class a holder of constants only.
 */
package app.camera;

/** Drawable ids of the camera effects and the sticker frame. */
public final class CameraXResourceIds {
    /**
     * R here is this package's own class, resolved without an import.
     */
    public static final int nc_camerax_effect_normal = R.drawable.nc_camerax_effect_normal;
    public static final int nc_camerax_effect_in1977 = R.drawable.nc_camerax_effect_in1977;
    public static final int nc_camerax_effect_amaro = R.drawable.nc_camerax_effect_amaro;
    public static final int nc_camerax_effect_brannan = R.drawable.nc_camerax_effect_brannan;
    public static final int nc_camerax_effect_early_bird = R.drawable.nc_camerax_effect_early_bird;
    public static final int nc_camerax_effect_hefe = R.drawable.nc_camerax_effect_hefe;
    public static final int nc_camerax_effect_hudson = R.drawable.nc_camerax_effect_hudson;
    public static final int nc_camerax_effect_inkwell = R.drawable.nc_camerax_effect_inkwell;
    public static final int nc_camerax_effect_lomo = R.drawable.nc_camerax_effect_lomo;
    public static final int nc_camerax_effect_lord_kelvin = R.drawable.nc_camerax_effect_lord_kelvin;
    public static final int nc_camerax_effect_nashville = R.drawable.nc_camerax_effect_nashville;
    public static final int nc_camerax_effect_rise = R.drawable.nc_camerax_effect_rise;
    public static final int nc_camerax_effect_sierra = R.drawable.nc_camerax_effect_sierra;
    public static final int nc_camerax_effect_sutro = R.drawable.nc_camerax_effect_sutro;
    public static final int nc_camerax_effect_toaster = R.drawable.nc_camerax_effect_toaster;
    public static final int nc_camerax_effect_valencia = R.drawable.nc_camerax_effect_valencia;
    public static final int nc_camerax_effect_walden = R.drawable.nc_camerax_effect_walden;
    public static final int nc_camerax_effect_xproii = R.drawable.nc_camerax_effect_xproii;
    /**
     * From here on, no id has a matching entry in StringResources.
     */
    public static final int nc_camerax_edit_del = R.drawable.nc_camerax_edit_del;
    public static final int nc_camerax_edit_control = R.drawable.nc_camerax_edit_control;
    public static final int nc_camerax_blackboard = R.drawable.nc_camerax_blackboard;
    public static final int nc_camerax_overlay_map = R.drawable.nc_camerax_overlay_map;
    public static final int nc_camerax_rise_map = R.drawable.nc_camerax_rise_map;
    public static final int nc_camerax_vignette_map = R.drawable.nc_camerax_vignette_map;
    public static final int nc_camerax_sutro_metal = R.drawable.nc_camerax_sutro_metal;
    public static final int nc_camerax_soft_light = R.drawable.nc_camerax_soft_light;
    public static final int nc_camerax_sutro_edge_burn = R.drawable.nc_camerax_sutro_edge_burn;
    public static final int nc_camerax_sutro_curves = R.drawable.nc_camerax_sutro_curves;

    private CameraXResourceIds() {
    }
}
