/*
 * Runs a tab bar over a ViewPager2 whose pages come from the shared fragments list, with list
 * index equal to tab position. onCreateView inflates the binding and registers for bus events.
 * onViewCreated wires the adapter, the page callback and the tab listener, then builds the tabs
 * through the abstract factories and addTab, so subclasses supply the pages. Tab selection drives
 * the pager and pager selection drives the tab bar. Outside requests (bus event code 9, the
 * VipBuyActivity callback) go through selectPage, and dispatchTouchEvent uses selectedPages to
 * block touches on restricted pages.
 */
package app.tabs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.photo.edit.free.vip.VipBuyActivity;
import com.mitetec.cameraaccts.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.login.LoginHandler;
import app.ads.promo.AdManager;
import app.ads.promo.insert.InsertAdLoader;
import lib.text.codec.strings.StringDecoder;
import app.common.core.VipState;
import app.config.ConfigDefaults;
import app.common.core.databinding.ContentBinding;
import app.common.core.databinding.IconTabBinding;
import app.common.core.databinding.TextBinding;
import app.common.core.event.EventBusHolder;
import app.common.purchase.PurchaseState;
import app.feature.common.page.TabPageFragment;
import app.feature.common.util.ToastUtil;
import premium.api.PremiumState;
import premium.api.PremiumStateProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TabbedFragment extends ImageBinding implements TouchResult, EventBusHolder.Subscriber {

    /**
     * One shared styler, built in the static initializer and used by both TabAction
     * implementations.
     */
    public static final TabbedFragment.TabStyler tabStyler;
    /**
     * Backs the pager adapter, and each tab's position is its index here. Created on first access
     * and cleared in onDestroyView.
     */
    public final Lazy fragments = LazyKt.lazy(() -> new ArrayList<Fragment>());
    /**
     * Positions that dispatchTouchEvent treats as restricted. Filled only in the non-default
     * branch of onViewCreated, with the indices of createTabs.
     */
    public final Lazy selectedPages = LazyKt.lazy(() -> new ArrayList<Integer>());
    /**
     * Set only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    public ContentBinding binding;
    /**
     * Last position reported by the pager's onPageSelected callback.
     */
    public int currentTab;

    // Consumes a touch outside the tab bar while a restricted page is shown.
    @Override
    public TouchResult.Result dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the later events of the same gesture return IGNORED.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            // Raw screen coordinates are tested against the tab bar's on-screen box, so touches on
            // the tab bar always pass and the user can still switch pages.
            if (!this.isTouchInside(getBinding().tabLayout, x, y)) {
                boolean ads = PurchaseState.instance.isAdsRemoved();
                boolean purchase = ConfigDefaults.isStrictMode();
                boolean vip = UserTier.instance.get(requireContext()) == UserTier.Level.VIP;
                boolean blocked = this.getSelectedPages().contains(this.getBinding().viewPager.getCurrentItem());
                // All four must hold. Example: ads not removed, strict mode on, user at VIP level,
                // and the pager on position 1 with 1 in selectedPages gives a toast and CONSUMED.
                // Removing ads alone makes it IGNORED.
                boolean result = !ads && purchase && vip && blocked;
                if (result) {
                    ToastUtil.show(
                            requireContext(),
                            StringDecoder.decode(""),
                            null,
                            4,
                            null
                    );
                    return TouchResult.Result.CONSUMED;
                }
            }
        }
        return TouchResult.Result.IGNORED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while a binding exists.
        EventBusHolder.register(this);
        this.binding = ContentBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lists are cleared because addTab inserts by index. A recreated view then rebuilds
        // the tabs from position 0 instead of stacking new pages on old ones.
        this.binding = null;
        this.getFragments().clear();
        this.getSelectedPages().clear();
        EventBusHolder.unregister(this);
    }

    /**
     * A code 9 event carries a page index. Non-Integer or out-of-range data is ignored, and any
     * exception is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusHolder.Event<?> event) {
        try {
            Integer code = event == null ? null : event.getCode();
            if (code != null && 9 == code) {
                Object data = event.getData();
                // Example: with 4 tabs, data 3 selects the last page, while data 4 or -1 does
                // nothing.
                if (data instanceof Integer && (int) data >= 0 && (int) data < this.getBinding().tabLayout.getTabCount()) {
                    this.selectPage((int) data);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LoginHandler.bind(requireActivity());
        getBinding().getRoot().setBackground(getRootBackground());
        getBinding().bottomBackground.setBackground(getBottomBackground());
        // The callback gets a Number and routes it through selectPage, so the switch runs on the
        // UI thread and is skipped once detached.
        VipBuyActivity.instance.register(new Function1() {
            @Override
            public Object invoke(Object o) {
                onPageRelay(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public void onPageRelay(int select) {
                TabbedFragment.relaySelectPage(TabbedFragment.this, select);
            }
        });
        ViewPager2 pagerContent = getBinding().viewPager;
        // Swiping is off, so pages change only through tab selection or selectPage.
        pagerContent.setUserInputEnabled(false);
        pagerContent.setAdapter(new FragmentStateAdapter(this) {
            // containsItem and getItemId both use the fragment's hashCode as its id.
            // FragmentStateAdapter relies on them to tell whether a kept fragment still belongs in
            // the list, so the two must stay consistent.
            @Override
            public boolean containsItem(long itemId) {
                for (Fragment fragment : (List<Fragment>) TabbedFragment.fragmentsOf(TabbedFragment.this)) {
                    if (fragment.hashCode() == itemId) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public Fragment createFragment(int position) {
                // Returns the instance already held in the list rather than building a new one.
                return (Fragment) TabbedFragment.fragmentsOf(TabbedFragment.this).get(position);
            }

            @Override
            public int getItemCount() {
                return TabbedFragment.fragmentsOf(TabbedFragment.this).size();
            }

            @Override
            public long getItemId(int position) {
                Fragment fragment = (Fragment) TabbedFragment.fragmentsOf(TabbedFragment.this).get(position);
                return fragment.hashCode();
            }
        });
        pagerContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab and the tab bar in step with the pager. When the tab is already
                // selected, TabLayout reports a reselect, which does nothing here.
                TabbedFragment.setCurrentTab(TabbedFragment.this, position);
                TabbedFragment.bindingOf(TabbedFragment.this).tabLayout.selectTab(TabbedFragment.bindingOf(TabbedFragment.this).tabLayout.getTabAt(position));
                // Only positions 0 and 1 have a per-position preference flag that defaults to
                // true. The first visit clears it, and later visits find false and skip the write.
                if ((position == 0 || position == 1)
                        && CommonSharedPrefs.getBoolean(StringDecoder.decode(""), pagerContent.getContext(),
                        StringDecoder.decode("") + position, true)) {
                    CommonSharedPrefs.putBoolean(StringDecoder.decode(""), pagerContent.getContext(),
                            StringDecoder.decode("") + position, false);
                }

            }
        });
        TabLayout layout = getBinding().tabLayout;
        // 1 is TabLayout.MODE_FIXED, so the tabs share the bar width instead of scrolling.
        layout.setTabMode(1);
        // A zero-height empty drawable leaves no visible indicator, so selection is shown only by
        // each tab's TabAction styling.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setBounds(drawable.getBounds().left, 0, drawable.getBounds().right, 0);
        Unit unit = Unit.INSTANCE;
        layout.setSelectedTabIndicator(drawable);
        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // Pending is cleared first, then the tab flag is set. Index 1 gets false on its
                // first selection (its stored flag is still true and gets cleared) and true after
                // that. Index 2 gets true, and every other index gets false.
                AdManager.instance.setPending(false);
                AdManager pendingState = AdManager.instance;
                boolean pending;
                if (index == 1) {
                    if (CommonSharedPrefs.getBoolean(StringDecoder.decode(""), layout.getContext(),
                            StringDecoder.decode("") + index, true)) {
                        CommonSharedPrefs.putBoolean(StringDecoder.decode(""), layout.getContext(),
                                StringDecoder.decode("") + index, false);
                        pending = false;
                    } else {
                        pending = true;
                    }
                } else {
                    pending = index == 2;
                }

                pendingState.setTabFlag(pending);

                // Jumps straight to the page without animation.
                TabbedFragment.bindingOf(TabbedFragment.this).viewPager.setCurrentItem(tab.getPosition(), false);
                // Every tab selection may show an interstitial unless the user is VIP.
                TabbedFragment.relayPromptVip(TabbedFragment.this);
                Object tag = tab.getTag();
                // Every tab needs a TabAction tag, which addTab sets; a tab added any other way
                // throws here.
                if (tag == null)
                    throw new NullPointerException(StringDecoder.decode(""));
                ((TabbedFragment.TabAction) tag).apply(TabbedFragment.this.requireContext(), tab, true);
                // Only a page that implements PremiumStateProvider triggers LoginHandler, and only
                // for LOCKED or UNLOCKED.
                Object page = TabbedFragment.fragmentsOf(TabbedFragment.this).get(tab.getPosition());
                PremiumStateProvider stateProvider;
                if (page instanceof PremiumStateProvider)
                    stateProvider = (PremiumStateProvider) page;
                else
                    stateProvider = null;

                PremiumStateProvider provider = stateProvider;
                if (provider != null) {
                    Fragment host = TabbedFragment.this;
                    PremiumState decision = provider.getState();
                    switch (decision) {
                        case LOCKED:
                            LoginHandler.onLocked(host.requireActivity());
                            break;
                        case UNLOCKED:
                            LoginHandler.onUnlocked(host.requireActivity());
                            break;
                        default:
                            break;
                    }
                }
                // The bar background follows the selected position. The default hook returns null,
                // which clears it.
                layout.setBackground(TabbedFragment.this.getTabBackground(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restyles the tab being left with selected set to false.
                Object tag = tab.getTag();
                if (tag == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                } else {
                    ((TabbedFragment.TabAction) tag).apply(TabbedFragment.this.requireContext(), tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The adapter and listeners must be in place before tabs are added, because addTab needs
        // the adapter and selecting a tab fires the listener.
        super.onViewCreated(view, savedInstanceState);
        // Two layouts. The default one has four tabs (text tab, primary, secondary, tertiary) with
        // position 1 selected. The other puts the createTabs pages first, then an icon tab and the
        // tertiary tab. Example: createTabs returns 2 pages, so positions 0 and 1 are restricted,
        // the icon tab at 2 is selected and the tertiary tab is at 3.
        if (ConfigDefaults.isDisabledByDefault()) {
            ImmutableList.Builder builder = ImmutableList.builder();
            builder.add(this.createTab(TabbedFragment.TextTabAction.instance));
            builder.add(this.createPrimaryTab());
            builder.add(this.createSecondaryTab());
            builder.add(this.createTertiaryTab());

            int idx = 0;
            for (Object item : builder.build()) {
                int position = idx++;
                // A negative position is reachable only if the counter overflows int, and then it
                // throws.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                Pair spec = (Pair) item;
                addTab(position, (Fragment) spec.getSecond(), (TabbedFragment.TabAction) spec.getFirst(), position == 1);
            }
        } else {
            List<Pair<TabbedFragment.TabAction, Fragment>> tabs = this.createTabs();

            // Each index of createTabs is recorded as a restricted page for dispatchTouchEvent.
            List<Integer> pages = this.getSelectedPages();
            Iterator iterator = CollectionsKt.getIndices(tabs).iterator();
            while (iterator.hasNext()) {
                pages.add(((IntIterator) iterator).nextInt());
            }

            ImmutableList.Builder builder = ImmutableList.builder();
            builder.addAll(tabs);
            builder.add(this.createTab(TabbedFragment.IconTabAction.instance));
            builder.add(this.createTertiaryTab());

            int idx = 0;

            for (Object item : builder.build()) {
                int position = idx++;
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                Pair spec = (Pair) item;
                addTab(position, (Fragment) spec.getSecond(), (TabbedFragment.TabAction) spec.getFirst(), position == tabs.size());
            }
        }
        // Set after every addTab call so the count is final. Both branches add at least two pages,
        // so the limit is at least 2 and every page stays attached once created.
        this.getBinding().viewPager.setOffscreenPageLimit(this.getFragments().size());
    }

    /**
     * Static relays through which the anonymous adapter, callback and listeners reach this
     * fragment's members.
     */
    public static final void relayPromptVip(TabbedFragment tabbedFragment) {
        tabbedFragment.promptVipPurchase();
    }

    public static final void relaySelectPage(TabbedFragment tabbedFragment, int select) {
        tabbedFragment.selectPage(select);
    }

    public static final ContentBinding bindingOf(TabbedFragment tabbedFragment) {
        return tabbedFragment.getBinding();
    }

    /**
     * Selecting the tab already moves the pager through the listener. setCurrentItem repeats the
     * move without animation so the pager is on the page even when the tab was already selected.
     */
    public static final void selectTabAndPage(TabbedFragment tabbedFragment, int select) {
        tabbedFragment.getBinding().tabLayout.selectTab(tabbedFragment.getBinding().tabLayout.getTabAt(select));
        tabbedFragment.getBinding().viewPager.setCurrentItem(select, false);
    }

    public static final void setCurrentTab(TabbedFragment tabbedFragment, int tab) {
        tabbedFragment.currentTab = tab;
    }

    public static final List fragmentsOf(TabbedFragment tabbedFragment) {
        return tabbedFragment.getFragments();
    }

    public final List<Fragment> getFragments() {
        return (List<Fragment>) this.fragments.getValue();
    }

    /**
     * The index must be from 0 to the current list size, or List.add throws. The fragment is
     * inserted before the tab is added because adding with select set to true fires onTabSelected,
     * which reads fragments at that position. The adapter must already be set, or this throws
     * IllegalArgumentException. The tab is styled before insertion so its custom view exists when
     * it appears.
     */
    public final void addTab(@IntRange(from = 0L) int index, Fragment fragment, TabbedFragment.TabAction tabAction, boolean select) {
        this.getFragments().add(index, fragment);
        RecyclerView.Adapter adapter = this.getBinding().viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException(StringDecoder.decode("").toString());
        } else {
            adapter.notifyItemInserted(index);
            TabLayout layout = this.getBinding().tabLayout;
            TabLayout.Tab tab = this.getBinding().tabLayout.newTab();
            tab.setTag(tabAction);
            tabAction.apply(this.requireContext(), tab, select);
            Unit unit = Unit.INSTANCE;
            layout.addTab(tab, index, select);
        }
    }

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView.
     */
    public final ContentBinding getBinding() {
        ContentBinding current = this.binding;
        Objects.requireNonNull(current);
        return current;
    }

    /**
     * runOnUiThread runs the switch at once on the UI thread and posts it otherwise. When the
     * fragment has no activity, the request is dropped.
     */
    public final void selectPage(int index) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                TabbedFragment.selectTabAndPage(this, index);
            });
        }
    }

    /**
     * Uses the measured size, and every edge is inclusive. Example: a view at (0, 1800) measuring
     * 1080x200 covers y from 1800 to 2000, so a touch at y 2000 counts as inside.
     */
    public final boolean isTouchInside(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int viewRight = viewX + view.getMeasuredWidth();
        int viewBottom = viewY + view.getMeasuredHeight();
        boolean isWithinVerticalBounds = viewY <= y && y <= viewBottom;
        boolean isWithinHorizontalBounds = x >= viewX && x <= viewRight;
        return isWithinVerticalBounds && isWithinHorizontalBounds;
    }

    /**
     * Skipped when there is no activity or VipState reports TRUE; null or FALSE counts as not VIP.
     * One callback starts a preload of the next interstitial, and the rest only return Unit.
     */
    public final void promptVipPurchase() {
        FragmentActivity activity = this.getActivity();

        if (activity != null && !Objects.equals(VipState.instance.getVip(), Boolean.TRUE)) {
            InsertAdLoader.instance.showInsertAd(
                    activity,
                    () -> AdManager.instance.isPremium() && !AdManager.instance.isBlocked(),
                    () -> Unit.INSTANCE,

                    () -> {
                        InsertAdLoader.instance.preloadInsertAd();
                        return Unit.INSTANCE;
                    },

                    () -> Unit.INSTANCE
            );
        }
    }

    /**
     * Pairs the given action with a new TabPageFragment. Subclasses may override it to supply
     * another page.
     */
    public Pair<TabbedFragment.TabAction, Fragment> createTab(TabbedFragment.TabAction action) {
        return TuplesKt.<TabbedFragment.TabAction, Fragment>to(action, new TabPageFragment());
    }

    /**
     * Same lazy pattern as getFragments.
     */
    public final List<Integer> getSelectedPages() {
        return (List<Integer>) this.selectedPages.getValue();
    }

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Built once per class load and shared by every TabAction.
        tabStyler = new TabbedFragment.TabStyler((DefaultConstructorMarker) null);
    }

    /**
     * Optional hooks that subclasses override. Each defaults to null, which leaves no background.
     */
    public Drawable getBottomBackground() {
        return null;
    }

    /**
     * Each factory returns a TabAction paired with the page shown at that tab's position.
     */
    public abstract Pair<TabbedFragment.TabAction, Fragment> createPrimaryTab();

    /**
     * The size of this list fixes which positions are restricted and where the selected icon tab
     * lands.
     */
    public abstract List<Pair<TabbedFragment.TabAction, Fragment>> createTabs();

    public abstract Pair<TabbedFragment.TabAction, Fragment> createSecondaryTab();

    public abstract Pair<TabbedFragment.TabAction, Fragment> createTertiaryTab();

    public Drawable getTabBackground(int tab) {
        return null;
    }

    public Drawable getRootBackground() {
        return null;
    }

    /**
     * Called by addTab and by each select and unselect. Implementations restyle the same tab
     * repeatedly, so they must reuse the existing custom view.
     */
    public interface TabAction {
        void apply(Context context, TabLayout.Tab tab, boolean selected);
    }

    /**
     * Sizes the icon to 54x54 dp and swaps between its two drawables. Throws if either drawable
     * resource fails to load.
     */
    public static final class IconTabAction implements TabbedFragment.TabAction {
        public static final IconTabAction instance = new IconTabAction();

        @Override
        public void apply(Context context, TabLayout.Tab tab, boolean enabled) {
            TabbedFragment.TabStyler tabStyler1 = TabbedFragment.tabStyler;
            Drawable main = AppCompatResources.getDrawable(context, R.drawable.agn);
            Objects.requireNonNull(main);
            Drawable accent = AppCompatResources.getDrawable(context, R.drawable.ago);
            Objects.requireNonNull(accent);


            tabStyler1.styleIconTab(tab, context, enabled, main, accent, 54, 54);

        }
    }

    /**
     * Shows a fixed title with colour and icon chosen by selection state. Throws if either
     * drawable resource fails to load.
     */
    public static final class TextTabAction implements TabbedFragment.TabAction {
        public static final TextTabAction instance = new TextTabAction();

        @Override
        public void apply(Context context, TabLayout.Tab tab, boolean enabled) {
            TabbedFragment.TabStyler tabStyler1 = TabbedFragment.tabStyler;
            Drawable active = AppCompatResources.getDrawable(context, R.drawable.arc);
            Objects.requireNonNull(active);
            Drawable inactive = AppCompatResources.getDrawable(context, R.drawable.ard);
            Objects.requireNonNull(inactive);

            String title = context.getString(R.string.a70);

            int selected = ContextCompat.getColor(context, R.color.nz);
            int unselected = ContextCompat.getColor(context, R.color.dw);
            tabStyler1.styleTextTab(tab, context, enabled, active, inactive, title, selected, unselected);
        }
    }

    // Fills a tab's custom view with the look for its selected or unselected state.
    public static final class TabStyler {
        public TabStyler() {
        }

        /**
         * Overload that only delegates to the no-argument constructor.
         */
        public TabStyler(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reuses the tab's custom view when one exists, so repeated calls don't inflate new views.
         * The icon's parent must be a FrameLayout, or the cast of its layout params fails. dp is
         * converted and then truncated: 54 dp at density 2.625 gives 141.75, stored as 141 px.
         */
        public final void styleIconTab(TabLayout.Tab tab, Context context, boolean selected, Drawable selectedIcon, Drawable unselectedIcon, @Dimension(unit = 0) float widthDp, @Dimension(unit = 0) float heightDp) {
            View current = tab.getCustomView();
            IconTabBinding binding;
            if (current == null) {
                binding = IconTabBinding.inflate(LayoutInflater.from(context));
                tab.setCustomView(binding.getRoot());
            } else {
                binding = IconTabBinding.bind(current);
            }

            ViewGroup.LayoutParams params = binding.icon.getLayoutParams();
            if (params == null)
                throw new NullPointerException(StringDecoder.decode(""));

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;

            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, context.getResources().getDisplayMetrics());

            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics());

            binding.icon.setLayoutParams(layoutParams);

            Drawable drawable = !selected ? unselectedIcon : selectedIcon;
            binding.icon.setImageDrawable(drawable);
        }


        /**
         * Reuses the custom view the same way. Title, text colour and icon are all set on each
         * call, so either state can follow the other.
         */
        public final void styleTextTab(TabLayout.Tab tab, Context context, boolean selected, Drawable selectedIcon, Drawable unselectedIcon, CharSequence text, int selectedText, int unselectedText) {
            View currentCustom = tab.getCustomView();
            TextBinding binding;
            if (currentCustom == null) {
                binding = TextBinding.inflate(LayoutInflater.from(context));
                tab.setCustomView(binding.getRoot());
            } else {
                binding = TextBinding.bind(currentCustom);
            }

            binding.title.setText(text);

            int textColor = !selected ? unselectedText : selectedText;
            binding.title.setTextColor(textColor);


            Drawable drawable = !selected ? unselectedIcon : selectedIcon;
            binding.icon.setImageDrawable(drawable);
        }
    }
}
