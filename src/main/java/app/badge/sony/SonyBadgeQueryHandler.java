package app.badge.sony;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

/**
 * Query handler built on the given content resolver; it keeps no link back to the badger.
 */
public class SonyBadgeQueryHandler extends AsyncQueryHandler {
    // The badger reference is accepted but not kept.
    public SonyBadgeQueryHandler(SonyHomeBadger sonyHomeBadger, ContentResolver contentResolver) {
        super(contentResolver);
    }
}
