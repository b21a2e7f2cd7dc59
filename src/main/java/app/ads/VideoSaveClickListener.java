/*
 * Handles the offline player button that shares a video to WhatsApp, saving a copy into the app's
 * Downloads folder first when needed. If WhatsApp is installed, activity type 1 shares the datum's
 * video directly. Type 3 builds the target folder and file from the datum's title: it shares at
 * once if that file exists, and otherwise opens a dialog asking whether to copy the source there
 * before sharing. Any other activity type does nothing once WhatsApp is found.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.AdRequestFactory;
import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

import java.io.File;
import java.io.IOException;

public class VideoSaveClickListener implements View.OnClickListener {

    private final Offline_VidPly_Activity activity;
    private final VideoStatus_AllList.Datum datum;
    private final Context context;

    public VideoSaveClickListener(Offline_VidPly_Activity activity, VideoStatus_AllList.Datum datum, Context context) {
        this.activity = activity;
        this.datum = datum;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        File destFile;
        boolean installedapp = false;
        try {
            this.activity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            // installedapp turns true only after getPackageInfo returns, so a missing package
            // leaves it false and the toast below appears.
            installedapp = true;
        } catch (PackageManager.NameNotFoundException e) {
            // WhatsApp is not installed
        }
        if (!installedapp) {
            Toast.makeText(this.context, "Whatsapp Not Installed..!", Toast.LENGTH_SHORT).show();
        } else if (this.activity.activityType == 1) {
            // Type 1 shares the datum's video path directly, without creating the folder or
            // copying anything.
            this.activity.shareToWhatsApp(this.datum.getVideo());
        } else if (this.activity.activityType == 3) {
            StringBuilder pathBuilder = new StringBuilder();
            AdRequestFactory.appendPublicDirectory(Environment.DIRECTORY_DOWNLOADS, pathBuilder, "/");
            // This is the same folder path the player's download listener builds: the Downloads
            // part followed by the app_name and video strings with nothing between them.
            String path = pathBuilder.append(this.activity.getString(R.string.app_name)).append(this.activity.getString(R.string.video)).toString();
            destFile = new File(path);
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
            // Unlike the player listener, the title is used as the file name as is, without a .mp4
            // suffix.
            final File targetFile = new File(AdRequestFactory.joinToBuilder(path, "/").append(this.datum.getTitle()).toString());
            // A title that resolves outside the folder ends the click with no dialog, copy or
            // share.
            if (!isInsideDirectory(destFile, targetFile)) {
                return;
            }
            // The datum's video string is treated as a local file path, both as the copy source
            // and for sharing.
            final File sourceFile = new File(this.datum.getVideo());
            String existfile = this.datum.getVideo();
            // An existing target means the video was saved earlier, so it is shared without
            // asking. The share still uses the datum's path, not the target's.
            if (targetFile.exists()) {
                this.activity.shareToWhatsApp(this.datum.getVideo());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Video Save !!!");
                builder.setMessage("Do you want Video save to gallery ?");
                // The dialog cannot be cancelled by tapping outside, so it closes only through its
                // Save or Cancle buttons.
                builder.setCancelable(false);
                android.content.DialogInterface.OnClickListener onClickListener = new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // On a successful copy (mode 2), the download button is hidden because
                            // the video now sits in the folder; the share follows after the try
                            // block.
                            VideoSaveClickListener.this.activity.copyFile(sourceFile, targetFile, 2);
                            VideoSaveClickListener.this.activity.downloadButton.setVisibility(View.GONE);
                            Toast.makeText(VideoSaveClickListener.this.activity, "Video save sucessfully...!", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // a failed copy is not kept as a saved one, and nothing is shared
                            targetFile.delete();
                            Toast.makeText(VideoSaveClickListener.this.activity, "Video save failed...!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The share sends the original file.
                        VideoSaveClickListener.this.activity.shareToWhatsApp(VideoSaveClickListener.this.datum.getVideo());
                    }
                };
                builder.setPositiveButton("Save", onClickListener);
                android.content.DialogInterface.OnClickListener onClickListener1 = new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                // Cancle only closes the dialog; nothing is copied or shared.
                builder.setNegativeButton("Cancle", onClickListener1);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The dialog's buttons exist only once it is shown, so getButton and the
                // recolouring must come after show().
                Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
                Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
            }
        }
    }

    /**
     * Canonical paths are compared with the separator appended to the base. With base /d/v,
     * /d/v/clip passes, while /d/vx/clip and /d/v itself fail. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
