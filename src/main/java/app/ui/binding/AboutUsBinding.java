/*
 * Binds the settings screen layout's eight image views to typed fields. inflate builds the layout
 * and hands its root to bind. bind looks up each view by id and either returns a binding holding
 * all of them or throws, naming the first id it could not find. The layout root must be a
 * NestedScrollView, which getRoot returns.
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

import lib.text.codec.strings.StringDecoder;

import app.ui.IdRes;
import app.ui.LayoutRes;

public final class AboutUsBinding implements ViewBinding {
    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, which is the view bind expects; attaching, when asked, is done separately
        // afterwards.
        View root = layoutInflater.inflate(LayoutRes.nc_camera_activity_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View view) {
        // Holds the id of the first view the chain below fails to find and is read only on the
        // failure path.
        int missingId;
        // Each lookup runs only if all earlier ones succeeded: with iv_about_us and iv_back found
        // but iv_feedback absent, missingId becomes iv_feedback and the five later ids are never
        // looked up.
        ImageView aboutUs = view.findViewById(IdRes.iv_about_us);
        if (aboutUs != null) {
            ImageView back = view.findViewById(IdRes.iv_back);
            if (back != null) {
                ImageView feedback = view.findViewById(IdRes.iv_feedback);
                if (feedback != null) {
                    ImageView infoAndPolicy = view.findViewById(IdRes.iv_info_and_policy);
                    if (infoAndPolicy != null) {
                        ImageView personalInfoManifest = view.findViewById(IdRes.iv_personal_info_manifest);
                        if (personalInfoManifest != null) {
                            ImageView privacyPolicy = view.findViewById(IdRes.iv_privacy_policy);
                            if (privacyPolicy != null) {
                                ImageView termsService = view.findViewById(IdRes.iv_terms_service);
                                if (termsService != null) {
                                    ImageView thirdSharing = view.findViewById(IdRes.iv_third_sharing);
                                    if (thirdSharing != null) {
                                        // The cast throws ClassCastException if the layout root is
                                        // not a NestedScrollView.
                                        return new AboutUsBinding((NestedScrollView) view, aboutUs, back, feedback, infoAndPolicy, personalInfoManifest, privacyPolicy, termsService, thirdSharing);
                                    }
                                    missingId = IdRes.iv_third_sharing;
                                } else {
                                    missingId = IdRes.iv_terms_service;
                                }
                            } else {
                                missingId = IdRes.iv_privacy_policy;
                            }
                        } else {
                            missingId = IdRes.iv_personal_info_manifest;
                        }
                    } else {
                        missingId = IdRes.iv_info_and_policy;
                    }
                } else {
                    missingId = IdRes.iv_feedback;
                }
            } else {
                missingId = IdRes.iv_back;
            }
        } else {
            missingId = IdRes.iv_about_us;
        }
        // getResourceName turns the numeric id into its resource name so the error names the
        // missing view.
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, nothing is attached and the root gets no layout parameters from a
        // container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Views are stored as given, with no null checks, so direct callers must pass views that bind
     * would have found.
     */
    public AboutUsBinding(@NonNull NestedScrollView root, @NonNull ImageView aboutUs, @NonNull ImageView back, @NonNull ImageView feedback, @NonNull ImageView infoAndPolicy, @NonNull ImageView personalInfoManifest, @NonNull ImageView privacyPolicy, @NonNull ImageView termsService, @NonNull ImageView thirdSharing) {
        this.root = root;
        this.aboutUs = aboutUs;
        this.back = back;
        this.feedback = feedback;
        this.infoAndPolicy = infoAndPolicy;
        this.personalInfoManifest = personalInfoManifest;
        this.privacyPolicy = privacyPolicy;
        this.termsService = termsService;
        this.thirdSharing = thirdSharing;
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
