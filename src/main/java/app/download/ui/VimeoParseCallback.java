/*
 * Handles the okhttp reply to a Vimeo video request. A spinner is shown as soon as the callback is
 * built, the JSON body is parsed with Gson into Vimeo_Modal on okhttp's thread, and the result is
 * posted to the UI thread. There onResponse dismisses the spinner and opens a DownloadDialog
 * listing each progressive file's quality and URL. Network failures, non-2xx codes and parse
 * errors all go through postError to onError, which shows a toast and dismisses the same spinner.
 */
package app.download.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.dialog.DownloadDialog;

import com.drasavik.frremp4videodownloader.Modals.UrlInformation;
import com.drasavik.frremp4videodownloader.Modals.Video_Information;
import com.drasavik.frremp4videodownloader.Modals.Vimeo_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VimeoParseCallback implements Callback {
    public final BrowserFragment fragment;
    public final ProgressDialog progressDialog;

    /**
     * Must run on the UI thread while the fragment has an activity, which serves as the dialog's
     * context; the dialog is shown at once.
     */
    public VimeoParseCallback(BrowserFragment browserFragment) {

        this.fragment = browserFragment;
        Context context = this.fragment.getActivity();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(context.getText(R.string.loading));
        dialog.setMessage(context.getText(R.string.parsing_url));
        dialog.setIndeterminate(true);
        // A spinner with no min/max numbers.
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setProgressNumberFormat(null);
        this.progressDialog = dialog;
        this.progressDialog.show();
    }


    @Override
    public void onFailure(Call call, IOException e) {
        postError(call, e);
    }

    /**
     * okhttp answers on its own thread: the body is parsed there, the dialogs are handled on the UI
     * thread. A response that is not 2xx goes to the error path.
     */
    @Override
    public void onResponse(Call call, Response response) {
        // Closed here because the body is never read on this path; on success, reading the body as
        // a string closes it.
        if (!response.isSuccessful()) {
            postError(call, new IOException("request failed, response code " + response.code()));
            response.close();
            return;
        }
        try {
            Vimeo_Modal vimeo_Modal = parseNetworkResponse(response, 0);
            Activity activity = this.fragment.getActivity();
            // If the fragment is detached there is no activity and the parsed result is not
            // posted.
            if (activity != null) {
                activity.runOnUiThread(() -> onResponse(vimeo_Modal, 0));
            }
        } catch (Exception e) {
            postError(call, e);
        }
    }

    /**
     * Moves every kind of failure onto the UI thread for the toast and dismiss; nothing is posted
     * once the fragment is detached.
     */
    public void postError(Call call, Exception e) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> onError(call, e, 0));
        }
    }

    public void onError(Call call, Exception e, int i) {
        new StringBuilder("error===").append(e.getMessage());
        Toast.makeText(this.fragment.getActivity(), "The video address not found. It will be fixed later", Toast.LENGTH_SHORT).show();
        this.progressDialog.dismiss();

         Log.e("kkkkkkkkkkkkk","onError::::::::::"+e);

    }


    /**
     * Reads the whole body as one string for Gson; malformed JSON throws, and onResponse sends it
     * to the error path.
     */
    public Vimeo_Modal parseNetworkResponse(Response response, int i) throws Exception {

        Log.e("kkkkkkkkkkkkk","parseNetworkResponse::::::::::"+response);
        Vimeo_Modal vimeo_Modal = new Gson().fromJson(response.body().string(), Vimeo_Modal.class);

        return vimeo_Modal;
    }


    public void onResponse(Vimeo_Modal vimeo_Modal, int i) {

        Log.e("kkkkkkkkkkkkk","vimeoVideoInfo::::::::::"+vimeo_Modal);
        this.progressDialog.dismiss();
        Video_Information vimeoVideoInfo = new Video_Information();
        vimeoVideoInfo.setWebsite("vimeo.com");
        String title = vimeo_Modal.getVideo().getTitle();

        // Example: "Clip: part 1" gets ".mp4" appended and then loses its colon, giving "Clip part
        // 1.mp4"; a title already ending in ".mp4" keeps one suffix.
        if (!title.endsWith(".mp4")) {
            title = title + ".mp4";
        }
        if (title.contains(":")) {
            title = title.replaceAll(":", "");
        }
        vimeoVideoInfo.setVideoname(title);
        ArrayList<UrlInformation> arrayList = new ArrayList<>();
        List<Vimeo_Modal.RequestBean.FilesBean.ProgressiveBean> progressive = vimeo_Modal.getRequest().getFiles().getProgressive();
        // Each progressive entry becomes one UrlInformation, with its quality as the format and
        // its URL, kept in the JSON's order.
        for (int i2 = 0; i2 < progressive.size(); i2++) {
            UrlInformation urlInformation = new UrlInformation();
            urlInformation.setFormat(progressive.get(i2).getQuality());
            urlInformation.setUrl(progressive.get(i2).getUrl());
            arrayList.add(urlInformation);
        }

        vimeoVideoInfo.setUrlInfos(arrayList);
        DownloadDialog downloadDialog = new DownloadDialog(this.fragment.getActivity(), vimeoVideoInfo);
        downloadDialog.show();
        downloadDialog.callback = new VideoInfoDialogListener(this);
    }
}
