package camera.gallery;

import com.mitetec.cameraaccts.R;

/** The gallery's view ids, as the gallery code names them. */
public final class ViewIds {
    public static final int nc_camerax_list_thumbnail = R.id.nc_camerax_list_thumbnail;

    private ViewIds() {
    }
}
