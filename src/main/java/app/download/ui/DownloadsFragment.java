/*
 * Lists the images saved in the app's image download folder. onCreateView makes sure the folder
 * exists, reads its files newest first, keeps those with an image extension and shows either an
 * empty message or a one-column grid through ImageAdapter. Each row shows a thumbnail, the file
 * name and a size scaled to bytes, KB, MB, GB or TB. Its menu button opens a popup handled by
 * FileMenuListener, and tapping the row starts Img_Open_Activity and stores the whole list as JSON
 * in shared preferences. datumList and adapter are static, so every instance shares them.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadsFragment extends Fragment {
    public LinearLayoutManager layoutManager;
    /**
     * Static and reused: each onCreateView clears and refills this same list, which is also the
     * list the adapter holds.
     */
    public static ArrayList<VideoStatus_AllList.Datum> datumList = new ArrayList<>();
    public File downloadDir;
    public static ImageAdapter adapter;
    public View rootView;
    public TextView noDataView;

    public RecyclerView recyclerView;

    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<VideoStatus_AllList.Datum> items;

        /**
         * Unit thresholds in bytes, each 1024 times the one before.
         */
        public long kbSize = 1024;
        public long mbSize = kbSize * 1024;
        public long gbSize = mbSize * 1024;
        public long tbSize = gbSize * 1024;
        public AlertDialog menuHelper;

        public ImageAdapter(FragmentActivity context, ArrayList<VideoStatus_AllList.Datum> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

                final VideoStatus_AllList.Datum video = items.get(position);
                // getVideo holds the absolute file path set in onCreateView; Glide loads the
                // thumbnail straight from that file.
                final String path = video.getVideo();

                Glide.with(context).load(new File(path)).into(imageViewHolder.thumbnail);
                imageViewHolder.nameView.setText(video.getTitle());
                long vid = video.getSize();

                // The size is divided by 1024 up to four times, and the chain below picks the
                // largest unit not above it. For example, 1,572,864 bytes is at least mbSize
                // (1,048,576) and below gbSize, so it shows d2 as 1.50 MB; 500 bytes shows as 500
                // Bytes.
                double vid1 = (double) vid;
                double ks = kbSize;
                double d = vid1 / ks;
                double d2 = d / ks;
                double d3 = d2 / ks;
                double d4 = d3 / ks;

                // String.format uses the default locale, so the decimal separator can be a comma.
                imageViewHolder.sizeView.setText(
                        vid < kbSize ? vid + " Bytes"
                                : (vid >= kbSize && vid < mbSize) ? String.format("%.2f", d) + " KB"
                                : (vid >= mbSize && vid < gbSize) ? String.format("%.2f", d2) + " MB"
                                : (vid >= gbSize && vid < tbSize) ? String.format("%.2f", d3) + " GB"
                                : (vid >= tbSize) ? String.format("%.2f", d4) + " TB"
                                : "");



                imageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v ) {
                        PopupMenu popup = new PopupMenu(ImageAdapter.this.context, v);
                        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                        // position, path and the popup go to FileMenuListener, which handles the
                        // chosen menu item for this file.
                        popup.setOnMenuItemClickListener(new FileMenuListener(ImageAdapter.this, position, path, popup));
                        popup.show();
                    }
                });
                imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // The whole item list is serialized, not only the tapped file; the viewer
                        // gets the tapped index through the pos extra.
                        Gson jsonHelper = new Gson();
                        String myJson = jsonHelper.toJson(ImageAdapter.this.items);

                        intent = new Intent(ImageAdapter.this.context, Img_Open_Activity.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("activity_var", 2);
                        intent.putExtra("down", 1);
                        ImageAdapter.this.context.startActivity(intent);
                        // commit writes the JSON synchronously, so it is stored by the time this
                        // click handler returns.
                        final SharedPreferences myPrefs = ImageAdapter.this.context.getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);

                        SharedPreferences.Editor prefsEditor = myPrefs.edit();
                        prefsEditor.putString("MyObject", myJson);
                        prefsEditor.commit();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("kkk...","....aaaaa.....else.............");
            return new ImageViewHolder(LayoutInflater.from(ImageAdapter.this.context)
                    .inflate(R.layout.adapter_down_status, parent, false));
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail, shareButton;
            public TextView nameView;
            public TextView sizeView;

            public ImageViewHolder(View view) {
                super(view);

                this.thumbnail = view.findViewById(R.id.video_image);
                this.shareButton =  view.findViewById(R.id.share);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relll);
                this.nameView = (TextView) view.findViewById(R.id.name);
                this.sizeView = (TextView) view.findViewById(R.id.size);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {


        Log.e("eeeeeeeeeeeeeeee", "......onCreateView.  " );
        rootView = inflater.inflate(R.layout.fragment_down_vid_img, viewGroup, false);

        recyclerView = rootView.findViewById(R.id.down_recyclerview);
        noDataView = rootView.findViewById(R.id.no_data);

        // Same pattern as the video download folder: Downloads, then the app name and image
        // strings joined with no separator.
        downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + getString(R.string.image));

                /*             Folder Create If Not Exists*/
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        // Clearing before the scan keeps a repeated onCreateView from adding the same files twice.
        datumList.clear();

        File[] files = downloadDir.listFiles();

        // Sorted newest first by last-modified time; listFiles returns null when the folder cannot
        // be read, which leaves the list empty.
        if (files != null) Arrays.sort(files, new FileDateComparator(this));
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) continue;
                long size = f.length();
                VideoStatus_AllList.Datum datum = new VideoStatus_AllList.Datum();
                datum.setTitle(f.getName());
                datum.setVideo(f.getAbsolutePath());
                datum.setSize(size);
                // The extension checks are case-sensitive except for .jpg and .JPG, so names such
                // as photo.PNG or photo.JPEG are left out; a Datum is built for every file, but
                // only images are added.
                if (f.getName().endsWith(".jpg")||      f.getName().endsWith(".JPG") ||    f.getName().endsWith(".jpeg")
                        ||f.getName().endsWith(".png") ||f.getName().endsWith(".gif") ) {
                    datumList.add(datum);
                }
            }
        }
        // An empty list shows only the no-data view; the adapter and layout manager are set only
        // when there is at least one image.
        if (datumList.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);

            Log.e("Frg_Image_Download", "init   : datumArrayList.toString()...........    " + datumList.toString());
            adapter = new ImageAdapter(getActivity(), datumList);
            // A GridLayoutManager with a span count of 1 lays the items out as a single column.
            layoutManager = new GridLayoutManager(getContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        }
        return rootView;
    }

}
