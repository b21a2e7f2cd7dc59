package com.drasavik.frremp4videodownloader;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.ads.MobileAds;
import com.liulishuo.filedownloader.FileDownloader;
import com.drasavik.frremp4videodownloader.Activity.AppUtils;
import com.drasavik.frremp4videodownloader.Service.DownloadService;

/**
 * The application object. It holds the process-wide state the screens share: the running
 * DownloadService (bound by Main_Activity through serviceIntent and serviceConnection) and the
 * flag that lets StartActivity create the app-open ad manager once.
 */
public class WebApplication extends Application {
    public static WebApplication instance;
    /**
     * True until StartActivity has created the AppOpenManagerNew for this process.
     */
    public static boolean appOpenManagerPending = true;
    /**
     * Null until the first Main_Activity binds and starts the service with it.
     */
    public Intent serviceIntent;
    /**
     * The bound service, or null while it is not connected.
     */
    public DownloadService downloadService;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadService = ((DownloadService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    public static WebApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate, so every component made after it gets this object from
        // getInstance; before that the field is null.
        instance = this;
        // Registered before any activity starts, so AppUtils sees every activity of the process.
        registerActivityLifecycleCallbacks(new AppUtils());
        // FileDownloader must be set up before anything in the app starts a download through it.
        FileDownloader.setup(this);
        MobileAds.initialize(this);
    }
}
