/*
 * Binds the home screen layout's nine image views, one of them a RoundedImageView, to typed
 * fields. inflate builds the layout detached and passes its root to bind. bind looks each view up
 * by id in a fixed order and returns a binding only when all are found; otherwise it throws,
 * naming the first missing id. The layout root must be a NestedScrollView, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import lib.text.codec.strings.StringDecoder;

import app.ui.IdRes;
import app.ui.LayoutRes;

public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not the parent, and bind
        // receives the view it casts.
        View root = layoutInflater.inflate(LayoutRes.nc_camera_fragment_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        // Set only when a lookup fails, to the id of the first view not found.
        int missingId;
        // Lookups stop at the first miss: if iv_adjust through iv_photo_album are found but
        // iv_portrait is absent, missingId becomes iv_portrait and the three later lookups never
        // run.
        ImageView adjust = view.findViewById(IdRes.iv_adjust);
        if (adjust != null) {
            ImageView banner = view.findViewById(IdRes.iv_banner);
            if (banner != null) {
                ImageView brush = view.findViewById(IdRes.iv_brush);
                if (brush != null) {
                    ImageView frame = view.findViewById(IdRes.iv_frame);
                    if (frame != null) {
                        // findViewById is generic, so this assignment casts to RoundedImageView; a
                        // plain ImageView under this id would throw ClassCastException rather than
                        // be reported as missing.
                        RoundedImageView photoAlbum = view.findViewById(IdRes.iv_photo_album);
                        if (photoAlbum != null) {
                            ImageView portrait = view.findViewById(IdRes.iv_portrait);
                            if (portrait != null) {
                                ImageView setting = view.findViewById(IdRes.iv_setting);
                                if (setting != null) {
                                    ImageView sticker = view.findViewById(IdRes.iv_sticker);
                                    if (sticker != null) {
                                        ImageView takePhoto = view.findViewById(IdRes.iv_take_photo);
                                        if (takePhoto != null) {
                                            // The cast throws ClassCastException if the layout
                                            // root is not a NestedScrollView.
                                            return new HomeFragmentBinding((NestedScrollView) view, adjust, banner, brush, frame, photoAlbum, portrait, setting, sticker, takePhoto);
                                        }
                                        missingId = IdRes.iv_take_photo;
                                    } else {
                                        missingId = IdRes.iv_sticker;
                                    }
                                } else {
                                    missingId = IdRes.iv_setting;
                                }
                            } else {
                                missingId = IdRes.iv_portrait;
                            }
                        } else {
                            missingId = IdRes.iv_photo_album;
                        }
                    } else {
                        missingId = IdRes.iv_frame;
                    }
                } else {
                    missingId = IdRes.iv_brush;
                }
            } else {
                missingId = IdRes.iv_banner;
            }
        } else {
            missingId = IdRes.iv_adjust;
        }
        // The message ends with the missing view's resource name, looked up from its numeric id.
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Views are stored as given, with no null checks, so direct callers must supply every view
     * bind would have found.
     */
    public HomeFragmentBinding(@NonNull NestedScrollView root, @NonNull ImageView adjust, @NonNull ImageView banner, @NonNull ImageView brush, @NonNull ImageView frame, @NonNull RoundedImageView photoAlbum, @NonNull ImageView portrait, @NonNull ImageView setting, @NonNull ImageView sticker, @NonNull ImageView takePhoto) {
        this.root = root;
        this.adjust = adjust;
        this.banner = banner;
        this.brush = brush;
        this.frame = frame;
        this.photoAlbum = photoAlbum;
        this.portrait = portrait;
        this.setting = setting;
        this.sticker = sticker;
        this.takePhoto = takePhoto;
    }

    @NonNull
    public final ImageView adjust;
    @NonNull
    public final ImageView banner;
    @NonNull
    public final ImageView brush;
    @NonNull
    public final ImageView frame;
    @NonNull
    public final RoundedImageView photoAlbum;
    @NonNull
    public final ImageView portrait;
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final ImageView setting;
    @NonNull
    public final ImageView sticker;
    @NonNull
    public final ImageView takePhoto;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.root;
    }
}
