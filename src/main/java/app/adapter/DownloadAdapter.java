/*
 * Binds a list of Download_Modal items to download rows in a RecyclerView, showing name, sizes,
 * speed, percent, a progress bar and a pause or resume button for each row. onBindViewHolder reads
 * each item, formats sizes and speed with the shared DecimalFormat, and attaches per-row listeners
 * from this package that carry the adapter and the bound position. Selection state lives in
 * selectedItems and flippedItems, keyed by position, together with the static flippedPosition,
 * which marks one row whose icon plays a flip animation on its next bind; flipView clears it once
 * played. The callback must be a DownloadFragment, since the view holder and the listeners cast it
 * to one.
 */
package app.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.R;

import app.download.ui.DownloadFragment;
import app.video.downloader.settings.AppSettings;
import app.util.SettingsStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Position whose icon flips on its next bind, or -1 for none; being static, it is shared by
   * every adapter instance, and flipView resets it after one animation.
   */
  public static int flippedPosition = -1;
  public List<Download_Modal> modals = new ArrayList<>();
  /**
   * Rounds to at most two decimals, e.g. 1.456 becomes 1.46; shared by the size and speed
   * formatting.
   */
  public final DecimalFormat decimalFormat;

  public final AdapterCallback callback;

  public Context context;
  /**
   * Positions marked selected; a selected row shows its back icon and an activated background.
   */
  public final SparseBooleanArray selectedItems;
  public final SettingsStore settings;
  public final AppSettings downloadManager;
  public final SparseBooleanArray flippedItems;

  /**
   * While true, unselected rows listed in flippedItems animate back to their front icon on bind.
   */
  public boolean selectionMode;

  public DownloadAdapter(Context context1, List<Download_Modal> modalsList, AdapterCallback callback) {
    super();
    modals.addAll(modalsList);
    decimalFormat = new DecimalFormat("#.##");
    selectionMode = false;
    context = context1;
    // The adapter keeps the caller's list itself, so getItemCount and binding read whatever that
    // list holds when notified.
    modals = modalsList;
    this.callback = callback;
    selectedItems = new SparseBooleanArray();
    flippedItems = new SparseBooleanArray();
    settings = new SettingsStore(context);
    downloadManager = new AppSettings(context);
  }

  @Override
  public int getItemCount() {
    return Math.max(modals.size(), 0);
  }

  @Override
  public long getItemId(int self) {
    // The item's file id serves as its RecyclerView item id.
    return modals.get(self).getFileId();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;

    final Download_Modal downloading = modals.get(position);
    downloadViewHolder.nameText.setText(downloading.getName());
    // Activated state follows selection so the row's background can mark selected items.
    downloadViewHolder.itemView.setActivated(selectedItems.get(position, false));

    // Both fall back to "1" when a size is zero, negative or unknown, or when formatting throws
    // before a value is set.
    String cs = "1";
    String ts = "1";

    try {
      // Sizes are bytes stepped by 1024: below 1 MiB in KB, below 1 GiB in MB, else GB; e.g. 1536
      // gives 1536/1024 = 1.5, so "1.5 KB", and 3145728 gives "3.0 MB" because a parsed double
      // prints a trailing .0.
      final double dcs = downloading.getCurrentSize();
      if (dcs <= 0) {
        cs = "1";
      } else if (dcs < 1024 * 1024) {
        cs = Double.parseDouble(decimalFormat.format(dcs / 1024)) + " KB";
      } else if (dcs >= 1024 * 1024 && dcs < 1024 * 1024 * 1024) {
        cs = Double.parseDouble(decimalFormat.format(dcs / 1024 / 1024)) + " MB";
      } else {
        cs = Double.parseDouble(decimalFormat.format(dcs / 1024 / 1024 / 1024)) + " GB";
      }

      // The total stays "1" when not positive, so an unknown length reads as, e.g., "1.5 KB / 1".
      final double dts = downloading.getTotalSize();

      if (dts > 0) {

        if (dts < 1024 * 1024) {
          ts = Double.parseDouble(decimalFormat.format(dts / 1024)) + " KB";
        } else if (dts >= 1024 * 1024 && dts < 1024 * 1024 * 1024) {
          ts = Double.parseDouble(decimalFormat.format(dts / 1024 / 1024)) + " MB";
        } else {
          ts = Double.parseDouble(decimalFormat.format(dts / 1024 / 1024 / 1024)) + " GB";
        }
      }

      downloadViewHolder.sizeText.setText(cs + " / " + ts);

    } catch (Exception e) {
      // A failure while parsing a formatted number lands here; the row still shows whatever cs and
      // ts held at that point.
      e.printStackTrace();
      downloadViewHolder.sizeText.setText(cs + " / " + ts);
    }

    int progress = downloading.getProgress();
    downloadViewHolder.speedText.setText(formatSpeed(downloading.getSpeed()));

    // A progress of 0 shows no percent and an empty bar, whatever the recycled view last had.
    if (progress > 0) {
      String percent;
      try {
        percent = downloading.getProgress() + "%";
      } catch (NumberFormatException e) {
        e.printStackTrace();
        percent = "";
      }
      downloadViewHolder.percentText.setText(percent);
    } else {
      downloadViewHolder.percentText.setText("");
    }

    if (progress > 0) {
      downloadViewHolder.progressBar.setProgress(progress);
    } else {
      downloadViewHolder.progressBar.setProgress(0);
    }

    // 0 means running, with the pause button and live speed; any other value shows the resume
    // button and the paused label in place of the speed.
    if (downloading.getIsInPause() == 0) {
      downloadViewHolder.resumeButton.setVisibility(View.GONE);
      downloadViewHolder.pauseButton.setVisibility(View.VISIBLE);
      downloadViewHolder.speedText.setText(formatSpeed(downloading.getSpeed()));
    } else {
      downloadViewHolder.resumeButton.setVisibility(View.VISIBLE);
      downloadViewHolder.pauseButton.setVisibility(View.GONE);
      downloadViewHolder.speedText.setText(context.getString(R.string.paused));
    }

    // Selected rows show the upright back icon; rotation is reset because a recycled view may
    // still carry an earlier flip's rotation.
    if (selectedItems.get(position, false)) {
      downloadViewHolder.iconFront.setVisibility(View.GONE);
      if (downloadViewHolder.iconBack.getRotationY() != 0) {
        downloadViewHolder.iconBack.setRotationY(0);
      }
      downloadViewHolder.iconBack.setVisibility(View.VISIBLE);
      downloadViewHolder.iconBack.setAlpha(1.0f);
      // Only the row named by flippedPosition animates to its back.
      if (flippedPosition == position)
        flipView(context, downloadViewHolder.iconBack, downloadViewHolder.iconFront, true);
    } else {
      downloadViewHolder.iconBack.setVisibility(View.GONE);
      if (downloadViewHolder.iconFront.getRotationY() != 0) {
        downloadViewHolder.iconFront.setRotationY(0);
      }
      downloadViewHolder.iconFront.setVisibility(View.VISIBLE);
      downloadViewHolder.iconFront.setAlpha(1.0f);
      // Unselected rows animate to the front when selection mode marked them flipped or when
      // flippedPosition names them.
      if ((selectionMode && flippedItems.get(position, false)) || flippedPosition == position)
        flipView(context, downloadViewHolder.iconBack, downloadViewHolder.iconFront, false);
    }

    Download_Modal modal = modals.get(position);
    // Listeners are rebuilt on every bind so they hold this row's current modal, holder and
    // position.
    downloadViewHolder.pauseButton.setOnClickListener(new PauseClickListener(this, modal, (DownloadAdapter.DownloadViewHolder) holder));
    downloadViewHolder.resumeButton.setOnClickListener(new ResumeClickListener(this, modal, (DownloadAdapter.DownloadViewHolder) holder));
    downloadViewHolder.iconContainer.setOnClickListener(new ItemActionListener(this, position));
    downloadViewHolder.messageContainer.setOnClickListener(new ItemClickListener(this, position));
    downloadViewHolder.messageContainer.setOnLongClickListener(new ItemLongClickListener(this, position));
  }

  // Plays the card flip towards the back (showBack) or the front, then clears the pending flip.
  private void flipView(Context ctx, View back, View front, boolean showBack) {
    // Four animator sets are inflated on each call: left-in with right-out shows the back,
    // right-in with left-out shows the front.
    AnimatorSet leftIn = (AnimatorSet) AnimatorInflater.loadAnimator(ctx, R.animator.card_flip_left_in);
    AnimatorSet rightOut = (AnimatorSet) AnimatorInflater.loadAnimator(ctx, R.animator.card_flip_right_out);
    AnimatorSet leftOut = (AnimatorSet) AnimatorInflater.loadAnimator(ctx, R.animator.card_flip_left_out);
    AnimatorSet rightIn = (AnimatorSet) AnimatorInflater.loadAnimator(ctx, R.animator.card_flip_right_in);
    AnimatorSet showBackSet = new AnimatorSet();
    AnimatorSet showFrontSet = new AnimatorSet();
    leftIn.setTarget(back);
    rightOut.setTarget(front);
    showBackSet.playTogether(leftIn, rightOut);
    leftOut.setTarget(back);
    rightIn.setTarget(front);
    showFrontSet.playTogether(rightIn, leftOut);
    if (showBack) {
      showBackSet.start();
    } else {
      showFrontSet.start();
    }
    // Clearing here lets the flip play once; a later bind of the same position will not replay it.
    flippedPosition = -1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    DownloadAdapter.DownloadViewHolder viewHolder = new DownloadAdapter.DownloadViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_progress, parent, false));
    // The adapter's context becomes the parent's, which binding then uses for getString and
    // flipView.
    this.context = parent.getContext();
    return viewHolder;
  }

  /**
   * Speeds below 1024 print as KB/s; larger ones are multiplied by 0.001, e.g. 2048 gives 2.048,
   * rounded to "2.05 MB/s"; any exception yields "0 KB/s".
   */
  public final String formatSpeed(double speed) {
    try {
      if (speed < 1024) {
        return Double.parseDouble(decimalFormat.format(speed)) + " KB/s";
      } else {
        return Double.parseDouble(decimalFormat.format(speed * 0.001)) + " MB/s";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "0 KB/s";
  }

  /**
   * Leaves selection mode and forgets flipped rows, so later binds flip back only the row named by
   * flippedPosition.
   */
  public void resetFlips() {
    selectionMode = false;
    flippedItems.clear();
  }

  /**
   * Caches the row's views once per inflated layout; its own long click starts selection at the
   * holder's current adapter position.
   */
  public class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
    public final TextView nameText, sizeText, speedText, percentText;
    public final ImageView pauseButton, resumeButton;
    public final RelativeLayout iconBack;
    public final CardView iconFront;
    public final ProgressBar progressBar;
    public final RelativeLayout iconContainer, messageContainer;

    public DownloadViewHolder(final View itemView) {
      super(itemView);
      nameText = itemView.findViewById(R.id.name);
      sizeText = itemView.findViewById(R.id.size);
      speedText = itemView.findViewById(R.id.speed);
      percentText = itemView.findViewById(R.id.percent);
      pauseButton = itemView.findViewById(R.id.video_pause);
      resumeButton = itemView.findViewById(R.id.video_resume);
      iconBack = itemView.findViewById(R.id.icon_back);
      iconFront = itemView.findViewById(R.id.icon_front);
      progressBar = itemView.findViewById(R.id.progress_bar);
      iconContainer = itemView.findViewById(R.id.icon_container);
      messageContainer = itemView.findViewById(R.id.message_container);
      itemView.setOnLongClickListener(this);
    }

    /**
     * Starts selection through the fragment at the position the row holds now, plays long-press
     * haptic feedback and consumes the event.
     */
    @Override
    public boolean onLongClick(View v) {
      ((DownloadFragment) callback).startSelection(getAdapterPosition());
      v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
      return true;
    }

  }

  /**
   * Has no members; the holder and listeners cast the callback to DownloadFragment to reach its
   * selection methods.
   */
  public interface AdapterCallback {
  }
}
