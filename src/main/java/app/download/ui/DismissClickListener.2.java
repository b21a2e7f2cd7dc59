package app.download.ui;

import android.content.DialogInterface;

/**
 * Cancel action for a delete dialog built when none existed before. The adapter argument is
 * ignored.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(ImageAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
