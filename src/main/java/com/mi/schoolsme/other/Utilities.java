package com.mi.schoolsme.other;

/**
 * Time and progress conversions for the audio player.
 */
public class Utilities {

    /** "m:ss", or "h:mm:ss" from one hour on. */
    public String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        String secondsText = (seconds < 10 ? "0" : "") + seconds;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + secondsText;
        }
        return minutes + ":" + secondsText;
    }

    /** The played part in percent (0 when the total is not known). */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) Math.max(0, Math.min(100, currentDuration * 100 / totalDuration));
    }

    /** Milliseconds at the given percentage of the total. */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
