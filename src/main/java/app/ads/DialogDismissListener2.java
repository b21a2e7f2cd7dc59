/*
 * Dismisses the given dialog when clicked; the activity argument is not stored.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

public class DialogDismissListener2 implements View.OnClickListener
{
   public final Dialog dialog;

   public DialogDismissListener2(StartActivity activity, Dialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v)
   {
      dialog.dismiss();
   }
}
