/*
 * Opens a single-choice dialog offering maximum-download values 1 through 6, with the currently
 * saved maximum preselected. A pick goes to MaxDownloadClickListener together with the same
 * labels, and cancel goes to DismissClickListener.
 */
package app.download.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.frremp4videodownloader.R;

public class MaxLimitClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public MaxLimitClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override 
    public void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        final String[] strArr = new String[6];
        // Index i holds the label i + 1, giving "1" to "6".
        for (int i = 0; i < 6; i++) {
            strArr[i] = String.valueOf(i + 1);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.context);
        builder.setTitle(R.string.maxlimit);
        builder.setNegativeButton(R.string.cancel, new DismissClickListener(settingsFragment));
        ArrayAdapter arrayAdapter = new ArrayAdapter(settingsFragment.context, android.R.layout.simple_list_item_single_choice);
        arrayAdapter.addAll(strArr);
        // The checked row is the saved maximum minus one; for example, a maximum of 3 checks row
        // 2, labelled "3", so the saved value must stay within 1..6 to match a row.
        builder.setSingleChoiceItems(arrayAdapter, settingsFragment.settings.getMaximumDownload() - 1, new MaxDownloadClickListener(settingsFragment, strArr));
        builder.create().show();
    }
}
