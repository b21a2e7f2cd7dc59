/*
 * Builds the settings screen: it loads saved settings, binds the switches and rows from
 * fragment_setting, and hands itself to separate listener classes that read and change its public
 * fields. Switch states come from SettingsStore, and the download folder under the public
 * Downloads directory is created if needed and its path displayed. The bookmark and history rows
 * become unclickable while their confirmation dialogs are up, and the dialog buttons make them
 * clickable again. The context field is set in onCreateView and cleared in onDestroyView, so
 * listeners can use it only while the view exists.
 */
package app.download.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.Modals.Setting_Modal;
import com.drasavik.frremp4videodownloader.R;

import app.bookmark.BookmarkDatabase;
import app.video.downloader.settings.AppSettings;
import app.history.HistoryDatabase;
import app.util.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {
    public static final int requestCode = 0;
    /**
     * onCreateView calls loadSettings once to fill settings, and again for each switch it
     * initialises.
     */
    public SettingsStore settingsStore;
    public SwitchCompat blockSwitch, queueSwitch, downloadingSwitch, mobileSwitch, sheetSwitch, downloadLimitSwitch;
    public AppCompatButton clearCacheButton;
    public LinearLayout rateUsLayout, shareLayout, maxDownloadLayout, policyLayout, historyClearLayout, bookmarkClearLayout;
    public TextView maxDownloadText, downloadDescText;
    public Context context;
    /**
     * Loaded once in onCreateView; updateDownloadLimitUi reads the download-limit flag and the
     * maximum from it.
     */
    public Setting_Modal settings;
    public AppSettings downloadDatabase;
    public final List<Download_Modal> downloadList = new ArrayList<>();
    public final List<Download_Modal> selectedDownloads = new ArrayList<>();
    public HistoryDatabase historyDatabase;
    public BookmarkDatabase bookmarkDatabase;
    public FirebaseAnalytics analytics;

    /**
     * Syncs the limit switch and the max-download row with settings. When the limit is on, the row
     * is shown and its text is R.string.blank formatted with the maximum, e.g. 3; when it is off,
     * the row is hidden with GONE and the text is left as it was. Needs settings, these views and
     * context to be set first.
     */
    public final void updateDownloadLimitUi() {
        int maxDownloadLimit = settings.getMaximumDownload();
        if (settings.isDownloadLimit()) {
            downloadLimitSwitch.setChecked(true);
            maxDownloadLayout.setVisibility(View.VISIBLE);
            maxDownloadText.setText(context.getString(R.string.blank, maxDownloadLimit));
        } else if (!settings.isDownloadLimit()) {
            downloadLimitSwitch.setChecked(false);
            maxDownloadLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstancesState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Kept in a field for the listeners, and set back to null in onDestroyView().
        context = inflater.getContext();
        downloadDatabase = new AppSettings(context);
        settingsStore = new SettingsStore(context);
        // Must run before updateDownloadLimitUi, which reads this object.
        settings = settingsStore.loadSettings();
        downloadLimitSwitch = view.findViewById(R.id.switch_download_limit);
        blockSwitch = view.findViewById(R.id.switch_block);
        queueSwitch = view.findViewById(R.id.switch_queue);
        downloadingSwitch = view.findViewById(R.id.switch_downloading);
        mobileSwitch = view.findViewById(R.id.switch_mobile);
        sheetSwitch = view.findViewById(R.id.switch_sheet);
        maxDownloadLayout = view.findViewById(R.id.choose_max_download);
        rateUsLayout = view.findViewById(R.id.settings_rateus);
        shareLayout = view.findViewById(R.id.settings_share);
        policyLayout = view.findViewById(R.id.settings_policy);
        maxDownloadText = view.findViewById(R.id.set_maximum_download);
        clearCacheButton = view.findViewById(R.id.clr_cache);
        bookmarkClearLayout = view.findViewById(R.id.bookmark_clear);
        historyClearLayout = view.findViewById(R.id.history_clear);

        // These receive getActivity() rather than context; the confirm listeners run their SQL
        // through these objects' database fields.
        historyDatabase = new HistoryDatabase(getActivity());
        bookmarkDatabase = new BookmarkDatabase(getActivity());
        // The path is the public Downloads directory plus the app name; mkdirs below creates it
        // along with any missing parents, and the same path is shown as the download location.
        String data = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name);

        File file = new File(data);

        if (!file.exists()) {

            file.mkdirs();

        }

        downloadDescText = view.findViewById(R.id.down_desc);
        downloadDescText.setText(data);


        blockSwitch.setChecked(settingsStore.loadSettings().isBlock());
        sheetSwitch.setChecked(settingsStore.loadSettings().isSheet());
        queueSwitch.setChecked(settingsStore.loadSettings().isQueue());

        /*** Clear cache ***/
        clearCacheButton.setOnClickListener(new ClearCacheClickListener(this));
        // Called only after the views are found and settings is loaded, since it uses both.
        updateDownloadLimitUi();
        boolean downloadNotification = settingsStore.loadSettings().isDownloadingNotification();
        boolean mobileDownload = settingsStore.loadSettings().isMobile();
        downloadingSwitch.setChecked(downloadNotification);
        mobileSwitch.setChecked(mobileDownload);
        // Each listener receives this fragment and works through its public fields.
        rateUsLayout.setOnClickListener(new RateUsClickListener(this));
        shareLayout.setOnClickListener(new ShareAppClickListener(this));

        policyLayout.setOnClickListener(new PolicyLinkListener(this));

        blockSwitch.setOnCheckedChangeListener(new BlockCheckListener(this));
        queueSwitch.setOnCheckedChangeListener(new QueueCheckListener(this));
        mobileSwitch.setOnCheckedChangeListener(new MobileSwitchListener(this));
        sheetSwitch.setOnCheckedChangeListener(new SheetCheckListener(this));
        downloadLimitSwitch.setOnCheckedChangeListener(new DownloadLimitToggleListener(this));
        maxDownloadText.setOnClickListener(new MaxLimitClickListener(this));
        downloadingSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));

        bookmarkClearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so repeated taps cannot stack dialogs; BookmarkClearConfirmListener and
                // BookmarkClearCancelListener make it clickable again.
                bookmarkClearLayout.setClickable(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete");
                // Non-cancelable, so the dialog can close only through a button, and each button
                // re-enables the row; a back-press dismissal would leave the row disabled.
                builder.setCancelable(false);
                builder.setMessage("Delete all browsing bookmark?");


                BookmarkClearConfirmListener conBookl = new BookmarkClearConfirmListener(SettingsFragment.this);
                String okText = "Ok";
                builder.setPositiveButton(okText, conBookl);

                BookmarkClearCancelListener cnclBookl = new BookmarkClearCancelListener(SettingsFragment.this);
                String cancelText = "Cancle";
                builder.setNegativeButton(cancelText, cnclBookl);
                builder.show();


            }
        });


        historyClearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as the bookmark row: the history confirm and cancel listeners
                // restore clickability, and the dialog is non-cancelable so one of them always
                // runs.
                historyClearLayout.setClickable(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete");
                builder.setMessage("Delete all browsing history?");
                builder.setCancelable(false);

                HistoryClearConfirmListener conBook = new HistoryClearConfirmListener(SettingsFragment.this);

                String okText = "Ok";
                builder.setPositiveButton(okText, conBook);

                HistoryClearCancelListener cnclBook = new HistoryClearCancelListener(SettingsFragment.this);
                String cancelText = "Cancle";
                builder.setNegativeButton(cancelText, cnclBook);
                builder.create().show();

            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment stops holding the context once its view is gone; any code
        // reading context after this gets null.
        context = null;
    }
}
