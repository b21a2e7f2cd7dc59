/*
 * Shows found videos in a RecyclerView, each row holding an editable name, a download or done icon
 * and a thumbnail. Binding fills the name without its extension, or a millisecond timestamp when
 * the name is empty, shows the done icon when the file exists in app storage or the store refuses
 * the name, and attaches a DownloadClickListener carrying the maximum-download setting. Rows whose
 * name has a video extension reuse a cached JPEG thumbnail or start a ThumbnailTask that grabs a
 * frame in the background and saves it; other rows get a placeholder. All images load through one
 * Glide request builder set to center-crop and cache everything on disk.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.drasavik.frremp4videodownloader.Modals.Video_Item;
import com.drasavik.frremp4videodownloader.R;

import app.glide.GlideAdsRequests;
import app.glide.GlideRequestBuilder;
import app.video.downloader.settings.AppSettings;
import app.util.MediaFormats;
import app.util.SettingsStore;

import core.storage.util.StorageUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Kept as given; its size is the row count.
     */
    public final List<Video_Item> videos;
    public final Context context;
    public final AdapterCallback callback;
    public final GlideRequestBuilder<Drawable> requestBuilder;
    public final AppSettings downloadStore;
    public final SettingsStore settings;

    public VideoListAdapter(Context context, List<Video_Item> videos, AdapterCallback callback, GlideAdsRequests requestManager)
    {
        this.context = context;
        this.videos = videos;
        this.callback = callback;
        // Shared by the rows, the thumbnail task and DownloadClickListener, so every image gets
        // center-crop and full disk caching.
        this.requestBuilder = requestManager.asDrawable().asCenterCrop().withDiskCacheStrategy(DiskCacheStrategy.ALL);
        this.downloadStore = new AppSettings(context);
        this.settings = new SettingsStore(context);
    }

    @Override
    public int getItemCount()
    {
        return videos.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        ViewHolder vh = (ViewHolder) holder;
        // Settings are reloaded on every bind, so a changed maximum takes effect for rows bound
        // afterwards.
        int maxDown = settings.loadSettings().getMaximumDownload();
        final Video_Item videoItem = videos.get(position);

        String name = videoItem.getName();
        final String extension = videoItem.getType();
        String name2 = null;

        if (!name.isEmpty())
        {
            // replace drops every occurrence of the dotted extension: name "clip.mp4" with type
            // "mp4" gives "clip", and "a.mp4b.mp4" gives "ab".
            name2 = name.replace("." + extension, "");
            vh.nameInput.setText(name2);
        }
        else
        {
            // Only the field gets the timestamp; name2 stays null in this branch.
            String timestamp = System.currentTimeMillis() + "";
            vh.nameInput.setText(timestamp);
        }

        // The lookup uses the full name with its extension, in the "saved" folder of the external
        // files directory or in the internal files directory.
        String sb3 = StorageUtils.isExternalStorageUsed() ?
                 new File(context.getExternalFilesDir("saved"), name).getPath() :
                 new File(context.getFilesDir(), videoItem.getName()).getPath();

        if (new File(new File(sb3).getAbsolutePath()).exists() || !downloadStore.canDownload(name))
        {
            requestBuilder.loadResourceId(R.drawable.ic_correct).into(vh.doneIcon);
        }
        else
        {
            requestBuilder.loadResourceId(R.drawable.download_but).into(vh.doneIcon);
        }

        // maxDown goes into the listener's position parameter and serves as the download limit
        // there.
        vh.doneIcon.setOnClickListener(new DownloadClickListener(this, vh, extension, videoItem, maxDown));

        // Only names with a video extension get a thumbnail from the video itself
        boolean isVideo = false;
        if (!TextUtils.isEmpty(name))
        {
            // A name without a dot gives extStart 0 and is not treated as video.
            int extStart = name.lastIndexOf(".") + 1;
            if (extStart >= 1)
            {
                String fileExt = name.substring(extStart).toLowerCase();
                for (String videoExt : MediaFormats.videoExtensions)
                {
                    if (videoExt.equals(fileExt))
                    {
                        isVideo = true;
                        break;
                    }
                }
            }
        }

        if (isVideo)
        {
            // isVideo needs a non-empty name, so name2 was set above and is not null here.
            String finalName = name2;
            // Thumbnails are cached by the stripped name plus ".jpeg", so two videos with the same
            // stripped name share one file.
            if (!new File(StorageUtils.getThumbnailDir(context), finalName + ".jpeg").exists())
            {
                new ThumbnailTask(context, vh.thumbnail, vh.progressBar, finalName + ".jpeg").execute(videoItem.getLink());
            }
            else
            {
                vh.thumbnail.setVisibility(View.VISIBLE);
                vh.progressBar.setVisibility(View.GONE);
                requestBuilder.loadString(new File(StorageUtils.getThumbnailDir(context), finalName + ".jpeg").getAbsolutePath()).into(vh.thumbnail);
            }
        }
        else
        {
            vh.thumbnail.setVisibility(View.VISIBLE);
            vh.progressBar.setVisibility(View.GONE);
            requestBuilder.loadResourceId(R.drawable.no_thumb).into(vh.thumbnail);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_down_show, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Has no methods; DownloadClickListener casts it to BrowserFragment to reach the fragment.
     */
    public interface AdapterCallback
    {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView thumbnail;
        public final TextInputEditText nameInput;
        public final ImageView doneIcon;
        public final ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.btm_img);
            nameInput = itemView.findViewById(R.id.btm_name);
            doneIcon = itemView.findViewById(R.id.btm_done);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * An inner class, so onPostExecute can load images through the adapter's request builder.
     */
    @SuppressLint("StaticFieldLeak")
    public class ThumbnailTask extends AsyncTask<String, Integer, File>
    {
        public final Context context;
        public final ImageView thumbnail;
        public final ProgressBar progressBar;
        public final String fileName;

        public ThumbnailTask(Context context, ImageView thumbnail, ProgressBar progressBar, String fileName)
        {
            this.context = context;
            this.thumbnail = thumbnail;
            this.progressBar = progressBar;
            this.fileName = fileName;
        }

        /**
         * Runs off the main thread; urls[0] is the video link and the return value is the saved
         * JPEG, or null.
         */
        @Override
        public File doInBackground(String... urls)
        {
            File path = StorageUtils.getThumbnailDir(context);
            MediaMetadataRetriever retriever = null;

            try
            {
                retriever = new MediaMetadataRetriever();
                // Reads the video straight from its link, passing an empty header map.
                retriever.setDataSource(urls[0], new HashMap<>());
                Bitmap videoFrame = retriever.getFrameAtTime();

                // A null frame skips saving, and the task returns null.
                if (videoFrame != null)
                {
                    File file = new File(path, fileName);
                    FileOutputStream out = new FileOutputStream(file);
                    // Written as JPEG at quality 100, overwriting any file of the same name.
                    videoFrame.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    return file;
                }
            }
            catch (Exception exception)
            {
                // Any failure while reading or writing is logged and ends with a null result,
                // which shows the placeholder.
                exception.printStackTrace();
            }
            finally
            {
                try
                {
                    retriever.release();
                }
                catch (IOException exception)
                {
                    exception.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(File file)
        {
            super.onPostExecute(file);
            thumbnail.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            RequestBuilder<Drawable> manager;

            // Runs on the main thread; a null or missing file falls back to the no-thumbnail
            // drawable.
            if (file != null && file.exists())
            {
                manager = requestBuilder.loadFile(file);
            }
            else
            {
                manager = requestBuilder.loadResourceId(R.drawable.no_thumb);
            }

            manager.into(thumbnail);
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // The thumbnail stays hidden behind the progress bar until onPostExecute swaps them
            // back.
            thumbnail.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
