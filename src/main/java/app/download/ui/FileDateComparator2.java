/*
 * Orders File objects by last-modified time, newest first: for files modified at 200 and 100, the
 * one at 200 sorts ahead.
 */
package app.download.ui;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator2 implements Comparator {


    public FileDateComparator2(VideoStatusFragment fragment) {
    }

    @Override
    public int compare(Object first, Object second) {
        File file1 = (File) first;
        File file2 = (File) second;
        return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
    }
}
