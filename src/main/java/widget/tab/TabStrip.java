/*
 * Builds one weighted TextView per CustomTabEntity and keeps the selected index in currentTab.
 * setTabData must run before any tab exists, and each call resets the selection to the first tab.
 * Taps go through select, which redraws through updateTabs before it tells the listener, so the
 * listener sees the new state already drawn.
 */
package widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import widget.tab.listener.CustomTabEntity;
import widget.tab.listener.OnTabSelectListener;

/**
 * A row of equal tabs. The first tab starts selected; a tap selects a tab and tells the listener
 * (onTabReselect when it was selected already).
 */
public class TabStrip extends LinearLayout {
    /**
     * Kept parallel to the child views: entry i describes child i, and updateTabs relies on that.
     */
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs.clear();
        tabs.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // A per-iteration copy of i, so each click lambda keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabs.get(i).getTabTitle());
            tab.setOnClickListener(v -> select(position));
            // Zero width with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // With an empty list, currentTab is still 0 but there is no child, so updateTabs draws
        // nothing.
        currentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        // A tap on the already selected tab changes neither state nor icons; it only reports the
        // reselect.
        if (position == currentTab) {
            if (listener != null) listener.onTabReselect(position);
            return;
        }
        currentTab = position;
        updateTabs();
        if (listener != null) listener.onTabSelect(position);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            CustomTabEntity entity = tabs.get(i);
            // The icon is placed above the text, and a resource id of 0 draws no icon.
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
        }
    }
}
