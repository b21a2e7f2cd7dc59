/*
 * Shows one category of videos in a two-column grid, loads them page by page through three chained
 * network calls, and lets the user filter, play or save each one. onCreateView builds the views
 * and starts the first page; LoadMoreListener and the retry button call loadData for later pages,
 * and loadData hands each list result to VideoListCallback. The paging fields are public because
 * the listener and the callback read and write them. The inner adapter binds each video, opens the
 * player with the shown list, and runs DownloadTask to save the file into the public Downloads
 * folder.
 */
package app.video.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_MainUrl;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_Tokan;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;

import app.util.AdRequestFactory;
import com.google.gson.Gson;
import app.dialog.RateAppDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is also the search box's listener, so typed text filters the adapter directly.
 */
public class VideoListFragment extends Fragment implements SearchView.OnQueryTextListener {

    public RecyclerView recyclerView;
    /**
     * Static, so LoadMoreListener can show it through the class; each onCreateView replaces it
     * with a dialog bound to the current activity.
     */
    public static Dialog loadingDialog;
    public LinearLayoutManager layoutManager;
    public VideoAdapter adapter;
    public LottieAnimationView progressView;
    public LinearLayout noDataLayout;
    public Button retryButton;
    public SearchView searchView;
    public View rootView;
    public String categoryId;
    public Integer pageCount, totalPages;
    public boolean hasLoaded = false;
    public FirebaseAnalytics analytics;

    /**
     * videoList is the list the search filter reads from; onCreateView resets it to an empty list.
     */
    public List<VideoStatus_AllList.Datum> videoList = new ArrayList<>();
    public List<VideoStatus_AllList.Datum> videoDataList = new ArrayList<>();

    public VideoListFragment() {
        // Required empty public constructor
    }

    /**
     * Scroll paging state shared with LoadMoreListener: currentPage is the last page requested (0
     * before any), isLoading blocks overlapping requests, and isLastPage stops scroll loading.
     */
    public int previousTotal = 0;
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public int currentPage = 0;

