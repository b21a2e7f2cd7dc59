/*
 * Negative-button handler for the video save dialog that makes the tile's download button
 * clickable again and then closes the dialog.
 */
package app.downloader.ui.whatsapp.status;

import android.content.DialogInterface;
import android.widget.ImageView;

public class CancelVideoSaveListener implements DialogInterface.OnClickListener {
    public final ImageView imageView;

    /**
     * The adapter argument is accepted but not stored.
     */
    public CancelVideoSaveListener(WpVideoFragment.VideoAdapter videoAdapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        imageView.setClickable(true);
        dialog.cancel();
    }
}
