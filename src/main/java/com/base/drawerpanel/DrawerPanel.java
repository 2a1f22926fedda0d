/*
 * Controls the drawer overlay in MainActivity's root layout. showOverlay shows the drawer holder
 * and a hider over the content, which closes the drawer when tapped; hideOverlay undoes both.
 * Touches on the menu view toggle the overlay through PanelTouchListener. hideMenu and showMenu
 * change only the menu's visibility, which MainActivity uses while group data loads.
 */
package com.base.drawerpanel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appsbangla.abbdbanglawaz.R;
import com.base.activity.MainActivity;

/**
 * Shows or hides the drawer overlay inside the given root layout. open records whether the overlay
 * is showing, and pinned follows it, so the next menu touch always flips the overlay.
 */
public class DrawerPanel {

    MainActivity activity;
    /**
     * One listener instance is reused each time the overlay opens.
     */
    View.OnClickListener overlayClickListener = new OverlayClickListener(this);

    RelativeLayout root;
    LinearLayout menu, drawerHolder;
    RelativeLayout fragmentHolder;
    LinearLayout containerHider;
    FrameLayout containerBody;

    boolean pinned;
    boolean open;

    public DrawerPanel(MainActivity activity, RelativeLayout root) {
        this.activity = activity;

        this.root = root;

        menu = (LinearLayout) root.findViewById(R.id.drawerMenu);
        drawerHolder = (LinearLayout) root.findViewById(R.id.drawerHolder);
        fragmentHolder = (RelativeLayout) root.findViewById(R.id.fragmentHolder);

        containerHider = (LinearLayout) root.findViewById(R.id.containerHider);
        containerBody = (FrameLayout) root.findViewById(R.id.container_body);

        pinned = true;

        // A new panel starts open.
        showOverlay();
        menu.setOnTouchListener(new PanelTouchListener(this));
    }

    public void hideMenu() {
        menu.setVisibility(View.GONE);
    }

    public void showMenu() {
        menu.setVisibility(View.VISIBLE);
    }

    public void showOverlay() {
        drawerHolder.setVisibility(View.VISIBLE);
        containerHider.setVisibility(View.VISIBLE);
        // The listener is attached only while the hider is visible and removed in hideOverlay, so
        // a hidden hider never reacts to taps.
        containerHider.setOnClickListener(overlayClickListener);

        pinned = true;
        open = true;
    }

    public void hideOverlay() {
        containerHider.setOnClickListener(null);

        drawerHolder.setVisibility(View.GONE);
        containerHider.setVisibility(View.GONE);

        pinned = false;
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
