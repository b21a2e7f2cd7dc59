/*
 * Shows a vertical, page-snapping feed of videos in which a single ExoPlayer plays the item
 * filling the screen, and lets the user save, share or forward that item. The list comes in as
 * Gson JSON in shared preferences, with paging state in extras on the launching intent. Each
 * scroll computes which page is on screen; on a change the old player is released and a new one is
 * built from a saved copy in the Downloads folder or from the item's URL, and near the end of the
 * list another page is requested. Downloads run in DownloadTask, and its result drives sharing,
 * forwarding or an occasional rating prompt, chosen by the share field that startDownload sets.
 * Lifecycle callbacks and pausePlayback keep the player and the play icon in step.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

import app.ads.InterstitialAds;
import app.ads.VidPlayDownloadClickListener;
import app.ads.VidPlayTokenCallback;
import app.ads.VideoListCallback;
import app.ads.VidPlayAdsInitListener;
import app.ads.NativeAdLoadedListener;
import app.ads.VidPlayAdListener;
import app.ads.VidPlayTouchListener;
import app.ads.VidPlayPlayPauseListener;
import app.ads.VidPlayToggleListener;
import app.ads.VidPlayItemClickListener;
import app.ads.VidPlayDownloadClickListener2;
import app.dialog.RateAppDialog;
import app.util.MediaUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Implements Player.EventListener so the live player reports buffering, ready and ended states to
 * onPlayerStateChanged. onScrolled removes the listener from the old player before releasing it,
 * so only the current player drives the UI.
 */
public class VidPlay_Act extends AppCompatActivity implements Player.EventListener {


    public FirebaseAnalytics analytics;

    public RecyclerView recyclerView;
    public ImageView backButton;
    public ImageView shareButton, downloadButton, playButton, whatsappButton;
    public RateAppDialog rateAppDialog;
    public Dialog progressDialog;
    public TextView categoryText, nameText;
    public CircleImageView profileImage;
    public SimpleExoPlayer player;
    public RelativeLayout relativeLayout;
    public ImageView handupImage;
    public LinearLayoutManager layoutManager;
    /**
     * Set true when onScrolled requests another page, and checked there so a second request is not
     * made while one is pending.
     */
    public boolean loading = false;
    /**
     * While true, onScrolled makes no further page requests; it starts false.
     */
    public boolean noMorePages = false;
    /**
     * Page number of the remote list. It is seeded from the currentpage extra and raised by one
     * before each request, and loadVideoList sends it as the page argument.
     */
    public int currentPage = 0;
    public List<VideoStatus_AllList.Datum> videoItems = new ArrayList<>();
    public LottieAnimationView loadingAnimation;
    /**
     * Adapter position whose player is live. -1 means none yet, so the first page computed in
     * onScrolled differs from it and builds the first player.
     */
    public int currentIndex = -1;
    /**
     * Starts as the pos extra, used for the first scroll, then follows the playing position on
     * every page change.
     */
    public int startPosition = 0;
    /**
     * Minimum item count before onScrolled may load more; with fewer than 20 items no further page
     * is requested.
     */
    public int pageSize = 20;
    /**
     * Backing list for the adapter and for every position lookup in playback, download and share.
     * The adapter holds this same list object.
     */
    public ArrayList<VideoStatus_AllList.Datum> videoList;
    public VideoAdapter adapter;
    /**
     * Static, so the swipe hint appears only on the first open of this screen in the app process;
     * HandupAnimation sets it to 1.
     */
    public static int handup = 0;
    /**
     * True from onPause until onRestart; onPostExecute will not show the rating dialog while it is
     * set.
     */
    public boolean paused;
    public NativeAd nativeAd;
    public FrameLayout bottomLayout, adPlaceholder, tempLayout;
    /**
     * Page count from the totalpage extra; another page is fetched only while it is greater than
     * currentPage.
     */
    public Integer totalPages;
    public Integer cachedPageCount;
    public String categoryId;
    /**
     * Set by startDownload and read in onPostExecute: 1 opens a general share chooser, 2 calls
     * shareToWhatsApp, and any other value may offer the rating dialog.
     */
    public int share = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and translucency cleared, for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        setContentView(R.layout.activity_video_play);
        rateAppDialog = new RateAppDialog(this);

