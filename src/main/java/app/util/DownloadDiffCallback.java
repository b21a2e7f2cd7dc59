package app.util;

import b.r.b.n;

import com.drasavik.frremp4videodownloader.Modals.Download_Modal;

import java.util.List;

/**
 * Diff rules for the downloads list: items match by file id, contents match by progress.
 */
public class DownloadDiffCallback extends n.b_2 {
    public final List<Download_Modal> newList;
    public final List<Download_Modal> oldList;

    public DownloadDiffCallback(List<Download_Modal> newList, List<Download_Modal> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    // Same content when the download progress matches
    @Override
    public boolean a(int newItemPosition, int oldItemPosition) {
        // Only progress is compared, so a change in any other field does not count as a content
        // change.
        return newList.get(newItemPosition).getProgress() == oldList.get(oldItemPosition).getProgress();
    }

    // Same item when the file id matches
    @Override
    public boolean b(int newItemPosition, int oldItemPosition) {
        // Uses == on the returned ids, which compares values only if getFileId returns a
        // primitive.
        return newList.get(newItemPosition).getFileId() == oldList.get(oldItemPosition).getFileId();
    }
}
