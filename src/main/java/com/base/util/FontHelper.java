/*
 * Hands the root of an activity's content view, together with MainActivity's shared typeface, to
 * AnalyticsHelper.applyTypeface.
 */
package com.base.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.base.activity.MainActivity;

public class FontHelper {


    /**
     * Call for changing typeface for all elements
     */
    public static void applyFont(Activity activity) {
        // MainActivity.font is set in MainActivity.onCreate, so that has to have run first.
        ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        AnalyticsHelper.applyTypeface(vg,MainActivity.font);
    }

}
