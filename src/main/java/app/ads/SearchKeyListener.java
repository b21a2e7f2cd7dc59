/*
 * Key listener for Main_Activity's search field: on Enter it hides the keyboard and either warns
 * about empty input or opens a Google search for the typed text, then clears the field.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class SearchKeyListener implements View.OnKeyListener {
    public final Main_Activity activity;

    public SearchKeyListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 66 is KeyEvent.KEYCODE_ENTER; acting on ACTION_UP runs the search once per press rather
        // than on both down and up.
        if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_UP) {
            Context context = this.activity;
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (TextUtils.isEmpty(Main_Activity.searchEditText.getText().toString())) {
                Toast.makeText(this.activity, "Please enter your link", Toast.LENGTH_SHORT).show();
            } else {
                Main_Activity.openBrowser("https://www.google.com/search?q=" + Main_Activity.searchEditText.getText().toString());
                Main_Activity.searchEditText.setText("");
            }
            // The Enter release is consumed either way; other keys and key-downs return false so
            // the view handles them.
            return true;
        }
        return false;
    }
}
