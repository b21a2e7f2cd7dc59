/*
 * Shows the browsing history stored in the visited_pages table as a list, newest first, and lets
 * the user open an entry, delete one, or clear all. onCreateView loads the rows into the static
 * visitedPages list, which the adapter, the dialog listeners and the row handlers all read and
 * change, so each change must update database, list and adapter together. When the device is
 * online it also requests a native ad, whose loaded callback fills the ad container. The back
 * button pops the fragment back stack.
 */
package app.history;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;
import app.download.ui.BrowserFragment;
import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Static so listeners and view holders reach it without a fragment reference; each
     * onCreateView replaces it with a freshly loaded list, and deletions change it in place.
     */
    public static List<HistoryItem> visitedPages;
    public FrameLayout adContainer;
    public LinearLayout back;
    public FrameLayout bannerView;
    public ImageView delete;
    public AlertDialog.Builder deleteDialog;
    public HistoryDatabase historyDatabase;
    public FirebaseAnalytics mFirebaseAnalytics;
    public RecyclerView myRecyclerView;
    public MyAdapter myRecyclerViewAdapter;
    /**
     * Latest loaded native ad, set by NativeAdListener, which destroys the previous one before
     * replacing it.
     */
    public NativeAd nativeAd;
    public FrameLayout rl;
    /**
     * Static empty-state view that the load, single-delete and clear-all paths make visible once
     * the list is empty.
     */
    public static LinearLayout rl_empty;
    public RelativeLayout rvvvv;
    public View view;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) this.view.findViewById(R.id.back);
        this.back = linearLayout;
        linearLayout.setOnClickListener(this);
        this.bannerView = (FrameLayout) this.view.findViewById(R.id.vid_down_linear_bottom);
        this.adContainer = (FrameLayout) this.view.findViewById(R.id.vid_down_fl_adplaceholder);
        this.rl = (FrameLayout) this.view.findViewById(R.id.vid_down_lytTemp);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) this.view.findViewById(R.id.vid_down_native_ad_container);
        // Connectivity is read through the activity's static instance, not this fragment's own
        // context.
        Context context = Main_Activity.instance;
        NetworkInfo activeNetworkInfo;
        // A failure while getting network info counts as offline, so no ad is requested.
        try {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetworkInfo = null;
        }
        // isConnectedOrConnecting also treats a connection still being set up as online.
        boolean isOnline = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isOnline) {
            // Each online view creation initializes the ads SDK and starts one native ad load; a
            // loaded ad goes to NativeAdListener, and failures only log.
            MobileAds.initialize(Main_Activity.instance, new AdInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(Main_Activity.instance, MediaUtils.nativeAdUnitAlt);
            builder.forNativeAd(new NativeAdListener(this));
            AdLoader build = builder.withAdListener(new AdFailListener(this)).build();
            Bundle bundle2 = new Bundle();
            // The request is built through AdRequestFactory from the max_ad_content_rating key,
            // MediaUtils.statusFlag and the AdMob adapter class with its extras bundle.
            build.loadAd(AdRequestFactory.buildRequest(bundle2, "max_ad_content_rating", MediaUtils.statusFlag, AdMobAdapter.class, bundle2));
        }
        this.delete = (ImageView) this.view.findViewById(R.id.delete_history);
        this.myRecyclerView = (RecyclerView) this.view.findViewById(R.id.all_history);
        this.delete.setOnClickListener(this);
        rl_empty = (LinearLayout) this.view.findViewById(R.id.emptyList);
        // A new helper is made on each view creation; its constructor opens the writable database,
        // which creates the table on first use.
        this.historyDatabase = new HistoryDatabase(getActivity());
        SQLiteDatabase database = this.historyDatabase.database;
        // Only title and link are read; time serves just for sorting, and because the column is
        // TEXT, the newest-first order follows string comparison of the stored values.
        Cursor query = database.query("visited_pages", new String[]{"title", "link"}, (String) null, (String[]) null, (String) null, (String) null, "time DESC");
        ArrayList<HistoryItem> arrayList = new ArrayList<>();
        while (query.moveToNext()) {
            HistoryItem historyItem = new HistoryItem();
            // getColumnIndex finds each column by name, so the order of the query's column array
            // does not matter.
            historyItem.title = query.getString(query.getColumnIndex("title"));
            historyItem.link = query.getString(query.getColumnIndex("link"));
            arrayList.add(historyItem);
        }
        query.close();
        visitedPages = arrayList;
        // An empty table shows the empty-state view, and the adapter is still attached with the
        // empty list.
        if (arrayList.isEmpty()) {
            rl_empty.setVisibility(View.VISIBLE);
        }
        this.myRecyclerViewAdapter = new MyAdapter(getActivity(), visitedPages);
        this.myRecyclerView.setAdapter(this.myRecyclerViewAdapter);
        this.myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rvvvv = (RelativeLayout) this.view.findViewById(R.id.rvvvv);
        // Consumes clicks so they do not reach the views underneath.
        this.rvvvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        Log.d("VD--Downloader---", "History_Frg");
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Logs a History_Frg analytics event with no parameters each time the view is created.
        this.mFirebaseAnalytics.logEvent("History_Frg", new Bundle());
        return this.view;
    }

    /**
     * Handles the back button and the delete icon; a click on any other id does nothing.
     */
    public void onClick(View view2) {
        int id = view2.getId();
        if (id != R.id.back) {
            if (id == R.id.delete_history) {
                // With an empty list no dialog opens, only a toast.
                if (visitedPages.size() != 0) {
                    // The icon stays disabled while the dialog is open; both buttons re-enable it,
                    // and because the dialog is not cancelable, it cannot close any other way.
                    this.delete.setClickable(false);
                    this.deleteDialog = new AlertDialog.Builder(getActivity());
                    this.deleteDialog.setTitle("Delete");
                    this.deleteDialog.setMessage("Are you sure to clear the all history?");
                    this.deleteDialog.setCancelable(false);
                    ClearAllListener clearAllListener = new ClearAllListener(this);
                    this.deleteDialog.setPositiveButton("Ok", clearAllListener);
                    DeleteCancelListener deleteCancelListener = new DeleteCancelListener(this);
                    this.deleteDialog.setNegativeButton("Cancle", deleteCancelListener);
                    this.deleteDialog.create().show();
                } else {
                    Toast.makeText(getActivity(), "No any History...!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (BrowserFragment.webView != null) {
            // When a browser WebView exists, it is resumed before this fragment is popped;
            // otherwise the fragment is only popped.
            BrowserFragment.webView.onResume();
            Main_Activity.fragmentManager.popBackStack();
        } else {
            Main_Activity.fragmentManager.popBackStack();
        }
    }

    /**
     * Reads the count from the static list but binds from items; both refer to the same list
     * object set in onCreateView.
     */
    public class MyAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<HistoryItem> items;

        public MyAdapter(Context context2, List<HistoryItem> list) {
            this.items = list;
            this.context = context2;
        }

        @Override
        public int getItemCount() {
            return HistoryFragment.visitedPages.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Logs each bound row's link and title before setting them.
            Log.d("bbbbbbbbbbbbbbbbb", "link ::::onBindViewHolder    " + this.items.get(i).link);
            Log.d("bbbbbbbbbbbbbbbbb", "title : ::::onBindViewHolder    " + this.items.get(i).title);
            // name shows the title and pkgname shows the link.
            myViewHolder.name.setText(this.items.get(i).title);
            myViewHolder.pkgname.setText(this.items.get(i).link);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_history, viewGroup, false));
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView pkgname;
            public ImageView close;

            /**
             * Looks up the row's title, link and close views and wires the row click and close
             * click once per holder; each handler reads the position at click time.
             */
            public MyViewHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.title11);
                this.pkgname = (TextView) view.findViewById(R.id.link);
                this.close = (ImageView) view.findViewById(R.id.close);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If a visible fragment tagged Browser is found, its parent manager pops
                        // once first; then the activity's manager pops again before the link
                        // opens.
                        Fragment fragment = Main_Activity.fragmentManager.findFragmentByTag("Browser");
                        if ((fragment instanceof BrowserFragment) && fragment.isVisible()) {
                            Log.d("bbbbbbbbbbbbb", "bookmark ::::::    ");
                            fragment.getParentFragmentManager().popBackStack();
                        }
                        Log.d("lllllllllllllll", "onClick :::  ");
                        Main_Activity.fragmentManager.popBackStack();
                        // getAdapterPosition() is the holder's current adapter position, read at
                        // click time so it reflects earlier removals.
                        Main_Activity.openBrowser(HistoryFragment.visitedPages.get(getAdapterPosition()).link);
                    }
                });
                this.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The close icon stays disabled until one of the dialog buttons runs.
                        close.setClickable(false);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(MyAdapter.this.context);
                        dialog.setTitle("Delete");
                        dialog.setCancelable(false);
                        dialog.setMessage("Are you sure delete history");
                        dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                close.setClickable(true);
                                // The link is read first because rows are deleted from the table
                                // by link, so every stored row with that link goes at once, while
                                // only this one list item is removed.
                                String link = HistoryFragment.visitedPages.get(getAdapterPosition()).link;
                                HistoryFragment.this.historyDatabase.database.delete("visited_pages", "link = ?", new String[]{link});
                                // Removing from the list before the notify makes the adapter count
                                // already match; notifyItemRangeRemoved with a count of 1 drops
                                // just this row.
                                HistoryFragment.visitedPages.remove(getAdapterPosition());
                                MyAdapter.this.notifyItemRangeRemoved(getAdapterPosition(), 1);
                                // Deleting the last row shows the empty-state view.
                                if (HistoryFragment.visitedPages.isEmpty()) {
                                    HistoryFragment.rl_empty.setVisibility(View.VISIBLE);
                                }
                                // Duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(MyAdapter.this.context, "Delete History Sucessfully...!", 0).show();
                            }
                        });
                        dialog.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                close.setClickable(true);
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });
            }
        }
    }
}
