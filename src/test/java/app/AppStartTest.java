/*
 * Robolectric tests of the way into the app. Each test first calls AppHost.prepare to get the
 * state of a new process. It then drives the splash, the Start screen and the permission prompts
 * as a user would, moving the main looper's clock with AppHost.idle and starting each launched
 * activity with AppHost.next. The last test opens every activity of the manifest and collects the
 * names of those that throw.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Activity.Splash_Activity;
import com.drasavik.frremp4videodownloader.Activity.StartActivity;
import com.drasavik.frremp4videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void splashTimerLeadsToStartAndGrantedPermissionToMain() {
        AppHost.prepare();
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // At 6000 ms nothing has been launched, and by 8000 ms Start has, so the splash delay lies
        // between 6 and 8 seconds.
        AppHost.idle(6000);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        AppHost.idle(2000);
        Activity start = AppHost.next(splash);
        assertTrue(start instanceof StartActivity);

        start.findViewById(R.id.start_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // The Start button asks for storage with request code 1, and the test reuses that code in
        // the result call below.
        assertEquals(1, request.requestCode);
        // Granted before the callback, so any permission check inside onRequestPermissionsResult
        // sees both as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        start.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Moves the clock 1500 ms so a launch posted after the grant has run before next looks for
        // it.
        AppHost.idle(1500);
        assertTrue(AppHost.next(start) instanceof Main_Activity);
    }

    /** A splash opened again in the same process, after an earlier one was paused, opens Start once. */
    @Test
    public void splashOpenedAgainAfterAPauseOpensStartOnce() {
        AppHost.prepare();
        // Runs a first splash through pause, stop and destroy before its timer ends, leaving the
        // process state a paused splash leaves behind.
        Robolectric.buildActivity(Splash_Activity.class).setup().pause().stop().destroy();
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        AppHost.idle(8000);
        assertTrue(AppHost.next(splash) instanceof StartActivity);
        // next already took the one launch; this checks that no second launch is queued, so the
        // destroyed splash's timer did not also open Start.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionIsAskedAgain() {
        AppHost.prepare();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_btn).performClick();
        // Makes the rationale check true for write storage, the case in which the refusal should
        // bring up an explanation dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        start.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Keeps the first request so assertNotSame below shows that the positive button made a new
        // request rather than leaving the old one.
        ShadowActivity.PermissionsRequest first = shadowOf(start).getLastRequestedPermission();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertNotSame(first, shadowOf(start).getLastRequestedPermission());
        assertEquals(1, shadowOf(start).getLastRequestedPermission().requestCode);
    }

    /** Every activity of the manifest opens once without a crash for want of a resource. */
    @Test
    public void everyScreenOpens() throws Exception {
        AppHost.prepare();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // A lower bound rather than an exact count, so adding activities to the manifest does not
        // fail the test.
        assertTrue(activities.length >= 15);
        // the players and the image viewer are opened on the list their caller saved
        RuntimeEnvironment.getApplication().getSharedPreferences("yourPrefsKey", 0).edit().putString("MyObject", "[]").commit();
        StringBuilder failed = new StringBuilder();
        for (ActivityInfo info : activities) {
            // the player is opened on a downloaded file
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name)
                    .putExtra("pathVideo", new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4").getPath());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            // Catching per activity lets the loop try every screen and report all failing names
            // together, instead of stopping at the first.
            try {
                Robolectric.buildActivity(cls, intent).setup();
                AppHost.idle(500);
            } catch (RuntimeException e) {
                e.printStackTrace();
                failed.append(info.name).append(' ');
            }
        }
        // An empty string means no screen threw; otherwise the message lists the failing class
        // names, separated by spaces.
        assertEquals("", failed.toString());
    }
}
