package com.base.common;

import android.app.Application;
import android.content.Context;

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
    }

    public static CommonAplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
