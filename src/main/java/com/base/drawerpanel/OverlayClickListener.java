/*
 * Closes the drawer when the content hider is tapped; DrawerPanel attaches it only while the
 * overlay shows.
 */
package com.base.drawerpanel;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {

    final DrawerPanel panel;

    OverlayClickListener(DrawerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.hideOverlay();
    }
}
