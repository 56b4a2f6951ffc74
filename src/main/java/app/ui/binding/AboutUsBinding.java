package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import lib.text.codec.strings.StringDecoder;

import app.ui.IdRes;
import app.ui.LayoutRes;

public final class AboutUsBinding implements ViewBinding {
    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.nc_camera_activity_setting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View view) {
        int i;
        ImageView imageView = view.findViewById(IdRes.iv_about_us);
        if (imageView != null) {
            ImageView findViewById = view.findViewById(IdRes.iv_back);
            if (findViewById != null) {
                ImageView findViewById2 = view.findViewById(IdRes.iv_feedback);
                if (findViewById2 != null) {
                    ImageView findViewById3 = view.findViewById(IdRes.iv_info_and_policy);
                    if (findViewById3 != null) {
                        ImageView findViewById4 = view.findViewById(IdRes.iv_personal_info_manifest);
                        if (findViewById4 != null) {
                            ImageView findViewById5 = view.findViewById(IdRes.iv_privacy_policy);
                            if (findViewById5 != null) {
                                ImageView findViewById6 = view.findViewById(IdRes.iv_terms_service);
                                if (findViewById6 != null) {
                                    ImageView findViewById7 = view.findViewById(IdRes.iv_third_sharing);
                                    if (findViewById7 != null) {
                                        return new AboutUsBinding((NestedScrollView) view, imageView, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7);
                                    }
                                    i = IdRes.iv_third_sharing;
                                } else {
                                    i = IdRes.iv_terms_service;
                                }
                            } else {
                                i = IdRes.iv_privacy_policy;
                            }
                        } else {
                            i = IdRes.iv_personal_info_manifest;
                        }
                    } else {
                        i = IdRes.iv_info_and_policy;
                    }
                } else {
                    i = IdRes.iv_feedback;
                }
            } else {
                i = IdRes.iv_back;
            }
        } else {
            i = IdRes.iv_about_us;
        }
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public AboutUsBinding(@NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8) {
        this.root = nestedScrollView;
        this.aboutUs = imageView;
        this.back = imageView2;
        this.feedback = imageView3;
        this.infoAndPolicy = imageView4;
        this.personalInfoManifest = imageView5;
        this.privacyPolicy = imageView6;
        this.termsService = imageView7;
        this.thirdSharing = imageView8;
    }

    @NonNull
    public final ImageView aboutUs;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView feedback;
    @NonNull
    public final ImageView infoAndPolicy;
    @NonNull
    public final ImageView personalInfoManifest;
    @NonNull
    public final ImageView privacyPolicy;
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final ImageView termsService;
    @NonNull
    public final ImageView thirdSharing;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.root;
    }
}
