package camera.gallery;

import com.mitetec.cameraaccts.R;

/** The gallery's string resources, as the gallery code names them. */
public final class StringIds {
    public static final int nc_camerax_view_image = R.string.nc_camerax_view_image;
    public static final int nc_camerax_edit_image = R.string.nc_camerax_edit_image;
    public static final int nc_camerax_play_video = R.string.nc_camerax_play_video;
    public static final int nc_camerax_edit_video = R.string.nc_camerax_edit_video;
    public static final int nc_camerax_please_choose = R.string.nc_camerax_please_choose;

    private StringIds() {
    }
}