    /**
     * Requests page currentPage + 1 in three steps: fetch a token, fetch the main-URL record, then
     * ask that record's first link for the page of this category, with the token as a Bearer
     * value. The list response goes to VideoListCallback together with isFirstLoad. Every failing
     * step builds a fresh VideoListCallback and calls its onFailure with a null call, so all
     * outcomes end in that class.
     */
    public void loadData(boolean isFirstLoad) {

        hasLoaded = true;
        // Set before any request, so scroll events that arrive meanwhile do not start a second
        // load.
        isLoading = true;
        // The page number is advanced before any request is sent, so a failed token or main-URL
        // call has to give it back (VideoListCallback.onFailure); the next load asks for it again.
        currentPage = currentPage + 1;
        Log.e("llll1.....", ".....###....Load_data.......mCurrentPage............category_id :: " + categoryId);
        Log.e("llll1.....", "....###.....Load_data...................mCurrentPage :: " + String.valueOf(currentPage));
        APIClient.getTokan().Tokan_Url().enqueue(new Callback<VideoStatus_Tokan>() {
            @Override
            public void onResponse(Call<VideoStatus_Tokan> call, Response<VideoStatus_Tokan> response) {
                Log.d("VD--Downloader---", "VD_Frg_onResponse");
                // Each step logs a Firebase event for its outcome, using rootView's context, so it
                // relies on the view that onCreateView created.
                analytics = FirebaseAnalytics.getInstance(rootView.getContext());
                analytics.logEvent("VD_Frg_onResponse", new Bundle());

                // A non-200 token response fails the page as a failed request does, which frees
                // scroll loading again.
                if (response.code() == 200) {
                    VideoStatus_Tokan videoStatusTokan = response.body();
                    String videoStatusMainUrl = videoStatusTokan.tokan;
                    // The token is passed to the list call as an HTTP Bearer authorization value.
                    final String tokanstr = "Bearer " + videoStatusMainUrl;
                    Log.e("llll.....", ".........Load_data....Tokenstr received");

                    APIClient.getClient().Main_Url().enqueue(new Callback<VideoStatus_MainUrl>() {
                        @Override
                        public void onResponse(Call<VideoStatus_MainUrl> call, Response<VideoStatus_MainUrl> response) {
                            Log.d("VD--Downloader---", "VD_Frg_mau_onResponse");
                            analytics = FirebaseAnalytics.getInstance(rootView.getContext());
                            analytics.logEvent("VD_Frg_mau_onResponse", new Bundle());
                            if (response.code() == 200) {
                                VideoStatus_MainUrl body = response.body();
                                if (body != null) {
                                    VideoStatus_MainUrl changeMainUrl = body;
                                    // Only the first entry of aPIlinks is used, here and for the
                                    // list URL below.
                                    Log.e("llll.....", ".........Load_data....videoStatusAPI :: " + changeMainUrl.aPIlinks.get(0).videoStatusAPI);

                                    Call<VideoStatus_AllList> call1 = null;

                                    // Category "1" is sent to the list call as category "0", and
                                    // any other id is sent unchanged. currentPage is read when
                                    // this response arrives, and it is the value loadData
                                    // advanced.
                                    if (categoryId.equals("1")) {
                                        String ChangeUrl = changeMainUrl.aPIlinks.get(0).videoStatusAPI;
                                        call1 = APIClient.getClient().doGetList(ChangeUrl, tokanstr, String.valueOf(currentPage), "0");
                                    } else {
                                        String ChangeUrl = changeMainUrl.aPIlinks.get(0).videoStatusAPI;
                                        call1 = APIClient.getClient().doGetList(ChangeUrl, tokanstr, String.valueOf(currentPage), categoryId);
                                    }


                                    call1.enqueue(new VideoListCallback(VideoListFragment.this, isFirstLoad));

                                }
                            }
                            // Covers a non-200 answer and a 200 answer with no body, the two cases
                            // in which no list call was made above.
                            if (response.code() != 200 || response.body() == null) {
                                new VideoListCallback(VideoListFragment.this, isFirstLoad).onFailure(null, new Exception(response.message()));
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoStatus_MainUrl> call, Throwable t) {
                            Log.d("VD--Downloader---", "VD_Frg_mau_onFailure");
                            analytics = FirebaseAnalytics.getInstance(rootView.getContext());
                            analytics.logEvent("VD_Frg_mau_onFailure", new Bundle());
                            // A transport failure of the main-URL call ends the page the same way
                            // as a bad response.
                            new VideoListCallback(VideoListFragment.this, isFirstLoad).onFailure(null, t);
                        }
                    });
                }else{
                    Log.e("llll.....", ".."+"frg"+"..token..." +"response :: "+response.message());
                    new VideoListCallback(VideoListFragment.this, isFirstLoad).onFailure(null, new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(Call<VideoStatus_Tokan> call, Throwable t) {
                Log.d("VD--Downloader---", "VD_Frg_onFailure");
                analytics = FirebaseAnalytics.getInstance(rootView.getContext());
                analytics.logEvent("VD_Frg_onFailure", new Bundle());
                new VideoListCallback(VideoListFragment.this, isFirstLoad).onFailure(null, t);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls through to Fragment.onCreate, then offers an options menu.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Reports a network only when an active network exists and is both connected and available;
     * getActivity() is used, so the fragment has to be attached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.searchmenu, menu);
        // The search item's action view is cast to an appcompat SearchView, and this fragment
        // becomes its listener, so each keystroke runs onQueryTextChange.
        searchView = (SearchView) menu.findItem(R.id.video_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search video");
        // Reaches the inner text field through appcompat's search_src_text id to set black text
        // and a light gray hint.
        EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setHintTextColor(getResources().getColor(R.color.lightgray));


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting applies the same filter as typing.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Shows only the loaded videos whose title contains the typed text; an empty text shows
        // them all again.
        adapter.items.clear();
        for (VideoStatus_AllList.Datum datum : videoList) {
            // The match ignores case because both sides are lowercased, and String.valueOf turns a
            // null title into the text "null"; for example, typing "Dance" keeps "Holi dance mix".
            if (String.valueOf(datum.getTitle()).toLowerCase().contains(newText.toLowerCase())) {
                adapter.items.add(datum);
            }
        }
        // A full refresh, since the list was rebuilt in place.
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        progressView = rootView.findViewById(R.id.progress);
        noDataLayout = rootView.findViewById(R.id.no_data);
        retryButton = rootView.findViewById(R.id.retry);
        // The arguments must hold a "catInt" string, because loadData calls
        // categoryId.equals("1").
        categoryId = getArguments().getString("catInt");
        adapter = new VideoAdapter(getActivity());
        // GridLayoutManager extends LinearLayoutManager, so it fits the layoutManager field that
        // LoadMoreListener reads; 2 is the column count.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Replaces the shared static dialog with one bound to this activity.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.dialog_dataload);

        Log.e("Home_Fragment", "onCreateView:  category_id...........     " + categoryId);
        videoList = new ArrayList<VideoStatus_AllList.Datum>();
        hasLoaded = false;
        // Registered before the first load, so scrolling can page onward once the first page fills
        // the grid.
        recyclerView.addOnScrollListener(new LoadMoreListener(this));
        if (isNetworkAvailable()) {

            if (!hasLoaded) {
                // A new view starts paging from scratch, and loadData turns 0 into page 1.
                currentPage = 0;
                loadData(true);
            } else {
                noDataLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }
        } else {
            // When offline, hides the spinner and shows the no-data panel whose retry button is
            // wired below.
            progressView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry acts only when online; otherwise the no-data panel stays.
                if (isNetworkAvailable()) {
                    noDataLayout.setVisibility(View.GONE);
                    // Retry does not reset currentPage, so it requests the page after the last one
                    // loaded.
                    loadData(true);
                }
            }
        });
        return rootView;


    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinding checks each video's file on disk again, so download buttons hide for files
        // saved since the last bind.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds adapter.items, the list as filtered by search, to grid cells. As an inner class it
     * reads the fragment's currentPage, totalPages and categoryId when a cell is clicked.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<VideoStatus_AllList.Datum> items = new ArrayList<VideoStatus_AllList.Datum>();
        public Context context;

        public VideoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = AdRequestFactory.inflate(parent, R.layout.adapter_video, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                Glide.with(context).load(items.get(position).thumb).into(videoHolder.thumbnailView);
                videoHolder.titleView.setText(items.get(position).title);
                String dirPath = null;
                // The public Downloads folder, the same one the download task below writes to.
                dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
                String dir = dirPath + VideoListFragment.this.getString(R.string.app_name) + VideoListFragment.this.getString(R.string.video);
                // The path checked is Downloads/<app_name><video>/<title>.mp4, where the two
                // string resources are joined with no separator.
                File currFile = new File(dir + "/" + items.get(position).getTitle() + ".mp4");
                // INVISIBLE hides the button but keeps its space, so the cell layout does not
                // shift.
                if (currFile.exists()) {
                    videoHolder.downloadButton.setVisibility(View.INVISIBLE);
                } else {
                    videoHolder.downloadButton.setVisibility(View.VISIBLE);

                }
                videoHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isConnected = false;
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                        if (isConnected) {
                            // Stays disabled until DownloadTask.onPostExecute enables it again, so
                            // repeated taps cannot start parallel downloads of the same video.
                            videoHolder.downloadButton.setClickable(false);
                            Context mContext = context;
                            final int mPosition = position;
                            final ImageView thumbNail = videoHolder.downloadButton;
                            String fURL = items.get(mPosition).getVideo();
                            String fileName = items.get(mPosition).getTitle() + ".mp4";
                            String dirPath = null;
                            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
                            String dir = dirPath + getFragment().getString(R.string.app_name) + getFragment().getString(R.string.video);
                            File myDir = new File(dir);
                            // Creates the app's folder under Downloads the first time a video is
                            // saved.
                            if (!myDir.exists()) {
                                myDir.mkdirs();
                            }
                            String saveFilePath = dir;
                            File myDir2 = new File(saveFilePath);
                            File file = new File(myDir2, fileName);
                            Log.e("eeeeeeeeeeeeeeeeeeeee", "..............................file :: " + file.exists());
                            // Checks the file again at click time, because the button may still be
                            // visible from an older bind.
                            if (!file.exists()) {
                                new DownloadTask(mPosition, thumbNail).execute(fURL);
                            } else {
                                Toast.makeText(mContext, "Already Downloaded Exist...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The player gets the adapter's current items, which may be filtered, with
                        // position indexing into that list. The list travels as JSON in
                        // SharedPreferences under "MyObject", not in the intent.
                        List<VideoStatus_AllList.Datum> myObject = (List<VideoStatus_AllList.Datum>) items;
                        String json = new Gson().toJson(myObject);
                        Intent intent = new Intent(context, VidPlay_Act.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("currentpage", currentPage);
                        intent.putExtra("totalpage", totalPages);
                        intent.putExtra("c_id", categoryId);
                        intent.putExtra("down", 1);
                        intent.putExtra("activity_var", 1);
                        context.startActivity(intent);
                        SharedPreferences prefs = context.getSharedPreferences("yourPrefsKey",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("MyObject", json);
                        // commit writes synchronously on the main thread.
                        editor.commit();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView thumbnailView;
            public ImageView downloadButton;

            public VideoViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_audio_title);
                thumbnailView = itemView.findViewById(R.id.imageItem);
                downloadButton = itemView.findViewById(R.id.download);
            }
        }

        /**
         * Saves one video behind a dialog that cannot be cancelled. doInBackground streams the URL
         * into the file, onProgressUpdate shows the percent, and onPostExecute reports the result,
         * hides the button and may offer the rating dialog.
         */
        public class DownloadTask extends AsyncTask<String, String, String> {
            public Dialog progressDialog;
            public int position;
            public TextView progressText;
            public ImageView thumbnail;

            public DownloadTask(int position, ImageView thumbnail) {
                this.position = position;
                this.thumbnail = thumbnail;
                // The dialog is built on the adapter's context, and its window background is made
                // transparent so only the layout's own drawing shows.
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.dialog_down_progress);
                progressDialog.setCancelable(false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                progressText = progressDialog.findViewById(R.id.progress_text);
            }

            @Override
            protected void onPreExecute() {
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... f_url) {
                int count;
                String fileName = null;
                String dirPath = null;
                // The name is the title plus ".mp4", cut after its last '/'; for example, title
                // "clips/sunset" gives "sunset.mp4", and with no '/' lastIndexOf returns -1, so
                // the whole name stays.
                String title = items.get(position).getTitle() + ".mp4";
                fileName = title.substring(title.lastIndexOf('/') + 1, title.length());
                Log.e("eeeeeeeeeeeeeeeeeeee", "fileName.....   " + fileName);
                dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";


                String dir = dirPath + getFragment().getString(R.string.app_name) + getFragment().getString(R.string.video);
                File myDir2 = new File(dir);

                if (!myDir2.exists()) {
                    myDir2.mkdirs();
                }
                File file2 = new File(dir);
                File file = new File(file2, fileName);
                if (file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("eeeeeeeeeeeeeeeeee", "file2.getAbsolutePath() : " + file.getAbsolutePath());
                String saveFilePath = file.getAbsolutePath();

                try {
                    Log.e("eeeeeeeeeeeeeeeeeee", "f_url[0]....   " + f_url[0]);
                    URL url = new URL(f_url[0]);
                    // The length comes from this connection, while the bytes are read through
                    // url.openStream(), which opens a second one.
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // getting file length
                    int lenghtOfFile2 = connection.getContentLength();
                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    // Output stream to write file
                    OutputStream output = new FileOutputStream(saveFilePath);
                    // Reads 1 KB at a time through the 8 KB buffer; total counts the bytes read so
                    // far.
                    byte[] data = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        // Progress is published only when the server sent a length, since
                        // getContentLength gives -1 otherwise. For example, 512000 of 2048000
                        // bytes gives (512000 * 100) / 2048000 = 25. The long total keeps total *
                        // 100 from overflowing an int.
                        total += count;
                        // publishing the progress....
                        if (lenghtOfFile2 > 0)
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile2));
                        output.write(data, 0, count);
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                } catch (Exception e) {
                    // A failure removes the partial file and returns null, since a returned path
                    // reports success even for a partial or missing file.
                    Log.e("eeeeeeeeeeeeeee: ", String.valueOf(e.getMessage()));
                    new File(saveFilePath).delete();
                    return null;
                }
                // A returned path tells onPostExecute that the download succeeded.
                return saveFilePath;
            }


            /**
             * Runs on the main thread with the percent text passed to publishProgress.
             */
            protected void onProgressUpdate(String... progress) {
                String progressText1 = String.valueOf(progress[0]);
                progressText.setText(progressText1 + " %");
            }


            @Override
            protected void onPostExecute(String imagePath) {
                // Dismisses the dialog on both success and failure before reporting the result.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (imagePath == null) {
                    thumbnail.setClickable(true);
                    Toast.makeText(context, "Video Download Failed...! ", Toast.LENGTH_SHORT).show();
                    return;
                }
                File imageFile = new File(imagePath);
                // The media scanner broadcast lets the gallery and other apps see the new file.
                Uri contentUri = Uri.fromFile(new File(imagePath));
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                context.sendBroadcast(mediaScanIntent);
                Toast.makeText(context, "Video Download Sucessfully...! ", Toast.LENGTH_SHORT).show();
                String refresh = String.valueOf(imageFile);
                thumbnail.setClickable(true);
                // Hides the button as onBindViewHolder does for saved files; this is the button
                // view captured at click time.
                thumbnail.setVisibility(View.INVISIBLE);

                SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(VideoListFragment.this.getActivity());
                Random rand = new Random();
                // nextInt(2) gives 0 or 1, so the rating prompt is considered after about half of
                // the successful downloads.
                int random = rand.nextInt(2);
                Log.e("eeeeeeeeeeeeeee", "random...........   " + random);
                if (random == 0) {
                    // The dialog shows only if the "rateus" preference is still false,
                    // Main_Activity.tabMode is false and VidStatus_Activity.isActivityPaused is
                    // false. Setting tabMode to true afterwards keeps it from showing again while
                    // tabMode stays true.
                    Boolean rateus = shp.getBoolean("rateus", false);
                    Log.e("eeeeeeeeeeeeeee", "rateuss...........   " + rateus);
                    if (!rateus) {
                        Log.e("eeeeeeeeeeeeeee", "value...........   " + Main_Activity.tabMode);
                        if (!Main_Activity.tabMode && !VidStatus_Activity.isActivityPaused) {
                            RateAppDialog dialog = new RateAppDialog(VideoListFragment.this.getActivity());
                            dialog.show();
                            Main_Activity.tabMode = true;
                        }
                    }
                }

            }


        }

        /**
         * Gives the inner classes a short way to reach the outer fragment for its string
         * resources.
         */
        final VideoListFragment getFragment() {
            return VideoListFragment.this;
        }
    }
}
