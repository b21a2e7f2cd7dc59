/*
 * Declares a list of package names and a per-component badge-count setter that can throw
 * ShortcutBadgeException.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ShortcutBadger {
    List<String> getPackageNames();

    void setBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
}
