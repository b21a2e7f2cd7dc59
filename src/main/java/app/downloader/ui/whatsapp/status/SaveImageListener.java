/*
 * Positive-button handler for the image save dialog. It builds the app's folder under the public
 * Downloads directory and copies the chosen status image there through the adapter's
 * copyImageFile. On success it hides the tile's download button and shows a toast. The button is
 * made clickable again before the copy starts, so it is usable again whatever the copy's outcome.
 */
package app.downloader.ui.whatsapp.status;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.R;

import java.io.File;
import java.io.IOException;

public class SaveImageListener implements DialogInterface.OnClickListener {
    public final ImageView imageView;
    public final String filePath;
    public final WpImageFragment.ImageAdapter adapter;

    public SaveImageListener(WpImageFragment.ImageAdapter imageAdapter, ImageView imageView, String filePath) {
        this.adapter = imageAdapter;
        this.imageView = imageView;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        imageView.setClickable(true);
        StringBuilder finalSharePath1 = new StringBuilder();
        // This path must match the one built in onBindViewHolder, which checks for the same file
        // to decide whether the download button shows. The app name and image strings are joined
        // with no separator between them.
        finalSharePath1.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");


        finalSharePath1.append(adapter.getFragment().getString(R.string.app_name));
        finalSharePath1.append(adapter.getFragment().getString(R.string.image));
        File folder = new File(finalSharePath1.toString());

        if (!folder.exists())
            folder.mkdirs();

        File sourceFile = new File(filePath);
        File destFile = new File(finalSharePath1 + "/" + sourceFile.getName());

        try {
            adapter.copyImageFile(sourceFile, destFile, adapter.context);
            // Hides the button right away instead of waiting for the next rebind; copyImageFile
            // rethrows a failed copy, so this line and the toast follow a good one only.
            imageView.setVisibility(View.INVISIBLE);
            Toast.makeText(adapter.context, "Image save Sucessfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
