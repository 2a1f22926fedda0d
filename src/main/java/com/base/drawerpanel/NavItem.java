/*
 * Holds the title of one drawer entry; NavDrawerAdapter shows it in a row.
 */
package com.base.drawerpanel;

public class NavItem {
    String title;

    public NavItem(String title) {
        this.title =title;
    }

    public String getTitle()
    {
        return this.title;
    }
}
