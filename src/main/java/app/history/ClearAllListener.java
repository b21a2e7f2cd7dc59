/*
 * Positive-button handler for the clear-all dialog: it re-enables the delete icon, empties the
 * table and the shared list, refreshes the list and shows the empty-state view.
 */
package app.history;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

public class ClearAllListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public ClearAllListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.fragment.delete.setClickable(true);
        this.fragment.historyDatabase.database.execSQL("DELETE FROM visited_pages");
        // The static list is the adapter's count source, so clearing it before
        // notifyDataSetChanged makes the list show zero rows.
        HistoryFragment.visitedPages.clear();
        this.fragment.myRecyclerView.getAdapter().notifyDataSetChanged();
        if (HistoryFragment.visitedPages.isEmpty()) {
            HistoryFragment.rl_empty.setVisibility(View.VISIBLE);
        }
        Toast.makeText(fragment.getActivity(), "Clear All History...!", Toast.LENGTH_SHORT).show();
    }
}
