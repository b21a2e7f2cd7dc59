/*
 * Shows the stored downloads in a recycler view and keeps them current by re-reading AppSettings
 * every 600 ms while the fragment is attached. onCreateView builds the list, hands it to a
 * DownloadAdapter and starts that refresh loop. startSelection and toggleSelection open a
 * contextual action mode held in the static Download_Activity.actionMode. While that field is
 * non-null, refreshList skips reloads so row positions stay stable during selection. The mode's
 * delete item asks for confirmation through a dialog, and destroying the mode clears the selection
 * and lets refreshing resume.
 */
package app.download.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.frremp4videodownloader.Activity.Download_Activity;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Util.Custom_RecyclerView;

import app.adapter.DownloadAdapter;
import app.video.downloader.settings.AppSettings;
import app.util.DownloadDiffCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to DownloadAdapter as its callback in onCreateView.
 */
public class DownloadFragment extends Fragment implements DownloadAdapter.AdapterCallback {
  /**
   * Created in onCreateView, so it is null before the view exists and refreshList must not run
   * earlier.
   */
  public AppSettings downloadRepository;
  public static final int DEFAULT_FLAG = 0;
  public Custom_RecyclerView recyclerView;
  public DownloadAdapter adapter;
  public View rootView;
  public ActionCallback actionCallback;
  public Context context;
  /**
   * Filled once in onCreateView and given to the adapter; later reloads replace adapter.modals
   * instead.
   */
  public final List<Download_Modal> downloads = new ArrayList<>();
    /**
     * Holds the builder of the most recent delete confirmation.
     */
    public AlertDialog.Builder deleteDialog;

   /**
    * Contextual action bar used while downloads are selected for deletion.
    */
   public class ActionCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      // menu_delete supplies the action_delete item handled in onActionItemClicked.
      mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
      return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // False tells the framework the menu was not changed, so invalidate() after each toggle only
      // redraws the title.
      return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
      // Any other item is left to default handling.
      if (menuItem.getItemId() != R.id.action_delete) {
        return false;
      }
      DownloadFragment fragment = DownloadFragment.this;
      int i = DEFAULT_FLAG;
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
      fragment.deleteDialog = builder;
      builder.setMessage(R.string.activedel);
      builder.setTitle(R.string.dl);
      // Back and outside touches do not dismiss it, so the user must answer Yes or No.
      builder.setCancelable(false);
      ProgressDeleteListener progressDeleteListener = new ProgressDeleteListener(fragment);
      builder.setPositiveButton("Yes", progressDeleteListener);
      CancelClickListener cancelClickListener = new CancelClickListener(fragment);
      builder.setNegativeButton("No", cancelClickListener);
      AlertDialog dialog = builder.create();
      dialog.show();
      // getButton only returns the buttons after show(), so the colours are applied afterwards.
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment.getResources().getColor(R.color.colorAccent));
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.getResources().getColor(R.color.colorAccent));
      return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
      DownloadAdapter currentAdapter = DownloadFragment.this.adapter;
      // Every row is redrawn once the selection is cleared, so no row still shows as selected.
      currentAdapter.selectionMode = true;
      currentAdapter.selectedItems.clear();
      currentAdapter.notifyDataSetChanged();
      // Clearing the static mode lets refreshList reload again and lets startSelection open a new
      // mode.
      Download_Activity.actionMode = null;
      // Posted so resetFlips runs after the current redraw, not during it.
      DownloadFragment.this.recyclerView.post(new Runnable() {
        @Override
        public void run() {
          DownloadFragment.this.adapter.resetFlips();
        }
      });
    }
  }

  /**
   * Reloads the list once from downloadRepository.
   */
  public final void refreshList() {
            // The list is left untouched while items are being selected
            if (Download_Activity.actionMode == null) {
                DownloadAdapter currentAdapter = this.adapter;
                // Read fresh from settings on every call.
                List<Download_Modal> newDownloads = downloadRepository.getDownloads();
                // The diff must run before modals is replaced, because the callback compares the
                // old list with the new one.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                        new DownloadDiffCallback(currentAdapter.modals, newDownloads), true);
                currentAdapter.modals.clear();
                currentAdapter.modals.addAll(newDownloads);
                // Sends per-row insert, remove and change events; inserts reach the observer in
                // onCreateView and scroll to the top.
                diffResult.dispatchUpdatesTo(currentAdapter);
            }
  }

  /**
   * Each call schedules its own next run. The loop goes on while getActivity() is non-null, so
   * every extra call starts another chain.
   */
  public final void refreshDownloads() {
            // Reloads immediately, then schedules the next run.
            refreshList();
            try {
                // Reload again after 600 ms while the fragment is still attached
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the fragment is detached getActivity() is null and the chain stops.
                        if (getActivity() != null) {
                            refreshDownloads();
                        }
                    }
                }, 600L);
            } catch (Exception e) {
                e.printStackTrace();
            }
  }

  public final void startSelection(int i) {
    // Only the first selection starts a mode; later calls just toggle.
    if (Download_Activity.actionMode == null) {
      Download_Activity.actionMode = Download_Activity.instance.getDelegate().startSupportActionMode(this.actionCallback);
    }
    toggleSelection(i);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    this.context = layoutInflater.getContext();
    this.rootView = layoutInflater.inflate(R.layout.fragment_progress, viewGroup, false);
    this.recyclerView = (Custom_RecyclerView) this.rootView.findViewById(R.id.recycler_active);
    this.recyclerView.setNestedScrollingEnabled(false);
            downloadRepository = new AppSettings(context);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // With no item animator, the frequent diff updates change rows without animation.
    this.recyclerView.setItemAnimator(null);
    this.actionCallback = new ActionCallback();
            // Initial snapshot; the first refreshList diffs against this same data.
            downloads.addAll(downloadRepository.getDownloads());
            adapter = new DownloadAdapter(context, downloads, this);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setEmptyView(this.rootView.findViewById(R.id.empty_view));
            refreshDownloads();
    // Any insertion, such as a new download found by the diff, scrolls the list back to the top.
    RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() { 
      @Override
      public void onItemRangeInserted(int i, int i1) {
        DownloadFragment.this.recyclerView.smoothScrollToPosition(0);
      }
    };
    this.adapter.registerAdapterDataObserver(observer);
    return this.rootView;
  }

  /**
   * Precondition: actionMode is non-null, so call startSelection first. selectedItems and
   * flippedItems are kept in step.
   */
  public final void toggleSelection(int i) {
    DownloadAdapter currentAdapter = this.adapter;
    // Records the last toggled position in a static field shared with the adapter.
    DownloadAdapter.flippedPosition = i;
    if (currentAdapter.selectedItems.get(i, false)) {
      currentAdapter.selectedItems.delete(i);
      currentAdapter.flippedItems.delete(i);
    } else {
      currentAdapter.selectedItems.put(i, true);
      currentAdapter.flippedItems.put(i, true);
    }
    // A null payload makes the adapter fully rebind just this one row.
    currentAdapter.notifyItemRangeChanged(i, 1, null);
    int size = this.adapter.selectedItems.size();
    // Deselecting the last item ends the mode, which in turn runs onDestroyActionMode.
    if (size == 0) {
      Download_Activity.actionMode.finish();
      return;
    }
    // For example, three selected rows give the title "3 Selected"; invalidate then calls
    // onPrepareActionMode.
    Download_Activity.actionMode.setTitle(size + " Selected");
    Download_Activity.actionMode.invalidate();
  }
}
