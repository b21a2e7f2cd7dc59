/*
 * A RecyclerView that swaps between itself and a separate empty-state view, depending on how many
 * items its adapter holds. An observer registered on the current adapter calls updateEmptyView
 * when data changes, setAdapter moves that observer from the old adapter to the new one, and
 * setEmptyView refreshes visibility at once.
 */
package com.drasavik.frremp4videodownloader.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Custom_RecyclerView extends RecyclerView {
    public static final int DEFAULT_POSITION = 0;
    public View emptyView;
    /**
     * Only onChanged, inserts and removals are handled. Item updates and moves leave the count
     * unchanged, so they never need to toggle visibility.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override // androidx.recyclerview.widget.RecyclerView.g_2
        public void onChanged() {
            Custom_RecyclerView.this.updateEmptyView();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.g_2
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Custom_RecyclerView.this.updateEmptyView();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.g_2
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            Custom_RecyclerView.this.updateEmptyView();
        }
    };

    public Custom_RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is read before the superclass replaces it, so the observer can still be
        // detached from it. Otherwise its later changes would keep toggling this view.
        RecyclerView.Adapter oldAdapter = getAdapter();
        super.setAdapter(adapter);
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.adapterDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterDataObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    // Shows the empty view unless the adapter has items; the list itself is shown only when it has items.
    public final void updateEmptyView() {
        View view = this.emptyView;
        // Without an empty view, the list's own visibility is never touched.
        if (view != null) {
            view.setVisibility((getAdapter() != null && getAdapter().getItemCount() != 0) ? View.GONE : View.VISIBLE);
            // For example, an adapter with 0 items sets the empty view to VISIBLE and the list to
            // GONE, while 3 items reverse both.
            setVisibility((getAdapter() == null || getAdapter().getItemCount() == 0) ? View.GONE : View.VISIBLE);
        }
    }
}
