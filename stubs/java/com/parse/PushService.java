/*
 * Stand-in for the Parse Android SDK (com.parse.PushService): the Parse push service cannot be had
 * here. Only getSubscriptions: the channels the device is subscribed to, as kept on the device.
 */
package com.parse;

import android.content.Context;

import java.util.Set;
import java.util.TreeSet;

public class PushService {

    /** The subscribed channels, sorted; toString gives "[a, b]" ("[]" when none). */
    public static Set<String> getSubscriptions(Context context) {
        return new TreeSet<>(ParseInstallation.getChannels(Parse.getPreferences(context)));
    }
}
