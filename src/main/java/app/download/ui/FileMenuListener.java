/*
 * Handles the popup menu for one downloaded file in the downloads list, acting on its delete and
 * share items. Delete builds an Ok/Cancel confirmation dialog, stores it in the adapter's
 * menuHelper and tints its buttons. Which listener pair the dialog gets depends on whether
 * menuHelper is null, currently showing, or built but hidden. Share sends the file through a
 * chooser, using a content or file URI depending on the API level. Both paths close the popup, and
 * every click is reported as handled.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;
import app.download.ui.DownloadsFragment.ImageAdapter;

import java.io.File;
import java.util.Objects;

public class FileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ImageAdapter owner;
    /**
     * The path, list position and popup are captured when the menu is created and used when an
     * item is clicked.
     */
    public final String filePath;
    public final int position;
    public final PopupMenu popupMenu;

    public FileMenuListener(ImageAdapter adapter, int i, String path, PopupMenu popup) {
        owner = adapter;
        position = i;
        filePath = path;
        popupMenu = popup;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {

            ImageAdapter m = owner;
            int i = position;
            String s = filePath;

            // Throws NullPointerException if the adapter is null, before any dialog is built.
            Objects.requireNonNull(m);
            File file = new File(s);
            AlertDialog menuHelper = m.menuHelper;
            // The adapter keeps a single delete dialog in menuHelper; each branch replaces it with
            // a fresh dialog bound to this item's position and file.
            if (menuHelper == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m.context);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete ?");
                builder.setCancelable(false);
                InitialDeleteFileListener initialDeleteListener = new InitialDeleteFileListener(m, i, file);
                String okText = "Ok";
                // The Ok listener removes the list entry at position, refreshes the adapter and
                // deletes the file.
                builder.setPositiveButton(okText, initialDeleteListener);

                DismissClickListener deleteCancelListener = new DismissClickListener(m);
                String cancelText = "Cancle";
                builder.setNegativeButton(cancelText, deleteCancelListener);
                m.menuHelper = builder.create();
                // Shown before getButton is called, since the buttons do not exist until the
                // dialog is shown.
                m.menuHelper.show();

                Button negativeButton = m.menuHelper.getButton(DialogInterface.BUTTON_NEGATIVE);
                // Both buttons are tinted with the accent color through
                // AdRequestFactory.setButtonColor.
                AdRequestFactory.setButtonColor(m.context, R.color.colorAccent, negativeButton);

                Button positiveButton = m.menuHelper.getButton(DialogInterface.BUTTON_POSITIVE);
                AdRequestFactory.setButtonColor(m.context, R.color.colorAccent, positiveButton);

            } else if (menuHelper.isShowing()) {
                // A delete dialog still on screen is dismissed first, so only one is visible at a
                // time.
                m.menuHelper.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(m.context);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete ?");
                builder.setCancelable(false);
                // Same dialog as the first branch, but with the Reopen listener pair.
                ReopenDeleteFileListener reopenListener = new ReopenDeleteFileListener(m, i, file);
                String okText = "Ok";
                builder.setPositiveButton(okText, reopenListener);

                ReopenDeleteCancelListener deleteCancelListener = new ReopenDeleteCancelListener(m);
                String cancelText = "Cancle";
                builder.setNegativeButton(cancelText, deleteCancelListener);
                m.menuHelper = builder.create();
                m.menuHelper.show();

                Button negativeButton = m.menuHelper.getButton(DialogInterface.BUTTON_NEGATIVE);
                AdRequestFactory.setButtonColor(m.context, R.color.colorAccent, negativeButton);

                Button positiveButton = m.menuHelper.getButton(DialogInterface.BUTTON_POSITIVE);
                AdRequestFactory.setButtonColor(m.context, R.color.colorAccent, positiveButton);

            } else {
                // The previous dialog exists but is hidden: a new one is built with the New
                // listener pair.
                AlertDialog.Builder builder = new AlertDialog.Builder(m.context);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete ?");
                builder.setCancelable(false);
                NewDeleteFileListener newListener = new NewDeleteFileListener(m, i, file);
                String okText = "Ok";
                builder.setPositiveButton(okText, newListener);

                NewDeleteCancelListener deleteCancelListener = new NewDeleteCancelListener(m);
                String cancelText = "Cancle";
                builder.setNegativeButton(cancelText, deleteCancelListener);
                m.menuHelper = builder.create();
                m.menuHelper.show();

                Button negativeButton = m.menuHelper.getButton(DialogInterface.BUTTON_NEGATIVE);
                AdRequestFactory.setButtonColor(m.context, R.color.colorAccent, negativeButton);

                Button positiveButton = m.menuHelper.getButton(DialogInterface.BUTTON_POSITIVE);
                AdRequestFactory.setButtonColor(m.context, R.color.colorAccent, positiveButton);

            }

            // The popup closes right away; the confirmation dialog then runs on its own.
            popupMenu.dismiss();

        } else if (id == R.id.share) {
            ImageAdapter m = owner;
            String s = filePath;
            Objects.requireNonNull(m);
            File file = new File(s);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("*/*");
            // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
            // read the shared URI.
            intent.addFlags(1);
            // From API 24 on, the file is shared as a FileProvider content URI, whose authority
            // must match the provider registered for this package; older versions use a plain file
            // URI.
            if (Build.VERSION.SDK_INT > 23) {
                intent.putExtra("android.intent.extra.STREAM",
                        FileProvider.getUriForFile(m.context, "com.drasavik.frremp4videodownloader.provider", file));
            } else {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            }

            try {
                // The share text is the app's share message followed by a Play Store link built
                // from this package name.
                intent.putExtra("android.intent.extra.SUBJECT", m.context.getString(R.string.app_name));
                StringBuilder sb2 = new StringBuilder();
                sb2.append(m.context.getString(R.string.app_share_message));
                sb2.append("\nhttps://play.google.com/store/apps/details?id=");
                sb2.append(m.context.getPackageName());
                intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                m.context.startActivity(Intent.createChooser(intent, "Share File "));
            } catch (ActivityNotFoundException e) {
                // If no activity can handle the chooser intent, a toast is shown instead; duration
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(m.context, "No app to read  File", 0).show();
            }

            popupMenu.dismiss();



        }
        // Returning true marks any item as handled, including ids that are neither delete nor
        // share.
        return true;
    }
}
