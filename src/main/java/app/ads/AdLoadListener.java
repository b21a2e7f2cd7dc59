/*
 * Ad listener that logs load failures with their error and logs successful loads; clicks, opens
 * and closes do nothing, and the constructor keeps no reference to the activity.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class AdLoadListener extends AdListener
{

   public AdLoadListener(Main_Activity activity)
   {
   }

   @Override
   public void onAdFailedToLoad(LoadAdError loadAdError)
   {
      Log.e("KKKKKKKKKKKKKK", "onAdFailedToLoad .........." + loadAdError);
   }

   @Override
   public void onAdLoaded()
   {
      Log.e("KKKKKKKKKKKKKK", "onAdLoaded");
   }

   @Override
   public void onAdClicked()
   {
   }

   @Override
   public void onAdClosed()
   {
   }

   @Override
   public void onAdOpened()
   {
   }
}
