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
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.nc_camera_fragment_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        int i;
        ImageView imageView = view.findViewById(IdRes.iv_adjust);
        if (imageView != null) {
            ImageView findViewById = view.findViewById(IdRes.iv_banner);
            if (findViewById != null) {
                ImageView findViewById2 = view.findViewById(IdRes.iv_brush);
                if (findViewById2 != null) {
                    ImageView findViewById3 = view.findViewById(IdRes.iv_frame);
                    if (findViewById3 != null) {
                        RoundedImageView findViewById4 = view.findViewById(IdRes.iv_photo_album);
                        if (findViewById4 != null) {
                            ImageView findViewById5 = view.findViewById(IdRes.iv_portrait);
                            if (findViewById5 != null) {
                                ImageView findViewById6 = view.findViewById(IdRes.iv_setting);
                                if (findViewById6 != null) {
                                    ImageView findViewById7 = view.findViewById(IdRes.iv_sticker);
                                    if (findViewById7 != null) {
                                        ImageView findViewById8 = view.findViewById(IdRes.iv_take_photo);
                                        if (findViewById8 != null) {
                                            return new HomeFragmentBinding((NestedScrollView) view, imageView, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8);
                                        }
                                        i = IdRes.iv_take_photo;
                                    } else {
                                        i = IdRes.iv_sticker;
                                    }
                                } else {
                                    i = IdRes.iv_setting;
                                }
                            } else {
                                i = IdRes.iv_portrait;
                            }
                        } else {
                            i = IdRes.iv_photo_album;
                        }
                    } else {
                        i = IdRes.iv_frame;
                    }
                } else {
                    i = IdRes.iv_brush;
                }
            } else {
                i = IdRes.iv_banner;
            }
        } else {
            i = IdRes.iv_adjust;
        }
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public HomeFragmentBinding(@NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RoundedImageView roundedImageView, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8) {
        this.root = nestedScrollView;
        this.adjust = imageView;
        this.banner = imageView2;
        this.brush = imageView3;
        this.frame = imageView4;
        this.photoAlbum = roundedImageView;
        this.portrait = imageView5;
        this.setting = imageView6;
        this.sticker = imageView7;
        this.takePhoto = imageView8;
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
