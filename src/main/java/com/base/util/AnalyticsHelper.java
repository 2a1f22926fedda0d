/*
 * Walks a view tree depth first and gives every TextView in it, including subclasses such as
 * Button and EditText, the same typeface.
 */
package com.base.util;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AnalyticsHelper {

    /**
     * Sets the typeface on every TextView under the group, at any depth.
     */
    public static void applyTypeface(ViewGroup group, Typeface font) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(font);
            } else if (child instanceof ViewGroup) {
                // A TextView is never a ViewGroup, so each child takes at most one branch.
                applyTypeface((ViewGroup) child, font);
            }
        }
    }
}
