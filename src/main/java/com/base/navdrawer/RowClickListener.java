/*
 * Handles a tap on a drawer row: it closes the drawer overlay first, then asks MainActivity to
 * show the group at the stored position.
 */
package com.base.navdrawer;

import android.view.View;

class RowClickListener implements View.OnClickListener
{
    final NavDrawerAdapter adapter;

    final  int position;
    RowClickListener(NavDrawerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.drawerPanel.hideOverlay();
        adapter.activity.openItem(position);
    }
}
