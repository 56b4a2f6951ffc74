/*
 * Takes a Video passed in the launching intent, asks the user through a menu dialog which editing
 * path to take, and attaches either a CameraFragment or an EffectEditFragment for that video into
 * the layout's fragment container. ActivityLauncher builds the intent and starts the activity.
 * onBindingCreated reads the Video back and wires each menu item to a static handler that calls
 * addFragment. FRAGMENT_TAG is shared by addFragment and by the check that decides whether the
 * menu is shown.
 */
package ad.flow.card;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lib.text.codec.strings.StringDecoder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder;

import app.ui.base.BaseBindingActivity;
import com.camerax.R;
import app.book.section.Video;
import app.camera.capture2.CameraFragment;
import app.studio.video.ui.effect.EffectEditFragment;
import com.camerax.databinding.ActivityVideoFilterBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFilterActivity extends BaseBindingActivity<ActivityVideoFilterBinding> {
    /**
     * Both fragment kinds are added under this one tag, so a single lookup tells whether either is
     * already attached.
     */
    public static final String FRAGMENT_TAG = StringDecoder.decode("");

    /**
     * Passing null picks the marker constructor, which only delegates to the no-argument one.
     */
    public static final ActivityLauncher Companion = new ActivityLauncher(null);
    public static final String EXTRA_PARCELABLE = StringDecoder.decode("");

    /**
     * Uses add rather than replace, so it relies on the container being empty, which the tag check
     * before showing the menu provides.
     */
    public final void addFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, StringDecoder.decode(""));
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, StringDecoder.decode(""));
        beginTransaction.add(getBinding().fragmentContainer.getId(), fragment, FRAGMENT_TAG);
        // The commit is asynchronous; the fragment is attached on a later pass of the main thread,
        // not before this method returns.
        beginTransaction.commit();
    }

    @Override
    public void onBindingCreated(ActivityVideoFilterBinding activityBinding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activityBinding, StringDecoder.decode(""));
        Video parcelableExtra = getIntent().getParcelableExtra(EXTRA_PARCELABLE);
        // getParcelableExtra yields null when the extra is absent; checkNotNull then throws a
        // NullPointerException, so the screen cannot proceed without a Video.
        Intrinsics.checkNotNull(parcelableExtra);
        final Video video = parcelableExtra;
        // Ask the user whether to filter or enhance the video before showing the matching fragment;
        // a re-created screen keeps the fragment already chosen.
        MenuDialogBuilder builder = new MenuDialogBuilder(this);
        builder.addItem(getString(R.string.nc_camerax_option_video_filter), (dialog, which) -> VideoFilterActivity.onVideoFilterChosen(video, this, dialog, which));
        builder.addItem(getString(R.string.nc_camerax_option_video_enhance), (dialog, which) -> VideoFilterActivity.onVideoEnhanceChosen(video, this, dialog, which));
        builder.setTitle(R.string.nc_camerax_please_choose);
        // With both cancel paths off, the dialog closes only through the two item handlers, so the
        // user must pick one.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            builder.create().show();
        }
    }

    @Override
    public ActivityVideoFilterBinding inflateBinding(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, StringDecoder.decode(""));
        ActivityVideoFilterBinding binding = ActivityVideoFilterBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecoder.decode(""));
        return binding;
    }

    /**
     * The item index is ignored because each menu item has its own handler; the fragment is queued
     * before the dialog is dismissed.
     */
    public static final void onVideoFilterChosen(Video video, VideoFilterActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(video, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        activity.addFragment(CameraFragment.Companion.newInstance(video));
        dialog.dismiss();
    }

    /**
     * Same flow as the filter handler, but it builds an EffectEditFragment for the video.
     */
    public static final void onVideoEnhanceChosen(Video video, VideoFilterActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(video, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        activity.addFragment(EffectEditFragment.Companion.newInstance(video));
        dialog.dismiss();
    }

    public static final class ActivityLauncher {
        public ActivityLauncher() {
        }

        public ActivityLauncher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Puts the video into a new explicit intent for VideoFilterActivity and starts it from the
         * given context.
         */
        public final void start(Context context, Video video) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(video, StringDecoder.decode(""));
            Intent intent = new Intent(context, VideoFilterActivity.class);
            intent.putExtra(StringDecoder.decode(""), video);
            context.startActivity(intent);
        }
    }
}
