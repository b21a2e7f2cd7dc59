package app.util;

import androidx.recyclerview.widget.DiffUtil;

import com.drasavik.frremp4videodownloader.Modals.Download_Modal;

import java.util.List;

/**
 * Diff rules for the downloads list: items match by file id, contents match by progress.
 */
public class DownloadDiffCallback extends DiffUtil.Callback {
    public final List<Download_Modal> newList;
    public final List<Download_Modal> oldList;

    public DownloadDiffCallback(List<Download_Modal> newList, List<Download_Modal> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    // The first list given is the one DiffUtil indexes by its old positions, the second by its new
    // ones.
    @Override
    public int getOldListSize() {
        return newList.size();
    }

    @Override
    public int getNewListSize() {
        return oldList.size();
    }

    // Same content when the download progress matches
    @Override
    public boolean areContentsTheSame(int newItemPosition, int oldItemPosition) {
        // Only progress is compared, so a change in any other field does not count as a content
        // change.
        return newList.get(newItemPosition).getProgress() == oldList.get(oldItemPosition).getProgress();
    }

    // Same item when the file id matches
    @Override
    public boolean areItemsTheSame(int newItemPosition, int oldItemPosition) {
        // Uses == on the returned ids, which compares values only if getFileId returns a
        // primitive.
        return newList.get(newItemPosition).getFileId() == oldList.get(oldItemPosition).getFileId();
    }
}
