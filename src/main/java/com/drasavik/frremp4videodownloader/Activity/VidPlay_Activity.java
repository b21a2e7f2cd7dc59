/*
 * Plays a vertically paged feed of status videos one at a time, saves the focused video into a
 * folder under the public Downloads directory, and shares a saved file. The list comes as JSON
 * from private shared preferences, with paging extras on the launching intent. VideoPlayAdapter
 * draws each page's title, category and thumbnail. The scroll listener finds the focused page,
 * releases the old SimpleExoPlayer, builds a new one from the local copy if there is one or from
 * the remote URL, and binds that page's buttons through the activity fields. VideoDownloadTask
 * writes the file, reports percent to a dialog, then follows pendingAction set by downloadVideo:
 * it shares the file or may show a rating prompt, while the lifecycle callbacks pause playback.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.ads.InterstitialAds;
import app.dialog.RateAppDialog;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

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
 * Registered as the event listener of each player it builds, so onPlayerStateChanged drives the
 * buffering indicator and auto-advance for whichever player the field player currently holds.
 */
public class VidPlay_Activity extends AppCompatActivity implements Player.EventListener {
    public RecyclerView recyclerView;
    /**
     * Deserialized from shared preferences in onCreate and handed to the adapter as the same
     * object, so items added to it show up once the adapter is notified.
     */
    public ArrayList<VideoStatus_AllList.Datum> videoList;
    /**
     * Index to show first, read from the pos extra; the scroll listener overwrites it with each
     * newly focused index.
     */
    public int startPosition=0;
    public VideoPlayAdapter adapter;
    /**
     * Set true when a next-page request starts, so later scroll events do not start another; it
     * has to be reset before the following page can be requested.
     */
    public boolean isLoading = false;
    public boolean isRefreshing = false;
    public int currentPage = 0; // Start from page 0

    public String categoryId;

    public List<VideoStatus_AllList.Datum> videoItems = new ArrayList<>();
    /**
     * Minimum item count before paging is considered; a list shorter than 20 never requests more.
     */
    public int pageSize = 20;

    /**
     * Starts at -1 so the first computed index, even 0, differs from it and triggers player setup.
     */
    public int currentPosition=-1;
    public ImageView backButton,shareButton,downloadButton,whatsappButton,videoImage,handUpImage;

    public FirebaseAnalytics analytics;
    /**
     * Action to run after a download finishes: 1 opens the general share chooser, 2 calls
     * shareToWhatsApp, and any other value may show the rating prompt.
     */
    public int pendingAction;
    public Dialog progressDialog;
    /**
     * True between onPause and onRestart; while it is true the rating prompt is not shown after a
     * download.
     */
    public boolean paused;
    public RateAppDialog rateAppDialog;
    public LottieAnimationView playAnimationView;

    /**
     * Static, so the swipe hint plays only for the first of these screens opened in the process; 0
     * means not yet shown.
     */
    public static int handUpShown=0;

    public RelativeLayout relayout;
    /**
     * Paging bound from the totalpage extra; pages are requested only while it is greater than
     * currentPage.
     */
    public Integer totalPage,selectedPage;
    public SimpleExoPlayer player;
    public NativeBannerAd bannerAd;
    public NativeAdLayout adContainer;
    public UnifiedNativeAd nativeAd;
    public FrameLayout bottomLayout, adPlaceholder,tempLayout;
    public LinearLayout linearLayout;
    public LinearLayoutManager layoutManager;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing translucency and asking to draw system bar backgrounds is needed for
        // setStatusBarColor to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(VidPlay_Activity.this, R.color.black));
        setContentView(R.layout.activity_video_play);



        rateAppDialog = new RateAppDialog(VidPlay_Activity.this);
        InterstitialAds.showInterstitial(this,"VidPlay_Activity");
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();

