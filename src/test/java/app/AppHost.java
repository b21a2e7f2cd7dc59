package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.FileProvider;
import androidx.startup.InitializationProvider;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Activity.SplashOpenAds;
import com.drasavik.frremp4videodownloader.Activity.Splash_Activity;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Service.DownloadService;
import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import app.ads.InterstitialAds;
import app.db.DatabaseManager;
import app.util.MediaUtils;
import app.video.downloader.settings.AppSettings;
import server.StatusServer;
import sun.misc.Unsafe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as Android would do it under Robolectric: the manifest's providers, the services the app binds
 * or starts, free disk space, and the way from one started activity to the next.
 */
public class AppHost {

    /**
     * Gives the test the static state of a new process, creates the manifest's startup provider and the download
     * services (the app binds DownloadService), and points the app's server settings at the replacement server on
     * this machine.
     */
    public static DownloadService prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before anything builds a store or binds a service, so these are made on this test's
        // application and not on the one before.
        freshProcess();
        // Done before any screen sends a request, so even the first reply lands on the main looper
        // that idle() drives.
        retrofitCallbacksOnMainLooper();
        // a run or test that set no server of its own gets the replacement server on this machine
        if (!APIClient.tokenServer.startsWith("http://127.0.0.1")) {
            try {
                StatusServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            APIClient.appServer = APIClient.clientServer = APIClient.tokenServer = StatusServer.baseUrl();
        }
        // frames come with the clock, so the splash's endless animations leave idle() room to end
        ShadowChoreographer.setPaused(true);
        // The authority is the package name followed by .androidx-startup, as the startup library
        // declares it in the manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Each volume reports 1000 blocks in all, 500 free and 500 available, so free-space checks
        // see half of it free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 500, 500);
        // and where Robolectric puts the public Downloads folder (apart from the external storage root)
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 1000, 500, 500);
        // FileDownloader's own service is created and started before DownloadService, so it is
        // already running when downloads begin.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        Intent intent = new Intent(app, DownloadService.class);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent).create();
        service.startCommand(0, 1);
        // Without this mapping Robolectric would not hand bindService a binder; with it, the app's
        // serviceConnection receives this very service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DownloadService.class), service.get().onBind(intent));
        // An unbind then leaves the connection alone instead of calling onServiceDisconnected, so
        // downloadService stays set for the screens opened after.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The same instance the app is bound to, so a test can inspect what the screens drive.
        return service.get();
    }

    /**
     * What a new process starts with. Robolectric runs every test class in the same JVM and resets its shadows and
     * empties the main looper between tests, but keeps the static fields of the app, the libraries and the framework.
     */
    private static void freshProcess() {
        // the app's ad state (a leftover cool-down or shown ad changes what each screen's request does)
        SplashOpenAds.appOpenAd = null;
        SplashOpenAds.isShowingAd = false;
        SplashOpenAds.isLoadingAd = false;
        SplashOpenAds.hasShownSplashAd = false;
        Splash_Activity.isAdLoaded = false;
        Splash_Activity.isAdShown = false;
        Splash_Activity.wasPaused = false;
        InterstitialAds.interstitialAd = null;
        InterstitialAds.adLoadFailed = false;
        MediaUtils.adsLoaded = false;
        MediaUtils.adsEnabled = false;
        // the rate-app prompt a screen shows once a process
        Main_Activity.tabMode = false;
        // stores made once per process, on the test before's application and databases
        DatabaseManager.instance = null;
        AppSettings.instance = null;
        // FileDownloader's station hands its callbacks to the main looper in batches: a batch whose message went with
        // the looper of the test before would keep every later callback waiting behind it
        FileDownloadMessageStation station = FileDownloadMessageStation.getImpl();
        ReflectionHelpers.<Collection<?>>getField(station, "waitingQueue").clear();
        ReflectionHelpers.<Collection<?>>getField(station, "disposingList").clear();
        // the main thread's animation clock never goes back, but the test's SystemClock starts again: left at the
        // time the test before reached, it would hold scrolls and flings until the new clock caught up
        ReflectionHelpers.<ThreadLocal<?>>getStaticField(AnimationUtils.class, "sAnimationState").remove();
    }

    /**
     * On Android, Retrofit hands its callbacks to the main looper; on the JVM that runs Robolectric it calls back on
     * OkHttp's thread. Gives Retrofit the executor Android would get.
     */
    private static void retrofitCallbacksOnMainLooper() {
        try {
            // The constructor is not public, hence setAccessible.
            Constructor<?> mainExecutor = Class.forName("retrofit2.AndroidMainExecutor").getDeclaredConstructor();
            mainExecutor.setAccessible(true);
            Field executor = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor");
            // Unsafe writes the static field at its raw offset, which works even when the field is
            // final and Field.set would refuse.
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            unsafe.putObject(unsafe.staticFieldBase(executor), unsafe.staticFieldOffset(executor), mainExecutor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On Android the public folders (Downloads ...) lie in the external storage, where FileProvider's external-path
     * root looks; Robolectric puts them in another temporary folder, and FileProvider keeps the roots it found in the
     * test before.
     */
    public static void publicFoldersInExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Cleared so that FileProvider builds its roots again from the external storage directory
        // set just above.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** From the launcher as a user goes: the splash timer, Start with the storage permission granted, the main screen. */
    public static Main_Activity openMain() {
        prepare();
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // 8000 ms covers the splash timer: AppStartTest finds nothing started at 6000 ms and Start
        // started by 8000 ms.
        idle(8000);
        Activity start = next(splash);
        // Granted before the click, so Start finds the permission held instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.findViewById(R.id.start_btn).performClick();
        // More than the 1500 ms the first AppStartTest waits after a grant for the main screen to
        // be started.
        idle(2000);
        return (Main_Activity) next(start);
    }

    /** Idles the main looper while the app's threads work, until the condition holds (at most 200 steps of 100 ms). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds, each sleeping 50 ms of real time for the background threads and
        // running 100 ms of looper time: about 10 s real and 20 s of looper time in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle(100);
        }
        // Checked once more after the loop, so a condition first met in the last round still
        // passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Runs the main looper's clock forward, as time passes on a device. */
    public static void idle(long millis) {
        // Whole 100 ms steps, rounding up: 150 runs two steps (200 ms), 50 runs one, 0 runs none.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Starts the activity that `from` started last, if any, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // An activity started from the application context is recorded on the application, not
            // on the activity, so that record is looked at second.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            // The intent must name its component: the target class is loaded by that name.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        // One idle step first, so work already posted to the main looper runs before the drawing.
        idle(100);
        View root = activity.getWindow().getDecorView();
        // At least 1×1 pixel, since createBitmap rejects a zero width or height, as a window not
        // yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory the tests run in.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
