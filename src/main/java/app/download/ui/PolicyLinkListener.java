/*
 * Opens a fixed privacy-policy web page with an ACTION_VIEW intent started from the settings
 * fragment. If no app can take the intent, or the start fails for another reason, the exception is
 * only printed.
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PolicyLinkListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public PolicyLinkListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"));
            fragment.startActivity(browser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
