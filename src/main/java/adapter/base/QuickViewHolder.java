package adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a QuickAdapter: keeps the inflated row as convertView.
 */
public class QuickViewHolder extends RecyclerView.ViewHolder {
    public final View convertView;

    public QuickViewHolder(View view) {
        super(view);
        this.convertView = view;
    }

    /**
     * Searches this row only. The return type comes from the caller's assignment, so a wrong type
     * fails there with ClassCastException.
     */
    public <T extends View> T findView(int id) {
        return convertView.findViewById(id);
    }
}
