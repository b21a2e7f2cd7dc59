package app.adapter;

import android.view.View;

import app.download.ui.DownloadFragment;

public class ItemClickListener implements View.OnClickListener {

  public final DownloadAdapter adapter;
  public final int position;

  public ItemClickListener(DownloadAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    DownloadFragment fragment = (DownloadFragment) adapter.callback;
    // a plain click only toggles an item while a selection is active
    if (fragment.adapter.selectedItems.size() > 0) {
      fragment.startSelection(position);
    }
  }
}
