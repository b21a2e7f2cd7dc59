/*
 * Comparator that orders video status files newest first by modification time.
 */
package app.downloader.ui.whatsapp.status;

import java.io.File;
import java.util.Comparator;

public class VideoNewestFirstComparator implements Comparator {

    public VideoNewestFirstComparator(WpVideoFragment getService) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The operands are swapped: o1 at 100 and o2 at 200 returns a positive value, so o2 comes
        // first.
        long mod1 = ((File) o2).lastModified();
        long mod2 = ((File) o1).lastModified();
        return ((Long) mod1).compareTo(mod2);
    }
}
