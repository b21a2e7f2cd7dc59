/*
 * Shows images from a JSON list kept in shared preferences as a horizontal list that snaps one
 * page per swipe, starting at the item given by the launching intent's "pos" extra. On each page
 * change, the scroll listener records the page, sets the title, hides the download button when a
 * file with that title already exists in the app's Downloads subfolder, and rebuilds the three
 * action-button listeners with the new position. The save dialog copies a file into that folder
 * through copyFile, which then triggers a media scan. Depending on a mode code, copyFile then
 * shares the copy, sends it to one fixed messaging package, or may offer a rating dialog. A native
 * ad request is made at creation only when a network is reported as connected.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;

import app.ads.InterstitialAds;
import app.ads.ImgOpenInitListener;
import app.ads.ImgOpenNativeAdListener;
import app.ads.ImgOpenAdListener;
import app.ads.ImgItemPlayClickListener;
import app.ads.ImgSaveClickListener;
import app.ads.ImgWhatsAppClickListener;
import app.util.MediaUtils;
import app.dialog.RateAppDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Random;

public class Img_Open_Activity extends AppCompatActivity  {

    public RecyclerView recyclerView;
    public ImageView backButton, downloadVideoButton, shareVideoButton, whatsappVideoButton,handupImage;

    public TextView titleText;

    public FirebaseAnalytics analytics;
    public PlayerAdapter adapter;
    /**
     * Starts empty in onCreate and is appended to the adapter list on every onScrolled call;
     * nothing in this class adds to it, so each append inserts zero items.
     */
    public ArrayList<VideoStatus_AllList.Datum> newModels;
    public LinearLayoutManager layoutManager;
    public FrameLayout bottomLinearLayout, adPlaceholderLayout, tempLayout;
    public NativeAd nativeAd;
    /**
     * Read from the "activity_var" extra; the value 2 hides the download button at creation.
     */
    public int activityVar;
    public AlertDialog.Builder alertBuilder;
    /**
     * currentPage starts at -1, so the first onScrolled call always counts as a page change.
     * position holds the selected index, taken first from the intent and then from scrolling.
     */
    public int currentPage = -1,position = 0;
    /**
     * Static, so it lasts across instances of this activity within the process; once
     * HandupAnimation sets it to 1, later openings skip the hint.
     */
    public static int handupAnimationShown;
    /**
     * Filled from preferences, and the adapter is given this same list object, so adapter.dataList
     * and modelList refer to one list.
     */
    public ArrayList<VideoStatus_AllList.Datum> modelList;

    /**
     * Starts the slide_right hint on view and marks the static flag at once, so the hint is not
     * shown on later openings. When the animation ends, both the view and handupImage are hidden.
     */
    public void HandupAnimation(final View view){
        Animation slide = null;

        slide = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        view.startAnimation(slide);
        slide.setRepeatCount(Animation.INFINITE);
        handupAnimationShown=1;

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation){
                view.setVisibility(View.GONE);

                handupImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Copies file into file2 by channel transfer, creating the parent folders and the target
     * first, then broadcasts a media scan for the copy. The follow-up depends on pos: 1 opens a
     * share chooser, 3 sends to a fixed messaging package, and any other value may offer the
     * rating dialog. Copy errors are caught and printed here, so the follow-up still runs after a
     * failed transfer.
     */
    public void copyFile(File file, File file2, Context context, int pos) throws IOException {

        String tag = "kkkkkk.......";
        String message = ".....video_copyFile.....file :" + file + "\n....file2 : " + file2;
        Log.e(tag, message);

        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }

        if (!file2.exists()) {
            file2.createNewFile();
        }

        final FileChannel open2 ;
        ReadableByteChannel openChannel = new FileInputStream(file).getChannel();
        try {
            open2 = new FileOutputStream(file2).getChannel();
            try {
                // Writes file.length() bytes into the target starting at position 0, then
                // announces the new file to the media scanner through the passed context.
                open2.transferFrom(openChannel, 0, file.length());
                Uri fromFile = Uri.fromFile(file2);
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(fromFile);
                context.sendBroadcast(intent);

                if (openChannel != null) openChannel.close();
                open2.close();
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

        // A second scan broadcast for the same path is sent through the activity itself rather
        // than through the passed context.
        String string = file2.getPath();
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File file3 = new File(string);
        Uri contentUri = Uri.fromFile(file3);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);


        if (pos==1){
            shareFile(Img_Open_Activity.this, String.valueOf(file2));
        }else if (pos == 3) {
                shareToWhatsApp(String.valueOf(file2));
        }  else{

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Img_Open_Activity.this);
            // nextInt(2) yields 0 or 1, so the rating dialog is considered on about half of plain
            // saves. It shows only while the "rateus" preference is false and
            // Main_Activity.tabMode is false; showing it sets tabMode to true, which blocks it
            // again while that flag stays set.
            int rr = new Random().nextInt(2);

            Log.e("eeeeeeeeeeeeeee", "random...........   " + rr);
            if (rr == 0) {
                Boolean rateYes = sharedPref.getBoolean("rateus", false);
                Log.e("eeeeeeeeeeeeeee", "rateuss...........   " + rateYes);
                if (!rateYes) {
                    Log.e("eeeeeeeeeeeeeee", "value...........   " + Main_Activity.tabMode);
                    if (!Main_Activity.tabMode) {
                        RateAppDialog rateAppDialog = new RateAppDialog(Img_Open_Activity.this);
                        rateAppDialog.show();
                        Main_Activity.tabMode = true;
                    }
                }
            }
        }
    }

    /**
     * Sends the file at filePath, with the snd_message text and a store link, to the package set
     * below. It does nothing when the file is missing and shows a toast when the intent cannot be
     * started.
     */
    public void shareToWhatsApp(String filePath) {

            File newFile = null;
            newFile = new File(filePath);

            if (newFile.exists()) {

                Uri contentUri;

                // Above API 21 the file is exposed through the FileProvider authority named
                // "<package>.provider", whose configured paths must cover the Downloads folder or
                // getUriForFile throws. API 21 and below use a plain file Uri.
                if (Build.VERSION.SDK_INT > 21 ){
                    contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", newFile);
                }else {
                    contentUri = Uri.fromFile(newFile);
                }

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");

                String msg = getResources().getString(R.string.snd_message);
                msg = msg + "\nhttps://play.google.com/store/apps/details?id=com.drasavik.frremp4videodownloader";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setType("image/*");

                try {
                    startActivity(shareIntent);
                }catch (Exception
                        e){
                    Toast.makeText(this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        }

    /**
     * Opens a system chooser to send the file under any type, attaching a file Uri plus a message
     * that ends with a store link built from ctx's package name.
     */
    public void shareFile(Context ctx, String filePath) {
        // Allows sharing a file:// Uri without FileUriExposedException
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.app_share_message)+"\nhttps://play.google.com/store/apps/details?id=" + ctx.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));

        ctx.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app draws the status bar background itself, in black.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_image);



        InterstitialAds.showInterstitial(this, "Img_Open_Activity");

        newModels = new ArrayList<>();
        bottomLinearLayout = findViewById(R.id.vid_down_linear_bottom);
        adPlaceholderLayout = findViewById(R.id.vid_down_fl_adplaceholder);

        tempLayout = findViewById(R.id.vid_down_lytTemp);
        NativeAdLayout facebookNativeAdContainer = findViewById(R.id.vid_down_native_ad_container);

        // Any failure while reading connectivity leaves isInternetOn false, which skips the ad
        // request entirely.
        boolean isInternetOn = false;
        ConnectivityManager connectivityManager = null;

        try {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isInternetOn = networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }

          if (isInternetOn) {
                MobileAds.initialize(this, new ImgOpenInitListener(this));
                AdLoader.Builder builder = new AdLoader.Builder(this, MediaUtils.nativeAdUnitAlt);
                builder.forNativeAd(new ImgOpenNativeAdListener(this));
                AdLoader adLoader = builder.withAdListener(new ImgOpenAdListener(this)).build();
                Bundle extras = new Bundle();
                // The request carries a max_ad_content_rating network extra taken from
                // MediaUtils.statusFlag; loaded ads and ad events go to listeners built with this
                // activity.
                extras.putString("max_ad_content_rating", MediaUtils.statusFlag);
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adLoader.loadAd(adRequest);

          }


        recyclerView = findViewById(R.id.recylerview);
        backButton = findViewById(R.id.back11);
        downloadVideoButton = findViewById(R.id.download_video);
        shareVideoButton = findViewById(R.id.share_video);
        whatsappVideoButton = findViewById(R.id.wp_video);
        handupImage = findViewById(R.id.handup_image);
        titleText = findViewById(R.id.name);


        // The TypeToken keeps the generic element type, so Gson builds Datum objects rather than
        // plain maps.
        final Type listType = new TypeToken<ArrayList<VideoStatus_AllList.Datum>>(){}.getType();
        SharedPreferences prefs = getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
        String savedString = prefs.getString("MyObject", "");

        // A saved list under "MyObject" is required: with the empty default, Gson returns null,
        // and the size call below needs a non-null list.
        modelList = new Gson().fromJson(savedString, listType);
        position = getIntent().getIntExtra("pos", 0);
        String catid = getIntent().getStringExtra("c_id");
        int currentpage = getIntent().getIntExtra("currentpage", 0);
        int totalPage = getIntent().getIntExtra("totalpage", 0);
        activityVar = getIntent().getIntExtra("activity_var", 0);

        Log.e("llll....", ".........models ::  modelList " + modelList.size());

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);

        // A horizontal, non-reversed layout plus PagerSnapHelper makes each swipe settle on
        // exactly one item.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        Log.e("llll....", ".........activity_var " + activityVar);

        if (activityVar == 2) {
            downloadVideoButton.setVisibility(View.INVISIBLE);
        }

        adapter = new PlayerAdapter(this, modelList);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.e("llll1.....", "...@@@@....." + "onScrollStateChanged");

            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                Log.e("llll1.....", "..$$$$$$$$$$$$$$$$$$$$$$$$$$$$.@@@@.....mIs_Loading :: " + false);
                // Runs on every scroll callback, appending newModels to the adapter's list and
                // notifying from index size-1; while newModels is empty the notified range has
                // zero items.
                int insertStart = adapter.dataList.size() - 1;
                adapter.dataList.addAll(newModels);
                adapter.notifyItemRangeInserted(insertStart, newModels.size());
                Log.e("llll....", ".........models :: " + adapter.dataList.size());

                // One page per screen width
                int currentPage = view.computeHorizontalScrollOffset() / view.getWidth();
                // Example: a width of 1080 and an offset of 2200 give page 2. Only a change of
                // page runs this block, so small drags within one page do nothing here.
                if (currentPage != Img_Open_Activity.this.currentPage) {
                    Img_Open_Activity.this.currentPage = currentPage;
                    Log.e("vvvvv.....", "onScrolled  currentPage::: : " + Img_Open_Activity.this.currentPage);
                    position = Img_Open_Activity.this.currentPage;
                    Log.e("vvvvv.....", "onScrolled  position::: : " + position);
                    VideoStatus_AllList.Datum datum = modelList.get(position);
                    // Rebinds every item, so Glide reloads the visible images on each page change.
                    adapter.notifyDataSetChanged();

                    // This is the same folder showSaveDialog writes to: Downloads/<app_name><image
                    // string>.
                    File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + getString(R.string.image));

                    if (!mediaStorage.exists()) {
                        mediaStorage.mkdirs();
                    }

                    String name = modelList.get(position).getTitle();
                    // The check uses the item title as the file name, so the download button is
                    // hidden only when a file named exactly like the title is present.
                    File file2 = new File(mediaStorage, (name));
                    titleText.setText(modelList.get(position).getTitle());
                    Log.e("Set_Player", "Set_Player:  file2.exists())    " + file2.exists());
                    if (file2.exists()) {
                        downloadVideoButton.setVisibility(View.INVISIBLE);


                    } else {
                        downloadVideoButton.setVisibility(View.VISIBLE);
                    }


                    // The listeners are recreated on each page change so that they carry the
                    // current position.
                    downloadVideoButton.setOnClickListener(new ImgItemPlayClickListener(Img_Open_Activity.this,position));

                    shareVideoButton.setOnClickListener(new ImgSaveClickListener(Img_Open_Activity.this,position));

                    whatsappVideoButton.setOnClickListener(new ImgWhatsAppClickListener(Img_Open_Activity.this,position));


                }

            }
        });

        // Jumps to the launching item. The layout pass that follows calls onScrolled with zero
        // deltas, which sets the title and button state for that page.
        recyclerView.scrollToPosition(position);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // The swipe hint shows only while the static flag is still 0, that is, on the first
        // opening in this process.
        if(handupAnimationShown==0){
            handupImage.setVisibility(View.VISIBLE);
            HandupAnimation(handupImage);
        }
        {
            Log.d("VD--Downloader---", "Img_Open_Activity");
            analytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            analytics.logEvent("Img_Open_Activity", bundle);
        }

    }

    /**
     * Asks for confirmation, then copies the file at path into the app's Downloads subfolder under
     * its own file name and passes pos to copyFile to choose the follow-up action. Both buttons
     * make the three action buttons clickable again, and the dialog cannot be dismissed with back
     * or an outside tap.
     */
    public void showSaveDialog(final String path, final int pos) {

        alertBuilder = new AlertDialog.Builder(this);

        alertBuilder.setTitle("Image Save !!!");
        alertBuilder.setMessage("Do you want image save to gallery ?");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadVideoButton.setClickable(true);
                shareVideoButton.setClickable(true);
                whatsappVideoButton.setClickable(true);
                String src = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + getString(R.string.image);
                File mediaStorage = new File(src);

                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();
                }

                File file = new File(path);
                File file2 = new File(src + "/" + file.getName());
                try {
                    copyFile(file, file2, Img_Open_Activity.this, pos);
                    // copyFile handles transfer failures itself, so these lines run unless
                    // creating the folder or the target file throws.
                    downloadVideoButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(Img_Open_Activity.this, "Image save Sucessfully", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        alertBuilder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadVideoButton.setClickable(true);
                shareVideoButton.setClickable(true);
                whatsappVideoButton.setClickable(true);
                dialog.cancel();
            }
        });
        AlertDialog alertd = alertBuilder.create();

        alertd.show();
        // getButton returns the buttons only after show() has built the dialog, so recoloring must
        // come after it.
        Button btn_bulk_download = alertd.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button btn_cancel_download = alertd.getButton(AlertDialog.BUTTON_POSITIVE);

        int colorAccent = getResources().getColor(R.color.colorAccent);
        btn_bulk_download.setTextColor(colorAccent);
        btn_cancel_download.setTextColor(colorAccent);

    }

    /**
     * Binds each Datum to one full-page image. dataList is the activity's modelList object, so
     * changes made under either name are seen by both.
     */
    public class PlayerAdapter extends RecyclerView.Adapter {
        public Img_Open_Activity activity;
        public ArrayList<VideoStatus_AllList.Datum> dataList;



        public PlayerAdapter(Img_Open_Activity activity, ArrayList<VideoStatus_AllList.Datum> dataList) {
            this.dataList = dataList;
            this.activity = activity;
        }


        @Override
        public int getItemCount() {
            Log.e("onBindViewHolder", "getItemCount:  dataList.size() " + dataList.size());
            return dataList.size();
        }



        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
           final PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
            Log.e("onBindViewHolder", "onBindViewHolder:   getVideo()    ....    " + dataList.get(position).getVideo());

            // getVideo() is the image source; Glide loads whatever location it holds into the
            // page's image view.
            Glide.with(activity).load(dataList.get(position).getVideo())
                  .into(viewHolder.imageView);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            // The view is inflated against parent for layout params but not attached, as
            // RecyclerView attaches it itself.
            final View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_player, parent, false);
            return new PlayerViewHolder((view));
        }

        /**
         * Finds the imageopen view once per inflated page, so binding avoids repeated lookups.
         */
        public class PlayerViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;


            public PlayerViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageopen);


            }
        }
    }


}
