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

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.l.b.m;

import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

import app.common.AdRequestFactory;
import app.download.ui.BrowserFragment;
import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows stored browsing history newest first, with per-row and clear-all deletion and an optional
 * native ad.
 */
public class HistoryFragment extends m implements View.OnClickListener {
    /**
     * Static and shared with the adapter and listeners; every removal must go through this list so
     * row positions stay in step.
     */
    public static List<HistoryItem> visitedPages;
    public FrameLayout adContainer;
    public LinearLayout back;
    public FrameLayout bannerView;
    public ImageView delete;
    public b.b.c.g_2.a_2 deleteDialog;
    public HistoryDatabase historyDatabase;
    public FirebaseAnalytics mFirebaseAnalytics;
    public RecyclerView myRecyclerView;
    public MyAdapter myRecyclerViewAdapter;
    public NativeAd nativeAd;
    public FrameLayout rl;
    public static LinearLayout rl_empty;
    public RelativeLayout rvvvv;
    public View view;

    @Override
    public View Z(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) this.view.findViewById(R.id.back);
        this.back = linearLayout;
        linearLayout.setOnClickListener(this);
        this.bannerView = (FrameLayout) this.view.findViewById(R.id.vid_down_linear_bottom);
        this.adContainer = (FrameLayout) this.view.findViewById(R.id.vid_down_fl_adplaceholder);
        this.rl = (FrameLayout) this.view.findViewById(R.id.vid_down_lytTemp);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) this.view.findViewById(R.id.vid_down_native_ad_container);
        Context context = Main_Activity.instance;
        NetworkInfo activeNetworkInfo;
        try {
            // Any failure here counts as offline, so no ad is requested.
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetworkInfo = null;
        }
        boolean isOnline = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        // Ads are only initialised and requested when a network is connected or connecting.
        if (isOnline) {
            MobileAds.initialize(Main_Activity.instance, new AdInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(Main_Activity.instance, MediaUtils.nativeAdUnitAlt);
            builder.forNativeAd(new NativeAdListener(this));
            AdLoader build = builder.withAdListener(new AdFailListener(this)).build();
            Bundle bundle2 = new Bundle();
            build.loadAd(AdRequestFactory.V(bundle2, "max_ad_content_rating", MediaUtils.statusFlag, AdMobAdapter.class, bundle2));
        }
        this.delete = (ImageView) this.view.findViewById(R.id.delete_history);
        this.myRecyclerView = (RecyclerView) this.view.findViewById(R.id.all_history);
        this.delete.setOnClickListener(this);
        rl_empty = (LinearLayout) this.view.findViewById(R.id.emptyList);
        this.historyDatabase = new HistoryDatabase(j());
        SQLiteDatabase database = this.historyDatabase.database;
        // Sorts by the time column as text, so order is only correct if stored times sort
        // lexically.
        Cursor query = database.query("visited_pages", new String[]{"title", "link"}, (String) null, (String[]) null, (String) null, (String) null, "time DESC");
        ArrayList<HistoryItem> arrayList = new ArrayList<>();
        // Missing columns or null values are copied as null into the item.
        while (query.moveToNext()) {
            HistoryItem historyItem = new HistoryItem();
            historyItem.title = query.getString(query.getColumnIndex("title"));
            historyItem.link = query.getString(query.getColumnIndex("link"));
            arrayList.add(historyItem);
        }
        query.close();
        visitedPages = arrayList;
        // The empty view is only ever made visible here, never hidden again.
        if (arrayList.isEmpty()) {
            rl_empty.setVisibility(View.VISIBLE);
        }
        this.myRecyclerViewAdapter = new MyAdapter(j(), visitedPages);
        this.myRecyclerView.setAdapter(this.myRecyclerViewAdapter);
        this.myRecyclerView.setLayoutManager(new LinearLayoutManager(j()));
        this.rvvvv = (RelativeLayout) this.view.findViewById(R.id.rvvvv);
        // Consumes clicks so they do not reach the views underneath.
        this.rvvvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        Log.d("VD--Downloader---", "History_Frg");
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(j());
        this.mFirebaseAnalytics.a("History_Frg", new Bundle());
        return this.view;
    }

    /**
     * Back resumes the browser's WebView if one exists, then pops the fragment back stack either
     * way.
     */
    public void onClick(View view2) {
        int id = view2.getId();
        if (id != R.id.back) {
            if (id == R.id.delete_history) {
                // With an empty list a toast is shown instead of the confirm dialog.
                if (visitedPages.size() != 0) {
                    // Disabled until the dialog's Ok or Cancel re-enables it, to stop stacked
                    // dialogs; the dialog is not cancelable, so one of them always runs.
                    this.delete.setClickable(false);
                    this.deleteDialog = new b.b.c.g_2.a_2(j());
                    AlertController.b_2 params = this.deleteDialog.a;
                    params.e = "Delete";
                    params.g = "Are you sure to clear the all history?";
                    params.l = false;
                    ClearAllListener clearAllListener = new ClearAllListener(this);
                    params.h = "Ok";
                    params.i = clearAllListener;
                    DeleteCancelListener deleteCancelListener = new DeleteCancelListener(this);
                    params.j = "Cancle";
                    params.k = deleteCancelListener;
                    this.deleteDialog.a().show();
                } else {
                    Toast.makeText(j(), "No any History...!", 0).show();
                }
            }
        } else if (BrowserFragment.webView != null) {
            BrowserFragment.webView.onResume();
            Main_Activity.fragmentManager.X();
        } else {
            Main_Activity.fragmentManager.X();
        }
    }

    /**
     * Reads the count from the static list but binds from items; both refer to the same list
     * object set in Z.
     */
    public class MyAdapter extends RecyclerView.e_2 {
        public b.b.c.g_2.a_2 cdAlertDialog;
        public Context context;
        public List<HistoryItem> items;

        public MyAdapter(Context context2, List<HistoryItem> list) {
            this.items = list;
            this.context = context2;
        }

        @Override
        public int a() {
            // Must match the list the delete handlers remove from, or the RecyclerView goes out of
            // sync.
            return HistoryFragment.visitedPages.size();
        }

        @Override
        public void f(RecyclerView.a0 holder, int i) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Log.d("bbbbbbbbbbbbbbbbb", AdRequestFactory.z("link ::::onBindViewHolder    ").append(this.items.get(i).link).toString());
            Log.d("bbbbbbbbbbbbbbbbb", "title : ::::onBindViewHolder    " + this.items.get(i).title);
            myViewHolder.name.setText(this.items.get(i).title);
            myViewHolder.pkgname.setText(this.items.get(i).link);
        }

        @Override
        public RecyclerView.a0 g(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_history, viewGroup, false));
        }

        public class MyViewHolder extends RecyclerView.a0 {
            public TextView name;
            public TextView pkgname;
            public ImageView close;

            public MyViewHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.title11);
                this.pkgname = (TextView) view.findViewById(R.id.link);
                this.close = (ImageView) view.findViewById(R.id.close);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the browser fragment is shown, its own stack is popped before the
                        // history fragment is popped and the URL opened.
                        m fragment = Main_Activity.fragmentManager.I("Browser");
                        if ((fragment instanceof BrowserFragment) && fragment.O()) {
                            Log.d("bbbbbbbbbbbbb", "bookmark ::::::    ");
                            fragment.u_2.X();
                        }
                        Log.d("lllllllllllllll", "onClick :::  ");
                        Main_Activity.fragmentManager.X();
                        // e() is the holder's current adapter position, read at click time so it
                        // reflects earlier removals.
                        Main_Activity.openUrl(HistoryFragment.visitedPages.get(e()).link);
                    }
                });
                this.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-enabled by either dialog button; the dialog cannot be dismissed
                        // otherwise.
                        close.setClickable(false);
                        MyAdapter.this.cdAlertDialog = new b.b.c.g_2.a_2(MyAdapter.this.context);
                        b.b.c.g_2.a_2 dialog = MyAdapter.this.cdAlertDialog;
                        AlertController.b_2 params = dialog.a;
                        params.e = "Delete";
                        params.l = false;
                        params.g = "Are you sure delete history";
                        params.h = "Delete";
                        params.i = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                close.setClickable(true);
                                // Position is re-read at confirm time rather than captured when
                                // the dialog opened.
                                String link = HistoryFragment.visitedPages.get(e()).link;
                                // Deletes every row with this link, so duplicates of the same page
                                // all vanish from the database while only one list entry is
                                // removed.
                                HistoryFragment.this.historyDatabase.database.delete("visited_pages", "link = ?", new String[]{link});
                                // Remove from the list before notifying so the adapter count
                                // already reflects the removal.
                                HistoryFragment.visitedPages.remove(e());
                                MyAdapter.this.a.f(e(), 1);
                                if (HistoryFragment.visitedPages.isEmpty()) {
                                    HistoryFragment.rl_empty.setVisibility(View.VISIBLE);
                                }
                                Toast.makeText(MyAdapter.this.context, "Delete History Sucessfully...!", 0).show();
                            }
                        };
                        params.j = "Cancle";
                        params.k = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                close.setClickable(true);
                                dialogInterface.dismiss();
                            }
                        };
                        dialog.a().show();
                    }
                });
            }
        }
    }
}
