/*
 * Handles the delete and share entries of a video row's popup menu. The adapter creates a new
 * instance on each tap, carrying the row's position and file path. Delete builds a confirmation
 * dialog and stores it in the adapter's single dialog field. Which confirm and cancel handlers it
 * wires depends on whether that field is unset, holds a dialog still showing, or holds one already
 * closed. Share sends the file with a send intent through a chooser. Both entries dismiss the
 * popup, and every click is reported as handled.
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

import java.io.File;

import app.util.AdRequestFactory;
import app.download.ui.VideoStatusFragment.VideoAdapter;

public class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoAdapter adapter;
    /**
     * This is the position the row was bound with. Older-device delete handlers use it to remove
     * the list entry, so it must still match this row when the dialog is confirmed.
     */
    public final int position;
    public final String path;
    public final PopupMenu menuPopup;

    public VideoMenuListener(VideoAdapter adapter, int position, String path, PopupMenu menuPopup) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
        this.menuPopup = menuPopup;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.delete:

                // Built from the path alone; whether the file exists is not checked before the
                // dialog opens.
                File filedelete = new File(path);
                // No dialog has been stored on this adapter yet, so the first-dialog handlers are
                // wired.
                if (adapter.dialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure you want to delete ?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DeleteItemListener(adapter, path, position, filedelete));
                    builder.setNegativeButton("Cancle", new FirstDeleteCancelListener(adapter));
                    adapter.dialog = builder.create();
                    // Dialog buttons exist only once the dialog has been shown, so getButton is
                    // called after show(); called earlier it returns null.
                    adapter.dialog.show();
                    Button nbutton = adapter.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    AdRequestFactory.setButtonColor(adapter.context, R.color.colorAccent, nbutton);
                    Button pbutton = adapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    AdRequestFactory.setButtonColor(adapter.context, R.color.colorAccent, pbutton);
                } else {
                    // A delete dialog still on screen is dismissed first, so only one shows at a
                    // time. It is then replaced by one with the repeat handlers.
                    if (adapter.dialog.isShowing()) {
                        adapter.dialog.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure you want to delete ?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DeleteItemSimpleListener(adapter, path, position, filedelete));
                        builder.setNegativeButton("Cancle", new RepeatDeleteCancelListener(adapter));
                        adapter.dialog = builder.create();
                        adapter.dialog.show();
                        Button nbutton = adapter.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        AdRequestFactory.setButtonColor(adapter.context, R.color.colorAccent, nbutton);
                        Button pbutton = adapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        AdRequestFactory.setButtonColor(adapter.context, R.color.colorAccent, pbutton);

                    } else {
                        // The stored dialog was already closed, so a new one is built with a third
                        // pair of handlers.
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure you want to delete ?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DeleteFileClickListener(adapter, path, position, filedelete));
                        builder.setNegativeButton("Cancle", new DialogCancelListener(adapter));
                        adapter.dialog = builder.create();
                        adapter.dialog.show();
                        Button nbutton = adapter.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        AdRequestFactory.setButtonColor(adapter.context, R.color.colorAccent, nbutton);
                        Button pbutton = adapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        AdRequestFactory.setButtonColor(adapter.context, R.color.colorAccent, pbutton);
                    }
                }

                // The dialog lives on its own window, so closing the popup does not affect it.
                menuPopup.dismiss();
                break;

            case R.id.share:

                File fileShare = new File(path);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets any app that accepts a stream appear in the chooser.
                shareIntent.setType("*/*");
                // The receiving app needs this read grant to open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Uri photoURI;
                // Strictly above API 23, a FileProvider content URI is used. On API 24 a content
                // URI is sent, while API 23 itself still gets a file URI. The authority must match
                // a provider declared for the app, or getUriForFile throws.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    photoURI = FileProvider.getUriForFile(adapter.context, "com.drasavik.frremp4videodownloader.provider", fileShare);
                } else {
                    photoURI = Uri.fromFile(fileShare);
                }

                // This call and the URI lookup above sit outside the try, whose catch only covers
                // ActivityNotFoundException.
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                try {

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, adapter.fragment.getString(R.string.app_name));
                    // The text is the app's share message, then on a new line a store listing link
                    // that ends in this app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.fragment.getString(R.string.app_share_message) + "\n" + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());

                    // If no activity can handle the chooser, the catch shows a toast instead.
                    adapter.context.startActivity(Intent.createChooser(shareIntent, "Share File "));
                } catch (ActivityNotFoundException e) {
                    // Display message
                    Toast.makeText(adapter.context, "No app to read  File",
                            Toast.LENGTH_SHORT).show();
                }

                menuPopup.dismiss();
                break;
        }
        // Returns true for any item id, including ids not matched above.
        return true;
    }
}
