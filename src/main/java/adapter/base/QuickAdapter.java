/*
 * Generic RecyclerView adapter where every row is inflated from layoutResId into a
 * QuickViewHolder. onBindViewHolder passes that holder and the list element at the row's position
 * to the subclass's bindItem.
 */
package adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter with one row layout for every item; subclasses only bind an item to its
 * row.
 */
public abstract class QuickAdapter extends RecyclerView.Adapter<QuickViewHolder> {
    public final int layoutResId;
    public final List data;

    public QuickAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    public abstract void bindItem(QuickViewHolder helper, Object item);

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position) {
        bindItem(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return data == null ? 0 : data.size();
    }
}
