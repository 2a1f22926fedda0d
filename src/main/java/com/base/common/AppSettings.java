/*
 * Keeps the app's flags and the promo apps version in the private "app_settings" preferences file,
 * behind one instance built when the class loads. Only the ads-requested flag lives in a field
 * instead. Every read and write reaches the file through CommonAplication.getAppContext, so none
 * of these methods may run before the Application's onCreate has stored its instance.
 */
package com.base.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences, except the ads-requested flag, which lasts only while
 * the process runs so that the promo server is asked once per start.
 */
public class AppSettings {

    private static final AppSettings instance = new AppSettings();

    private boolean adsRequested;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * Looked up on each call rather than cached; the platform returns the same preferences object
     * for the same name within a process.
     */
    private SharedPreferences prefs() {
        return CommonAplication.getAppContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public void setFirstRun(boolean firstRun) {
        prefs().edit().putBoolean("first_run", firstRun).apply();
    }

    public boolean isDataLoaded() {
        return prefs().getBoolean("data_loaded", false);
    }

    public void setDataLoaded(boolean dataLoaded) {
        // apply() changes the in-memory value at once, so an isDataLoaded call right after sees
        // it, and saves to disk in the background.
        prefs().edit().putBoolean("data_loaded", dataLoaded).apply();
    }

    public int getAppsVersion() {
        return prefs().getInt("apps_version", 0);
    }

    public void setAppsVersion(int version) {
        prefs().edit().putInt("apps_version", version).apply();
    }

    public void setUpdateEnabled(boolean enabled) {
        prefs().edit().putBoolean("update_enabled", enabled).apply();
    }

    public boolean isAdsRequested() {
        return adsRequested;
    }

    public void setAdsRequested(boolean requested) {
        adsRequested = requested;
    }
}
