/*
 * Inflates a banner layout into this card, caches its child views, and shows a close button when
 * AdSettings allows it; tapping that button runs the onCloseAd callback. The constructor calls
 * initViews, so every view field is set before bindData runs. bindData reads the inherited
 * nativeAd, fills the title and action text, and builds a LoadStateHelper over rootContainer from
 * fixed layout ids. It then stores the position on the shared ActivityUtils instance, registers
 * the media, title and action views, and passes them with the helper to nativeAd.bindViews.
 */
package ad.flow.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import common.ext.card.lib.ad.widget.BaseAdCardView;

import java.util.List;

import org.hulk.mediation.openapi.NativeMediaView;

import adsdk.mediation.nativead.api.LoadStateHelper;
import adsdk.mediation.nativead.api.NativeAdData;

import lib.text.codec.strings.StringDecoder;
import app.flow.feature.ad.card.R;
import app.flow.feature.ad.card.util.ActivityUtils;
import app.flow.feature.ad.card.util.AdSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Banner card showing a native ad's title, media and action button, with an optional close button.
 */
public final class BannerAdView extends BaseAdCardView {

    /**
     * Root under which LoadStateHelper looks up the card_content, card_content_bg, card_footer_btn
     * and ad_choice ids.
     */
    public ViewGroup rootContainer;
    /**
     * Unlike the other view fields, this is looked up without a null check, so it stays null when
     * the layout has no iv_delete view.
     */
    public ImageView closeButton;
    public FrameLayout adContainer;
    public NativeMediaView mediaView;
    public TextView actionButton;
    public TextView titleView;
    /**
     * Runs when the close button is clicked; while it is null, clicks on the close button do
     * nothing.
     */
    public Function0<Unit> onCloseAd;

    /**
     * Runs the close callback if one is set and ignores its Unit result.
     */
    public static final void onCloseClicked(BannerAdView adView, View view) {
        Intrinsics.checkNotNullParameter((Object) adView, StringDecoder.decode(""));
        Function0<Unit> onCloseAd = adView.getOnCloseAd();
        if (onCloseAd != null) {
            Unit result = (Unit) onCloseAd.invoke();
        }

    }

    public final Function0<Unit> getOnCloseAd() {
        return this.onCloseAd;
    }

    public final void setOnCloseAd(Function0<Unit> onCloseAd) {
        this.onCloseAd = onCloseAd;
    }

    /**
     * initViews runs here, so bindData can rely on the view fields being set.
     */
    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }


    public final void initViews() {
        // Passing this as the root attaches the inflated children to this card, which is why the
        // findViewById calls below find them.
        View.inflate(this.getContext(), R.layout.ad_banner_ad_item, (ViewGroup) this);
        View child = this.findViewById(R.id.pop_ad_root);
        // Each required child is checked before it is stored; a missing id throws here instead of
        // failing later in bindData.
        Intrinsics.checkNotNullExpressionValue((Object) child, StringDecoder.decode(""));
        this.rootContainer = (ViewGroup) child;
        child = this.findViewById(R.id.card_content);
        Intrinsics.checkNotNullExpressionValue((Object) child, StringDecoder.decode(""));
        this.titleView = (TextView) child;
        child = this.findViewById(R.id.card_content_bg);
        Intrinsics.checkNotNullExpressionValue((Object) child, StringDecoder.decode(""));
        this.mediaView = (NativeMediaView) child;
        child = this.findViewById(R.id.card_footer_btn);
        Intrinsics.checkNotNullExpressionValue((Object) child, StringDecoder.decode(""));
        this.actionButton = (TextView) child;
        child = this.findViewById(R.id.banner_ad_container);
        Intrinsics.checkNotNullExpressionValue((Object) child, StringDecoder.decode(""));
        this.adContainer = (FrameLayout) child;
        // The close button is optional, so a null result is allowed and skips all close-button
        // setup.
        closeButton = this.findViewById(R.id.iv_delete);
        if (closeButton != null) {
            AdSettings.Companion companion = AdSettings.Companion;
            Context canContext = closeButton.getContext();
            Intrinsics.checkNotNullExpressionValue((Object) canContext, StringDecoder.decode(""));
            // Reads the setting through the button's own context; when it is off, the button is
            // GONE and takes no space, though the click listener below is still attached.
            boolean showClose = companion.from(canContext).isCloseEnabled();
            closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
            closeButton.setOnClickListener((view) -> {
                onCloseClicked(this, view);
            });

        }


    }

    /**
     * When there is no ad or no ad content, nothing changes, so any earlier text and visibility
     * stay as they were.
     */
    @Override
    public void bindData(int pIndex) {
        NativeAdData ad = nativeAd;
        if (ad != null && ad.getAdContent() != null) {
            this.setVisibility(View.VISIBLE);
            String titleText = nativeAd.getTitle();
            // A null or empty title hides the title view instead of showing a blank line.
            if (!TextUtils.isEmpty((CharSequence) titleText)) {
                TextView titleLabel = this.titleView;
                if (titleLabel == null) {
                    // A null field here means initViews has not set it; the helper throws, so the
                    // throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                titleLabel.setText((CharSequence) titleText);
                titleLabel = this.titleView;
                if (titleLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                titleLabel.setVisibility(View.VISIBLE);
            } else {
                TextView titleLabel = this.titleView;
                if (titleLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                titleLabel.setVisibility(View.GONE);
            }



            String actionText = nativeAd.getCallToAction();
            // A null or empty call-to-action falls back to the ad_more string, so the button never
            // shows blank text.
            if (!TextUtils.isEmpty((CharSequence) actionText)) {
                TextView actionLabel = this.actionButton;
                if (actionLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                actionLabel.setText((CharSequence) actionText);
            } else {
                TextView actionLabel = this.actionButton;
                if (actionLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                actionLabel.setText(R.string.ad_more);
            }

            ViewGroup root = this.rootContainer;
            if (root == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }

            // Maps the title, media, button and ad-choice ids under rootContainer to their roles
            // for the ad SDK.
            LoadStateHelper holder = (new LoadStateHelper.Builder(root)).withCardContent(R.id.card_content).withBackground(R.id.card_content_bg).withButton(R.id.card_footer_btn).withChoice(R.id.ad_choice).build();
            Intrinsics.checkNotNullExpressionValue(holder, StringDecoder.decode(""));
            // The position is stored on the same singleton whose registerViews is called just
            // below.
            ActivityUtils.getInstance().setIndex(pIndex);
            ActivityUtils utils = ActivityUtils.getInstance();
            NativeMediaView media = this.mediaView;
            if (media == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }

            TextView title = this.titleView;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }


            TextView action = this.actionButton;
            if (action == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }

            // registerViews gets the media view, two null slots, then the title and action views;
            // the list it returns is bound together with the helper.
            List<View> views = utils.registerViews(media, null, null, title, action);
            nativeAd.bindViews(holder, views);
            this.setEnabled(true);
            // After binding, the card stays enabled but any earlier click listener on the card
            // itself is removed.
            this.setOnClickListener((OnClickListener) null);
        }

    }
}
