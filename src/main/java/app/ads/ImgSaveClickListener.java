/*
 * Share handler for one image item. It builds the app's image folder under the public Downloads
 * directory and creates it if it is missing. If a file named by the item's title is already there,
 * it shares that file. Otherwise it locks the share button and opens the save dialog with mode 1.
 */
package app.ads;

import android.os.Environment;
import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

import java.io.File;

public class ImgSaveClickListener implements View.OnClickListener {
    public final Img_Open_Activity activity;
    public final int position;

    public ImgSaveClickListener(Img_Open_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StringBuilder pathBuilder = new StringBuilder();
        AdRequestFactory.appendPublicDirectory(Environment.DIRECTORY_DOWNLOADS, pathBuilder, "/");
        // The folder path is Downloads, then "/", then the app_name and image strings joined with
        // no separator between them.
        String internalDir = pathBuilder.append(activity.getString(R.string.app_name)).append(activity.getString(R.string.image)).toString();
        File internalDirectory = new File(internalDir);
        if (!internalDirectory.exists()) {
            internalDirectory.mkdirs();
        }
        // The title is used as the file name as it stands, with no extension added.
        String videoFileName = activity.modelList.get(position).getTitle();

        File videoFile = new File(new File(internalDir), videoFileName);


        if (videoFile.exists()) {
            String filepath = String.valueOf(videoFile);
            activity.shareFile(activity, filepath);
        } else {
            activity.shareVideoButton.setClickable(false);
            activity.showSaveDialog(activity.modelList.get(position).video, 1);
        }
    }
}
