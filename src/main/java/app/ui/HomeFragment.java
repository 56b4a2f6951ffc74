/*
 * Builds the home screen from an inflated view binding and wires its image buttons to navigation.
 * Factory.newInstance packs a toolbar flag into the fragment arguments, and onBindingCreated reads
 * that flag back to show or hide the settings button. Each editing tile, when clicked, asks the
 * registry in ContentBinding for a manager built from the host activity and calls the matching
 * open method on it. The settings and album buttons start activities directly. Every handler first
 * fetches the activity and does nothing when it is null.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import com.makeramen.roundedimageview.RoundedImageView;

import ad.flow.card.FragmentHostActivity;
import ad.flow.card.MenuActivity;

import app.ui.base.StatusBar;
import app.ui.base.ClickDebounce;

import app.ui.base.ContentBinding;
import app.ui.binding.HomeFragmentBinding;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lib.text.codec.strings.StringDecoder;

/**
 * The binding comes from createBinding, and all click wiring happens in onBindingCreated; the
 * fragment keeps no other state of its own.
 */
public final class HomeFragment extends BindingFragment<HomeFragmentBinding> {
  /**
   * Argument key that onBindingCreated reads for the toolbar flag.
   */
  public static final String SHOW_TOOLBAR_ARG = StringDecoder.decode("");

  /**
   * Stateless helper, reached through FACTORY, so callers get a fragment with its arguments
   * already set.
   */
  public static final class Factory {
    public Factory() {
    }

    /**
     * Returns a new instance of HomeFragment.
     */
    public final HomeFragment newInstance(boolean showToolbar) {
      HomeFragment fragment = new HomeFragment();
      Bundle args = androidx.core.os.BundleKt.bundleOf(
          TuplesKt.to(StringDecoder.decode(""), showToolbar)
      );
      // Values in the arguments Bundle survive when the system recreates the fragment, which a
      // constructor parameter would not.
      fragment.setArguments(args);
      return fragment;
    }
  }

  public static final Factory FACTORY = new Factory();

