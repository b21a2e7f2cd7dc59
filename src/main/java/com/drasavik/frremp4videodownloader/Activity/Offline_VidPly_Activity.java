/*
 * Plays a vertical, one-page-per-swipe feed of videos taken from a list stored as JSON in shared
 * preferences, with a native ad and share, WhatsApp and save actions. onCreate reads the list and
 * start index, attaches a PagerSnapHelper and scrolls to the start item; the scroll listener then
 * detects each page change, releases the old SimpleExoPlayer and builds a new one for that page.
 * The new player plays the saved file under Downloads when one exists and the item's video address
 * otherwise. The activity is the player's event listener, and when a video ends it scrolls to the
 * next page or finishes after the last. player, playButton and the page controls are shared state:
 * the scroll listener sets them, and pause, resume and the click listeners built for each page
 * read them.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;
import app.ads.OfflineAdListener;
import app.ads.OfflineNativeAdListener;
import app.ads.OfflinePlayClickListener;
import app.video.downloader.ads.OfflinePlayPauseToggleListener;
import app.ads.OfflinePlayerAdInitListener;
import app.video.downloader.ads.OfflinePlayerTouchListener;
import app.ads.OfflineSaveClickListener;
import app.ads.VideoSaveClickListener;
import app.dialog.RateAppDialog;
import app.util.MediaUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Offline_VidPly_Activity extends AppCompatActivity implements Player.EventListener {
    /**
     * This is the same list instance the adapter holds, so its indexes match adapter positions and
     * the page index computed in onScrolled.
     */
    public ArrayList<VideoStatus_AllList.Datum> videoList;
    /**
     * Static, so it outlives this activity: once HandupAnimation has run it stays 1 for the rest
     * of the process, and later instances skip the swipe hint.
     */
    public static int handupShown = 0;
    public RecyclerView recyclerView;
    public ImageView backButton;
    /**
     * The page whose row receives the player; it starts from the intent extra and is set to
     * currentPosition on each page change.
     */
    public int videoPosition = 0;
    /**
     * Index of the page that owns the current player; the initial -1 makes the first onScrolled
     * call count as a change.
     */
    public int currentPosition = -1;
    public ImageView handupImage;
    public ImageView downloadButton, shareButton, playButton, whatsappButton;
    public CircleImageView profileImage;

    public TextView name, category;
    public LottieAnimationView animationView;
    public RelativeLayout relayout;
    public int activityType = 0;
    /**
     * At most one player is kept: the scroll listener releases the previous one before assigning a
     * new one, and onDestroy releases and clears it.
     */
    public SimpleExoPlayer player;
    public NativeAd nativeAd;
    public FrameLayout bottomLayout, adPlaceholder,tempLayout;
    public LinearLayoutManager linearLayoutManager;
    public VideoPlayAdapter videoPlayAdapter;
    public FirebaseAnalytics analytics;

    /**
     * Starts the slide_up animation on the given view and marks the hint as shown; when the
     * animation ends, both the passed view and handupImage are hidden, and onCreate passes
     * handupImage itself.
     */
    public void HandupAnimation(View view) {

        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        view.startAnimation(slideUpAnimation);
        slideUpAnimation.setRepeatCount(Animation.INFINITE);
        // Set as soon as the animation starts, not when it ends, so leaving the screen
        // mid-animation still counts as shown.
        handupShown = 1;
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Not needed
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                handupImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Not needed
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_video_play);
        boolean connected = false;
        bottomLayout = findViewById(R.id.vid_down_linear_bottom);
        adPlaceholder = findViewById(R.id.vid_down_fl_adplaceholder);
        tempLayout = findViewById(R.id.vid_down_lytTemp);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.vid_down_native_ad_container);

        ConnectivityManager connectivityManager = null;
        NetworkInfo networkInfo = null;

        // A null network info and an exception here both count as offline, which skips the ad
        // setup below.
        try {
            connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (networkInfo != null && networkInfo
                .isConnectedOrConnecting()) {
            connected = true;
        } else {
            connected = false;
        }
        // Ad callbacks go to the Offline listeners, each built with this activity; loadAd is
        // called right after initialize without waiting for it.
        if (connected) {
            MobileAds.initialize(this, new OfflinePlayerAdInitListener(Offline_VidPly_Activity.this));
            AdLoader.Builder builder = new AdLoader.Builder(this, MediaUtils.nativeAdUnitAlt);
            AdLoader.Builder adLoader = builder.forNativeAd(
                    new OfflineNativeAdListener(Offline_VidPly_Activity.this));
            AdLoader adAdLoader = adLoader.withAdListener(new OfflineAdListener(Offline_VidPly_Activity.this)).build();
            Bundle adExtras = new Bundle();
            adAdLoader.loadAd(AdRequestFactory.buildRequest(adExtras, "max_ad_content_rating",
                    MediaUtils.statusFlag, AdMobAdapter.class, adExtras));
        }


        recyclerView = findViewById(R.id.recylerview);
        backButton = findViewById(R.id.back11);

        handupImage = findViewById(R.id.handup_image);


        // Start index from the intent, default 0; it is passed to scrollToPosition at the end of
        // onCreate.
        videoPosition = getIntent().getIntExtra("video_position", 0);
        activityType = getIntent().getIntExtra("boolean_var", 0);


        Intent IIntent = getIntent();
        int boolValue = IIntent.getIntExtra("activity_var", 0);
        // activityType ends up holding the activity_var extra, default 0.
        activityType = boolValue;
        Type listType = new TypeToken<List<VideoStatus_AllList.Datum>>() {
        }.getType();
        // The list is read from the yourPrefsKey preferences under key MyObject and parsed by Gson
        // as a JSON array of Datum; the size log below needs a non-null result.
        SharedPreferences prefs = getSharedPreferences("yourPrefsKey", MODE_PRIVATE);
        String models = prefs.getString("MyObject", "");
        videoList = new Gson().fromJson(models, listType);

        Log.e("llll....", ".........models ::  modelList " + videoList.size());
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // PagerSnapHelper makes each scroll settle on a single row.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        videoPlayAdapter = new VideoPlayAdapter(Offline_VidPly_Activity.this, videoList);
        videoPlayAdapter.setHasStableIds(true);
        recyclerView.setAdapter(videoPlayAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(final RecyclerView recycler, int deltaX, int deltaY) {
                // Page index is the total vertical offset divided by the list's height, rounded
                // down: with a 2000 px tall list, an offset of 4100 gives page 2. It matches the
                // adapter position when each row is as tall as the list. Only a change of index
                // rebuilds the player, so scroll events within one page do nothing.
                int scrollPosition = recycler.computeVerticalScrollOffset();
                int currentItemPosition = scrollPosition / recycler.getHeight();
                if (currentItemPosition != currentPosition) {
                    currentPosition = currentItemPosition;
                    // The old player is detached from this listener and released before the new
                    // one is built, so its events no longer reach onPlayerStateChanged and its
                    // resources are freed.
                    if (player != null) {
                        player.removeListener(Offline_VidPly_Activity.this);
                        player.release();

                    }
                    videoPosition = currentPosition;

                    VideoStatus_AllList.Datum pi_set_getsModal = videoList.get(currentItemPosition);
                    // Each page gets a fresh player with a default track selector.
                    SimpleExoPlayer newplayer = new SimpleExoPlayer.Builder(Offline_VidPly_Activity.this).setTrackSelector(new DefaultTrackSelector(Offline_VidPly_Activity.this)).build();

                    // The save folder is Downloads followed by app_name and the video string, both
                    // from resources; it is created if missing on every page change.
                    File mainFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + getString(R.string.video) + "/");
                    if (!mainFile.exists()) {
                        mainFile.mkdirs();
                    }
                    // The saved copy is looked up by title plus .mp4; for example, title Clip
                    // gives Clip.mp4 in that folder.
                    String FileName = videoList.get(currentItemPosition).getTitle() + ".mp4";
                    File savefiles = new File(mainFile + "/", FileName);

                    DefaultDataSourceFactory factory = new DefaultDataSourceFactory(Offline_VidPly_Activity.this, Util.getUserAgent(Offline_VidPly_Activity.this, "Origin"));

                    // Plays the saved copy when it exists, otherwise the remote video
                    MediaSource offlineSource;
                    // The path string has no scheme, and ExoPlayer's default data source reads
                    // such a Uri as a local file.
                    if (savefiles.exists()) {
                        DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        extractorsFactory.setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING);
                        offlineSource = new ProgressiveMediaSource.Factory(factory, extractorsFactory).setLoadErrorHandlingPolicy(errorPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(Uri.parse(String.valueOf(savefiles)));
                    } else {
                        DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        extractorsFactory.setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING);
                        offlineSource = new ProgressiveMediaSource.Factory(factory, extractorsFactory).setLoadErrorHandlingPolicy(errorPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(Uri.parse(pi_set_getsModal.video));
                    }

                    Log.e("hhhhhhhhhhhhhh", "ome_Get_Set.getFilePath(::::" + pi_set_getsModal.video + "");
                    newplayer.prepare(offlineSource);
                    videoPlayAdapter.notifyDataSetChanged();
                    // Registering this activity lets onPlayerStateChanged advance the feed when
                    // this page's video ends.
                    newplayer.addListener(Offline_VidPly_Activity.this);
                    // Assumes the view for videoPosition is already laid out; findViewByPosition
                    // returns null otherwise and newview.findViewById throws.
                    View newview = linearLayoutManager.findViewByPosition(videoPosition);
                    PlayerView playerView = newview.findViewById(R.id.video_playerview);
                    playerView.setPlayer(newplayer);
                    playerView.setUseController(false);
                    playButton = newview.findViewById(R.id.video);
                    // Download, share and WhatsApp buttons, name, category and profile image are
                    // looked up from the activity, which finds the ones of the page at the top.
                    downloadButton = findViewById(R.id.download_video);
                    relayout = newview.findViewById(R.id.relayout);
                    shareButton = findViewById(R.id.share_video);
                    animationView = newview.findViewById(R.id.animationView);
                    whatsappButton = findViewById(R.id.wp_video);
                    animationView.setVisibility(View.GONE);
                    name = findViewById(R.id.name);
                    category = findViewById(R.id.category);
                    profileImage = findViewById(R.id.civ_cap_profile);
                    // The title goes into the name view, the category view is hidden, and Glide is
                    // given the item's video address to load into the round profile image.
                    name.setText(pi_set_getsModal.getTitle());
                    category.setVisibility(View.GONE);
                    Glide.with(Offline_VidPly_Activity.this).load(pi_set_getsModal.video).into(profileImage);
                    // The player is assigned to the field only after its row and controls are
                    // found, so pausePlayer and resumePlayer see a playButton whenever player is
                    // set.
                    newplayer.setPlayWhenReady(true);
                    player = newplayer;
                    // activityType 1 hides the download button and any other value shows it; the
                    // saved-file check below then sets the visibility again.
                    if (activityType == 1) {
                        downloadButton.setVisibility(View.GONE);
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                    }


                    String linkModal = pi_set_getsModal.getVideo();
                    // The name is the text after the last '/', so a/b/clip.mp4 gives clip.mp4;
                    // with no '/', lastIndexOf returns -1 and the whole string is used. This check
                    // is separate from the title-based file that chose the playback source above.
                    String filename = linkModal.substring(linkModal.lastIndexOf('/') + 1, linkModal.length());
                    File pi_set_getsModal1 = new File(mainFile, filename);
                    if (pi_set_getsModal1.exists()) {
                        downloadButton.setVisibility(View.GONE);

                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                    }


                    // Each page replaces the listeners on the newly found views, and each listener
                    // is built with this activity.
                    playerView.setOnTouchListener(new OfflinePlayerTouchListener(Offline_VidPly_Activity.this));
                    relayout.setOnClickListener(new OfflinePlayPauseToggleListener(Offline_VidPly_Activity.this));
                    // Always true at this point, because setPlayWhenReady(true) ran above, so a
                    // new page starts with the pause icon.
                    if (player.getPlayWhenReady()) {
                        playButton.setImageResource(R.drawable.btn_pause);
                    }
                    playButton.setOnClickListener(new OfflinePlayPauseToggleListener(Offline_VidPly_Activity.this));

                    // The save, share and WhatsApp listeners each get this page's Datum, so they
                    // act on the item that was shown when the page was set up.
                    downloadButton.setOnClickListener(new OfflineSaveClickListener(Offline_VidPly_Activity.this, pi_set_getsModal));

                    shareButton.setOnClickListener(new OfflinePlayClickListener(Offline_VidPly_Activity.this, pi_set_getsModal));

                    whatsappButton.setOnClickListener(new VideoSaveClickListener(Offline_VidPly_Activity.this, pi_set_getsModal, Offline_VidPly_Activity.this));


                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //called when recyclerView scroll state is changed
            }
        });

        // The first page's player is built by the scroll listener, not here; until its onScrolled
        // runs, player stays null.
        recyclerView.scrollToPosition(videoPosition);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        // The hint shows only while the static flag is 0, which means on the first creation in
        // this process.
        if (handupShown == 0) {
            handupImage.setVisibility(View.VISIBLE);
            HandupAnimation(handupImage);
        }
        Log.d("VD--Downloader---", "Offline_VidPly_Activity");
        analytics = FirebaseAnalytics.getInstance(Offline_VidPly_Activity.this);
        Bundle bundle = new Bundle();
        analytics.logEvent("Offline_VidPly_Activity", bundle);
    }

    /**
     * Copies src to dst through file channels, creating dst's folders and an empty dst first, then
     * asks the media scanner to index dst. Both channels are closed in finally, and closing a
     * channel also closes its stream; an IOException from the copy propagates before the scan
     * broadcast. When vidSaveInt is 0, it may then offer the rating dialog.
     */
    public void copyFile(File src, File dst, int vidSaveInt) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel cis = null;
        FileChannel dis = null;
        try {
            cis = new FileInputStream(src).getChannel();
            dis = new FileOutputStream(dst).getChannel();
            dis.transferFrom(cis, 0, cis.size());
        } finally {
            if (cis != null) {
                cis.close();
            }
            if (dis != null) {
                dis.close();
            }
        }
        String filePath = String.valueOf(dst);
        Uri uri = Uri.fromFile(new File(filePath));
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        if (vidSaveInt == 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // nextInt(2) yields 0 or 1, so about half of the saves reach the rating check. The
            // dialog also needs the rateus preference to be false and Main_Activity.tabMode to be
            // false, and setting tabMode to true stops it from showing again while that field
            // stays true.
            int random = new Random().nextInt(2);
            Log.e("eeeeeeeeeeeeeee", "random...........   " + random);
            if (random == 0) {
                Boolean rateus = prefs.getBoolean("rateus", false);
                Log.e("eeeeeeeeeeeeeee", "rateuss...........   " + rateus);
                if (!rateus) {

                    AdRequestFactory.logWithFlag(AdRequestFactory.startBuilder("value...........   "),
                            Main_Activity.tabMode,
                            "eeeeeeeeeeeeeee");
                    if (!Main_Activity.tabMode) {
                        final RateAppDialog rateDialogCheck = new RateAppDialog(Offline_VidPly_Activity.this);
                        rateDialogCheck.show();
                        Main_Activity.tabMode = true;
                    }

                }

            }

        }
    }

    /**
     * Sends the file at path, with any MIME type, through a chooser, using the app name as subject
     * and the share message plus the store page for context's package as text.
     */
    public void shareVideo(Context context, String path) {

        StrictMode.VmPolicy.Builder  builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("*/*");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_message) + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        Uri uri = Uri.fromFile(new File(path));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    /**
     * Guarded only by player, because playButton is assigned earlier in the same page setup;
     * onPause calls this.
     */
    public void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.btn_play);
        }
    }


    /**
     * Called from onRestart; onResume does not resume playback, so on a first start the page
     * setup's setPlayWhenReady(true) starts it.
     */
    public void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            playButton.setImageResource(R.drawable.btn_pause);
        }
    }

    public void shareToWhatsApp(String path) {

        File f = new File(path);
        // Nothing is sent when the file is missing.
        if (f.exists()) {
            Uri uri;
            // Above API 21 the Uri comes from FileProvider with authority package-name plus
            // .provider; that must match a provider the app declares, and the file must be under
            // one of its configured paths or getUriForFile throws.
            if (android.os.Build.VERSION.SDK_INT > 21) {
                uri = FileProvider.getUriForFile(Offline_VidPly_Activity.this, getPackageName() + ".provider", f);
            } else {
                uri = Uri.fromFile(f);
            }

            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            // Tying the intent to the WhatsApp package makes startActivity throw when that app is
            // absent, and the catch turns the failure into a toast.
            whatsappIntent.setPackage("com.whatsapp");

            String sndmesage = getResources().getString(R.string.snd_message);
            whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, sndmesage + "\nhttps://play.google.com/store/apps/details?id=com.drasavik.frremp4videodownloader");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
            whatsappIntent.setType("video/*");
            try {
                startActivity(whatsappIntent);
            } catch (Exception ex) {
                Toast.makeText(this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the current page's player and clears the field, so pausePlayer and resumePlayer
        // do nothing afterwards.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        pausePlayer();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        resumePlayer();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4: playback ended, move on to the next video or close at the last one
        if (playbackState == 4) {

            Log.e("vvvv.....", "......nextplay..........pos :: " + currentPosition + "");
            // currentPosition is the page index from onScrolled, so it belongs to the player that
            // just ended. For example, with 5 items last_pos is 4: ending page 2 smooth-scrolls to
            // 3, whose onScrolled builds the next player, and ending page 4 closes the screen.
            int last_pos = videoPlayAdapter.getItemCount() - 1;
            AdRequestFactory.logWithValue("......nextplay..........last_pos :: ",
                    last_pos,
                    "vvvv.....");

            if (last_pos != currentPosition) {
                recyclerView.smoothScrollToPosition(currentPosition + 1);
            } else {
                finish();
            }
        }
    }

    /**
     * This override and the ones after it only call the interface defaults, so
     * onPlayerStateChanged is the only callback here that reacts to player events.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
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
    public void onIsPlayingChanged(boolean playWhenReady) {
        Player.EventListener.super.onIsPlayingChanged(playWhenReady);
    }

    @Override
    public void onPositionDiscontinuity(int state) {
        Player.EventListener.super.onPositionDiscontinuity(state);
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
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    /**
     * Supplies one blank row per item, and binding does nothing: the scroll listener in onCreate
     * finds the current page's row through the layout manager and gives it its player and
     * controls. videos is the same list as videoList, cast to List.
     */
    public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.VideoPlayHolder> {
        public List<VideoStatus_AllList.Datum> videos;

        public VideoPlayAdapter(Offline_VidPly_Activity onlineVidPly_activity, ArrayList<VideoStatus_AllList.Datum> modelListMainE) {
            videos = (List) modelListMainE;
        }

        @Override
        public void onBindViewHolder(VideoPlayHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public VideoPlayHolder onCreateViewHolder(ViewGroup parent, int viewType) {



            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_videoplay, parent, false);
            return new VideoPlayHolder(v);
        }


        /**
         * Looks up the row's views into locals only; the scroll listener finds the same ids again
         * on the row view.
         */
        public class VideoPlayHolder extends RecyclerView.ViewHolder {
            public VideoPlayHolder(View itemView) {
                super(itemView);
                PlayerView playerview = itemView.findViewById(R.id.video_playerview);
                ImageView video = itemView.findViewById(R.id.video);

                RelativeLayout relayout = (RelativeLayout) itemView.findViewById(R.id.relayout);

                LottieAnimationView animationView = (LottieAnimationView) itemView.findViewById(R.id.animationView);
            }
        }
    }
}
