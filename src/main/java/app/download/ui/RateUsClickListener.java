package app.download.ui;

import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class RateUsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public RateUsClickListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        // Passes the fragment's activity straight to the activity helper that opens the store
        // page.
        Main_Activity.openInPlayStore(fragment.getActivity());
    }
}
