/*
 * Adapts a title and two icon resource ids to the CustomTabEntity interface, which is what the tab
 * layout reads to draw each tab.
 */
package com.zalvalin.tmwalk.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout: its title and its icons (0 = none).
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int unSelectedIcon;
    private int selectedIcon;

    /**
     * The title-only constructor leaves both icons at 0, which gives a tab with no icon.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    /**
     * The unselected icon comes first, so swapping the two arguments shows the wrong icon in each
     * state.
     */
    public TabEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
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
