/*
 * Negative-button handler for the clear-all dialog; it re-enables the delete icon that was
 * disabled while the dialog was open.
 */
package app.history;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public DeleteCancelListener(HistoryFragment fragment2) {
        this.fragment = fragment2;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.fragment.delete.setClickable(true);
        dialog.cancel();
    }
}
