/*
 * Flips the drawer overlay each time a touch on the menu view ends or is cancelled, inverting
 * pinned and then showing or hiding to match.
 */
package com.base.drawerpanel;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {

    final DrawerPanel panel;

    PanelTouchListener(DrawerPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                panel.pinned = !panel.pinned;

                if (panel.pinned) {
                    panel.showOverlay();
                } else {
                    panel.hideOverlay();
                }
            }
        }
        // Returning true consumes every event, so the menu view gets no click handling of its own.
        return true;
    }
}
