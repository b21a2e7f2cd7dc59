/*
 * Sends one image item to the app whose fixed package id is probed through the PackageManager, or
 * shows a toast if that package is not installed. When it is installed, the handler resolves the
 * item's title inside the app's image folder under Downloads. An existing file is shared at once;
 * otherwise the WhatsApp button is locked and the save dialog opens with mode 3, the same path the
 * other image listeners take with their own modes.
 */
package app.ads;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

import java.io.File;

public class ImgWhatsAppClickListener implements View.OnClickListener {
    public final Img_Open_Activity activity;
    public final int position;

    public ImgWhatsAppClickListener(Img_Open_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PackageManager pm = activity.getPackageManager();
        boolean isInstalla = false;
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so
        // reaching the next line means the package exists.
        try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            isInstalla = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalla = false;
        }
        if (isInstalla) {

            StringBuilder pathBuilder = new StringBuilder();
            AdRequestFactory.appendPublicDirectory(Environment.DIRECTORY_DOWNLOADS, pathBuilder, "/");
            String internalDir = pathBuilder.append(activity.getString(R.string.app_name)).append(activity.getString(R.string.image)).toString();
            File internalDirectory = new File(internalDir);
            // The folder is created even though only an existence check follows, so the later save
            // has a parent directory.
            if (!internalDirectory.exists()) {
                internalDirectory.mkdirs();
            }
            // The file name is the raw title, with no extension appended.
            String videoFileName = activity.modelList.get(position).getTitle();

            File videoFile = new File(new File(internalDir), videoFileName);


            if (videoFile.exists()) {
                String filepath = String.valueOf(videoFile);
                activity.shareToWhatsApp(filepath);
            } else {
                activity.whatsappVideoButton.setClickable(false);
                activity.showSaveDialog(activity.modelList.get(position).video, 3);
            }
        } else {
            Toast.makeText(activity, "Whatsapp Not Installed..!", Toast.LENGTH_SHORT).show();
        }
    }
}
