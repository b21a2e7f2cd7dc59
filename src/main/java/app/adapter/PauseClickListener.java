/*
 * Pauses one download from its row: marks the modal as paused, asks the application's download
 * service to pause it, then swaps the pause button for the resume button and shows the paused
 * label in place of the speed.
 */
package app.adapter;

import android.view.View;

import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.WebApplication;

public class PauseClickListener implements View.OnClickListener
{
    public final DownloadAdapter owner;
    public final Download_Modal modal;
    public final DownloadAdapter.DownloadViewHolder viewHolder;

    public PauseClickListener(DownloadAdapter owner, Download_Modal modal, DownloadAdapter.DownloadViewHolder viewHolder)
    {
        this.owner = owner;
        this.modal = modal;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v)
    {
        // The flag is set on the modal before the service receives it.
        modal.setIsInPause(1);
        WebApplication.getInstance().downloadService.pauseDownload(modal, true);
        viewHolder.pauseButton.setVisibility(View.GONE);
        viewHolder.resumeButton.setVisibility(View.VISIBLE);
        viewHolder.speedText.setText(owner.context.getString(R.string.paused));
    }
}