        InterstitialAds.showInterstitial(this, "VidPlay_Activity");

        bottomLayout = findViewById(R.id.vid_down_linear_bottom);
        adPlaceholder = findViewById(R.id.vid_down_fl_adplaceholder);
        tempLayout = findViewById(R.id.vid_down_lytTemp);
        NativeAdLayout nativeAdContainer = findViewById(R.id.vid_down_native_ad_container);
        // Ads are initialised and requested only when a network is connected or connecting; an
        // exception during the check counts as offline.
        boolean isNetworkConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            isNetworkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isNetworkConnected) {
            MobileAds.initialize(this, new VidPlayAdsInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(this, MediaUtils.nativeAdUnitAlt);
            AdLoader adLoader = builder.forNativeAd(new NativeAdLoadedListener(this)).withAdListener(new VidPlayAdListener(this)).build();
            Bundle bundle = new Bundle();
            // The max_ad_content_rating network extra caps the content rating of the native ad,
            // using the value in MediaUtils.statusFlag.
            bundle.putString("max_ad_content_rating", MediaUtils.statusFlag);
            adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
        }

        recyclerView = (RecyclerView) findViewById(R.id.recylerview);
        backButton = findViewById(R.id.back11);
        handupImage = findViewById(R.id.handup_image);


        // Gson needs a TypeToken subclass to keep the generic element type; without it the entries
        // would not come back as Datum objects.
        Type listType = new TypeToken<List<VideoStatus_AllList.Datum>>() {
        }.getType();
        String jsonData = getSharedPreferences("yourPrefsKey", MODE_PRIVATE)
                .getString("MyObject", "");
        // videoList comes only from this stored JSON, so a list must be saved under MyObject
        // before this screen opens.
        videoList = new Gson().fromJson(jsonData, listType);
        // pos picks the starting item, c_id the category that loadVideoList compares, and
        // currentpage and totalpage the paging state. A missing int extra reads as 0.
        startPosition = getIntent().getIntExtra("pos", 0);
        categoryId = getIntent().getStringExtra("c_id");
        currentPage = getIntent().getIntExtra("currentpage", 0);
        totalPages = getIntent().getIntExtra("totalpage", 0);


        Log.e("llll....", ".........models ::  mCurrentPage " + currentPage);
        Log.e("llll....", ".........models ::  totalpage111 " + totalPages);
        Log.e("llll....", ".........models ::  modelList " + videoList.size());


        // A vertical list with PagerSnapHelper settles on one full item per fling, and the page
        // arithmetic in onScrolled depends on that.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        adapter = new VideoAdapter(this, videoList);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Despite the names, the end check adds the number of attached children to the
                // first visible position and compares the sum with the total item count.
                int firstVisibleItem = layoutManager.getChildCount();
                int visibleItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();


                Log.e("llll1.....", "..$$$$$$$$$$$$$$$$$$$$$$$$$$$$.@@@@.....mIs_Loading :: " + loading);

                boolean canLoad = !loading && !noMorePages;
                // Example: with 20 items, 2 attached children and first visible position 13, 2 +
                // 13 = 15 >= 20 - 5, so the end counts as near; at position 12 it does not.
                boolean isAtEnd = (firstVisibleItem + lastVisibleItem >= visibleItemCount - 5);
                boolean isValidPosition = lastVisibleItem >= -1;
                boolean hasItems = visibleItemCount >= pageSize;
                boolean shouldLoadMore = isValidPosition && isAtEnd && hasItems && canLoad;
                Log.e("llll1.....", "...@@@@..Allll...shouldLoadMore :: " + shouldLoadMore);


                // A request needs at least pageSize items, the end within five items, no pending
                // request, and pages left according to totalPages.
                if (shouldLoadMore) {
                    if (totalPages > currentPage) {
                        loading = true;
                        // loadVideoList reads currentPage, so it is raised before the request
                        // chain starts for the next request to ask for the following page.
                        currentPage++;
                        Log.e("llll1.....", "...@@@@...loaddata..mIs_Loading :: " + loading);
                        Log.e("llll1.....", ".....###....Load_data.......mCurrentPage............cat_ID :: " + categoryId);
                        Log.e("llll1.....", "....###.....Load_data...................mCurrentPage :: " + String.valueOf(currentPage));
                        // Paging starts at the token endpoint. The callback gets this activity and
                        // false; the list request itself is made by loadVideoList.
                        APIClient.getTokan().Tokan_Url()
                                .enqueue(new VidPlayTokenCallback(VidPlay_Act.this, false));
                    }
                }
                // Each item fills the screen, so the scroll offset gives the current page
                int imageheight = recyclerView.computeVerticalScrollOffset();
                // Example: an offset of 3600 with a height of 1200 gives page 3, and 3500 gives
                // page 2. Integer division rounds down, so the page changes only once the next
                // item's top reaches the top edge.
                int screenheight = recyclerView.getHeight();
                int page = imageheight / screenheight;

                // A player is built only when the page changes, so repeated onScrolled calls
                // within one page leave playback alone.
                if (page != currentIndex) {
                    currentIndex = page;
                    // The old player is detached and released first, so its state events stop
                    // reaching this activity and two videos never decode at once.
                    if (player != null) {
                        player.removeListener(VidPlay_Act.this);
                        player.release();
                    }
                    final int pos = currentIndex;
                    startPosition = pos;
                    VideoStatus_AllList.Datum ome_Get_Set = videoList.get(pos);
                    SimpleExoPlayer simpleExoPlayer = new SimpleExoPlayer.Builder(VidPlay_Act.this).setTrackSelector(new DefaultTrackSelector(VidPlay_Act.this)).build();

                    // The folder and the title-based file name match the ones startDownload and
                    // DownloadTask write to, so this existence check finds their output.
                    String filePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + VidPlay_Act.this.getString(R.string.app_name) + VidPlay_Act.this.getString(R.string.video);
                    File file1 = new File(filePath2);
                    if (file1.exists()) {
                    } else {
                        file1.mkdirs();
                    }
                    String fileName = videoList.get(pos).getTitle() + ".mp4";
                    File file2 = new File(filePath2, fileName);
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(VidPlay_Act.this, Util.getUserAgent(VidPlay_Act.this, "Origin"));
                    MediaSource videoSource;
                    // Play the downloaded copy when there is one, else stream from the server
                    if (file2.exists()) {
                        // Both branches build the same extractor setup and differ only in the URI:
                        // the saved file path, or the item's video URL.
                        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        // This flag lets seeks in MP3 content that has no seek index be estimated
                        // from a constant bitrate.
                        extractorsFactory.setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING);
                        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(Uri.parse(String.valueOf(file2)));
                    } else {
                        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        extractorsFactory.setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING);
                        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(Uri.parse(ome_Get_Set.video));
                    }
                    Log.e("hhhhhhhhhhhhhh", "ome_Get_Set.getFilePath(::::" + ome_Get_Set.video);

                    // prepare starts loading the source. Because playWhenReady is set below,
                    // playback begins as soon as enough is buffered.
                    simpleExoPlayer.prepare(videoSource);


                    adapter.notifyDataSetChanged();
                    simpleExoPlayer.addListener(VidPlay_Act.this);
                    // findViewByPosition returns a view only while that item is laid out. The item
                    // at pos should be on screen, since the page was just computed from the scroll
                    // offset.
                    View view = layoutManager.findViewByPosition(pos);
                    PlayerView pv = view.findViewById(R.id.video_playerview);
                    pv.setPlayer(simpleExoPlayer);
                    pv.setUseController(false);
                    playButton = view.findViewById(R.id.video);
                    // Buttons and labels fetched with the activity's findViewById get the first
                    // matching view in the hierarchy. The player view, play icon, layout and
                    // animation come from the item view at pos.
                    downloadButton = findViewById(R.id.download_video);
                    relativeLayout = view.findViewById(R.id.relayout);
                    shareButton = findViewById(R.id.share_video);
                    whatsappButton = findViewById(R.id.wp_video);
                    loadingAnimation = view.findViewById(R.id.animationView);
                    nameText = findViewById(R.id.name);
                    categoryText = findViewById(R.id.category);
                    profileImage = findViewById(R.id.civ_cap_profile);
                    simpleExoPlayer.setPlayWhenReady(true);
                    // player is assigned after playButton, so whenever player is non-null,
                    // pausePlayback and onRestart have a play icon to update.
                    player = simpleExoPlayer;
                    nameText.setText(ome_Get_Set.getTitle());
                    categoryText.setText("#" + ome_Get_Set.getCategory());
                    Glide.with(VidPlay_Act.this).load(ome_Get_Set.thumb).into(profileImage);
                    // Once the video is saved, only the saved copy is played and the download
                    // button is hidden.
                    if (file2.exists()) {
                        downloadButton.setVisibility(View.GONE);
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                    }


                    // Each listener receives this activity. The download, share and forward
                    // listeners also get pos, so they act on the item now playing.
                    pv.setOnTouchListener(new VidPlayTouchListener(VidPlay_Act.this));
                    relativeLayout.setOnClickListener(new VidPlayPlayPauseListener(VidPlay_Act.this));
                    if (player.getPlayWhenReady()) {
                        playButton.setImageResource(R.drawable.btn_pause);
                    }

                    playButton.setOnClickListener(new VidPlayToggleListener(VidPlay_Act.this));
                    downloadButton.setOnClickListener(new VidPlayItemClickListener(VidPlay_Act.this, pos));
                    shareButton.setOnClickListener(new VidPlayDownloadClickListener2(VidPlay_Act.this, pos));
                    whatsappButton.setOnClickListener(new VidPlayDownloadClickListener(VidPlay_Act.this, pos, VidPlay_Act.this));
                }
            }




            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }
        });
        // Jumping to startPosition makes RecyclerView report a scroll after layout, which runs
        // onScrolled and starts the first video at that item.
        recyclerView.scrollToPosition(startPosition);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The hint animation runs only while handup is still 0.
        if (handup == 0) {
            handupImage.setVisibility(View.VISIBLE);
            HandupAnimation(handupImage);
        }



        Log.d("VD--Downloader---", "VidPlay_Act");
        // Logs a VidPlay_Act analytics event with an empty bundle on each open.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle dBundle = new Bundle();
        analytics.logEvent("VidPlay_Act", dBundle);


    }

    /**
     * super.onBackPressed is not called, so whether the screen closes depends on
     * AppUtils.prepareBack and the interstitial call.
     */
    @Override
    public void onBackPressed() {
        AppUtils.prepareBack();
        InterstitialAds.showInterstitial(this, "VidPlay_Activity_back");
    }

    /**
     * Inflates one full-screen item per entry. onBindViewHolder sets nothing, because the player
     * and controls are wired to the visible item in onScrolled.
     */
    public class VideoAdapter extends RecyclerView.Adapter {

        public List<VideoStatus_AllList.Datum> items;

        public VideoAdapter(VidPlay_Act vidPlay_act, ArrayList<VideoStatus_AllList.Datum> modelList) {
            this.items = modelList;

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_videoplay, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        }

        @Override
        public int getItemCount() {
            // Reads the shared videoList, so the count reflects items added to that list, once the
            // adapter is notified.
            return items.size();
        }


        // ViewHolder for a video item
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            /**
             * Each inflation writes this item's download, share and forward buttons into the
             * activity fields. onScrolled reassigns them, so until then they point at the most
             * recently inflated item.
             */
            public VideoViewHolder(View itemView) {
                super(itemView);
                PlayerView videoView = (PlayerView) itemView.findViewById(R.id.video_playerview);
                downloadButton = (ImageView) itemView.findViewById(R.id.download_video);
                shareButton = (ImageView) itemView.findViewById(R.id.share_video);
                whatsappButton = (ImageView) itemView.findViewById(R.id.wp_video);
                ImageView playButton = (ImageView) itemView.findViewById(R.id.video);
                RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relayout);
                LottieAnimationView animationView = (LottieAnimationView) itemView.findViewById(R.id.animationView);

            }


        }





    }


    /**
     * Sends search, category_id and currentPage as a string. The last argument is "0" when
     * categoryId is "1" and categoryId otherwise, and VideoListCallback gets the response along
     * with this activity.
     */
    public void loadVideoList(String search, String category_id) {
        (categoryId.equals("1")
                ? APIClient.getClient().doGetList(search, category_id, String.valueOf(currentPage), "0")
                : APIClient.getClient().doGetList(search, category_id, String.valueOf(currentPage), categoryId))
                .enqueue(new VideoListCallback(VidPlay_Act.this));

    }


    /**
     * Requires an established connection, unlike the check in onCreate, which also accepts
     * connecting. No active network gives null info and so false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Releases the player and clears the reference, so later lifecycle calls see no player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }


    /**
     * Marks the screen paused before stopping playback, so a download that ends in the background
     * skips the rating dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        pausePlayback();
    }

    /**
     * Resumes playback only when neither the progress dialog nor the rating dialog is showing, so
     * a running download or a rating prompt stays over a paused video.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        paused = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            pausePlayback();
        } else if (rateAppDialog != null && rateAppDialog.isShowing()) {
            pausePlayback();
        } else if (player != null) {
            player.setPlayWhenReady(true);
            playButton.setImageResource(R.drawable.btn_pause);
        }


    }

    /**
     * Pauses again on stop to cover exits that do not go through onPause alone.
     */
    @Override
    public void onStop() {
        super.onStop();
        pausePlayback();
    }

    /**
     * Keeps the player and its position but stops playback and shows the play icon. It does
     * nothing before the first player exists.
     */
    public final void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.btn_play);
        }
    }


    /**
     * A raw AsyncTask: execute receives a one-element String array holding the URL, progress
     * arrives as String arrays with a percentage, and the result is the saved path or null on
     * failure.
     */
    public class DownloadTask extends AsyncTask {
        public TextView pText;
        public int pos;

        /**
         * Builds the non-cancelable progress dialog into the activity field, so onRestart can see
         * it showing and keep the video paused.
         */
        private DownloadTask(int pos) {

            this.pos = pos;

            progressDialog = new Dialog(VidPlay_Act.this);
            progressDialog.setContentView(R.layout.dialog_down_progress);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            LottieAnimationView progressBar = (LottieAnimationView) progressDialog.findViewById(R.id.progress_circular);
            pText = (TextView) progressDialog.findViewById(R.id.progress_text);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] f_url = (String[]) objects;
            int count;

            Activity context1 = VidPlay_Act.this;
            // The name matches the path onScrolled checks. The substring keeps only the text after
            // the last slash, so a title "a/b" gives "b.mp4".
            String fileName = videoList.get(this.pos).getTitle() + ".mp4";
            Objects.requireNonNull(context1);
            String filename = fileName.substring(fileName.lastIndexOf('/') + 1, fileName.length());
            Log.e("eeeeeeeeeeeeeeeeeeee", "fileName.....   " + filename);

            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + context1.getString(R.string.app_name) + context1.getString(R.string.video);
            File folder = new File(root);
            // The folder is created on demand, so a first download works before any video has been
            // saved.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file1 = new File(root, filename);

            if (file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.e("eeeeeeeeeeeeeeeeee", "file2.getAbsolutePath() : " + file1.getAbsolutePath());
            String file_Path = file1.getAbsolutePath();

            try {
                Log.e("eeeeeeeeeeeeeeeeeee", "f_url[0]....   " + f_url[0]);
                // The URL is opened twice: the first connection supplies the content length and
                // the second stream supplies the bytes.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lengthOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                OutputStream output = new FileOutputStream(file_Path);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 cannot overflow on large files; 512000 of
                    // 2048000 bytes gives 25. An unknown length, reported as -1, publishes no
                    // progress.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lengthOfFile > 0)
                        publishProgress(new String[]{"" + (int) ((total * 100) / lengthOfFile)});

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("eeeeeeeeeeeeeee: ", String.valueOf(e.getMessage()));
                // a failed download leaves no file behind and is not reported as saved
                new File(file_Path).delete();
                return null;
            }
            // The path is returned only after both streams closed without error.
            return file_Path;

        }


        @Override
        public void onPreExecute() {
            // The dialog is shown on the UI thread before the background work starts.
            progressDialog.show();
            super.onPreExecute();
        }


        @Override
        public void onProgressUpdate(Object[] values) {
            String[] progress = (String[]) values;
            // Shows the latest percentage, for example 25 %.
            pText.setText(progress[0] + " %");
        }


        @Override
        public void onPostExecute(Object s) {
            String filePath = (String) s;

            Log.d("VD--Downloader---", "VidPly_Act_DownCom");
            analytics = FirebaseAnalytics.getInstance(VidPlay_Act.this);
            Bundle dBundle = new Bundle();
            analytics.logEvent("VidPly_Act_DownCom", dBundle);

            // Re-enables the three buttons whether the download succeeded or failed.
            downloadButton.setClickable(true);
            whatsappButton.setClickable(true);
            shareButton.setClickable(true);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // On failure the download button is shown again so the user can retry, and no share or
            // forward follows.
            if (filePath == null) {
                downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(VidPlay_Act.this, "Video Download Failed...! ", Toast.LENGTH_SHORT).show();
                return;
            }
            File f_path = new File(filePath);
            Activity context2 = VidPlay_Act.this;
            Objects.requireNonNull(context2);
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            // The media scanner broadcast makes the new file visible to gallery apps.
            context2.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            Toast.makeText(VidPlay_Act.this, "Video Download Sucessfully...! ", Toast.LENGTH_SHORT).show();
            String video_path = String.valueOf(f_path);
            if (share == 1) {
                shareVideoFile(VidPlay_Act.this, video_path);
            } else if (share == 2) {
                shareToWhatsApp(video_path);
            } else {
                int randomValue = 0;
                Log.e("ddddddddddddddddd", "Dialog_RateApp:........dialograteapp.show().......rating_var.....  " + paused);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VidPlay_Act.this);
                Random random = new Random();
                // nextInt(2) yields 0 or 1, so about half of plain downloads reach the rating
                // checks. The dialog then also needs the rateus preference unset,
                // Main_Activity.tabMode false and the screen not paused.
                randomValue = random.nextInt(2);
                Log.e("eeeeeeeeeeeeeee", "random...........   " + randomValue);
                if (randomValue == 0) {
                    Boolean rateus = preferences.getBoolean("rateus", false);
                    Log.e("eeeeeeeeeeeeeee", "rateuss...........   " + rateus);

                    if (rateus == false) {
                        Log.e("eeeeeeeeeeeeeee", "value...........   " + Main_Activity.tabMode);

                        if (Main_Activity.tabMode == false) {
                            if (paused == false) {
                                Log.e("ddddddddddddddddd", ":............rating_var..... if............ ");
                                rateAppDialog.show();
                                // Setting tabMode to true stops this check from showing the dialog
                                // again until the flag is cleared.
                                Main_Activity.tabMode = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * loadingAnimation belongs to the item view set in onScrolled. The listener is added there as
     * well, so the animation is set before any state event arrives.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2: // buffering
                loadingAnimation.setVisibility(View.VISIBLE);
                break;
            case 4: // ended: move on to the next video, or close after the last one
                Log.e("vvvv.....", "......nextplay..........pos :: " + currentIndex);

                // Example: with 10 items last_pos is 9. When index 4 ends, the list scrolls to 5,
                // and the page change in onScrolled starts that video.
                int last_pos = adapter.getItemCount() - 1;
                Log.e("vvvv.....", "......nextplay..........last_pos :: " + last_pos);

                if (last_pos != currentIndex) {
                    RecyclerView recyclerView = VidPlay_Act.this.recyclerView;
                    recyclerView.smoothScrollToPosition(currentIndex + 1);
                } else {
                    finish();

                }
                break;
            case 3: // ready
                loadingAnimation.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Stores shar in share before the download starts, so onPostExecute knows what to do with the
     * file. If the file already exists, only a toast is shown and no share or forward follows.
     */
    public void startDownload(Context context1, int shar, int pos) {

        Log.d("VD--Downloader---", "VidPly_Act_startDown");
        analytics = FirebaseAnalytics.getInstance(VidPlay_Act.this);
        Bundle dBundle = new Bundle();
        analytics.logEvent("VidPly_Act_startDown", dBundle);

        String orignal_video_url = videoList.get(pos).getVideo();
        String file_name = videoList.get(pos).getTitle() + ".mp4";
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + getString(R.string.video);
        File folder = new File(root);
        if (folder.exists()) {
        } else {
            folder.mkdirs();
        }
        File file1 = new File(root, file_name);
        share = shar;

        Log.e("eeeeeeeeeeeeeeeeeeeee", "..............................file :: " + file1.exists());
        if (file1.exists()) {
            Toast.makeText(context1, "Already Downloaded Exist...", Toast.LENGTH_SHORT).show();
        } else {
            // Downloading the file
            new DownloadTask(pos).execute(new String[]{orignal_video_url});
        }
    }


    /**
     * StrictMode gets a new VM policy with no checks enabled, so handing a file Uri to another app
     * through the chooser is not flagged. The message text ends with a store link built from the
     * caller's package name.
     */
    public void shareVideoFile(Context context, String s1) {
        StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder2.build());
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        shareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.app_share_message) + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        File videoFile = new File(s1);
        shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(videoFile));
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));

    }

    /**
     * Does nothing when the file is missing. Above SDK 21 the file is sent through FileProvider
     * with the authority package name plus .provider, and older versions use a file Uri. If no app
     * handles the fixed target package, startActivity throws and a toast is shown.
     */
    public void shareToWhatsApp(String s1) {
        File file1 = new File(s1);
        if (file1.exists()) {
            Uri photoURI;
            if (Build.VERSION.SDK_INT > 21) {
                photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);
            } else {
                photoURI = Uri.fromFile(file1);
            }
            Intent sharingIntent = new Intent();
            sharingIntent.setAction("android.intent.action.SEND");
            sharingIntent.setPackage("com.whatsapp");
            String str = getResources().getString(R.string.snd_message);
            sharingIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            sharingIntent.putExtra("android.intent.extra.TEXT", str + "\nhttps://play.google.com/store/apps/details?id=" + "com.drasavik.frremp4videodownloader");
            sharingIntent.putExtra("android.intent.extra.STREAM", photoURI);
            sharingIntent.setType("video/*");
            try {
                startActivity(sharingIntent);
            } catch (Exception e) {
                Toast.makeText(this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Plays slide_up on the hint and sets handup to 1, so later opens skip it. When the animation
     * ends, both the passed view and handupImage are hidden; onCreate passes handupImage, so they
     * are the same view.
     */
    public void HandupAnimation(View view) {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        view.startAnimation(animation);
        animation.setRepeatCount(Animation.INFINITE);
        handup = 1;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                handupImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
