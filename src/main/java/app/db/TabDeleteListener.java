/*
 * Handles a tap on a tab's delete icon by asking for confirmation first. On Yes it chooses which
 * remaining tab Main_Activity should show and navigates to it. It then starts SaveAndRefreshTask
 * with the deleted tab. The delete button stays unclickable while the dialog is open, and each
 * dialog button makes it clickable again.
 */
package app.db;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

import app.ads.SaveAndRefreshTask;
import app.download.ui.BrowserFragment;

import app.util.AdRequestFactory;

import java.util.Objects;

public class TabDeleteListener implements View.OnClickListener {
    public final TabAdapter adapter;
    public final TabAdapter.TabViewHolder holder;
    public final int position;

    public TabDeleteListener(TabAdapter adapter, TabAdapter.TabViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }



    @Override
    public void onClick(View v) {

        // Blocks a second tap from opening another dialog while this one is showing.
        holder.deleteButton.setClickable(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure delete this tab ?");
        // Back and outside taps do not dismiss the dialog, so only Yes or No close it, and each
        // one restores the button.
        builder.setCancelable(false);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                holder.deleteButton.setClickable(true);
                Toast.makeText(adapter.context, "Tab Delete Sucessfully...!", Toast.LENGTH_SHORT).show();
                TabActionListener listener = adapter.listener;
                // position is the row index from bind time, read when Yes is pressed.
                TabModel tab = TabAdapter.tabs.get(position);
                int index = position;
                Main_Activity activity = (Main_Activity) listener;
                Objects.requireNonNull(activity);
                Log.e("ppppppp", "iiiii..111...." + index);
                Main_Activity.tabView.setVisibility(View.GONE);

                // Choose which remaining tab to show after this one goes
                if (Main_Activity.tabs.size() > 1 && index > 0) {
                    int previous = index - 1;
                    Main_Activity.currentTabIndex = previous;
                    Log.e("clickTab", "deleteTab..111....    " + index);
                    Log.e("clickTab", "addedTabs.get(i - 1).getUrl():::::    " + Main_Activity.tabs.get(previous).url);
                    if (Main_Activity.tabs.get(previous).url.equals("")) {
                        Main_Activity.fragmentManager.popBackStack();
                    } else {
                        Fragment fragment = Main_Activity.fragmentManager.findFragmentByTag("Browser");
                        if (fragment instanceof BrowserFragment && fragment.isVisible()) {
                            Main_Activity.fragmentManager.popBackStack();
                        }
                        Main_Activity.openBrowser(Main_Activity.tabs.get(previous).url);
                    }
                } else if (index == 0 && Main_Activity.tabs.size() == 2) {
                    Main_Activity.currentTabIndex = 0;
                    AdRequestFactory.logWithValue("deleteTab..222....", index, "clickTab");
                    if (Main_Activity.tabs.get(1).url.equals("")) {
                        Log.d("clickTab", "if rrrrrrrrrrrrrrr");
                        Main_Activity.fragmentManager.popBackStack();
                    } else {
                        Log.d("clickTab", "else rrrrrrrrrrrrrrr");
                        Fragment fragment = Main_Activity.fragmentManager.findFragmentByTag("Browser");
                        if (fragment instanceof BrowserFragment && fragment.isVisible()) {
                            Main_Activity.fragmentManager.popBackStack();
                        }
                        Main_Activity.openBrowser(Main_Activity.tabs.get(1).url);
                    }
                } else if (index == 0 && Main_Activity.tabs.size() > 1) {
                    Log.e("clickTab", "deleteTab...3333.." + Main_Activity.tabs.get(Main_Activity.currentTabIndex).url);
                    Main_Activity.currentTabIndex = 0;
                    if (Main_Activity.tabs.get(1).url.equals("")) {
                        Log.d("clickTab", "if rrrrrrrrrrrrrrr");
                        Main_Activity.fragmentManager.popBackStack();
                    } else {
                        Log.d("clickTab", "else rrrrrrrrrrrrrrr");
                        Fragment fragment = Main_Activity.fragmentManager.findFragmentByTag("Browser");
                        if (fragment instanceof BrowserFragment && fragment.isVisible()) {
                            Main_Activity.fragmentManager.popBackStack();
                        }
                        Main_Activity.openBrowser(Main_Activity.tabs.get(index + 1).url);
                    }
                    AdRequestFactory.logWithValue("deleteTab..4444....", index, "clickTab");
                } else if (index == 0) {
                    Main_Activity.fragmentManager.popBackStack();
                    Log.e("clickTab", "deleteTab..5555...." + index);
                }
                // The activity and the deleted tab go to the task only after the next tab has been
                // chosen and shown.
                new SaveAndRefreshTask(activity, tab).execute(new Void[0]);
            }
        };
        builder.setPositiveButton("Yes", yesListener);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel closes the dialog without deleting anything.
                holder.deleteButton.setClickable(true);
                dialog.cancel();
            }
        };
        builder.setNegativeButton("No", noListener);
        builder.create().show();


        Log.d("<<<<<<<<<<<<<<<<", "model.size  :::::   "+ TabAdapter.tabs.size());
    }
}
