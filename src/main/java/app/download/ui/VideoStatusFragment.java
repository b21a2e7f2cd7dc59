/*
 * Shows the .mp4 and .gif files from a folder under the public Downloads directory as a one-column
 * list, each row with thumbnail, name, duration and size. onCreateView creates the folder if
 * needed and calls loadVideos. loadVideos refills the static videoList and attaches a new
 * VideoAdapter over it when files are found. Tapping a row opens the player, and the row's menu
 * button hands control to VideoMenuListener. On API 30 and above, deletion runs through
 * deleteVideo, which asks the system to confirm a media-store delete; onActivityResult reloads the
 * list on an approved result with request code 1001.
 */
package app.download.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.frremp4videodownloader.Activity.PlayVideoActivity;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoStatusFragment extends Fragment {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public View rootView;
    public Activity activity;
    /**
     * Static, so the most recent adapter outlives any single fragment instance; loadVideos
     * replaces it only when files are found.
     */
    public static VideoAdapter adapter;
    public TextView emptyView;
    public File downloadDir;
    /**
     * A static list shared by every adapter built here. loadVideos clears and refills this same
     * object, so an attached adapter sees the new contents after notifyDataSetChanged.
     */
    public static ArrayList<VideoStatus_AllList.Datum> videoList = new ArrayList<>();

    /**
     * An inner class, so it can reach the fragment's activity field and requestDeletePermission.
     * It keeps the list it is given by reference.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final VideoStatusFragment fragment = VideoStatusFragment.this;
        public Context context;
        public ArrayList<VideoStatus_AllList.Datum> videos;
        /**
         * One delete dialog per adapter. VideoMenuListener sets it and reads it to choose which
         * handlers the next dialog gets.
         */
        public AlertDialog dialog;

        /**
         * Binary units: a kilobyte is 1024 bytes, so megabyte is 1,048,576 and terabyte is 1024 to
         * the fourth power.
         */
        public long kilobyte = 1024;
        public long megabyte = kilobyte * kilobyte;
        public long gigabyte = megabyte * kilobyte;
        public long terabyte = gigabyte * kilobyte;

        /**
         * The activity serves as the context for inflating rows, loading thumbnails with Glide and
         * starting the player.
         */
        public VideoAdapter(FragmentActivity activity, ArrayList<VideoStatus_AllList.Datum> arrayList) {
            this.context = activity;
            this.videos = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("kkk...", "....aaaaa.....else.............");
            // There is only one view type, so every row uses the adapter_down_status layout.
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_down_status, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof VideoViewHolder) {

                VideoViewHolder holder2 = (VideoViewHolder) holder;
                // path is final so the click listeners below can capture it. The same path feeds
                // the thumbnail, the menu and the player.
                VideoStatus_AllList.Datum currentFile = videos.get(position);
                final String path = currentFile.getVideo();


                // Glide loads the local file and draws a frame from it into the thumbnail.
                Glide.with(context)
                        .load(new File(path))
                        .into(holder2.thumbnail);

                holder2.nameView.setText(currentFile.getTitle());
                // Duration is null when loadVideos could not read metadata; setText(null) then
                // shows empty text.
                holder2.durationView.setText(currentFile.getDuration());

                long sizeInBytes = currentFile.getSize();
                // Every unit is computed up front, but only the one matching the size range below
                // is shown.
                double sizeInKB = (double) sizeInBytes / kilobyte;
                double sizeInMB = sizeInKB / kilobyte;
                double sizeInGB = sizeInMB / kilobyte;
                double sizeInTB = sizeInGB / kilobyte;

                // Picks the largest unit the size reaches, with two decimals. For example, 500
                // bytes shows "500 Bytes", 1,536 shows "1.50 KB" and 5,242,880 shows "5.00 MB".
                // String.format uses the default locale, so the decimal mark may be a comma.
                holder2.sizeView.setText(
                        sizeInBytes < kilobyte ? sizeInBytes + " Bytes" :
                                sizeInBytes >= kilobyte && sizeInBytes < megabyte ? String.format("%.2f", sizeInKB) + " KB" :
                                        sizeInBytes >= megabyte && sizeInBytes < gigabyte ? String.format("%.2f", sizeInMB) + " MB" :
                                                sizeInBytes >= gigabyte && sizeInBytes < terabyte ? String.format("%.2f", sizeInGB) + " GB" :
                                                        sizeInBytes >= terabyte ? String.format("%.2f", sizeInTB) + " TB" :
                                                                ""
                );
                // Each tap makes a new popup and listener, carrying the position and path this row
                // was bound with.
                holder2.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PopupMenu menuPopup = new PopupMenu(context, v);
                        menuPopup.getMenuInflater().inflate(R.menu.popup_menu, menuPopup.getMenu());
                        VideoMenuListener menuListener = new VideoMenuListener(VideoAdapter.this, position, path, menuPopup);
                        menuPopup.setOnMenuItemClickListener(menuListener);
                        menuPopup.show();
                    }
                });

                holder2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The player gets the file path and a key extra of 1.
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("pathVideo", path);
                        intent.putExtra("key", 1);
                        context.startActivity(intent);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Reads the shared list's size, so it follows each clear and refill.
            return videos.size();
        }

        /**
         * Tries the media store first. A row whose DATA column equals the path gives an id, and a
         * delete request for that content URI is sent to the user for approval. With no row, it
         * falls back to getOrInsertVideoUri and deletes through the content resolver directly.
         */
        public void deleteVideo(String url) {
            Log.e("kkkkkkkkk", "delete_11: ,..ffffff..delete_Video_my.");
            ArrayList<Uri> deleteableUris = new ArrayList<>();
            Cursor cursor = null;
            String[] projection = {MediaStore.Video.Media._ID};
            // Matches the stored file-path column, so the path must equal exactly the absolute
            // path the media store recorded.
            String selection = MediaStore.Video.Media.DATA + "= ?";
            String[] selectionArgs = new String[]{url};
            Log.e("kkkkkkkkk", "delete_11: ,..ffffff..path." + url);

            try {
                cursor = activity.getContentResolver()
                        .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                // If query returns null, this line throws and the catch below only logs it.
                int index = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                // moveToFirst is called once inside this log and again in the if; both move to the
                // same first row.
                Log.e("kkkkkkkkk", "delete_11: ,.....cursor...moveToFirst......." + cursor.moveToFirst());
                if (cursor.moveToFirst()) {
                    Log.e("kkkkkkkkk", "delete_11: fff...cursor.getInt(index)..." + cursor.getInt(index));
                    Log.e("kkkkkkkkk", "delete_11: fff........cursor....2222......" + cursor);
                    String ldf = String.valueOf(cursor.getInt(index));

                    Uri deleteUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ldf);
                    deleteableUris.add(deleteUri);
                    // Only the first matching row is requested. requestDeletePermission does
                    // nothing below API 30, and the delete listeners call deleteVideo only on API
                    // 30 and above.
                    requestDeletePermission(activity, deleteableUris);
                } else {
                    File file = new File(url);
                    // When the file is neither indexed nor present, uri is null and the delete
                    // below throws into the catch.
                    Uri uri = getOrInsertVideoUri(activity, file);
                    // This runs after the possible insert, so a row just added is found here. With
                    // no row it returns the path itself as the id.
                    String videoId = getVideoIdByPath(activity, file);
                    String where = "_id = ?";
                    String whereArgs[] = new String[]{videoId};

                    // Delete video
                    activity.getContentResolver().delete(uri, where, whereArgs);
                }

            } catch (Exception e) {
                Log.e("kkkkkkkkk", "delete_11: .........e.getMessage()............." + e.getMessage());
                e.printStackTrace();
            } finally {
                Log.e("kkkkkkkkk", "delete_11: ......finally...e.getMessage().............");
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public ImageView shareButton, videoIcon;
            public TextView nameView;
            public TextView durationView;
            public TextView sizeView;

            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.video_image);
                shareButton = itemView.findViewById(R.id.share);
                videoIcon = itemView.findViewById(R.id.video);
                nameView = itemView.findViewById(R.id.name);
                durationView = itemView.findViewById(R.id.duration);
                sizeView = itemView.findViewById(R.id.size);
                // The video icon is made visible for every row.
                videoIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing below API 30. On 30 and above the system shows its own confirmation for the
     * given URIs and returns the outcome as an activity result with code 1001.
     */
    public void requestDeletePermission(Activity activity, @NonNull List<Uri> deleteableUris) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.e("kkkkkkkkkk", "askScopePermission: .............1234........");
            final PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), deleteableUris);

            try {
                // Started on the activity rather than the fragment, so the result goes to the
                // activity's onActivityResult.
                activity.startIntentSenderForResult(pi.getIntentSender(), 1001,
                        null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds the list from disk. It must run after onCreateView has set downloadDir,
     * recyclerView and emptyView, since it uses all three.
     */
    public final void loadVideos() {
        videoList.clear();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty.
        File[] fileList = downloadDir.listFiles();
        if (fileList != null) {
            // Sorting happens before filtering, so the order of the kept entries follows
            // FileDateComparator2.
            Arrays.sort(fileList, new FileDateComparator2(this));
        }
        if (fileList != null) {
            for (File file : fileList) {
                // Subfolders are skipped.
                if (!file.isDirectory()) {
                    long size = file.length();
                    String duration = null;
                    try {
                        // Any failure while reading metadata leaves duration null, for example a
                        // file that is not a video or a missing duration key making parseLong
                        // throw. The entry is still built.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(file.getAbsolutePath());
                        // The duration metadata is in milliseconds, which is what formatDuration
                        // expects.
                        long durations = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        duration = formatDuration(durations);
                        retriever.release();
                        Log.e("TAG", "getStatses:duration ... " + duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    VideoStatus_AllList.Datum vi = new VideoStatus_AllList.Datum();
                    vi.setTitle(file.getName());
                    vi.setVideo(file.getAbsolutePath());
                    vi.setSize(size);
                    vi.setDuration(duration);

                    // Metadata is read for every file before this check. The suffix test is
                    // case-sensitive, so a name ending in ".MP4" is dropped.
                    if (file.getName().endsWith(".mp4") || file.getName().endsWith(".gif")) {
                        videoList.add(vi);
                    }
                }
            }
        }

        Log.e("Frg_Video_Download", "init   : datumArrayList.toString()...........    " + videoList.toString());


        // When the list is empty, the existing adapter is not replaced, so a RecyclerView already
        // on screen is told that the shared list it shows is now empty.
        if (videoList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // A new adapter and layout manager are made on each non-empty load, so any dialog
            // stored on the old adapter is no longer referenced here.
            adapter = new VideoAdapter(getActivity(), videoList);
            // A grid with one span lays rows out as a single column.
            layoutManager = new GridLayoutManager(getContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Splits milliseconds with integer division. For example, 3,725,000 ms gives 1 hour, 2 minutes
     * and 5 seconds, shown as 1:02:05. 65,000 ms has no hours, so it shows 01:05.
     */
    public static String formatDuration(long durationInMillis) {
        int hours = (int) (durationInMillis / (1000 * 60 * 60));
        int minutes = (int) ((durationInMillis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((durationInMillis % (1000 * 60)) / 1000);

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an approved result with code 1001 shows the toast and reloads; a denied request
        // leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 1001){
                Toast.makeText(getActivity(), "Delete Sucessfully..", Toast.LENGTH_SHORT).show();
                loadVideos();
                Log.e("kkkkkkkkkk", "onActivityResult: .............resultCode........" + resultCode);
                Log.e("kkkkkkkkkk", "onActivityResult: .............requestCode........" + requestCode);
            }
        }
    }

    /**
     * Returns the media-store _id, as a string, of the first row whose DATA equals the absolute
     * path. When no row matches it returns the path itself.
     */
    public String getVideoIdByPath(Context context, File videoPath) {
        String selection = MediaStore.Video.Media.DATA + "=? ";
        String[] selectionArgs = new String[]{videoPath.getAbsolutePath()};
        String[] projection = new String[]{MediaStore.Video.Media._ID};
        String sortOrder = null; // unordered
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (null != cursor && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int id = cursor.getInt(columnIndex);
            cursor.close();
            return id + "";
        }
        return videoPath.getAbsolutePath();
    }

    /**
     * Finds the content URI of the row whose DATA equals the path. If there is no such row and the
     * file exists, it inserts a row holding only the path and returns the new URI. It returns null
     * when the file is absent.
     */
    public Uri getOrInsertVideoUri(Context context, File videoFile) {
        String selection = MediaStore.Video.Media.DATA + "=? ";
        String[] selectionArgs = new String[]{videoFile.getAbsolutePath()};
        String[] projection = new String[]{MediaStore.Video.Media._ID};
        String sortOrder = null; // unordered
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (null != cursor && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int id = cursor.getInt(columnIndex);
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (videoFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
                return cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e("Frg_Video_Download", "......onCreateView.  ");

        rootView = inflater.inflate(R.layout.fragment_down_vid_img, container, false);

        recyclerView = rootView.findViewById(R.id.down_recyclerview);
        emptyView = rootView.findViewById(R.id.no_data);
        activity = getActivity();

        // The folder is public Downloads plus the app_name string directly followed by the video
        // string, with no separator between them.
        downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" +
                getString(R.string.app_name) + getString(R.string.video));
        if (!downloadDir.exists()) {
            // Created here so that loadVideos has a folder to list on first use.
            downloadDir.mkdirs();
        }
        // Runs on every view creation, so coming back to this fragment rescans the folder.
        loadVideos();
        return rootView;
    }
}
