/*
 * Handles a tap on a row's icon: opens the activity's action mode if none is running, then toggles
 * the tapped position's selection in the fragment.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavik.frremp4videodownloader.Activity.Download_Activity;

import app.download.ui.DownloadFragment;

public class ItemActionListener implements View.OnClickListener {

  public final DownloadAdapter adapter;
  public final int position;

  public ItemActionListener(DownloadAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    DownloadFragment fragment = (DownloadFragment) adapter.callback;
    // The action mode is kept in a static field, so only the first tap starts one.
    if (Download_Activity.actionMode == null) {
      AppCompatActivity activity = Download_Activity.instance;
      Download_Activity.actionMode = activity.getDelegate().startSupportActionMode(fragment.actionCallback);
    }
    fragment.toggleSelection(position);
  }
}
