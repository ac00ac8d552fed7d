// Replaces FlycoTabLayout's (com.flyco) tab entry, which no registry serves: a tab's title and its
// icons (0 = none) for the selected and unselected states.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
