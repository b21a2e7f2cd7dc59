/*
 * Save handler for the offline player screen. It pauses playback, and for activityType 1 it only
 * reports that the video is already downloaded. For type 3 it targets the app's video folder under
 * Downloads plus the title. If a copy already exists it reports that; otherwise a non-cancelable
 * dialog asks whether to copy datum.getVideo() there. Other types do nothing past the pause.
 * Unlike the share listener, it never shares anything: each outcome ends in a toast.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

import java.io.File;
import java.io.IOException;

public class OfflineSaveClickListener implements View.OnClickListener {
    public final Offline_VidPly_Activity activity;
    public final VideoStatus_AllList.Datum datum;

    public OfflineSaveClickListener(Offline_VidPly_Activity activity, VideoStatus_AllList.Datum datum) {
        this.activity = activity;
        this.datum = datum;
    }

    @Override
    public void onClick(View v) {
        activity.pausePlayer();

        if (activity.activityType == 1) {
            Toast.makeText(activity, "Alredy download Video...!", Toast.LENGTH_SHORT).show();
        } else if (activity.activityType == 3) {
            StringBuilder pathBuilder = new StringBuilder();
            AdRequestFactory.appendPublicDirectory(Environment.DIRECTORY_DOWNLOADS, pathBuilder, "/");
            String internalDir = pathBuilder.append(activity.getString(R.string.app_name)).append(activity.getString(R.string.video)).toString();
            File internalDirectory = new File(internalDir);
            if (!internalDirectory.exists()) {
                // The folder is created before the existence check so that copyFile has a parent
                // directory to write into.
                internalDirectory.mkdirs();
            }
            File newDir = new File(internalDir + "/" + datum.getTitle());
            File src = new File(datum.getVideo());

            // An existing destination is left untouched; the user only gets a toast.
            if (newDir.exists()) {
                Toast.makeText(activity, "Alredy save Video...!", Toast.LENGTH_SHORT).show();
            } else {
                // The download button is unclickable while the dialog is shown, and whichever
                // dialog button closes it turns clickability back on.
                activity.downloadButton.setClickable(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Video Save !!!");
                builder.setMessage("Do you want Video save to gallery ?");
                builder.setCancelable(false);
                DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.downloadButton.setClickable(true);
                        try {
                            // Flag 0 is passed here, where the share path passes 1. After success
                            // the download button is hidden because nothing is left to save.
                            activity.copyFile(src, newDir, 0);
                            activity.downloadButton.setVisibility(View.GONE);
                            Toast.makeText(activity, "Video save sucessfully...!", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // a failed copy is not kept as a saved one
                            newDir.delete();
                            Toast.makeText(activity, "Video save failed...!", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                builder.setPositiveButton("Save", saveListener);
                DialogInterface.OnClickListener cancleListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.downloadButton.setClickable(true);
                        dialog.cancel();
                    }
                };
                builder.setNegativeButton("Cancle", cancleListener);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Tinting must follow show(), because getButton has no buttons to return before
                // then. -2 is the negative button and -1 the positive.
                alertDialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            }
        }
    }
}
