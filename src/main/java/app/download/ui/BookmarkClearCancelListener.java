/*
 * Handles the negative button of the bookmark-clear dialog: it makes the settings row clickable
 * again, since opening the dialog disabled it, then dismisses the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;

public class BookmarkClearCancelListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public BookmarkClearCancelListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.bookmarkClearLayout.setClickable(true);

        dialog.dismiss();
    }
}
