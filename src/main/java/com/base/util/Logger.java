/*
 * Writes values and messages at error level, tagged with the caller's short class name, only while
 * the static enabled flag is true.
 */
package com.base.util;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    private static String className(String name) {
        // For com.a.Foo the last dot is found, so the tag is Foo; with no dot, -1 + 1 = 0 keeps
        // the whole name.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static void logValue(Object target, int message) {
        Logger.writeLog(className(target.getClass().getName()), message + "");
    }

    public static void logMessage(Object target, String message) {
        Logger.writeLog(className(target.getClass().getName()), message);
    }

    private static void writeLog(String tag, String message) {
        if (enabled)
            Log.e(tag, message);
    }
}