        analytics.logEvent("StatusVidPlay_Activity_onCreate", bundle);
        bottomLayout = findViewById(R.id.vid_down_linear_bottom);
        adPlaceholder = findViewById(R.id.vid_down_fl_adplaceholder);
        tempLayout = findViewById(R.id.vid_down_lytTemp);
        adContainer = findViewById(R.id.vid_down_native_ad_container);
        // Counts a connecting network as available, unlike isNetworkConnected, which needs a full
        // connection; the native banner is only requested when this is true.
        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isNetworkAvailable) {
            bannerAd = new NativeBannerAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--");
            bannerAd.setAdListener(new BannerAdListener(this));
            bannerAd.loadAd();

        }
        recyclerView=findViewById(R.id.recylerview);
        backButton=findViewById(R.id.back11);
        handUpImage=findViewById(R.id.handup_image);

        // The preferences entry must already hold the JSON list written by the screen that opened
        // this one; the TypeToken keeps the element type for Gson.
        Type type = new TypeToken<List<VideoStatus_AllList.Datum>>() {}.getType();
        SharedPreferences prefs = this.getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
        videoList = new Gson().fromJson(prefs.getString("MyObject", ""), type);
        // Extras: pos is the tapped index, c_id the category, and currentpage and totalpage let
        // paging continue where the list screen stopped.
        startPosition=getIntent().getIntExtra("pos",0);
        categoryId=getIntent().getStringExtra("c_id");
        currentPage=getIntent().getIntExtra("currentpage",0);
        totalPage=getIntent().getIntExtra("totalpage",0);
        Log.e("llll....",".........models ::  mCurrentPage "+currentPage);
        Log.e("llll....",".........models ::  totalpage111 "+totalPage);
        Log.e("llll....",".........models ::  modelList "+videoList.size());
        // vertical orientation, not reversed
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Snapping makes each item fill the page, so one video is focused at a time, which the
        // offset division in onScrolled relies on.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        adapter = new VideoPlayAdapter(this,videoList);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        // All playback setup lives here: the first video starts only when onScrolled runs for the
        // initial position, and each later page change rebuilds the player.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                Log.e("llll1.....", "..$$$$$$$$$$$$$$$$$$$$$$$$$$$$.@@@@.....mIs_Loading :: "+isLoading);

                // Example with pageSize 20 and 20 loaded items: with one child visible at index
                // 14, 1 + 14 = 15 reaches 20 - 5, so the next page is requested about five items
                // before the end.
                boolean loadCondition = visibleItemCount + firstVisibleItem >= totalItemCount - 5
                        && firstVisibleItem >= -1
                        && totalItemCount >= pageSize
                        && !isLoading
                        && !isRefreshing;
                Log.e("llll1.....", "...@@@@..Allll...shouldLoadMore :: "+loadCondition);

                if (loadCondition) {
                    // currentPage is raised before the token request, so the later list call asks
                    // for the new page; for example currentPage 1 with totalPage 3 moves on to
                    // page 2.
                    if (totalPage > currentPage) {
                        isLoading = true;
                        currentPage++;
                        Log.e("llll1.....", "...@@@@...loaddata..mIs_Loading :: "+isLoading);
                        Log.e("llll1.....", ".....###....Load_data.......mCurrentPage............cat_ID :: "+ categoryId);
                        Log.e("llll1.....", "....###.....Load_data...................mCurrentPage :: "+ String.valueOf(currentPage));
                        APIClient.getTokan().Tokan_Url().enqueue(new TokenCallback(VidPlay_Activity.this, false));
                    }

                }
                // Index of the page currently scrolled into view
                final int centeredItem = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // Example: with an item height of 1920 px and a scroll offset of 5760 px the index
                // is 3; the body runs only when that index changes, so movement inside one page
                // does nothing.
                if (centeredItem != currentPosition) {
                    currentPosition = centeredItem;
                    // release the previous player
                    if (player != null) {
                        player.removeListener(VidPlay_Activity.this);

                        player.release();
                    }
                    startPosition = currentPosition;
                    final VideoStatus_AllList.Datum video = videoList.get(currentPosition);
                    // A fresh player per focused page; the previous one was already released, so
                    // only this one keeps decoding.
                    final SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(VidPlay_Activity.this).setTrackSelector(new DefaultTrackSelector(VidPlay_Activity.this)).build();

                    // Same folder that the download task writes to, so a video downloaded earlier
                    // is found here and played from storage instead of the network.
                    File videoDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+VidPlay_Activity.this.getString(R.string.app_name)+VidPlay_Activity.this.getString(R.string.video));
                    if (!videoDirectory.exists()) {
                        videoDirectory.mkdirs();
                    }

                    final String fileNamem =videoList.get(centeredItem).getTitle()+".mp4";
                    File file2 = new File(videoDirectory,fileNamem);
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(VidPlay_Activity.this, Util.getUserAgent(VidPlay_Activity.this, "Origin"));
                    MediaSource videoSource;
                    // A local copy is parsed from its plain path, which DefaultDataSourceFactory
                    // reads as a file; otherwise the remote video URL is streamed with the Origin
                    // user agent.
                    if (file2.exists()) {
                        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        // The constant-bitrate flag only changes seeking in MP3 streams; both
                        // branches build the same factory and differ only in the Uri.
                        extractorsFactory.setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING);
                        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(Uri.parse(String.valueOf(file2)));

                    } else {
                        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        extractorsFactory.setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING);
                        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(Uri.parse(video.video));

                    }
                    Log.e("hhhhhhhhhhhhhh", "ome_Get_Set.getFilePath(::::"+ video.video);
                    // prepare starts loading; playback begins once setPlayWhenReady(true) is
                    // applied below, and this listener then sees the buffering and ready states.
                    exoPlayer.prepare(videoSource);
                    adapter.notifyDataSetChanged();
                    exoPlayer.addListener(VidPlay_Activity.this);
                    // bind the player and controls to the focused item's view
                    final View currentView = layoutManager.findViewByPosition(centeredItem);
                    // The built-in controller is hidden; play and pause go through the click
                    // listeners on relayout and videoImage instead.
                    PlayerView pv = currentView.findViewById(R.id.video_playerview);
                    pv.setPlayer(exoPlayer);
                    pv.setUseController(false);
                    // From here these fields point at the focused page's views, and pauseVideo,
                    // onRestart, onPlayerStateChanged and the download task all act on them.
                    videoImage=currentView.findViewById(R.id.video);
                    downloadButton=currentView.findViewById(R.id.download_video);
                    relayout=currentView.findViewById(R.id.relayout);
                    shareButton=currentView.findViewById(R.id.share_video);
                    whatsappButton=currentView.findViewById(R.id.wp_video);
                    playAnimationView=currentView.findViewById(R.id.animationView);
                    exoPlayer.setPlayWhenReady(true);
                    player = exoPlayer;
                    // The download button is hidden when the file is already saved, because
                    // downloadVideo would only show a toast for it.
                    if (file2.exists()) {
                        downloadButton.setVisibility(View.GONE);
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                    }
                    pv.setOnTouchListener(new PlayerTouchListener(VidPlay_Activity.this));

                    relayout.setOnClickListener(new PlayPauseClickListener(VidPlay_Activity.this));
                    // Always true here, since play-when-ready was set just above, so every newly
                    // focused page shows the pause icon.
                    if (player.getPlayWhenReady()) {
                        videoImage.setImageResource(R.drawable.btn_pause);
                    }
                    videoImage.setOnClickListener(new PlayPauseClickListener(VidPlay_Activity.this));
                    // Each action listener receives the focused index so it targets this page's
                    // item.
                    downloadButton.setOnClickListener(new DownloadClickListener(VidPlay_Activity.this,centeredItem));

                    shareButton.setOnClickListener(new ShareClickListener(VidPlay_Activity.this,centeredItem));

                    whatsappButton.setOnClickListener(new WhatsAppClickListener(VidPlay_Activity.this,centeredItem,VidPlay_Activity.this));

                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        });

        // Jumps to the tapped item; playback for it is then set up by the scroll callback above.
        recyclerView.scrollToPosition(startPosition);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        if(handUpShown==0) {
            handUpImage.setVisibility(View.VISIBLE);
            HandupAnimation(handUpImage);
        }
    }

    /**
     * Plays the slide_up hint on the given view with an infinite repeat count and sets handUpShown
     * so later screens skip it; if the animation ends, both the view and handUpImage are hidden.
     */
    public void HandupAnimation(View view){
        final Animation animation = AnimationUtils.loadAnimation(VidPlay_Activity.this,R.anim.slide_up);
        view.startAnimation(animation);
        animation.setRepeatCount(Animation.INFINITE);
        handUpShown=1;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                handUpImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Draws only the static parts of a page: the title, the category with a leading '#', and the
     * round thumbnail loaded with Glide. The player and buttons in each row are wired by the
     * activity's scroll listener, not by the adapter.
     */
    public class VideoPlayAdapter extends RecyclerView.Adapter {
        public List<VideoStatus_AllList.Datum> videos;
        public VidPlay_Activity activity;

        public VideoPlayAdapter(VidPlay_Activity activity,ArrayList<VideoStatus_AllList.Datum> videos) {
            this.videos = videos;
            this.activity=activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoPlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_videoplay, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoPlayViewHolder videoHolder = (VideoPlayViewHolder) holder;
            videoHolder.titleView.setText(videos.get(position).getTitle());
            videoHolder.categoryView.setText("#"+ videos.get(position).getCategory());
            Glide.with(activity).load(videos.get(position).thumb).into(videoHolder.thumbView);

        }


        @Override
        public int getItemCount() {
            // Reads the size of the shared list, so the count follows any items added to it.
            return videos.size();
        }

        /**
         * Keeps only the three views it binds; the other lookups are local, and the scroll
         * listener finds those views again by id.
         */
        public class VideoPlayViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView categoryView;
            public CircleImageView thumbView;

            public VideoPlayViewHolder(View itemView) {
                super(itemView);
                final PlayerView pv = itemView.findViewById(R.id.video_playerview);
                final ImageView downloadButton=itemView.findViewById(R.id.download_video);
                ImageView shareButton=itemView.findViewById(R.id.share_video);
                ImageView whatsappButton=itemView.findViewById(R.id.wp_video);
                ImageView videoImage=itemView.findViewById(R.id.video);
                final RelativeLayout relayout=itemView.findViewById(R.id.relayout);
                titleView = itemView.findViewById(R.id.name);
                categoryView = itemView.findViewById(R.id.category);
                final LottieAnimationView playAnimationView = itemView.findViewById(R.id.animationView);
                thumbView = itemView.findViewById(R.id.civ_cap_profile);
            }
        }
    }
    /**
     * Downloads one item's video into the app's folder under Downloads. The constructor builds the
     * progress dialog, onPreExecute shows it, doInBackground copies the bytes and publishes whole
     * percents, and onPostExecute dismisses it and runs the action chosen by pendingAction.
     * execute must receive a String array whose first element is the URL.
     */
    public class VideoDownloadTask extends AsyncTask {
        public TextView progressText;
        public int position;
        /**
         * The dialog is stored in the activity field, so onRestart can see that it is showing and
         * keep the video paused.
         */
        public VideoDownloadTask(int position) {

            progressDialog = new Dialog(VidPlay_Activity.this);
            progressDialog.setContentView(R.layout.dialog_down_progress);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LottieAnimationView progressCircular = (LottieAnimationView) progressDialog.findViewById(R.id.progress_circular);
            progressText = progressDialog.findViewById(R.id.progress_text);
            this.position=position;

        }

        @Override
        public Object doInBackground(Object[] params) {
            // execute passes the String array itself as params, so the cast holds when
            // downloadVideo is the caller.
            String f_url[] = (String[]) params;
            // download the file
            int count;
            VidPlay_Activity activity = VidPlay_Activity.this;
            // Uses the index given to the constructor; the title at that index is read when the
            // task runs, not when it was created.
            String targetFileName = activity.videoList.get(position).getTitle() + ".mp4";
            Objects.requireNonNull(activity);

            // Keeps only what follows the last slash: the title 'a/b' gives 'a/b.mp4' and then
            // 'b.mp4'; a title with no slash is left as it is.
            String fileName = targetFileName.substring(targetFileName.lastIndexOf('/') + 1, targetFileName.length());

            Log.e("eeeeeeeeeeeeeeeeeeee","fileName.....   "+fileName);

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+ activity.getString(R.string.app_name)+activity.getString(R.string.video));
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file,fileName);
            if (file2.exists()) {
                try {
                    file2.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.e("eeeeeeeeeeeeeeeeee","file2.getAbsolutePath() : "+file2.getAbsolutePath());
            String filePath = file2.getAbsolutePath();
            try {
                Log.e("eeeeeeeeeeeeeeeeeee","f_url[0]....   "+f_url[0]);

                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                OutputStream outputStream = new FileOutputStream(filePath);

                // Copies in 1 KB chunks, read from the 8 KB buffered stream.
                byte[] data = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0)
                        publishProgress(new String[]{""+(int)((total*100)/lenghtOfFile)});
                    // writing data to file
                    outputStream.write(data, 0, count);
                }

                // flushing output
                outputStream.flush();
                // closing streams
                outputStream.close();
                input.close();

            } catch (Exception e) {
                Log.e("eeeeeeeeeeeeeee: ", String.valueOf(e.getMessage()));
                // a failed download leaves no file behind and is not reported as saved
                new File(filePath).delete();
                return null;
            }
            // The path is returned only when the download finished.
            return filePath;
        }

        @Override
        public void onProgressUpdate(Object[] progress) {
            // Runs on the main thread with the strings given to publishProgress; only the first is
            // shown, for example "30 %".
            String progress1[] = (String[]) progress;
            String val = String.valueOf(progress1[0]);
            progressText.setText(val + " %");
        }

        @Override
        public void onPostExecute(Object file_url1) {
            // Null means the background step failed; otherwise it is the absolute path of the
            // saved file.
            String file_url = (String) file_url1;

            // Re-enables the buttons last bound by the scroll listener, which belong to whichever
            // page is focused when the task ends.
            downloadButton.setClickable(true);
            whatsappButton.setClickable(true);
            shareButton.setClickable(true);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (file_url == null) {
                Toast.makeText(VidPlay_Activity.this, "Video Download Failed...! ", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(file_url);

            VidPlay_Activity activity = VidPlay_Activity.this;
            Objects.requireNonNull(activity);
            Uri contentUri = Uri.fromFile(new File(file_url));
            // The media scanner broadcast lets other apps list the new file without waiting for a
            // rescan.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
            Toast.makeText(VidPlay_Activity.this, "Video Download Sucessfully...! ", Toast.LENGTH_SHORT).show();
            String str =String.valueOf(file);
            // pendingAction was set by downloadVideo before this download started.
            if (pendingAction==1 ) {
                activity.shareVideo(activity,str);
            } else if (pendingAction == 2) {
                activity.shareToWhatsApp(str);
            }else {
                Log.e("ddddddddddddddddd", "Dialog_RateApp:........dialograteapp.show().......rating_var.....  " + paused);

                // With no pending share, the rating prompt needs all of these: a random draw of 0,
                // a false rateus preference, a false Main_Activity.tabMode, and an unpaused
                // screen. Setting tabMode afterwards keeps the prompt from showing again while
                // that flag stays true.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(VidPlay_Activity.this);
                Random random = new Random();
                int value = random.nextInt(2); // Generates a random number either 0 or 1

                Log.e("eeeeeeeeeeeeeee", "random...........   " + value);
                if (value == 0) {
                    Boolean rateus = sp.getBoolean("rateus", false);
                    Log.e("eeeeeeeeeeeeeee", "rateuss...........   " + rateus);
                    if (!rateus) {
                        Log.e("eeeeeeeeeeeeeee", "value...........   " + Main_Activity.tabMode);

                        if (!Main_Activity.tabMode) {
                            if (!paused) {
                                Log.e("ddddddddddddddddd", ":............rating_var..... if............ ");

                                rateAppDialog.show();
                                Main_Activity.tabMode=true;
                            }
                        }
                    }
                }
            }


        }

        @Override
        public void onPreExecute() {
            // Shows the dialog built in the constructor before the background work starts.
            progressDialog.show();
            super.onPreExecute();
        }
    }
    @SuppressLint("StaticFieldLeak")
    public void downloadVideo(Context context, int shareOption, int centeredItem) {
        String f_url[] = new String[1];

        // The URL goes into element 0 of the array that the task casts its params to.
        f_url[0] = videoList.get(centeredItem).getVideo();
        String fileName = videoList.get(centeredItem).getTitle() + ".mp4";
        // the name the download task saves under
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        File parentDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" +
                getString(R.string.app_name) + getString(R.string.video));
        if (!parentDirectory.exists()) {
            parentDirectory.mkdirs();
        }
        File downloadDirectory = new File(parentDirectory.getPath());

        File downloadedFile = new File(downloadDirectory, fileName);
        pendingAction = shareOption;
        Log.e("eeeeeeeeeeeeeeeeeeeee", "..............................file :: " + downloadedFile.exists());

        if (!downloadedFile.exists()) {
            new VideoDownloadTask(centeredItem).execute(f_url);
        } else {
            Toast.makeText(context, "Already Downloaded Exist...", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareVideo(Context context, String path) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.app_share_message) + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Sends an existing saved file to the com.whatsapp package and does nothing if the path does
     * not exist. Above API 21 it uses a FileProvider content Uri whose authority is the package
     * name plus ".provider", which must match a provider declared for this app; older versions
     * pass a file Uri.
     */
    public void shareToWhatsApp(String str) {
        File filepath = new File(str);

        if (filepath.exists()) {
            Uri screenshotUri;
            if (Build.VERSION.SDK_INT > 21) {
                screenshotUri = FileProvider.getUriForFile(this, (new StringBuilder()).append(getPackageName()).append(".provider").toString(), filepath);
            } else {
                screenshotUri = Uri.fromFile(filepath);
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setPackage("com.whatsapp");

            String message = this.getResources().getString(R.string.snd_message);

            shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.TEXT", message + "\nhttps://play.google.com/store/apps/details?id="+ "com.drasavik.frremp4videodownloader");
            shareIntent.putExtra("android.intent.extra.STREAM", screenshotUri);
            shareIntent.setType("video/*");
            // startActivity throws when no activity can handle an intent pinned to that package,
            // and that case is reported as not installed.
            try {
                startActivity(shareIntent);
            } catch (Exception ex) {
                Toast.makeText(this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving this screen is left to AppUtils.prepareBack.
        AppUtils.prepareBack();
        InterstitialAds.showInterstitial(VidPlay_Activity.this,"VidPlay_Activity_back");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the last bound player; earlier ones were released by the scroll listener when
        // focus moved.
        if (player != null) {
            player.release();
            player = null;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // paused stays true until onRestart, so a download finishing while the screen is hidden
        // does not open the rating prompt.
        paused = true;
        pauseVideo();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        paused = false;

        // A showing progress or rating dialog keeps the video paused; otherwise playback resumes.
        // videoImage is set whenever player is non-null, because the scroll listener assigns it
        // before player.
        if (progressDialog != null && progressDialog.isShowing()) {

            pauseVideo();
        } else if (rateAppDialog != null && rateAppDialog.isShowing()) {
            pauseVideo();

        } else if (player != null) {
            player.setPlayWhenReady(true);
            videoImage.setImageResource(R.drawable.btn_pause);

        }
    }

    @Override
    public void onStop() {

        super.onStop();
        pauseVideo();

    }

    /**
     * Stricter than the check in onCreate: a network that is only connecting counts as not
     * connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Requests page currentPage of the video list with the given token and user id. Category "1"
     * is sent as category "0" and any other id as itself; the response goes to VideoListCallback
     * with this activity.
     */
    public void loadVideos(String authToken, String userId){
        (categoryId.equals("1")
                ? APIClient.getClient().doGetList(authToken, userId, String.valueOf(currentPage) ,"0")
                : APIClient.getClient().doGetList(authToken, userId, String.valueOf(currentPage), categoryId))
                .enqueue(new VideoListCallback(this));

    }
    /**
     * Stops playback without releasing the player, so a later setPlayWhenReady(true) continues
     * from the same position, and shows the play icon.
     */
    public final void pauseVideo() {
        if (player != null) {
            player.setPlayWhenReady(false);
            videoImage.setVisibility(View.VISIBLE);
            videoImage.setImageResource(R.drawable.btn_play);

        }
    }

    /**
     * This and the other listener overrides except onPlayerStateChanged only forward to the
     * interface defaults.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        Player.EventListener.super.onLoadingChanged(loading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Idle, state 1, matches no case and changes nothing, so the indicator stays as it was.
        switch (playbackState) {
            // ready
            case 3 : {
                // playAnimationView is the focused page's indicator, set by the scroll listener.
                playAnimationView.setVisibility(View.GONE);
                break;
            }
            // buffering
            case 2 : {
                playAnimationView.setVisibility(View.VISIBLE);
                break;
            }
            // ended: move on to the next video, or leave after the last one
            case 4 : {
                Log.e("vvvv.....","......nextplay..........pos :: "+ currentPosition);
                Log.e("vvvv.....","......nextplay..........last_pos :: "+ (adapter.getItemCount() - 1));

                // Example with 10 items, last index 9: at position 4 the list smooth-scrolls to 5,
                // which fires onScrolled and builds the next player, while at position 9 the
                // screen closes.
                if ((adapter.getItemCount() - 1) != currentPosition) {
                    recyclerView.smoothScrollToPosition(currentPosition+1);
                } else {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        Player.EventListener.super.onIsPlayingChanged(b);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(i);
    }



}
