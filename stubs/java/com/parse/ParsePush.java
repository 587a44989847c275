/*
 * Stand-in for the Parse Android SDK (com.parse.ParsePush): the Parse push service cannot be had
 * here. Subscribing adds the channel to the current installation's channels kept on the device;
 * the work is done at once, on the calling thread.
 */
package com.parse;

public class ParsePush {

    public static void subscribeInBackground(String channel) {
        ParseInstallation.getCurrentInstallation().setChannel(channel, true);
    }

    public static void unsubscribeInBackground(String channel) {
        ParseInstallation.getCurrentInstallation().setChannel(channel, false);
    }
}
