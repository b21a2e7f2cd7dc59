/*
 * Click handler tied to one list position: it locks the activity's download button, then opens the
 * activity's save dialog for that item's video with mode 0.
 */
package app.ads;

import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;

public class ImgItemPlayClickListener implements View.OnClickListener {
    public final Img_Open_Activity activity;
    public final int position;

    public ImgItemPlayClickListener(Img_Open_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.downloadVideoButton.setClickable(false);
        activity.showSaveDialog(activity.modelList.get(position).video, 0);
    }
}
