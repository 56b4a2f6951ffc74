/*
 * Shows one native ad as a small-image card in a list. The constructor inflates the layout and
 * caches its child views through initViews. bindData later fills those views from the ad held in
 * the inherited registerViews field and hands the ad its view map and clickable views. Taps on the
 * delete icon pass the stored clickPosition to the delete listener, so a delete is only reported
 * after setClickPosition and setOnClickDeleteListener have both been called.
 */
package ad.flow.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import common.ui.card.list.ad.widget.AdFlowItemView;

import java.util.List;

import org.hulk.mediation.openapi.NativeMediaView;

import mediation.sdk.core.api.FlowNativeAd;
import mediation.sdk.core.api.LoadStateHelper;

import lib.text.codec.strings.StringDecoder;
import app.feed.ads.shared.flow.Ids;
import app.feed.ads.shared.flow.Layouts;
import app.feed.ads.shared.flow.Strings;
import app.feed.ads.shared.flow.VoidResult;
import app.feed.ads.shared.flow.listener.OnClickDeleteListener;
import app.feed.ads.shared.flow.util.ActivityUtils;
import app.feed.ads.shared.flow.util.AdConfig;

//卡片小图
public final class SmallAdItemView extends AdFlowItemView {
    @Deprecated
    public static final String TAG = null;

