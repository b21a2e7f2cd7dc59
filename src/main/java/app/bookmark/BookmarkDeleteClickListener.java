/*
 * Handles a tap on a row's delete icon. It reads the title and link at the position captured when
 * the row was bound, disables the icon, and shows a confirmation dialog. The YES button deletes
 * through DeleteBookmarkDialogListener, and the NO button only closes the dialog through
 * DismissDialogListener.
 */
package app.bookmark;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class BookmarkDeleteClickListener implements View.OnClickListener {
    public final BookmarkFragment.BookmarkAdapter adapter;
    public final int position;
    public final BookmarkFragment.BookmarkAdapter.BookmarkViewHolder holder;

    public BookmarkDeleteClickListener(BookmarkFragment.BookmarkAdapter bookmarkAdapter, int position, BookmarkFragment.BookmarkAdapter.BookmarkViewHolder viewHolder) {
        this.adapter = bookmarkAdapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Log.d("nnnnnnnnnnnnnnn","TAG_LINK :::   " +adapter.visitedPages.get(position).title);
        Log.d("nnnnnnnnnnnnnnn","bookmarkPageList link :::   " +adapter.visitedPages.get(position).link);
        Log.d("nnnnnnnnnnnnnnn","position :::   " +position);
        // The icon is disabled so that repeated taps cannot stack dialogs; both dialog listeners
        // make it clickable again.
        holder.deleteView.setClickable(false);
        BookmarkFragment fragment = adapter.fragment;
        String title = adapter.visitedPages.get(position).title;
        String link = adapter.visitedPages.get(position).link;
        ImageView deleteView = holder.deleteView;
        ArrayList<HashMap<String, String>> list = BookmarkFragment.bookmarkList;
        Log.d("nnnnnnnnnnnnnnn", "title :::deleteBookmark   " + title);
        Log.d("nnnnnnnnnnnnnnn", "link1  ::: deleteBookmark  " + link);
        Log.d("nnnnnnnnnnnnnnn", "position ::: deleteBookmark  " + position);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle("DELETE");
        // The dialog is not cancelable, so it can only close through YES or NO, and each of those
        // re-enables the icon.
        builder.setCancelable(false);
        builder.setMessage("Do you want to delete bookmark?");
        // The link and title are captured now, so the delete acts on the values shown at this tap.
        builder.setPositiveButton("YES", new DeleteBookmarkDialogListener(fragment, deleteView, link, title, position));
        builder.setNegativeButton("NO", new DismissDialogListener(fragment, deleteView));
        builder.show();

    }
}
