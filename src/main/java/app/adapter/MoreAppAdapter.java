/*
 * Binds the server's more-apps entries to rows. Each row's name is set as text and its icon is
 * loaded by Glide from the entry's icon value. A click first tries the market: link for the
 * entry's package id and falls back to the web store page when no activity handles that scheme.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.frremp4videodownloader.Modals.MoreAppList;
import com.drasavik.frremp4videodownloader.R;

import java.util.List;

/**
 * The more-apps list: one row per app of the server's list, its icon and its name; a tap on a row
 * opens that app's store page.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.AppHolder> {
    /**
     * Held as given; getItemCount calls size on it directly, which is why MoreAppListCallback
     * builds this adapter only with a non-null list.
     */
    public final List<MoreAppList.DATum> apps;

    public MoreAppAdapter(List<MoreAppList.DATum> apps) {
        this.apps = apps;
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder here, not on every bind.
            icon = itemView.findViewById(R.id.more_app_icon);
            name = itemView.findViewById(R.id.more_app_name);
        }
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        MoreAppList.DATum app = apps.get(position);
        holder.name.setText(app.getName());
        Glide.with(holder.icon).load(app.getIcon()).into(holder.icon);
        // Set again on every bind, so a recycled row always opens the app now shown at its
        // position.
        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // Reached only when no activity handles the market: link; it opens the same
                // package id on the web store page.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
