package app.download.ui;

import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class ShareAppClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ShareAppClickListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        // Passes the fragment's activity straight to the activity helper that shares the app.
        Main_Activity.shareApp(fragment.getActivity());
    }
}