  @Override
  public HomeFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
    // Only the inflater is passed; the container argument is not used.
    HomeFragmentBinding homeFragmentBinding =
        HomeFragmentBinding.inflate(inflater);
    Intrinsics.checkNotNullExpressionValue(
        homeFragmentBinding,
        StringDecoder.decode("")
    );
    return homeFragmentBinding;
  }

  @Override
  public void onBindingCreated(
      HomeFragmentBinding viewBinding, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(viewBinding, StringDecoder.decode(""));
    super.onBindingCreated(viewBinding, savedInstanceState);

    StatusBar.setup(getActivity());

    Bundle arguments = getArguments();
    // Defaults to true both when there are no arguments and when the key is absent, so a fragment
    // made with a bare new HomeFragment() shows the settings button.
    Boolean showToolbar = true;
    if (arguments != null) {
      showToolbar = arguments.getBoolean(HomeFragment.SHOW_TOOLBAR_ARG, true);
    }

    // GONE rather than INVISIBLE, so a hidden settings button takes no layout space.
    viewBinding.setting.setVisibility(showToolbar ? View.VISIBLE : View.GONE);

    ImageView adjust = viewBinding.adjust;
    Intrinsics.checkNotNullExpressionValue(adjust, StringDecoder.decode(""));
    // The handler returns Unit.INSTANCE because the throttled-click callback is a Kotlin function
    // type.
    ClickDebounce.setThrottledClick(adjust, 0L, v -> {
      Intrinsics.checkNotNullParameter(v, StringDecoder.decode(""));
      FragmentActivity activity = getActivity();
      // getActivity() returns null once the fragment is detached, so a late click is ignored
      // instead of crashing.
      if (activity != null) {
        // A new manager is requested from the registry on every click and cast to
        // ActivityLifecycleListener; the cast throws ClassCastException if the registry returns
        // any other type.
        ActivityLifecycleListener tiles = (ActivityLifecycleListener) app.ui.ContentBinding.registry.get().createManager(activity);
        tiles.openAdjust(activity);
      }
      return Unit.INSTANCE;
    }, 1, null);
    ImageView brush = viewBinding.brush;
    Intrinsics.checkNotNullExpressionValue(brush, StringDecoder.decode(""));
    // Same pattern as the adjust tile, ending in openBrush.
    ClickDebounce.setThrottledClick(brush, 0L, v -> {
      Intrinsics.checkNotNullParameter(v, StringDecoder.decode(""));
      FragmentActivity activity = getActivity();
      if (activity != null) {
        ActivityLifecycleListener tiles = (ActivityLifecycleListener) app.ui.ContentBinding.registry.get().createManager(activity);
        tiles.openBrush(activity);
      }
      return Unit.INSTANCE;
    }, 1, null);
    ImageView portrait = viewBinding.portrait;
    Intrinsics.checkNotNullExpressionValue(portrait, StringDecoder.decode(""));
    // Same pattern, ending in openPortrait.
    ClickDebounce.setThrottledClick(portrait, 0L, v -> {
      Intrinsics.checkNotNullParameter(v, StringDecoder.decode(""));
      FragmentActivity activity = getActivity();
      if (activity != null) {
        ActivityLifecycleListener tiles = (ActivityLifecycleListener) app.ui.ContentBinding.registry.get().createManager(activity);
        tiles.openPortrait(activity);
      }
      return Unit.INSTANCE;
    }, 1, null);
    ImageView frame = viewBinding.frame;
    Intrinsics.checkNotNullExpressionValue(frame, StringDecoder.decode(""));
    // Same pattern, ending in openFrame; the banner below reaches the same call.
    ClickDebounce.setThrottledClick(frame, 0L, v -> {
      Intrinsics.checkNotNullParameter(v, StringDecoder.decode(""));
      FragmentActivity activity = getActivity();
      if (activity != null) {
        ActivityLifecycleListener tiles = (ActivityLifecycleListener) app.ui.ContentBinding.registry.get().createManager(activity);
        tiles.openFrame(activity);
      }
      return Unit.INSTANCE;
    }, 1, null);
    ImageView sticker = viewBinding.sticker;
    Intrinsics.checkNotNullExpressionValue(sticker, StringDecoder.decode(""));
    // Same pattern, ending in openSticker.
    ClickDebounce.setThrottledClick(sticker, 0L, v -> {
      Intrinsics.checkNotNullParameter(v, StringDecoder.decode(""));
      FragmentActivity activity = getActivity();
      if (activity != null) {
        ActivityLifecycleListener tiles = (ActivityLifecycleListener) app.ui.ContentBinding.registry.get().createManager(activity);
        tiles.openSticker(activity);
      }
      return Unit.INSTANCE;
    }, 1, null);
    ImageView takePhoto = viewBinding.takePhoto;
    Intrinsics.checkNotNullExpressionValue(takePhoto, StringDecoder.decode(""));
    // Same pattern, ending in openCamera.
    ClickDebounce.setThrottledClick(takePhoto, 0L, v -> {
      Intrinsics.checkNotNullParameter(v, StringDecoder.decode(""));
      FragmentActivity activity = getActivity();
      if (activity != null) {
        ActivityLifecycleListener tiles = (ActivityLifecycleListener) app.ui.ContentBinding.registry.get().createManager(activity);
        tiles.openCamera(activity);
      }
      return Unit.INSTANCE;
    }, 1, null);

    // Unlike the tiles, the banner uses a plain listener with no throttling, so quick repeated
    // taps each reach onBannerClick.
    viewBinding.banner.setOnClickListener(view -> onBannerClick(this, view));

    ImageView setting = viewBinding.setting;
    Intrinsics.checkNotNullExpressionValue(setting, StringDecoder.decode(""));
    // Starts the menu screen directly, without going through the registry.
    ClickDebounce.setThrottledClick(setting, 0L, v -> {
      Intrinsics.checkNotNullParameter(v, StringDecoder.decode(""));
      FragmentActivity activity = getActivity();
      if (activity != null) {
        MenuActivity.Companion.start(activity);
      }
      return Unit.INSTANCE;
    }, 1, null);

    RoundedImageView photoAlbum = viewBinding.photoAlbum;
    Intrinsics.checkNotNullExpressionValue(photoAlbum, StringDecoder.decode(""));
    // Starts FragmentHostActivity directly, without going through the registry.
    ClickDebounce.setThrottledClick(photoAlbum, 0L, v -> {
      Intrinsics.checkNotNullParameter(v, StringDecoder.decode(""));
      FragmentActivity activity = getActivity();
      if (activity != null) {
        FragmentHostActivity.Companion.start(activity);
      }
      return Unit.INSTANCE;
    }, 1, null);
  }

  /**
   * Takes the fragment explicitly and never reads the view argument; it opens the same frame
   * screen as the frame tile.
   */
  public static final void onBannerClick(HomeFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(""));
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      ActivityLifecycleListener tiles = (ActivityLifecycleListener) app.ui.ContentBinding.registry.get().createManager(activity);
      tiles.openFrame(activity);
    }
  }

  @Override
  public ContentBinding getContentBinding() {
    // Returns the shared default for every instance.
    return ContentBinding.DEFAULT;
  }
}
