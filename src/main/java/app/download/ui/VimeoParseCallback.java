package app.download.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.dialog.DownloadDialog;

import com.drasavik.frremp4videodownloader.Modals.UrlInformation;
import com.drasavik.frremp4videodownloader.Modals.Video_Information;
import com.drasavik.frremp4videodownloader.Modals.Vimeo_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows a progress dialog as soon as it is built and dismisses it on both error and response;
 * builds one per request.
 */
public class VimeoParseCallback extends Callback<Vimeo_Modal> {
    public final BrowserFragment fragment;
    public final d.a.a.g_2 progressDialog;

    public VimeoParseCallback(BrowserFragment browserFragment) {

        this.fragment = browserFragment;
        Context context = this.fragment.j();
        d.a.a.g_2.a_2 builder = new d.a.a.g_2.a_2(context);
        builder.b_4 = context.getText(R.string.loading);
        builder.k = builder.a.getText(R.string.parsing_url);
        builder.z = true;
        // The -2 and flags are passed to the dialog builder unchanged.
        builder.A = -2;
        builder.E = false;
        this.progressDialog = new d.a.a.g_2(builder);
        this.progressDialog.show();
    }


    @Override
    public void onError(Call call, Exception e, int i) {
        // The built string is discarded; only the toast and log are shown.
        new StringBuilder("error===").append(e.getMessage());
        Toast.makeText(this.fragment.j(), "The video address not found. It will be fixed later", 0).show();
        this.progressDialog.dismiss();

         Log.e("kkkkkkkkkkkkk","onError::::::::::"+e);

    }


    @Override
    public Vimeo_Modal parseNetworkResponse(Response response, int i) throws Exception {

        Log.e("kkkkkkkkkkkkk","parseNetworkResponse::::::::::"+response);
        // The whole body is read as a string and mapped onto Vimeo_Modal; a parse failure throws
        // and goes to the error path.
        Vimeo_Modal vimeo_Modal = (Vimeo_Modal) new d.f.e.i_2().b(response.body().string(), Vimeo_Modal.class);

        return vimeo_Modal;
    }


    @Override
    public void onResponse(Vimeo_Modal vimeo_Modal, int i) {

        Log.e("kkkkkkkkkkkkk","vimeoVideoInfo::::::::::"+vimeo_Modal);
        this.progressDialog.dismiss();
        Video_Information vimeoVideoInfo = new Video_Information();
        vimeoVideoInfo.setWebsite("vimeo.com");
        // A null title or null request, files or progressive list would throw here.
        String title = vimeo_Modal.getVideo().getTitle();

        // ".mp4" is added first, then colons are stripped, so "a:b" becomes "ab.mp4".
        if (!title.endsWith(".mp4")) {
            title = title + ".mp4";
        }
        // Colons are removed from the file name.
        if (title.contains(":")) {
            title = title.replaceAll(":", "");
        }
        vimeoVideoInfo.setVideoname(title);
        ArrayList<UrlInformation> arrayList = new ArrayList<>();
        List<Vimeo_Modal.RequestBean.FilesBean.ProgressiveBean> progressive = vimeo_Modal.getRequest().getFiles().getProgressive();
        // One download option per progressive file, its quality used as the format label; an empty
        // list gives a dialog with no options.
        for (int i2 = 0; i2 < progressive.size(); i2++) {
            UrlInformation urlInformation = new UrlInformation();
            urlInformation.setFormat(progressive.get(i2).getQuality());
            urlInformation.setUrl(progressive.get(i2).getUrl());
            arrayList.add(urlInformation);
        }

        vimeoVideoInfo.setUrlInfos(arrayList);
        DownloadDialog downloadDialog = new DownloadDialog(this.fragment.j(), vimeoVideoInfo);
        downloadDialog.show();
        // The callback is attached after show(), so anything the dialog does while showing sees no
        // callback.
        downloadDialog.callback = new VideoInfoDialogListener(this);
    }
}
