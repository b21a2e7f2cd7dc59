package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Service.DownloadService;
import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

import server.StatusServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

/**
 * The host's part, as Android would do it under Robolectric: the manifest's providers, the services the app binds
 * or starts, free disk space, and the way from one started activity to the next.
 */
public class AppHost {

    /**
     * Creates the manifest's startup provider and the download services (the app binds DownloadService), and points
     * the app's server settings at the replacement server on this machine.
     */
    public static DownloadService prepare() {
        Application app = RuntimeEnvironment.getApplication();
        freshProcess();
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
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 500, 500);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        Intent intent = new Intent(app, DownloadService.class);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent).create();
        service.startCommand(0, 1);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DownloadService.class), service.get().onBind(intent));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        return service.get();
    }

    /**
     * What a new process starts with, where Robolectric keeps the static state of the test before (it empties the main
     * looper's queue between tests, but not the app's and libraries' fields).
     */
    static void freshProcess() {
        // FileDownloader's station hands its callbacks to the main looper in batches: a batch whose message the last
        // test's looper dropped would keep every later callback waiting
        try {
            FileDownloadMessageStation station = FileDownloadMessageStation.getImpl();
            for (String name : new String[]{"waitingQueue", "disposingList"}) {
                Field field = FileDownloadMessageStation.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Collection<?>) field.get(station)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's clock forward, as time passes on a device. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Starts the activity that `from` started last, if any, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        idle(100);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
