/*
 * Binds the saved tabs to RecyclerView rows, each showing the tab's title and, when icon bytes are
 * stored, a thumbnail decoded from them. Each bind attaches a TabClickListener and a
 * TabDeleteListener that hold the row position. Those listeners later read the static tabs list
 * and cast this adapter's listener to Main_Activity.
 */
package app.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter {
    /**
     * Static, so the listeners reach it as TabAdapter.tabs; each new adapter replaces it, and all
     * adapters share the last list passed in.
     */
    public static List<TabModel> tabs;
    public TabActionListener listener;
    public Context context;
    public String label;

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView deleteButton, thumbnailView;
        public RelativeLayout tabLayout;

        public TabViewHolder(View itemView) {
            super(itemView);

            this.titleView = (TextView) itemView.findViewById(R.id.textViewTabFromDrawerName);
            TextView textLink = (TextView) itemView.findViewById(R.id.link);

            this.deleteButton = (ImageView) itemView.findViewById(R.id.imageViewDeleteTabFromDrawer);
            this.thumbnailView = (ImageView) itemView.findViewById(R.id.tab_img);
            this.tabLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutTabsInDrawer);



        }
    }

    /**
     * The listener must be a Main_Activity, because the click and delete handlers cast it to one.
     */
    public TabAdapter(List<TabModel> list, TabActionListener listener, FragmentActivity activity) {
        this.label = label;
        Log.d("pppppppppppppppppp", "list ::::   " + list);
        tabs = list;
        this.listener = listener;
        this.context = activity;
    }



    @Override
    public int getItemCount() {
        // The constructor must have set tabs before the RecyclerView asks for a count.
        return tabs.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        Log.d("pppppppppppppppppp", "onBindViewHolder ::::   ");
        Log.d("pppppppppppppppppp", "gettitle ::::   " + tabs.get(i).title);


        tabViewHolder.titleView.setText(tabs.get(i).title);
        // A recycled row drops the thumbnail it showed for another tab.
        Glide.with(context).clear(tabViewHolder.thumbnailView);
        // A tab without icon bytes keeps the empty view left by the clear call above.
        if (tabs.get(i).icon != null) {
            Log.d("bbbbbbbbbbbbbbb", "model.get(i).getBitmap() ::: tabs  if  " + tabs.get(i).icon);
            RequestManager requestManager = Glide.with(context);
            byte[] byteArrayFrom = tabs.get(i).icon;
            Log.d("bbbbbbbbbbbbbb", "image :::   " + byteArrayFrom);
            // decodeByteArray returns null when the bytes are not a decodable image.
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArrayFrom, 0, byteArrayFrom.length);
            Log.d("bbbbbbbbbbbbbb", "bmp :::   " + bmp);

            Bitmap btmapJPG = bmp;
            requestManager.load(btmapJPG).into(tabViewHolder.thumbnailView);

        }


        // Position i is fixed at bind time and used as an index into tabs when tapped, so rows
        // must be rebound after the list changes or a tap reaches the wrong tab.
        tabViewHolder.tabLayout.setOnClickListener(new TabClickListener(this, i));
        tabViewHolder.deleteButton.setOnClickListener(new TabDeleteListener(this, tabViewHolder, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.d("pppppppppppppppppp", "onCreateViewHolder ::::   ");
        return new TabViewHolder(AdRequestFactory.inflate(viewGroup, R.layout.adapter_tabs, viewGroup, false));
    }


}
