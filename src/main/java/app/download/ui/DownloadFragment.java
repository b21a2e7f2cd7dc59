package app.download.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.frremp4videodownloader.Activity.Download_Activity;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Util.Custom_RecyclerView;

import app.adapter.DownloadAdapter;
import app.video.download.settings.AppSettings;
import app.util.DownloadDiffCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the downloads from downloadRepository and refreshes them every 600 ms. Selection state
 * lives in the static Download_Activity.actionMode, which other code reads too.
 */
public class DownloadFragment extends b.l.b.m implements DownloadAdapter.AdapterCallback {  public AppSettings downloadRepository;
  public static final int DEFAULT_FLAG = 0;
  public Custom_RecyclerView recyclerView;
  public DownloadAdapter adapter;
  public View rootView;
  public ActionCallback actionCallback;
  public Context context;
  public final List<Download_Modal> downloads = new ArrayList<>();
    public b.b.c.g_2.a_2 deleteDialog;

   /**
    * Menu callbacks for the selection mode. Only the delete item does anything here.
    */
   public class ActionCallback implements b.b.h.a_2.a_3 {
    @Override
    public boolean d(b.b.h.a_2 actionModeVar, Menu menu) {
      actionModeVar.f().inflate(R.menu.menu_delete, menu);
      return true;
    }

    @Override
    public boolean a(b.b.h.a_2 actionModeVar, Menu menu) {
      return false;
    }

    @Override
    public boolean c(b.b.h.a_2 actionModeVar, MenuItem menuItem) {
      // Other menu items return false, which leaves them for other handlers.
      if (menuItem.getItemId() != R.id.action_delete) {
        return false;
      }
      DownloadFragment fragment = DownloadFragment.this;
      int i = DEFAULT_FLAG;
      b.b.c.g_2.a_2 g_2Var = new b.b.c.g_2.a_2(fragment.j());
      fragment.deleteDialog = g_2Var;
      AlertController.b_2 messageParams = g_2Var.a;
      messageParams.g = messageParams.a.getText(R.string.activedel);
      g_2Var.d(R.string.dl);
      b.b.c.g_2.a_2 dialogBuilder = fragment.deleteDialog;
      AlertController.b_2 b_2Var = dialogBuilder.a;
      b_2Var.l = false;
      ProgressDeleteListener progressDeleteListener = new ProgressDeleteListener(fragment);
      b_2Var.h = "Yes";
      b_2Var.i = progressDeleteListener;
      CancelClickListener cancelClickListener = new CancelClickListener(fragment);
      b_2Var.j = "No";
      b_2Var.k = cancelClickListener;
      b.b.c.g_2 dialog = dialogBuilder.a();
      dialog.show();
      dialog.c(-2).setTextColor(fragment.D().getColor(R.color.colorAccent));
      dialog.c(-1).setTextColor(fragment.D().getColor(R.color.colorAccent));
      return true;
    }

    @Override
    public void b(b.b.h.a_2 actionModeVar) {
      // When the mode ends, the selection is cleared and actionMode goes back to null, so
      // refreshDownloads starts updating the list again.
      DownloadAdapter currentAdapter = DownloadFragment.this.adapter;
      currentAdapter.selectionCleared = true;
      currentAdapter.selectedItems.clear();
      currentAdapter.a.b();
      Download_Activity.actionMode = null;
      // Posted so onSelectionCleared runs after the current redraw, not during it.
      DownloadFragment.this.recyclerView.post(new Runnable() {
        @Override
        public void run() {
          DownloadFragment.this.adapter.onSelectionCleared();
        }
      });
    }
  }

  /**
   * Each call schedules its own next run. The loop goes on while j() is non-null, so every extra
   * call starts another chain.
   */
  public final void refreshDownloads() {
            // The list is left untouched while items are being selected
            if (Download_Activity.actionMode == null) {
                DownloadAdapter currentAdapter = this.adapter;
                List<Download_Modal> newDownloads = downloadRepository.getDownloads();
                // The diff must run before items is replaced, because the callback compares the
                // old list with the new one.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                        new DownloadDiffCallback(currentAdapter.items, newDownloads), true);
                // The list is refilled in place, so the adapter keeps the same list instance it
                // was given.
                currentAdapter.items.clear();
                currentAdapter.items.addAll(newDownloads);
                diffResult.dispatchUpdatesTo(currentAdapter);
            }
            try {
                // Reload again after 600 ms while the fragment is still attached
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (j() != null) {
                            refreshDownloads();
                        }
                    }
                }, 600L);
            } catch (Exception e) {
                e.printStackTrace();
            }
  }

  /**
   * A mode is started only if none is active. Without this, a second mode would replace the shared
   * one.
   */
  public final void startSelection(int i) {
    if (Download_Activity.actionMode == null) {
      Download_Activity.actionMode = ((Download_Activity) Download_Activity.instance).E().A(this.actionCallback);
    }
    toggleSelection(i);
  }

  @Override
  public View Z(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    this.context = layoutInflater.getContext();
    this.rootView = layoutInflater.inflate(R.layout.fragment_progress, viewGroup, false);
    this.recyclerView = (Custom_RecyclerView) this.rootView.findViewById(R.id.recycler_active);
    this.recyclerView.setNestedScrollingEnabled(false);
            // The repository must exist before the first load below.
            downloadRepository = new AppSettings(context);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(j()));
    // With no item animator, the periodic refresh changes rows without running animations.
    this.recyclerView.setItemAnimator(null);
    this.actionCallback = new ActionCallback();
            downloads.addAll(downloadRepository.getDownloads());
            adapter = new DownloadAdapter(context, downloads, this);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setEmptyView(this.rootView.findViewById(R.id.empty_view));
            refreshDownloads();
    RecyclerView.e_2 currentAdapter = this.adapter;
    RecyclerView.g_2 observer = new RecyclerView.g_2() { 
      @Override
      public void c(int i, int i1) {
        DownloadFragment.this.recyclerView.l0(0);
      }
    };
    currentAdapter.a.registerObserver(observer);
    return this.rootView;
  }

  /**
   * Precondition: actionMode is non-null, so call startSelection first. selectedItems and
   * selectionMarks are kept in step.
   */
  public final void toggleSelection(int i) {
    DownloadAdapter currentAdapter = this.adapter;
    DownloadAdapter.lastToggledPosition = i;
    if (currentAdapter.selectedItems.get(i, false)) {
      currentAdapter.selectedItems.delete(i);
      currentAdapter.selectionMarks.delete(i);
    } else {
      currentAdapter.selectedItems.put(i, true);
      currentAdapter.selectionMarks.put(i, true);
    }
    // Only row i is redrawn.
    currentAdapter.a.d(i, 1, null);
    int size = this.adapter.selectedItems.size();
    // The mode ends as soon as nothing is selected. Otherwise the title shows the count, for
    // example "3 Selected".
    if (size == 0) {
      Download_Activity.actionMode.c();
      return;
    }
    b.b.h.a_2 g_2Var = Download_Activity.actionMode;
    g_2Var.o(size + " Selected");
    Download_Activity.actionMode.i();
  }
}
