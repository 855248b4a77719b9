package com.callaria.mojizalari;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the player's settings in SharedPreferences: the repeat mode ("all", "one" or "shuffle")
 * and the name of the last song started from the player.
 */
public class PrefManager {

    private static final String PREF_NAME = "player";
    private static final String REPEAT_MODE = "repeat_mode";
    private static final String SONG_NAME = "song_name";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getRepeatMode() {
        return pref.getString(REPEAT_MODE, "all");
    }

    public void setRepeatMode(String mode) {
        pref.edit().putString(REPEAT_MODE, mode).apply();
    }

    public void setSongName(String name) {
        pref.edit().putString(SONG_NAME, name).apply();
    }
}
