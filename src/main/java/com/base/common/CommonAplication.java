/*
 * Records the running Application in a static field when onCreate runs and sets up the shared
 * image loader there. This lets the rest of the app reach a Context and load images without being
 * handed one.
 */
package com.base.common;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application; gives the running instance to code that has no context of its own.
 */
public class CommonAplication extends Application {

    /**
     * True between MainActivity's onResume and onPause.
     */
    public static boolean activityVisible;

    private static CommonAplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The shared image loader, with the library's defaults, for icons and thumbnails.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static CommonAplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has assigned instance.
        return instance.getApplicationContext();
    }
}
