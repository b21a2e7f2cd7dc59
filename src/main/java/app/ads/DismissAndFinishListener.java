/*
 * On a click it dismisses the dialog and then finishes the StartActivity, so the dialog is closed
 * before its activity ends.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

public class DismissAndFinishListener implements View.OnClickListener
{
   public final StartActivity activity;
   public final Dialog dialog;

   public DismissAndFinishListener(StartActivity activity, Dialog dialog)
   {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v)
   {
      dialog.dismiss();
      activity.finish();
   }
}
