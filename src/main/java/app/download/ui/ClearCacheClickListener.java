/*
 * Shows a non-cancelable confirmation dialog when the clear-cache button is tapped and, on
 * confirmation, empties the app's cache directory through NetworkChecker.clearDirectory. Both
 * dialog buttons get their handlers inside the show listener rather than through the builder. This
 * replaces the dialog's own button handling, so each handler must dismiss the dialog itself.
 */
package app.download.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.frremp4videodownloader.R;

import app.net.NetworkChecker;

public class ClearCacheClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ClearCacheClickListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        // Uses the fragment's context field, which onDestroyView sets to null, so this works only
        // while the fragment's view exists.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        builder.setTitle(fragment.getString(R.string.dia_clr));
        builder.setMessage(fragment.getString(R.string.dia_clrde));
        // The null listeners only make the builder create the buttons; their real click handlers
        // are attached in onShow.
        builder.setPositiveButton(fragment.getString(R.string.clr), null);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        // Applied to the built dialog after the builder's setCancelable(true), so back presses and
        // outside taps do not close it.
        dialog.setCancelable(false);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {


                // getButton returns the buttons only once the dialog has been shown, which is why
                // this wiring runs inside onShow.
                Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                okButton.setTextColor(fragment.getResources().getColor(R.color.colorAccent));
                cancel.setTextColor(fragment.getResources().getColor(R.color.colorAccent));

                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view1) {
                        try {
                            try {
                                Context context = ClearCacheClickListener.this.fragment.context;
                                try {
                                    // Failures while clearing the directory are caught and printed
                                    // here, so the success toast below still appears.
                                    NetworkChecker.clearDirectory(context.getCacheDir());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Toast.makeText(ClearCacheClickListener.this.fragment.getActivity(), "Clear cache sucessfully...!", Toast.LENGTH_SHORT)
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try blocks so the dialog closes whether or not
                        // clearing or the toast failed.
                        dialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        dialog.dismiss();

                    }
                });
            }
        });
        dialog.show();
    }
}
