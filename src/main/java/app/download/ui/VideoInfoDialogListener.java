/*
 * DownloadDialog callback holding the VimeoParseCallback that created it; it declares no methods
 * of its own.
 */
package app.download.ui;

import app.dialog.DownloadDialog;

public class VideoInfoDialogListener implements DownloadDialog.DownloadCallback {

    public final VimeoParseCallback callback;

    public VideoInfoDialogListener(VimeoParseCallback callback){
        this.callback = callback;
    }

}
