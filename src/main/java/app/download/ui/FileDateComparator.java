/*
 * Orders File objects by last-modified time, newest first, by comparing the second argument's time
 * against the first's.
 */
package app.download.ui;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {
    public FileDateComparator(DownloadsFragment downloadsFragment) {
    }

    public int compare(Object obj, Object obj2) {
        return Long.valueOf(((File) obj2).lastModified()).compareTo(Long.valueOf(((File) obj).lastModified()));
    }
}
