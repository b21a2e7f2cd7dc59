/*
 * Share handler for the offline player screen. It always pauses playback first, then branches on
 * activityType. Type 1 passes datum.getVideo() straight to shareVideo. Type 3 looks for a copy
 * named by the title in the app's video folder under Downloads and shares at once if one is found.
 * Otherwise a non-cancelable dialog asks whether to save first; Save copies the source there and
 * then shares, while Cancle only restores the button. Any other type does nothing after the pause.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

import java.io.File;
import java.io.IOException;

public class OfflinePlayClickListener implements View.OnClickListener {
    public final Offline_VidPly_Activity activity;
    public final VideoStatus_AllList.Datum datum;

    public OfflinePlayClickListener(Offline_VidPly_Activity activity, VideoStatus_AllList.Datum datum) {
        this.activity = activity;
        this.datum = datum;
    }

    @Override
    public void onClick(View v) {
        activity.pausePlayer();

        if (activity.activityType == 1) {
            String videoUrl = datum.getVideo();
            Log.e("ppppppppppppppppppp", "string................  " + videoUrl);
            activity.shareVideo(activity, videoUrl);
        } else if (activity.activityType == 3) {
            StringBuilder pathBuilder = new StringBuilder();
            AdRequestFactory.appendPublicDirectory(Environment.DIRECTORY_DOWNLOADS, pathBuilder, "/");
            String internalDir = pathBuilder.append(activity.getString(R.string.app_name)).append(activity.getString(R.string.video)).toString();
            File internalDirectory = new File(internalDir);
            if (!internalDirectory.exists()) {
                internalDirectory.mkdirs();
            }
            // newDir is the destination file, not a folder: the video folder, then "/", then the
            // title, so a title of clip.mp4 gives <folder>/clip.mp4.
            File newDir = new File(internalDir + "/" + datum.getTitle());
            // In this branch datum.getVideo() is treated as a local file path to copy from,
            // whereas type 1 hands the same value directly to shareVideo.
            File src = new File(datum.getVideo());
            String videoUrl = datum.getVideo();
            if (newDir.exists()) {
                activity.shareVideo(activity, videoUrl);
            } else {
                // The share button stays disabled while the dialog is open, and both dialog
                // buttons re-enable it before doing anything else.
                activity.shareButton.setClickable(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Video Save !!!");
                builder.setMessage("Do you want Video save to gallery ?");
                // Because the dialog cannot be cancelled, it closes only through Save or Cancle,
                // the two paths that restore clickability.
                builder.setCancelable(false);
                DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.shareButton.setClickable(true);
                        try {
                            // copyFile receives flag 1 here, where the save listener passes 0.
                            // After a successful copy the download button is hidden, since the
                            // video is now saved.
                            activity.copyFile(src, newDir, 1);
                            activity.downloadButton.setVisibility(View.GONE);
                            Toast.makeText(activity, "Video save sucessfully...!", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // a failed copy is not kept as a saved one, and nothing is shared
                            newDir.delete();
                            Toast.makeText(activity, "Video save failed...!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The share sends the original file.
                        activity.shareVideo(activity, videoUrl);
                    }
                };
                builder.setPositiveButton("Save", saveListener);
                DialogInterface.OnClickListener cancleListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.shareButton.setClickable(true);
                        dialog.cancel();
                    }
                };
                builder.setNegativeButton("Cancle", cancleListener);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // getButton returns the buttons only after show(). -2 and -1 are BUTTON_NEGATIVE
                // and BUTTON_POSITIVE, and both are tinted with colorAccent.
                alertDialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            }
        }
    }
}
