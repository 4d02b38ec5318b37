/*
 * Builds a text label for a video quality choice from a CamcorderProfile's frame size plus an
 * optional zero-padded mm:ss duration, then serves that string through every CharSequence method.
 */
package com.github.florent37.camerafragment.internal.ui.labels;

import android.media.CamcorderProfile;

import java.util.concurrent.TimeUnit;

/**
 * Label for a {@link CamcorderProfile}: frame size and, if given, the maximum duration as mm:ss.
 */
public class VideoQualityLabel implements CharSequence {

    private int quality;
    private String text;

    public VideoQualityLabel(int quality, CamcorderProfile profile, double maxDuration) {
        this.quality = quality;
        // The cast drops any fraction, so 125.7 seconds is treated as 125.
        long value = (long) maxDuration;
        long minutes = TimeUnit.SECONDS.toMinutes(value);
        // The seconds are what remains after whole minutes, e.g. 125 gives 2 minutes and 5
        // seconds, shown as "02:05".
        long seconds = value - 60 * minutes;
        // 10 is the automatic quality
        if (quality == 10){
            // The profile is not read in this branch, and the duration is always appended, even
            // when it is zero or negative.
            text = "Auto" + " , " + "(" + (minutes >= 10 ? minutes  : "0" + minutes) + ":" + (seconds >= 10  ? seconds  : "0" + seconds) + " min" + ")" ;
        }else {
            // A maxDuration of zero or less leaves only the size, e.g. "1280 x 720"; otherwise
            // "1280 x 720, (02:05 min)".
            text = profile.videoFrameWidth + " x " + profile.videoFrameHeight + (maxDuration <= 0 ? "" : ", " + "(" + (minutes >= 10 ? minutes  : "0" + minutes) + ":" + (seconds >= 10  ? seconds  : "0" + seconds) + " min" + ")");
        }
    }

    @Override
    public char charAt(int i) {
        return text.charAt(i);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public CharSequence subSequence(int i, int i1) {
        return text.subSequence(i, i1);
    }

    @Override
    public String toString() {
        return text;
    }
}
