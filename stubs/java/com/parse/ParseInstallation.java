/*
 * Stand-in for the Parse Android SDK (com.parse.ParseInstallation): the Parse push service cannot
 * be had here. The installation lives on the device only: its saved values and its push channels
 * are kept in the SharedPreferences of the context given to Parse.initialize. The "InBackground"
 * calls do their work at once, on the calling thread.
 */
package com.parse;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ParseInstallation {

    static final String KEY_CHANNELS = "channels";

    private static ParseInstallation currentInstallation;

    /** Values put since the last save. */
    private final Map<String, Object> unsaved = new HashMap<>();

    private ParseInstallation() {
    }

    public static synchronized ParseInstallation getCurrentInstallation() {
        if (currentInstallation == null) {
            currentInstallation = new ParseInstallation();
        }
        return currentInstallation;
    }

    public synchronized void put(String key, Object value) {
        unsaved.put(key, value);
    }

    /** Stores the values put so far (as text). */
    public synchronized void saveInBackground() {
        SharedPreferences.Editor editor = Parse.getPreferences().edit();
        for (Map.Entry<String, Object> entry : unsaved.entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.commit();
        unsaved.clear();
    }

    /** Deletes the installation: its saved values and its channels. */
    public synchronized void deleteInBackground() {
        unsaved.clear();
        Parse.getPreferences().edit().clear().commit();
    }

    static Set<String> getChannels(SharedPreferences preferences) {
        return preferences.getStringSet(KEY_CHANNELS, Collections.<String>emptySet());
    }

    /** Adds (add true) or removes a channel and saves the installation. */
    synchronized void setChannel(String channel, boolean add) {
        SharedPreferences preferences = Parse.getPreferences();
        Set<String> channels = new HashSet<>(getChannels(preferences));
        if (add) {
            channels.add(channel);
        } else {
            channels.remove(channel);
        }
        preferences.edit().putStringSet(KEY_CHANNELS, channels).commit();
        saveInBackground();
    }
}
