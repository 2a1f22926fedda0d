/*
 * Stand-in adapter: the app's image loader calls go to Universal Image Loader 1.9.5. d_2 carries
 * the display options that f_2 builds.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
