/*
 * Plays one local video file, whose path comes from the "pathVideo" intent extra, with play and
 * pause, a seek bar, elapsed and total time labels, share and back buttons, interstitial and
 * native ads, and an analytics event. A Runnable on the shared Handler polls the player every 100
 * ms and writes its position to the seek bar and labels. The seek bar's max is set to the duration
 * in milliseconds once the video is prepared, so its progress is a position in milliseconds. The
 * poller stops when playBackCompleted is set, when the user starts dragging, and when the activity
 * is destroyed.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;

import app.ads.InterstitialAds;
import app.ads.PlayVideoAdListener;
import app.ads.PlayVideoInitListener;
import app.ads.PlayVideoNativeAdListener;
import app.util.MediaUtils;

import app.util.AdRequestFactory;

import java.io.File;

/**
 * Acts as its own click, seek bar and play-pause listener, so all views in the layout route events
 * into the methods below.
 */
public class PlayVideoActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        VideoPLayerView.PlayPauseListener {
    /**
     * Last position in milliseconds read by the poller, which overwrites it on each tick.
     */
    public int currentPosition;
    public File file;
    public FirebaseAnalytics firebaseAnalytics;
    public TextView fix_video_path_name;
    public ImageView im_back;
    public ImageView im_shere;
    public TextView txt_current_time, txt_video_duration;

    public Long elapsedMillis = Long.valueOf(0L);
    public Handler handler = new Handler();
    /**
     * Set by the completion listener and cleared when playback is started from a click. The poller
     * reposts itself only while this is false.
     */
    public boolean playBackCompleted;
    public ImageView ivPlayPause;
    public FrameLayout adPlaceholderLayout;
    public FrameLayout bottomAdLayout;
    public NativeAd nativeAd;
    public SeekBar seekBar;
    public String strVideoPath;
    public FrameLayout tempAdLayout;
    public VideoPLayerView videoPlayer;

    /**
     * One tick reads the position and duration, updates both labels and the seek bar, then
     * schedules itself 100 ms later. A single chain keeps running until the callback is removed or
     * playback completes.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!playBackCompleted) {
                currentPosition = videoPlayer.getCurrentPosition();
                elapsedMillis = elapsedMillis + 100L;
                txt_current_time.setText(formatTime(PlayVideoActivity.this, videoPlayer.getCurrentPosition()));
                txt_video_duration.setText(formatTime(PlayVideoActivity.this, videoPlayer.getDuration()));
                seekBar.setProgress(currentPosition);
                handler.postDelayed(this, 100L);
            }
        }
    };

    /**
     * Formats a position as mm:ss, counting hours into the minutes. For example, 3,725,000 ms (1
     * h 2 min 5 s) shows as "62:05". The activity argument is not used.
     */
    public static String formatTime(PlayVideoActivity activity, long milliseconds) {
        StringBuffer buf = new StringBuffer();
        int minutes = (int) (milliseconds / 60000);
        // Taking the hour remainder first leaves the seconds unchanged, because an hour is a whole
        // number of minutes: 3,725,000 % 3,600,000 = 125,000, then % 60,000 = 5,000, which is 5 s.
        int seconds = (int) ((milliseconds % 3600000) % 60000 / 1000);
        buf.append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buf.toString();
    }

