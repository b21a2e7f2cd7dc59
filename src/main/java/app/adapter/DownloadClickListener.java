/*
 * Handles a tap on a video row's download icon. It first requires an active network, then builds a
 * file name from the edited name field plus the item's extension and places it in an app-named
 * folder under the public Downloads directory. If that file is absent, the store allows the name,
 * the extension is supported and the store's download count is below the limit held in position,
 * it queues the download with the application's download service and moves the browser fragment to
 * its download tab and animation. Otherwise the fragment shows a state code: 1 for an empty name,
 * 2 when the count has reached the limit, 0 for the other refusals.
 */
package app.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.drasavik.frremp4videodownloader.Modals.Video_Item;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.WebApplication;

import app.download.ui.BrowserFragment;
import app.ui.DownloadAnimationListener;
import app.util.MediaFormats;

import java.io.File;
import java.util.Objects;

public class DownloadClickListener implements View.OnClickListener
{
    public final VideoListAdapter adapter;
    public final VideoListAdapter.ViewHolder holder;
    public final String extension;
    public final Video_Item item;
    /**
     * Compared against the store's download count in onClick; VideoListAdapter passes its
     * maximum-download setting here, not the row index.
     */
    public final int position;

    public DownloadClickListener(VideoListAdapter adapter, VideoListAdapter.ViewHolder holder, String extension, Video_Item item, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.extension = extension;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        ConnectivityManager cm = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, as with no connection at all, counts as offline and only shows
        // the toast at the end.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected)
        {
            VideoListAdapter.AdapterCallback callback = null;
            int state = 0;
            // Gives the FileDownloader library the application context before any download is
            // queued.
            FileDownloadHelper.holdContext(adapter.context.getApplicationContext());
            // Throws NullPointerException if the field returns null text, so an empty field
            // arrives as "" and is handled below.
            String procName = Objects.requireNonNull(holder.nameInput.getText()).toString();

            // Create new filename
            String sb = procName + "." + extension;
            Log.e("wwwwwwwwwwwww", "onClick: sb............." + sb);

            // Create file from name
            String temp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                    "/" +
                    adapter.context.getString(R.string.app_name) +
                    adapter.context.getString(R.string.video);

            // The folder path joins the app_name and video strings with no separator between them;
            // the mkdirs result is not checked.
            File folder = new File(temp);

            if (!folder.exists())
            {
                folder.mkdirs();
            }

            File file = new File(folder, sb);
            Log.e("wwwwwwwwwwwww", "onClick: file............." + file);
            Log.e("wwwwwwwwwwwww", "onClick: videoItem.getLink()............." + item.getLink());

            // An empty name skips all file checks and shows state 1.
            if (!procName.isEmpty())
            {
                // An existing file or a name the store refuses both fall to the else branch, which
                // shows state 0.
                if (!new File(new File(file.getPath()).getAbsolutePath()).exists() && adapter.downloadStore.canDownload(sb))
                {
                    // Only names with a supported extension may be downloaded
                    boolean isSupported = false;
                    if (!TextUtils.isEmpty(sb))
                    {
                        // sb always contains the dot added above, so extStart is at least 1; for
                        // "clip.MP4" the last dot is at 4, extStart is 5 and fileExt becomes
                        // "mp4".
                        int extStart = sb.lastIndexOf(".") + 1;
                        if (extStart >= 1)
                        {
                            String fileExt = sb.substring(extStart).toLowerCase();
                            for (String supportedExt : MediaFormats.allExtensions)
                            {
                                if (supportedExt.equals(fileExt))
                                {
                                    isSupported = true;
                                    break;
                                }
                            }
                        }
                    }

                    // An unsupported name gets state 0 from the same callback.
                    callback = adapter.callback;
                    if (isSupported)
                    {
                        // The count must be strictly below the limit: with a limit of 3 and 3
                        // counted downloads this falls through to state 2.
                        if (adapter.downloadStore.getDownloadCount() < position)
                        {
                            Log.e("wwwwwwwwwwwww", "onClick:................. videoItem.getLink().............." + item.getLink());
                            Log.e("wwwwwwwwwwwww", "onClick:.................: sb.............." + sb);
                            Log.e("wwwwwwwwwwwww", "onClick:.................: file.getPath().............." + file.getPath());
                            // Queued with the item's link, an empty second argument, the file name
                            // and the full target path.
                            WebApplication.getInstance().downloadService.addDownloadData(item.getLink(), "", sb, file.getPath());
                            adapter.requestBuilder.loadResourceId(R.drawable.ic_correct).into(holder.doneIcon);
                            // The callback is cast to BrowserFragment, so an adapter built with
                            // any other callback type throws ClassCastException here.
                            BrowserFragment fragment = (BrowserFragment) adapter.callback;
                            fragment.resetState();
                            fragment.downloadButton.setVisibility(View.GONE);
                            fragment.changeTabOnDownload();
                            fragment.downloadAnimation.setVisibility(View.VISIBLE);
                            fragment.downloadAnimation.playAnimation();
                            LottieAnimationView animationView = fragment.downloadAnimation;
                            DownloadAnimationListener listener = new DownloadAnimationListener(fragment);
                            // The listener is attached after playAnimation starts and receives the
                            // animation's later events.
                            animationView.addAnimatorListener(listener);
                            // Returning here skips the showState call below, since a queued
                            // download shows no state code.
                            return;
                        }
                        callback = adapter.callback;
                        // Reached only when the extension is supported but the download limit is
                        // reached.
                        state = 2;
                    }
                }
                else
                {
                    callback = adapter.callback;
                }
                ((BrowserFragment) callback).showState(state);
            }
            else
            {
                ((BrowserFragment) adapter.callback).showState(1);
            }
        }
        else
        {
            // Offline taps leave the icon and the fragment unchanged.
            Toast.makeText(adapter.context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
