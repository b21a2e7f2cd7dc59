package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.drasavik.frremp4videodownloader.Activity.Splash_Activity;
import com.drasavik.frremp4videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, as a user would: the launcher activity with the app's Application, the
 * splash timer, the start screen, then the main screen once the storage permission is granted. Each screen shown
 * goes to target/screens/. Not a test: run it with `mvn -B test -Dtest=StartApp` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        AppHost.prepare();
        // setup() takes the activity through create, start and resume, as a launch would.
        Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        show(activity, "1-splash");
        // Long enough for the splash timer to start the next screen.
        AppHost.idle(8000);
        activity = AppHost.next(activity);
        show(activity, "2-start");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the tap, as the start button leads on to the main screen only once
        // storage permission is held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.start_btn).performClick();
        AppHost.idle(2000);
        activity = AppHost.next(activity);
        show(activity, "3-main");
    }

    private static void show(Activity activity, String name) throws Exception {
        // AppHost.next may give null when no screen was started; that is printed, and no
        // screenshot is taken.
        System.out.println("Showing: " + (activity == null ? "nothing" : activity.getClass().getSimpleName()));
        if (activity != null) {
            AppHost.screenshot(activity, name);
        }
    }
}