    // 初始化方法
    public SmallAdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the layout is inflated into this already-constructed view group,
        // filling every field before bindData can use it.
        initViews();
    }

    /**
     * Reports the stored position, not the tapped view. A negative position (the default -1) means
     * no position was set, so the tap is ignored. For example, after setClickPosition(3) a tap
     * calls onDelete(3).
     */
    public static final void onDeleteClick(SmallAdItemView thisRef, View it) {
        int deletePosition = thisRef.clickPosition;
        if (deletePosition < 0) {
            return;
        }
        OnClickDeleteListener listener = thisRef.deleteListener;
        if (listener != null) {
            listener.onDelete(deletePosition);
        }
    }

    /**
     * -1 marks an unset position, which onDeleteClick treats as nothing to delete.
     */
    public int clickPosition = -1;

    // 设置点击位置
    public final void setClickPosition(int i) {
        this.clickPosition = i;
    }

    /**
     * May stay null; delete taps then have no effect.
     */
    public OnClickDeleteListener deleteListener;

    // 设置删除监听器
    public final void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.deleteListener = onClickDeleteListener;
    }

    // 删除图标
    public ImageView deleteIcon;

    /**
     * Each id must exist in the inflated layout with the cast type. bindData dereferences every
     * field except deleteIcon without a null check, and a wrong widget type fails here with a
     * ClassCastException.
     */
    public final void initViews() {
        // 加载布局
        inflate(getContext(), Layouts.ad_flow_small_ad_item_cn, this);
        // 获取根布局中的组件
        deleteIcon = findViewById(Ids.iv_delete);

        Log.d(TAG, StringDecoder.decode("") +deleteIcon+"  ");
        // The click handler is attached only when the layout provides the delete icon.
        if (deleteIcon != null) {
            deleteIcon.setOnClickListener(it -> onDeleteClick(this, it));
        }
        // 获取广告内容组件
        View findViewById = findViewById(Ids.card_title);
        titleText = (TextView) findViewById;
        View findViewById2 = findViewById(Ids.card_content);
        contentText = (TextView) findViewById2;
        View findViewById3 = findViewById(Ids.top_layout);
        topLayout = findViewById3;
        // 获取弹出广告 ViewGroup
        View findViewById4 = findViewById(Ids.pop_ad_root);
        popAdRoot = (ViewGroup) findViewById4;
        View findViewById5 = findViewById(Ids.card_footer_btn);
        actionButton = (TextView) findViewById5;
        View findViewById6 = findViewById(Ids.constraintLayout_true);
        constraintLayoutTrue = findViewById6;
        View findViewById7 = findViewById(Ids.constraintLayout_placeholder);
        placeholderLayout = findViewById7;
        View findViewById8 = findViewById(Ids.card_content_bg);
        // The card_content_bg view is cast to the mediation media view; the same id is also given
        // to the builder as the background id.
        mediaView = (NativeMediaView) findViewById8;
        View findViewById9 = findViewById(Ids.ad_choice_container);
        adChoiceContainer = findViewById9;
        View findViewById10 = findViewById(Ids.rl_ad_icon);
        adIcon = (ImageView) findViewById10;
        View findViewById11 = findViewById(Ids.frame_container);
        frameContainer = findViewById11;
    }


    public NativeMediaView mediaView; // 媒体视图
    public ImageView adIcon; // 广告图标
    public TextView titleText; // 标题文本
    public TextView contentText; // 描述文本
    public TextView actionButton; // 操作按钮
    public View topLayout; // 顶部布局
    public ViewGroup popAdRoot; // 弹出广告根视图
    public View frameContainer; // 边框容器
    public View constraintLayoutTrue, placeholderLayout; // 约束布局和占位符布局
    public View adChoiceContainer; // 广告选择容器


    @Override
    public void bindData(int i) {
        FlowNativeAd nativeAd = registerViews;
        // Without an ad and its icon URL the whole method does nothing, leaving the card's
        // visibility and contents as they were.
        if (nativeAd != null && nativeAd.getIconUrl() != null) {
            setVisibility(View.VISIBLE);
            if (this.deleteIcon != null) {
                ImageView imageView = this.deleteIcon;
                AdConfig.Companion adConfig = AdConfig.COMPANION;
                Context context = getContext();
                // The icon is shown or removed according to the isVisibleAd flag of the context's
                // AdConfig.
                imageView.setVisibility(adConfig.get(context).isVisibleAd() ? View.VISIBLE : View.GONE);
            }
            TextView textView = this.actionButton;
            textView.setVisibility(View.VISIBLE);
            View view = this.placeholderLayout;
            view.setVisibility(View.GONE);
            View view2 = this.constraintLayoutTrue;
            view2.setVisibility(View.VISIBLE);
            View view3 = this.adChoiceContainer;
            view3.setVisibility(View.VISIBLE);
            ViewGroup viewGroup = this.popAdRoot;
            viewGroup.setVisibility(View.VISIBLE);
            View view4 = this.frameContainer;
            // Swaps the placeholder state for the real card: the action button, real layout,
            // choice container and popup root are shown, and the frame gets its rounded
            // background.
            view4.setBackground(ContextCompat.getDrawable(getContext(), VoidResult.rectangle_f2f2f2_8dp));
            // 获取原生数据
            String title = this.registerViews.getTitle();
            // An empty title leaves whatever text the title view already held.
            if (!TextUtils.isEmpty(title)) {
                TextView textView2 = this.titleText;
                textView2.setText(title);
            }
            String description = this.registerViews.getDescription();
            // An empty description removes the content view with GONE, so it takes no layout
            // space.
            if (!TextUtils.isEmpty(description)) {
                TextView textView3 = this.contentText;
                textView3.setText(description);
                TextView textView4 = this.contentText;

                textView4.setVisibility(View.VISIBLE);
            } else {
                TextView textView5 = this.contentText;
                textView5.setVisibility(View.GONE);
            }
            View view5 = this.topLayout;
            view5.setVisibility(View.VISIBLE);
            String callToAction = this.registerViews.getCallToAction();
            // Without a call to action, the button falls back to the Strings.ad_more text.
            if (!TextUtils.isEmpty(callToAction)) {
                TextView textView6 = this.actionButton;
                textView6.setText(callToAction);
            } else {
                TextView textView7 = this.actionButton;
                textView7.setText(Strings.ad_more);
            }
            ViewGroup viewGroup2 = this.popAdRoot;
            // Removes any earlier listener from the popup root before the ad registers its own
            // views.
            viewGroup2.setOnClickListener(null);

            ViewGroup viewGroup3 = this.popAdRoot;

            // Maps view ids inside the popup root to the ad's title, content, icon, background,
            // button and ad-choice roles.
            LoadStateHelper.Builder builder = new LoadStateHelper.Builder(viewGroup3);
            builder.setTitleId(Ids.card_title);
            builder.setContentId(Ids.card_content);
            builder.setIconId(Ids.rl_ad_icon);
            builder.setBgId(Ids.card_content_bg);
            builder.setButtonId(Ids.card_footer_btn);
            builder.setChoiceId(Ids.ad_choice_container);
            LoadStateHelper build = builder.build();
            //带有交互列表
            ActivityUtils.create().setPosition(i);
            ActivityUtils position = ActivityUtils.create();
            NativeMediaView nativeMediaView = this.mediaView;
            ImageView imageView3 = this.adIcon;
            TextView textView13 = this.titleText;
            TextView textView14 = this.contentText;
            TextView textView15 = this.actionButton;
            List<View> clickableViews = position.getClickableViews(nativeMediaView, imageView3, textView13, textView14, textView15);
            // 注入广告数据到对应视图
            this.registerViews.registerViews(build, clickableViews);
            setEnabled(true);
            // Leaves the card itself enabled but without its own click listener.
            setOnClickListener(null);
        }
    }


}
