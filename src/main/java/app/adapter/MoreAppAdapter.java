package app.adapter;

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
 * The more-apps list: one row per app of the server's list, its icon and its name.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.AppHolder> {
    public final List<MoreAppList.DATum> apps;

    public MoreAppAdapter(List<MoreAppList.DATum> apps) {
        this.apps = apps;
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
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
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
