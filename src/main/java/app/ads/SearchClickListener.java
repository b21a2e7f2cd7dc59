/*
 * Runs a web search from the shared search field in Main_Activity. Each click first hides the soft
 * keyboard; an empty field shows a toast, and other text is appended to a Google search URL,
 * opened in the app's browser and then cleared from the field.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class SearchClickListener implements View.OnClickListener
{
   public final Main_Activity activity;

   public SearchClickListener(Main_Activity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      boolean tab_bar_enable_full_screen = Main_Activity.tabMode;
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

      if (TextUtils.isEmpty(Main_Activity.searchEditText.getText().toString()))
      {
         Toast.makeText(activity, "Please enter your link", Toast.LENGTH_SHORT).show();
      }
      else
      {
         // The text is appended to the q parameter exactly as typed.
         Main_Activity.openBrowser("https://www.google.com/search?q=" + Main_Activity.searchEditText.getText().toString());
         Main_Activity.searchEditText.setText("");
      }
   }
}
