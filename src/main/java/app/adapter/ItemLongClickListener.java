/*
 * Starts selection at the position bound with the row when its message area is long-pressed, plays
 * long-press haptic feedback and returns true so no click follows.
 */
package app.adapter;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.download.ui.DownloadFragment;

public class ItemLongClickListener implements View.OnLongClickListener {

  public final DownloadAdapter adapter;
  public final int position;

  public ItemLongClickListener(DownloadAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View v) {
    ((DownloadFragment) adapter.callback).startSelection(position);
    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    return true;
  }
}
