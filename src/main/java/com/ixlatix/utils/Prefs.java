/*
 * Static helpers that read and write keys in the private SharedPreferences file named "Prefs".
 * Every call fetches that file from the given context again and stores the handle and editor in
 * the static fields. Writes go through commit(), and a missing key reads back as "" for strings,
 * false for booleans and -1 for ints.
 */
package com.ixlatix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    /**
     * Reassigned on every call; no method relies on a value left here by an earlier call.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static void setString(Context context, String pref, String text) {
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();

        editor.putString(pref, text);
        // commit() persists the change on the calling thread before returning, and its boolean
        // success result is discarded.
        editor.commit();
    }

    public static void setBoolean(Context context, String pref, boolean bool) {
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();

        editor.putBoolean(pref, bool);
        editor.commit();
    }

    public static String getString(Context context, String pref) {
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        // Returns "" for an absent key, so an empty stored string looks the same as a missing one.
        return preferences.getString(pref, "");
    }

    public static boolean getBoolean(Context context, String pref) {
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        return preferences.getBoolean(pref, false);
    }

    public static void setInt(Context context, String pref, int integer) {
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();

        editor.putInt(pref, integer);
        editor.commit();
    }

    public static int getInt(Context context, String pref) {
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        // Returns -1 for an absent key, so a stored -1 cannot be told apart from a missing key.
        return preferences.getInt(pref, -1);
    }

    public static void clearPrefs(Context context) {
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // clear() removes every key in the "Prefs" file, including keys written by code outside
        // this class.
        editor.clear();
        editor.commit();
    }
}
