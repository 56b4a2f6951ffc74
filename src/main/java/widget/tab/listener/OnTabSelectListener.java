/*
 * Callbacks from TabStrip carrying the tapped tab's zero-based position, separating a new
 * selection from a repeat tap.
 */
package widget.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
