/*
 * Click handler that requests an API token when the activity reports a network connection and
 * passes the reply to TokenCallback, which goes on to load categories; offline, a click does
 * nothing.
 */
package app.videostatus.listeners;

import android.view.View;

import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;

public class TokenRequestClickListener implements View.OnClickListener{
    public final VidStatus_Activity activity;

    public TokenRequestClickListener(VidStatus_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable()) {
            APIClient.getTokan().Tokan_Url().enqueue(new TokenCallback(activity));
        }
    }
}
