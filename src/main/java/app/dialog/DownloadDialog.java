/*
 * Bottom dialog that lists the available formats of one video, each row showing its quality, its
 * byte size and a download button. onCreate fills the header from the video's name and first URL,
 * then binds the URL list through UrlListAdapter. Each bound row starts a background thread that
 * fetches the URL's size; the result travels through ConnectedListener as a Message to a
 * SizeHandler, which writes it into that row's size view. The callback field must be set before
 * rows bind for their download buttons to get a DownloadClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.frremp4videodownloader.Modals.UrlInformation;
import com.drasavik.frremp4videodownloader.Modals.Video_Information;
import com.drasavik.frremp4videodownloader.R;

import adapter.base.QuickAdapter;
import adapter.base.QuickViewHolder;
import app.download.ui.VideoInfoDialogListener;
import app.network.UrlSizeFetcher;

import java.util.List;
import java.util.Objects;

public class DownloadDialog extends Dialog {
    public static final int DEFAULT_ID = 0;

    public DownloadCallback callback;
    public Context context;
    public View dialogView;
    public Video_Information video;
    public ImageView thumbView;
    public TextView nameView;
    public interface DownloadCallback {



    }
    /**
     * An inner class, so every row and its listeners can reach the enclosing dialog's context,
     * name field and callback through dialog.
     */
    public class UrlListAdapter extends QuickAdapter {
        public final DownloadDialog dialog = DownloadDialog.this;

        public UrlListAdapter(int i, List<UrlInformation> urlList) {
            super(i, urlList);
        }

        @Override
        public void bindItem(QuickViewHolder helper, Object item) {
            UrlInformation urlInformation = (UrlInformation) item;
            String format = urlInformation.getFormat();
            ((TextView) helper.findView(R.id.text_quality)).setText(format);
            String url = urlInformation.getUrl();
            // The SizeHandler is created here, on the thread that binds rows, so its setText runs
            // on that thread and not on the fetch thread; a new fetch thread starts on every bind,
            // including the rebind of a recycled row.
            TextView textView = findViewCached(helper.convertView, R.id.text_size);
            new Thread(new UrlSizeFetcher(url, new ConnectedListener(this, new SizeHandler(this, textView)))).start();

            RelativeLayout btnDownload = findViewCached(helper.convertView, R.id.btn_download);
            Log.e("TAG", "convert() returned:.................. " + urlInformation.getUrl());
            if (callback != null) {
                btnDownload.setOnClickListener(new DownloadClickListener(this, urlInformation));
            }
        }
    }

    public DownloadDialog(Context context, Video_Information video) {
        super(context, R.style.BottomDialogStyle);
        this.video = video;
        this.context = context;
    }

    /**
     * Caches child lookups in a SparseArray kept as the container's tag: the first call for an id
     * runs findViewById and stores the result, and later calls return the stored view. The
     * container's tag must be empty or already hold such a SparseArray.
     */
    public static <T extends View> T findViewCached(View containerView, int id) {
        SparseArray viewHolder = (SparseArray) containerView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray();
            containerView.setTag(viewHolder);
        }
        View childView = (View) viewHolder.get(id);
        if (childView != null) {
            return (T) childView;
        }
        childView = containerView.findViewById(id);
        viewHolder.put(id, childView);
        return (T) childView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Pins the window to the bottom-left; below, the content is stretched to the full screen
        // width.
        getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
        dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_download, null);
        dialogView.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

        TextView textView = (TextView) dialogView.findViewById(R.id.name);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.video_thumb);
        nameView = textView;
        textView.setText(video.getVideoname());
        // getUrlInfos must hold at least one entry; its first URL is both logged and loaded as the
        // thumbnail, with the video drawable shown while loading and on error.
        Log.e("TAG", "onCreate: ........................   "+video.getUrlInfos().get(0).getUrl() );
        Glide.with(context).load(video.getUrlInfos().get(0).getUrl()).
                placeholder(R.drawable.video)
                .error(R.drawable.video)
                .into(imageView);
        thumbView = imageView;
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new UrlListAdapter(R.layout.dialog_download_item, this.video.getUrlInfos()));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Cancelling, by the back key or a touch outside, requires callback to be set before the
        // dialog dismisses.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Objects.requireNonNull((VideoInfoDialogListener) DownloadDialog.this.callback);
                DownloadDialog.this.dismiss();
            }
        });
        setContentView(dialogView);
    }
}
