/*
 * Plain holder of a tab's id, title and two drawable resource ids, with the last three exposed
 * through CustomTabEntity for TabStrip. The interface never reads id, and all fields are public
 * and mutable.
 */
package widget.tab.entity;

import widget.tab.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public int id;
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(int id, String title, int selectedIcon, int unSelectedIcon) {
        this.id = id;
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
