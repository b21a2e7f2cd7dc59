/*
 * Cancel button of the clear-all dialog: makes the fragment's clear-all button clickable again,
 * since it was disabled when the dialog opened, then closes the dialog.
 */
package app.bookmark;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final BookmarkFragment bf;

    public CancelDialogListener(BookmarkFragment bookmarkFragment) {
        this.bf = bookmarkFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        bf.deleteButton.setClickable(true);
        dialogInterface.dismiss();
    }
}
