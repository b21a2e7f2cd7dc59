/*
 * Lists the .mp4 and .gif files in the WhatsApp status folder, newest first, in a two-column
 * staggered grid. The user can save one under public Downloads or play it in a player screen.
 * onCreateView scans the folder once into videoList, which the adapter holds as items, and each
 * tile checks whether a copy already sits at the save path and hides its download button if so.
 * Tapping download disables the button and opens a confirm dialog through Download_Video, whose
 * buttons are SaveVideoListener and CancelVideoSaveListener. copyVideoFile copies a file, requests
 * a media scan and may offer a rate dialog.
 */
package app.downloader.ui.whatsapp.status;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;

import app.dialog.RateAppDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class WpVideoFragment extends Fragment {

    public File statusDir;
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * The adapter receives this same list object as items, so the clear in onCreateView empties
     * the adapter's data too.
     */
    public ArrayList<VideoStatus_AllList.Datum> videoList = new ArrayList<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.e("Frg_Wp_Video", "Frg_Wp_Video.......onCreateView.  ");
        rootView = inflater.inflate(R.layout.fragment_wp_vid_img, container, false);
        recyclerView = rootView.findViewById(R.id.wp_recyclerview);

        // This is the same folder the image tab uses; each tab scans it separately.
        statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Whatsapp/Media/.Statuses/");
        // The list is cleared so that a second onCreateView on the same fragment rebuilds it
        // instead of appending duplicates.
        videoList.clear();
        File[] flist = statusDir.listFiles();
        // A missing or unreadable folder makes listFiles return null, which leaves the grid empty.
        if (flist != null)
            Arrays.sort(flist, new VideoNewestFirstComparator(this));
        if (flist != null) {
            for (File f : flist) {
                if (!f.isDirectory()) {
                    VideoStatus_AllList.Datum allList = new VideoStatus_AllList.Datum();
                    allList.setTitle(f.getName());
                    allList.setVideo(f.getAbsolutePath());
                    // Only lower-case .mp4 and .gif names match; .gif files show in the image tab
                    // as well.
                    if (f.getName().endsWith(".mp4") || f.getName().endsWith(".gif")) {
                        videoList.add(allList);
                    }
                }
            }
        }
        Log.e("Frg_Wp_Video", "init   : datumArrayList.toString()...........    " + videoList.toString());
        adapter = new VideoAdapter(getActivity(), videoList);
        // Two vertical columns in which tiles of differing heights pack independently.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding rechecks each tile's saved state; the folder itself is not rescanned.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Binds Datum entries to status tiles with a thumbnail, a name and a download button.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<VideoStatus_AllList.Datum> items;

        public VideoAdapter(FragmentActivity context, ArrayList<VideoStatus_AllList.Datum> items) {
            Log.e("Frg_Wp_Video", "WP_Video_Adapter   : filePathStrings............   " + items.toString());
            this.context = context;
            this.items = items;

        }

        @Override
        public int getItemCount() {
            return items.size();

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof VideoAdapter.VideoViewHolder) {
                final VideoAdapter.VideoViewHolder viewHolder = (VideoAdapter.VideoViewHolder) holder;
                final VideoStatus_AllList.Datum datamodal = items.get(position);
                final String path = datamodal.getVideo();
                Log.e("eeeeeeeeeeeeeeeee", "path.............." + path);
                Glide.with(context).load(new File(path)).into(viewHolder.thumbnail);
                viewHolder.nameText.setText(datamodal.getTitle());
                StringBuilder finalSharePath = new StringBuilder();
                finalSharePath.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
                finalSharePath.append(getString(R.string.app_name));
                // Built the same way as the image tab's path but with the video string; the two
                // resource strings are joined with no separator.
                finalSharePath.append(getString(R.string.video));

                // Hide the download button when the video was already saved
                File newFile = new File(finalSharePath + "/" + datamodal.getTitle());
                if (newFile.exists()) {
                    // INVISIBLE keeps the button's space in the tile. The else branch restores the
                    // button on recycled holders that hid it for another row.
                    viewHolder.downloadButton.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.downloadButton.setVisibility(View.VISIBLE);
                }

                viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The button stays unclickable while the dialog is open;
                        // CancelVideoSaveListener makes it clickable again.
                        viewHolder.downloadButton.setClickable(false);

                        // The path is looked up at tap time, using the position captured when this
                        // row was bound.
                        String path = items.get(position).getVideo();

                        ImageView imageView = viewHolder.downloadButton;

                        Download_Video(path, imageView);
                    }
                });


                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole list is stored as JSON under MyObject in yourPrefsKey, the
                        // same entry the image tab writes, and the tapped index is passed as
                        // video_position.
                        Gson gson = new Gson();
                        String json = gson.toJson(items);
                        Intent intent1 = new Intent(context, Offline_VidPly_Activity.class);
                        intent1.putExtra("video_position", position);
                        intent1.putExtra("boolean_var", 1);
                        intent1.putExtra("activity_var", 3);
                        // Started through the fragment's own startActivity instead of the
                        // adapter's context.
                        startActivity(intent1);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("MyObject", json);
                        editor.commit();
                    }
                });

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            Log.e("Frg_Wp_Video", "....aaaaa.....else.............");
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wp_status, parent, false));


        }


        /**
         * Builds and shows a non-cancelable confirm dialog for one video. path and imageView are
         * handed to both button listeners, so whichever button closes the dialog receives the
         * tile's disabled download button.
         */
        private void Download_Video(final String path, final ImageView imageView) {

            Log.e("ffffffffffffffffffff", "Download_Video:.......isClickable... " + imageView.isClickable());

            AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(context);
            final String message = "Do you want Video save to gallery ?";
            dialogBuilder1.setTitle("Video Save !!!");
            dialogBuilder1.setMessage(message);
            // With cancel disabled, only the two buttons can close the dialog.
            dialogBuilder1.setCancelable(false);


            dialogBuilder1.setPositiveButton("Save", new SaveVideoListener(VideoAdapter.this, imageView, path));
            dialogBuilder1.setNegativeButton("Cancle", new CancelVideoSaveListener(VideoAdapter.this, imageView));


            AlertDialog alertDialog = dialogBuilder1.create();
            alertDialog.show();

            // getButton only returns the buttons once the dialog is shown, so the coloring comes
            // after show.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getFragment().getResources().getColor(R.color.colorAccent));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getFragment().getResources().getColor(R.color.colorAccent));
        }

        /**
         * Video tiles show the type icon, which the image holder hides; both holders bind the same
         * tile layout.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail, typeIcon, downloadButton;
            public TextView nameText;

            public VideoViewHolder(View v) {
                super(v);
                thumbnail = v.findViewById(R.id.video_image);
                typeIcon = v.findViewById(R.id.video_icon);
                downloadButton = v.findViewById(R.id.download);
                RelativeLayout layout = v.findViewById(R.id.relll);

                typeIcon.setVisibility(View.VISIBLE);
                nameText = v.findViewById(R.id.vid_name);
            }
        }

        /**
         * Copies file into file2, first creating missing parent folders and an empty target, then
         * requests a media scan of the copy and may offer the rate dialog. Any failure, including
         * one from the rate dialog step, closes both channels and is rethrown.
         */
        public void copyVideoFile(File file, File file2) throws IOException {

            if (!file2.getParentFile().exists())
                file2.getParentFile().mkdirs();

            if (!file2.exists()) {
                file2.createNewFile();
            }
            // Declared null outside the try so the catch can close whichever channel was opened
            // before a failure.
            FileChannel channel = null;
            FileChannel fromChannel = null;

            try {
                fromChannel = new FileInputStream(file).getChannel();
                channel = new FileOutputStream(file2).getChannel();
                // Copies fromChannel.size() bytes into the target, starting at its position 0.
                channel.transferFrom(fromChannel, 0, fromChannel.size());
                if (fromChannel != null) {
                    fromChannel.close();
                }
                if (channel != null) {
                    channel.close();
                }

                String path = "" + file2;
                Uri contentUri = Uri.fromFile(new File(path));
                // The scan broadcast makes the copy visible to media apps; its Uri is built from
                // the target file's path.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                context.sendBroadcast(mediaScanIntent);


                // Now and then offer the rate dialog after a save
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                Random rand = new Random();
                // nextInt(2) gives 0 or 1, so about half of the successful copies reach the
                // preference check.
                int random = rand.nextInt(2);
                Log.e("eeeeeeeeeeeeeee", "random...........   " + random);
                if (random == 0) {
                    // The offer is skipped whenever the rateus preference is true.
                    Boolean rateus = prefs.getBoolean("rateus", false);
                    Log.e("eeeeeeeeeeeeeee", "rateuss...........   " + rateus);
                    if (rateus == false) {
                        Log.e("eeeeeeeeeeeeeee", "value...........   " + Main_Activity.tabMode);

                        // Main_Activity.tabMode is static and shared with the image tab. Setting
                        // it after showing the dialog blocks further offers while it stays true.
                        if (Main_Activity.tabMode == false) {
                            new RateAppDialog(getActivity()).show();
                            Main_Activity.tabMode = true;
                        }
                    }
                }

            } catch (Throwable th) {
                // Runs on any Throwable from the copy, scan or rate step; closing a channel that
                // was already closed above has no effect.
                if (fromChannel != null) {
                    fromChannel.close();
                }
                if (channel != null) {
                    channel.close();
                }
                throw th;
            }
        }

        /**
         * Gives the adapter access to the outer fragment's resources.
         */
        final WpVideoFragment getFragment() {
            return WpVideoFragment.this;
        }
    }


}
