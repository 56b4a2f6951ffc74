/*
 * The contract TabStrip reads to label each tab and to pick its icon by selection state.
 */
package widget.tab.listener;

/** A tab of a TabStrip: its title and its icons (0 for none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
