/*
 * NO button of the single-delete dialog: makes the row's delete icon clickable again and closes
 * the dialog; the fragment argument is ignored.
 */
package app.bookmark;

import android.content.DialogInterface;
import android.widget.ImageView;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final ImageView imageView;

    public DismissDialogListener(BookmarkFragment bookmarkFragment, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        imageView.setClickable(true);
        dialogInterface.dismiss();
    }
}
