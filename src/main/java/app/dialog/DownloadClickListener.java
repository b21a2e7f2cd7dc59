/*
 * Starts a download for one chosen format when its row button is tapped. With a connected network
 * it builds a target path from the public Downloads folder and the name typed into the dialog,
 * then passes the URL, the name and that path to the download service's addDownloadData and closes
 * the dialog. With no connection it only shows a toast. The adapter reference supplies the dialog,
 * whose context, name field and callback the click relies on.
 */
package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Modals.UrlInformation;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.WebApplication;

import app.download.ui.VideoInfoDialogListener;

import java.io.File;
import java.util.Objects;

public class DownloadClickListener implements View.OnClickListener {
    public final UrlInformation information;
    public final DownloadDialog.UrlListAdapter adapter;

    public DownloadClickListener(DownloadDialog.UrlListAdapter adapter, UrlInformation urlInformation) {
        this.adapter = adapter;
        this.information = urlInformation;
    }

    @Override
    public void onClick(View view) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) adapter.dialog.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null network info means there is no active network, so both that case and a network
        // that is not yet connected fall through to the toast.
        if ( (activeNetworkInfo != null && activeNetworkInfo.isConnected()) ? true : false) {
            StringBuilder sb = new StringBuilder();
            sb.append("item.getUrl()===");
            sb.append(information.getUrl());
            // The dialog's editable name field is read at click time and becomes both the file
            // name inside the folder and the third argument of addDownloadData.
            String fragment = adapter.dialog.nameView.getText().toString();

            String str2 = fragment;
            String str = information.getUrl();
            StringBuilder sb2 = new StringBuilder();
            Log.e("eeeeeeeeeeeeeeeeeeee", "urlInformation.getUrl(),...........    "+information.getUrl());
            // Precondition: the dialog's callback must be a VideoInfoDialogListener, whose
            // fragment supplies the strings that name the folder.
            VideoInfoDialogListener listener = (VideoInfoDialogListener) adapter.dialog.callback;
            Objects.requireNonNull(listener);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
            sb3.append("/");
            sb3.append(listener.callback.fragment.getString(R.string.app_name));
            sb3.append(listener.callback.fragment.getString(R.string.video));
            // The folder is the public Downloads folder plus the app name and video strings joined
            // without a separator.
            File file = new File(sb3.toString());
            // mkdirs creates the whole folder chain on first use, including any missing parents.
            if (!file.exists()) {
                file.mkdirs();
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append(str2);
            sb2.append(str2);
            File file2 = new File(file, sb4.toString());
            String path = file2.getPath();
            WebApplication.getInstance().downloadService.addDownloadData(information.getUrl(), "", sb2.toString(), path);
            // Closing the dialog right after handing off the download leaves any further progress
            // to the download service.
            adapter.dialog.dismiss();
            Log.e("bbbbbbbbbbbbbbbbbb", "sb2.......................  "+sb2.toString());
            Log.e("bbbbbbbbbbbbbbbbbb", "str.......................  "+str);
            Log.e("bbbbbbbbbbbbbbbbbb", "str2.......................  "+str2);
            return;
        }
        Toast.makeText(adapter.dialog.context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
    }
}
