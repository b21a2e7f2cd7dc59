/*
 * Holds two fixed lists of dotless extensions: one mixing audio and video formats, and one with
 * only the video formats.
 */
package app.util;

import java.text.DecimalFormat;

public class MediaFormats {
    public static final String[] allExtensions = new String[]{"mp4", "3gp", "vob", "mpeg", "mov", "mpg", "mp3", "m4a", "aac", "ts"};
    public static final String[] videoExtensions = new String[]{"mp4", "3gp", "vob", "mpeg", "mov", "mpg", "ts"};

    static {
        new DecimalFormat("#.##");
    }
}
