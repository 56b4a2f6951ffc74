/*
 * Native ad card for a feed list: the constructor inflates one of two layouts, chosen by a static
 * flag that the nested helper sets from the available height, and caches the child views. bindData
 * fills the title, description and button text from the ad item held by the base class, hides the
 * placeholder, shows the real content and registers the views with the ad item. The delete icon
 * reports the stored list position to a listener, but only once a non-negative position has been
 * set. The flag is static and read only during construction, so it must be set before a card is
 * built and it applies to every card built afterwards.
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

import androidx.core.content.ContextCompat;

import base.ext.card.list.ad.widget.BaseAdCardView;

import java.util.List;

import org.hulk.mediation.openapi.NativeMediaView;

import ads.mediation.core.nativead.AdItem;
import ads.mediation.core.nativead.LoadStateHelper;

import app.feed.core.util.AppResources;
import app.feed.core.main.res.LayoutRes;
import app.feed.core.main.res.DrawableRes;
import app.feed.core.main.res.StringRes;
import app.feed.core.main.res.IdRes;
import app.feed.core.main.res.helper.ActivityUtils;
import app.feed.core.main.res.helper.ContextHolder;
import app.feed.core.main.res.listener.OnDeleteClickListener;

public final class BigAdCardView extends BaseAdCardView {
    public static final SizeHelper Companion = new SizeHelper();

    /**
     * Shared by all instances and read only in initViews, so changing it later does not re-inflate
     * existing cards.
     */
    public static boolean useVerticalLayout;
    public View adChoiceContainer;
    public ImageView adIcon;
    public FrameLayout bannerAdContainer;
    /**
     * Minus one means no position yet; delete clicks are dropped until setClickPosition stores a
     * value of zero or more.
     */
    public int clickPosition = -1;
    public TextView contentText;
    public View frameContainer;
    public View constraintLayoutTrue;
    public View placeholderLayout;
    public TextView footerButton;
    public ImageView deleteButton;
    public OnDeleteClickListener onClickDeleteListener;
    public NativeMediaView mediaView;
    public ViewGroup popAdRoot;
    public ViewGroup rootLayout;
    public TextView titleText;
    public View topLayout;

    public BigAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public static final class SizeHelper {
        public SizeHelper() {
        }

        public void setVerticalLayout(boolean vertical) {
            BigAdCardView.useVerticalLayout = vertical;
        }

        // The media area keeps a 178:100 ratio, the rest of the card has a fixed height.
        public float computeCardHeight(Context context, float width) {
            // The width is scaled to the media height, then 132 dp converted to pixels is added;
            // for example, a width of 356 gives 200 plus that converted amount.
            return ((width * 100) / 178) + AppResources.dpToPx(context, 132.0f);
        }

        // Uses the vertical layout when the given height fits the whole card.
        public void updateVerticalLayout(Context context, float width, int height) {
            // The vertical layout needs 188 dp of extra room instead of 132; for a width of 178
            // the height must be at least 100 plus 188 dp in pixels, and an exact match still
            // selects vertical.
            setVerticalLayout(((float) height) >= (((100 * width) / 178) + AppResources.dpToPx(context, 188.0f)));
        }
    }

    public final void initViews() {
        // The layout is inflated into this view, so every findViewById below depends on the IDs
        // present in whichever layout the flag selected.
        View.inflate(getContext(), useVerticalLayout ? LayoutRes.ad_big_ad_item_vertical : LayoutRes.ad_big_ad_item, this);
        this.deleteButton = (ImageView) findViewById(IdRes.iv_delete);
        ImageView imageView = this.deleteButton;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.deleteButton;
        if (imageView2 != null) {
            // The lambda passes this card, so the static handler reads this card's position and
            // listener.
            imageView2.setOnClickListener(clicked -> handleDeleteClick(this, clicked));
        }
        View findViewById = findViewById(IdRes.card_title);
        this.titleText = (TextView) findViewById;
        View findViewById2 = findViewById(IdRes.card_content);
        this.contentText = (TextView) findViewById2;
        View findViewById3 = findViewById(IdRes.top_layout);
        this.topLayout = findViewById3;
        View findViewById4 = findViewById(IdRes.pop_ad_root);
        this.popAdRoot = (ViewGroup) findViewById4;
        View findViewById5 = findViewById(IdRes.constraintLayout_true);
        this.constraintLayoutTrue = findViewById5;
        View findViewById6 = findViewById(IdRes.constraintLayout_placeholder);
        this.placeholderLayout = findViewById6;
        View findViewById7 = findViewById(IdRes.card_content_bg);
        this.mediaView = (NativeMediaView) findViewById7;
        View findViewById8 = findViewById(IdRes.card_footer_btn);
        this.footerButton = (TextView) findViewById8;
        View findViewById9 = findViewById(IdRes.ad_choice_container);
        this.adChoiceContainer = findViewById9;
        View findViewById10 = findViewById(IdRes.banner_ad_container);
        this.bannerAdContainer = (FrameLayout) findViewById10;
        View findViewById11 = findViewById(IdRes.rl_ad_icon);
        this.adIcon = (ImageView) findViewById11;
        // This is the same ID as popAdRoot, so rootLayout and popAdRoot end up referring to the
        // same view.
        View findViewById12 = findViewById(IdRes.pop_ad_root);
        this.rootLayout = (ViewGroup) findViewById12;
        View findViewById13 = findViewById(IdRes.frame_container);
        this.frameContainer = findViewById13;
    }

    public static final void handleDeleteClick(BigAdCardView cardView, View view) {
        int i = cardView.clickPosition;
        // With the default position of minus one, the click is ignored; with a valid position but
        // no listener, it is also ignored.
        if (i >= 0) {
            OnDeleteClickListener listener = cardView.onClickDeleteListener;
            if (listener != null) {
                listener.onDeleteClick(i);
                return;
            }
            return;
        }
    }

    public final void setClickPosition(int i) {
        this.clickPosition = i;
    }

    public final void setOnClickDeleteListener(OnDeleteClickListener listener) {
        this.onClickDeleteListener = listener;
    }

    @Override
    public void bindData(int i) {
        AdItem adData = this.adData;
        // Without an ad item or its content, nothing is changed, so the card keeps whatever
        // visibility and text it already had.
        if (!(adData == null || adData.getContent() == null)) {
            setVisibility(View.VISIBLE);
            ImageView imageView = this.deleteButton;
            if (imageView != null) {
                ContextHolder.ContextChecker checker = ContextHolder.instance;
                Context context = getContext();
                // Zero and eight are the VISIBLE and GONE constants; the checker on the context
                // decides whether the delete icon is shown.
                imageView.setVisibility(checker.check(context).isVisible() ? 0 : 8);
            }
            // Swaps the placeholder for the real content before any text is filled in.
            View view = this.placeholderLayout;
            view.setVisibility(View.GONE);
            View view2 = this.constraintLayoutTrue;
            view2.setVisibility(View.VISIBLE);
            View view3 = this.adChoiceContainer;
            view3.setVisibility(View.VISIBLE);
            ViewGroup viewGroup = this.popAdRoot;
            viewGroup.setVisibility(View.VISIBLE);
            View view4 = this.frameContainer;
            view4.setBackground(ContextCompat.getDrawable(getContext(), DrawableRes.rectangle_f2f2f2_8dp));
            View view5 = this.topLayout;
            view5.setVisibility(View.VISIBLE);
            String title = this.adData.getTitle();
            // An empty or null title clears the text, so a card that is bound again does not keep
            // an earlier ad's title.
            if (!TextUtils.isEmpty(title)) {
                TextView textView = this.titleText;
                textView.setText(title);
            } else {
                this.titleText.setText("");
            }
            String description = this.adData.getDescription();
            // An empty description hides the view instead of clearing it; the old text stays but
            // is not shown.
            if (!TextUtils.isEmpty(description)) {
                TextView textView2 = this.contentText;
                textView2.setText(description);
                TextView textView3 = this.contentText;
                textView3.setVisibility(View.VISIBLE);
            } else {
                TextView textView3 = this.contentText;
                textView3.setVisibility(View.GONE);
            }
            String buttonText = this.adData.getButtonText();
            // Without button text from the ad, the footer falls back to a string resource.
            if (!TextUtils.isEmpty(buttonText)) {
                TextView textView4 = this.footerButton;
                textView4.setText(buttonText);
            } else {
                TextView textView5 = this.footerButton;
                textView5.setText(StringRes.ad_more);
            }
            ViewGroup viewGroup2 = this.popAdRoot;
            // Removes any listener left on the ad root before the ad item registers its own views.
            viewGroup2.setOnClickListener(null);
            ViewGroup viewGroup3 = this.popAdRoot;
            // The builder maps the same IDs that initViews looked up, so the ad item finds these
            // views inside the ad root.
            LoadStateHelper.Builder builder = new LoadStateHelper.Builder(viewGroup3);
            builder.setTitleId(IdRes.card_title);
            builder.setContentId(IdRes.card_content);
            builder.setIconId(IdRes.rl_ad_icon);
            builder.setMediaId(IdRes.card_content_bg);
            builder.setFooterId(IdRes.card_footer_btn);
            builder.setAdChoiceId(IdRes.ad_choice_container);
            LoadStateHelper viewBinder = builder.build();
            // Stores the bind position on the shared ActivityUtils instance before the clickable
            // views are collected.
            ActivityUtils.getInstance().setPosition(i);
            ActivityUtils activityUtils = ActivityUtils.getInstance();
            NativeMediaView nativeMediaView = this.mediaView;
            ImageView imageView2 = this.adIcon;
            TextView textView6 = this.titleText;
            TextView textView7 = this.contentText;
            TextView textView8 = this.footerButton;
            // Media, icon, title, description and footer are passed as the clickable set; the ad
            // choice container is bound only through the builder.
            List<View> clickableViews = activityUtils.getClickableViews(nativeMediaView, imageView2, textView6, textView7, textView8);
            this.adData.registerViews(viewBinder, clickableViews);
            setEnabled(true);
            // Keeps the card enabled but clears any click listener on the card itself.
            setOnClickListener(null);
        }
    }
}
