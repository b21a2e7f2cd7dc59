/*
 * Bookmark screen. onCreateView loads every row of visited_pages1, newest first, into the static
 * visitedPages list, binds it to a one-column RecyclerView, and shows an empty view when there are
 * no rows. When a network is reachable, it also requests a native ad whose callback fills
 * adContainer. The static lists and adapter are shared with the row and dialog listeners, which
 * edit visitedPages and the database and then run LoadBookmarksTask to redraw. The back and
 * clear-all buttons are handled by this fragment's onClick.
 */
package app.bookmark;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.util.MediaUtils;
import app.util.AdRequestFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookmarkFragment extends Fragment implements View.OnClickListener{

    public View rootView;
    /**
     * Rebuilt from the JSON arrays in preferences on each onCreateView and handed to the adapter,
     * but rows are not bound from it.
     */
    public static ArrayList<HashMap<String, String>> bookmarkList;
    /**
     * Holds the map for the entry being built in the preference loop; a new map is created on each
     * iteration.
     */
    public static HashMap<String, String> bookmarkMap;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView bookmarkRecycler;
    public LinearLayout emptyView;
    /**
     * Static so that the refresh task and the listeners reach the current adapter.
     */
    public static BookmarkAdapter bookmarkAdapter;
    public FirebaseAnalytics analytics;

    public android.widget.LinearLayout backButton;
    public ImageView deleteButton;
    public FrameLayout bottomFrame;
    public FrameLayout adContainer;
    public FrameLayout tempAdFrame;
    /**
     * The native ad currently shown; NativeBannerAdListener destroys the previous ad before
     * storing a new one.
     */
    public NativeAd nativeAd;
    /**
     * Opened in onCreateView; the dialog listeners delete rows through its database handle.
     */
    public BookmarkDatabase db;
    public RelativeLayout bookmarkRow;


    public BookmarkFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);



        bottomFrame = rootView.findViewById(R.id.vid_down_linear_bottom);
        this.adContainer = rootView.findViewById(R.id.vid_down_fl_adplaceholder);
        this.tempAdFrame = rootView.findViewById(R.id.vid_down_lytTemp);
        NativeAdLayout myAdaptiveAdLayout = rootView.findViewById(R.id.vid_down_native_ad_container);

        // Stays false if the connectivity lookup throws, so in that case no ad is requested.
        boolean isNetworkConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    Main_Activity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = null;
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                isNetworkConnected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isNetworkConnected) {
            // The ad load below is issued right away, not from the empty completion callback.
            MobileAds.initialize(Main_Activity.instance, new AdInitListener(this));

            AdLoader.Builder builder = new AdLoader.Builder(Main_Activity.instance, MediaUtils.nativeAdUnitAlt);
            Bundle extras = new Bundle();
            // A loaded ad goes to NativeBannerAdListener, which places it in adContainer; a failed
            // load is only logged.
            builder.forNativeAd(new NativeBannerAdListener(this))
                    .withAdListener(new BannerAdFailureListener(this))
                    .build()
                    .loadAd(AdRequestFactory.buildRequest(
                            extras,
                            "max_ad_content_rating",
                            MediaUtils.statusFlag,
                            AdMobAdapter.class, extras
                    ));
        }

        backButton = (android.widget.LinearLayout) rootView.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        deleteButton = (ImageView)rootView. findViewById(R.id.delete_bookmark);
        deleteButton.setOnClickListener(this);

        bookmarkRecycler = rootView.findViewById(R.id.all_bookmark);
        emptyView = rootView.findViewById(R.id.emptyList);
        // Created before the query; getActivity() must be non-null at this point.
        db = new BookmarkDatabase(getActivity());
        // Only title and link are read. time DESC gives newest first because saveVisitedPage
        // writes time as zero-padded fields from year down.
        Cursor cursor = db.database.query("visited_pages1", new String[]{"title", "link"}, null, null, null, null, "time DESC");
        ArrayList<BookmarkEntry> entries = new ArrayList<BookmarkEntry>();
        while (cursor.moveToNext()) {
            BookmarkEntry entry = new BookmarkEntry();
            entry.title = cursor.getString(cursor.getColumnIndex("title"));
            entry.link = cursor.getString(cursor.getColumnIndex("link"));
            entries.add(entry);
        }
        cursor.close();
        // Published to the static field that the adapter and listeners read; a new list is built
        // each time the view is created.
        visitedPages = entries;

        SharedPreferences preferences = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        String links = preferences.getString("links", null);
        String titles = preferences.getString("title", null);
        // Reset on every call, so it holds only what the stored preference arrays contain now.
        bookmarkList = new ArrayList<>();

        // The preference lists are read only when both exist; the adapter is built from the
        // visited pages either way.
        if (links != null && titles != null) {

            Gson helper = new Gson();
            ArrayList<String> arrayLinks = helper.fromJson(links, new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<String> arrayTitles = helper.fromJson(titles, new TypeToken<ArrayList<String>>() {
            }.getType());



            // i walks the links array, so arrayTitles must have at least as many items, or get(i)
            // throws.
            for (int i = 0; i < arrayLinks.size(); i++) {

                bookmarkMap = new HashMap<String, String>();
                // A blank title gets a 1-based placeholder: an empty title at i = 0 becomes
                // "Bookmark 1", and one at i = 2 becomes "Bookmark 3".
                if (arrayTitles.get(i).length() == 0) {
                    bookmarkMap.put("title", "Bookmark " + (i + 1));
                } else {
                    bookmarkMap.put("title", arrayTitles.get(i));
                }

                bookmarkMap.put("link", arrayLinks.get(i));
                bookmarkList.add(bookmarkMap);
            }
            Log.d("qqqqqqqqqqqqqq", "listrow      "+ bookmarkList.size());
            if (visitedPages.isEmpty()) {
                Log.d("qqqqqqqqqqqqqq", "listrow  iffff    "+ bookmarkList.size());
                emptyView.setVisibility(View.VISIBLE);
            }

        }
        // A span count of 1 makes the grid a single-column list.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        bookmarkRecycler.setLayoutManager(layoutManager);
        // The adapter keeps references, not copies, so the dialogs' edits to visitedPages appear
        // after notifyDataSetChanged.
        bookmarkAdapter = new BookmarkAdapter(getActivity(), bookmarkList,visitedPages);
        bookmarkRecycler.setAdapter(bookmarkAdapter);
        // Rows come only from visitedPages, so whether the database returned any rows decides the
        // empty view; the preference list does not.
        if (visitedPages.isEmpty()) {
            Log.d("qqqqqqqqqqqqqq", "  iffff visitedPages.isEmpty()   "+ visitedPages.isEmpty());
            emptyView.setVisibility(View.VISIBLE);

        }

        // The empty listener makes the row container consume taps without acting on them.
        bookmarkRow = rootView.findViewById(R.id.rvvvv);
        bookmarkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Log.d("VD--Downloader---","Bookmark_Frg");
        // Logs one analytics event, with no parameters, each time the view is created.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        analytics.logEvent("Bookmark_Frg", params);
        return rootView;
    }

    /**
     * Used after deletions as a refresh hook: redraws the list on the UI thread.
     */
    public class LoadBookmarksTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            Log.d("qqqqqqqqqqqqqq", "LoadBookmarks  onPreExecute    ");
            super.onPreExecute();
        }

        /**
         * Does no background work of its own; it posts the redraw to the UI thread, because
         * adapter and view updates must run there. The fragment must still be attached, since
         * getActivity() is dereferenced.
         */
        @Override
        public Object doInBackground(Object[] objects) {

            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    bookmarkAdapter.notifyDataSetChanged();
                    // Shows the empty view once the last row is gone; this method never hides it
                    // again.
                    if (visitedPages.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });
            return null;
        }

        @Override
        public void onPostExecute(Object url) {

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Leaves the screen by popping the activity's shared fragment manager.
                Main_Activity.fragmentManager.popBackStack();
                break;
            case R.id.delete_bookmark:
                // Clear-all is offered only when at least one row exists; otherwise a toast
                // reports that there are none.
                if(visitedPages.size() != 0){

                    // The button stays disabled until the non-cancelable dialog is answered; the
                    // OK and Cancel listeners both re-enable it.
                    deleteButton.setClickable(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle("DELETE");
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure to clear the all bookmark?");
                    builder.setPositiveButton("OK", new ClearAllDialogListener(BookmarkFragment.this));
                    builder.setNegativeButton("Cancle", new CancelDialogListener(BookmarkFragment.this));
                    builder.show();

                }
                else {
                    Toast.makeText(getActivity(), "No any Bookmark...!", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }



    /**
     * The rows shown on screen, newest first. It is static and shared with the adapter and with
     * the row and dialog listeners, which remove items by position or clear the whole list.
     */
    public static List<BookmarkEntry> visitedPages;


    /**
     * Rows are bound from visitedPages and counted by it.
     */
    public class BookmarkAdapter extends RecyclerView.Adapter {
    /**
     * Stored preference bookmarks; the adapter keeps them but does not read them when binding
     * rows.
     */
    public ArrayList<HashMap<String, String>> bookmarkList;
    public List<BookmarkEntry> visitedPages;
    // Enclosing fragment, used by the item listeners
    final BookmarkFragment fragment = BookmarkFragment.this;


    /**
     * activity is not used, and both lists are kept by reference.
     */
    public BookmarkAdapter(FragmentActivity activity, ArrayList<HashMap<String, String>> hashMaps, List<BookmarkEntry> visitedPage) {

        this.bookmarkList = hashMaps;
        this.visitedPages = visitedPage;
    }


        public class BookmarkViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView, linkView;
            public ImageView deleteView;

            public BookmarkViewHolder(View v) {
                super(v);
                titleView = v.findViewById(R.id.title);
                linkView = v.findViewById(R.id.link);
                deleteView = v.findViewById(R.id.close);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d("qqqqqqqqqqqqqq", "onCreateViewHolder :::   ");
            View v = AdRequestFactory.inflate(parent, R.layout.adapter_bookmark, parent,
                      false);
            return new BookmarkViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
            Log.d("qqqqqqqqqqqqqq","onBindViewHolder :::   " );

            // The title and link come from visitedPages at this adapter position.
            bookmarkViewHolder.titleView.setText(visitedPages.get(position).title);
            bookmarkViewHolder.linkView.setText(visitedPages.get(position).link);

            // Both listeners capture the bind-time position, and they keep it until
            // notifyDataSetChanged rebinds the row.
            bookmarkViewHolder.itemView.setOnClickListener(new BookmarkItemClickListener(BookmarkAdapter.this, position));
            bookmarkViewHolder.deleteView.setOnClickListener(new BookmarkDeleteClickListener(BookmarkAdapter.this, position, bookmarkViewHolder));
        }


        @Override
        public int getItemCount() {
            Log.d("qqqqqqqqqqqqqq","getItemCount ::arrayList.size():   " + visitedPages.size() );

            // The count follows visitedPages, so removing from that list and then notifying
            // changes the number of rows.
            return visitedPages.size();
        }
    }

}
