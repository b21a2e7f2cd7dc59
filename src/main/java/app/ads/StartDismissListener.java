package app.ads;

import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

/**
 * Exit-dialog button: closes the dialog, then opens the store listing through StartActivity.
 */
public class StartDismissListener implements View.OnClickListener
{
   public final StartActivity activity;

   public StartDismissListener(StartActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      // Expects dialog to be set before this listener can be clicked.
      activity.dialog.dismiss();
      StartActivity.openPlayStoreListing(activity);
   }
}