    /**
     * Called when playback completes. It cancels any pending poller tick, then fades the
     * play/pause icon from transparent to opaque over 500 ms. setFillAfter keeps the icon opaque
     * after the fade ends.
     */
    public void fadeInPlayPauseButton() {
        Handler handler = this.handler;
        if (handler != null) {
            Runnable runnable2 = this.runnable;
            if (runnable2 != null) {
                handler.removeCallbacks(runnable2);
            }
        }
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);
        this.ivPlayPause.startAnimation(fadeInAnimation);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                // Makes the icon visible when the fade starts, so an icon that was hidden
                // reappears.
                PlayVideoActivity.this.ivPlayPause.setVisibility(View.VISIBLE);
            }
        });
    }

    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    /**
     * Treats progress as a percentage of totalDuration, which is first cut to whole seconds. For
     * example, progress 50 and totalDuration 125,500 give 125 s, then 62.5, truncated to 62, and
     * the method returns 62,000.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration;
        double d1 = (double) progress;
        double d2 = (double) (totalDuration / 1000);
        currentDuration = (int) ((d1 / 100.0d) * d2);
        return currentDuration * 1000;
    }

    /**
     * super.onBackPressed() is not called, so the default finish does not run in this method.
     */
    public void onBackPressed() {
        AppUtils.prepareBack();
        InterstitialAds.showInterstitial(this, "PlayVideoActivity_back");
    }

    /**
     * All four video-area views toggle play and pause. Starting playback clears the completed flag
     * so the poller can run again; the player view's start() reposts the poller.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ClickVideo:
            case R.id.MyvideoView:
            case R.id.VideoViewLayout:
            case R.id.ivPlayPause:
                if (!this.videoPlayer.isPlaying()) {
                    this.videoPlayer.start();
                    this.playBackCompleted = false;
                    return;
                }
                this.videoPlayer.pause();
                return;
            // Shares the file being played through a chooser, with the app name as subject and a
            // store link built from the package name as text.
            case R.id.share:
                File file2 = new File(strVideoPath);
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("*/*");
                intent2.addFlags(1);
                if (Build.VERSION.SDK_INT > 23) {
                    intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.drasavik.frremp4videodownloader.provider", file2));
                } else {
                    intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(file2));
                }
                try {
                    intent2.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                    intent2.putExtra("android.intent.extra.TEXT", getString(R.string.app_share_message) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent2, "Share File "));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app to read  File", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.back11:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Sets up the window and layout, requests ads, wires the views and listeners, and starts
     * playback. The path extra must be present: a null path makes new File(strVideoPath) throw.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window2 = getWindow();
        window2.clearFlags(67108864);
        window2.addFlags(Integer.MIN_VALUE);
        window2.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_playvideo);


        InterstitialAds.showInterstitial(this, "PlayVideoActivity");

        this.bottomAdLayout = findViewById(R.id.vid_down_linear_bottom);
        this.adPlaceholderLayout = findViewById(R.id.vid_down_fl_adplaceholder);
        this.tempAdLayout = findViewById(R.id.vid_down_lytTemp);

        NativeAdLayout nativeAdLayout = findViewById(R.id.vid_down_native_ad_container);



        // Counts as connected only when the connectivity service returns active network info that
        // is connected or connecting. Any exception is treated as no network.
        boolean value = false;
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetworkInfo = null;
        }
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            value = true;
        }

        // The ads SDK is initialised and a native ad is requested only when a network is
        // available. Each listener gets this activity.
        if (value) {

            MobileAds.initialize(this, new PlayVideoInitListener(this));

            AdLoader adLoader = new AdLoader.Builder(this, MediaUtils.nativeAdUnitAlt)
                    .forNativeAd(new PlayVideoNativeAdListener(this))
                    .withAdListener(new PlayVideoAdListener(this))
                    .build();

            Bundle bundle = new Bundle();
            AdRequest adRequest = AdRequestFactory.buildRequest(bundle, "max_ad_content_rating",MediaUtils.statusFlag, AdMobAdapter.class, bundle);
            adLoader.loadAd(adRequest);

        }

        this.videoPlayer = findViewById(R.id.MyvideoView);
        this.txt_current_time = findViewById(R.id.tvStartDuration);

        this.txt_video_duration = findViewById(R.id.tvEndDuration);
        this.ivPlayPause = findViewById(R.id.ivPlayPause);
        this.seekBar = findViewById(R.id.VideoSeekbar);

        // The path is stored for the share button and used here for the file name label and the
        // player source.
        this.strVideoPath = getIntent().getStringExtra("pathVideo");
        getIntent().getIntExtra("key", 0);
        Log.d("<<<<<<<<<<<<<", "StrVideoPath :: " + " " + strVideoPath);

        this.im_back = findViewById(R.id.back11);
        this.im_shere = findViewById(R.id.share);
        this.im_back.setOnClickListener(this);
        this.im_shere.setOnClickListener(this);
        this.file = new File(strVideoPath);

        this.fix_video_path_name = findViewById(R.id.name);
        this.fix_video_path_name.setText(this.file.getName());
        this.videoPlayer.setVideoPath(strVideoPath);
        this.videoPlayer.setOnPlayPauseListner(this);
        // When the video is prepared, the player seeks to 100 ms, and the seek bar max is set to
        // the duration so progress and positions share millisecond units. Both labels are then
        // filled.
        this.videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.seekTo(100);
                PlayVideoActivity.this.seekBar.setMax(mediaPlayer.getDuration());
                PlayVideoActivity.this.progressToTimer(mediaPlayer.getDuration(), mediaPlayer.getDuration());
                PlayVideoActivity.this.txt_current_time.setText(formatTime(PlayVideoActivity.this, mediaPlayer.getCurrentPosition()));
                PlayVideoActivity.this.txt_video_duration.setText(formatTime(PlayVideoActivity.this, mediaPlayer.getDuration()));
            }
        });
        findViewById(R.id.ClickVideo).setOnClickListener(this);
        findViewById(R.id.VideoViewLayout).setOnClickListener(this);
        this.videoPlayer.setOnClickListener(this);
        this.ivPlayPause.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        // On completion, the flag is set before the callback is removed, so a tick that is already
        // running does not repost itself. Both labels show the full duration, and the play/pause
        // icon fades in.
        this.videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playBackCompleted = true;
                handler.removeCallbacks(runnable);
                txt_current_time.setText(formatTime(PlayVideoActivity.this, mediaPlayer.getDuration()));
                txt_video_duration.setText(formatTime(PlayVideoActivity.this, mediaPlayer.getDuration()));
                fadeInPlayPauseButton();
            }
        });
        // Playback starts here; the player view's start() posts the progress poller.
        this.videoPlayer.start();


        Log.d("VD--Downloader---", "PlayVideoActivity");

        // Logs an event named after this screen with no parameters.
        firebaseAnalytics = FirebaseAnalytics.getInstance(PlayVideoActivity.this);
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent("PlayVideoActivity", params);
    }

    /**
     * Stops playback and removes the poller, so no tick runs against the views after destruction.
     */
    public void onDestroy() {
        this.videoPlayer.stopPlayback();
        this.handler.removeCallbacks(this.runnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts playback on every resume, including the first resume after onCreate and a return
        // after the user had paused.
        this.videoPlayer.start();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops polling while the thumb is dragged, so ticks do not move it back to the playing
        // position.
        PlayVideoActivity.this.handler.removeCallbacks(PlayVideoActivity.this.runnable);
    }

    public void onStop() {
        super.onStop();
        this.videoPlayer.pause();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
    }

    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    /**
     * Seeks to the raw progress, which is in milliseconds because the max is the duration. Polling
     * restarts only if the player is playing. A paused player keeps the new thumb position until
     * playback resumes.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayVideoActivity.this.handler.removeCallbacks(PlayVideoActivity.this.runnable);
        PlayVideoActivity.this.currentPosition = progressToTimer(seekBar.getProgress(), videoPlayer.getDuration());
        PlayVideoActivity.this.videoPlayer.seekTo(seekBar.getProgress());
        if (PlayVideoActivity.this.videoPlayer.isPlaying()) {
            PlayVideoActivity.this.startProgressUpdates();
        }
    }

    /**
     * Removes any pending tick before posting, so repeated calls still leave only one 100 ms chain
     * running.
     */
    public void startProgressUpdates() {
        try {
            PlayVideoActivity.this.handler.removeCallbacks(PlayVideoActivity.this.runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlayVideoActivity.this.handler.postDelayed(PlayVideoActivity.this.runnable, 100);
    }

}
