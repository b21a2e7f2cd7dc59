/*
 * Drives the WhatsApp status saver on Robolectric: setup writes status files with staggered
 * modification times plus already-saved copies, then each test opens the saver and works through
 * its image and video tabs, the image viewer or the video player. A test presses rows and buttons,
 * answers the confirm dialog through answer, and checks copied files, save-icon visibility, toasts
 * and started intents. The helpers find the shown fragments and rows, record a WhatsApp package,
 * and build a tiny MP4 that the player can run to its end.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;
import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Whatsapp.Activity.Whatsapp_Activity;

import app.downloader.ui.whatsapp.status.WpImageFragment;
import app.downloader.ui.whatsapp.status.WpVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The WhatsApp status saver. Robolectric runs SDK 35, where Main hides the tile: the saver is started with the intent
 * the tile sends, over status files put where the code reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppJobsTest {
    /**
     * The app's save folders for images and videos under public Downloads; set in statuses and
     * read by the tests to check copies.
     */
    private File images;
    private File videos;

    @Before
    public void statuses() throws Exception {
        AppHost.prepare();
        AppHost.publicFoldersInExternalStorage();
        // Granted on the shadow application, so any storage permission check the saver makes
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File statuses = new File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses");
        // Times a second apart fix the expected order, newest first: e.mp4, d.mp4, b.png, c.gif,
        // a.jpg; notes.txt is expected in neither tab.
        long now = System.currentTimeMillis();
        status(statuses, "e.mp4", clip(), now);
        status(statuses, "d.mp4", clip(), now - 1000);
        status(statuses, "b.png", "png".getBytes(), now - 2000);
        status(statuses, "c.gif", "gif".getBytes(), now - 3000);
        status(statuses, "a.jpg", "jpg".getBytes(), now - 4000);
        status(statuses, "notes.txt", "text".getBytes(), now);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        images = new File(downloads, app + RuntimeEnvironment.getApplication().getString(R.string.image));
        videos = new File(downloads, app + RuntimeEnvironment.getApplication().getString(R.string.video));
        // Copies of a.jpg and d.mp4 already sit in the save folders, so those two statuses count
        // as saved when the lists open.
        status(images, "a.jpg", "jpg".getBytes(), now);
        status(videos, "d.mp4", clip(), now);
    }

    @Test
    public void imagesAndVideosTabsListTheStatusesNewestFirstAndSavedOnesHaveNoSaveIcon() throws Exception {
        Whatsapp_Activity saver = openSaver();
        WpImageFragment imageTab = fragment(saver, WpImageFragment.class);
        WpVideoFragment videoTab = fragment(saver, WpVideoFragment.class);
        // Images run b.png, c.gif, a.jpg by age; the video tab lists e.mp4, d.mp4 and also c.gif,
        // so the GIF shows in both tabs.
        assertEquals(List.of("b.png", "c.gif", "a.jpg"), titles(imageTab.adapter.items));
        assertEquals(List.of("e.mp4", "d.mp4", "c.gif"), titles(videoTab.adapter.items));
        assertEquals(View.VISIBLE, saveIcon(imageTab.recyclerView, 0).getVisibility());
        // Image position 2 is a.jpg and video position 1 is d.mp4, the pre-saved ones; the image
        // tab hides the icon with GONE, the video tab with INVISIBLE.
        assertEquals(View.GONE, saveIcon(imageTab.recyclerView, 2).getVisibility());
        assertEquals(View.VISIBLE, saveIcon(videoTab.recyclerView, 0).getVisibility());
        assertEquals(View.INVISIBLE, saveIcon(videoTab.recyclerView, 1).getVisibility());
    }

    @Test
    public void saveFromTheListAsksFirstThenCopiesAndCancelLeavesIt() throws Exception {
        Whatsapp_Activity saver = openSaver();
        WpImageFragment imageTab = fragment(saver, WpImageFragment.class);
        View imageIcon = saveIcon(imageTab.recyclerView, 0);
        imageIcon.performClick();
        // Cancelling must copy nothing and leave the icon shown, so a second press can still save.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(new File(images, "b.png").exists());
        assertEquals(View.VISIBLE, imageIcon.getVisibility());

        imageIcon.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Length 3 is the byte count of "png", so the status bytes themselves were copied.
        assertEquals(3, new File(images, "b.png").length());
        assertEquals("Image save Sucessfully", ShadowToast.getTextOfLatestToast());
        // The image row hides its icon only when rebound, hence the forced refresh; the video tab
        // below hides it without one.
        imageTab.adapter.notifyDataSetChanged();
        AppHost.idle(100);
        assertEquals(View.GONE, saveIcon(imageTab.recyclerView, 0).getVisibility());

        WpVideoFragment videoTab = fragment(saver, WpVideoFragment.class);
        saveIcon(videoTab.recyclerView, 0).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(clip().length, new File(videos, "e.mp4").length());
        assertEquals(View.INVISIBLE, saveIcon(videoTab.recyclerView, 0).getVisibility());
    }

    @Test
    public void tappingAnImageOpensTheViewerAtItWhereSaveShareAndWhatsAppShareWork() throws Exception {
        Whatsapp_Activity saver = openSaver();
        fragment(saver, WpImageFragment.class).recyclerView.getChildAt(0).performClick();
        // Row 0 of the image tab is b.png, so the viewer should open at it.
        Img_Open_Activity viewer = (Img_Open_Activity) AppHost.next(saver);
        AppHost.idle(100);
        assertEquals("b.png", viewer.titleText.getText().toString());

        viewer.downloadVideoButton.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        File saved = new File(images, "b.png");
        assertTrue(saved.exists());
        assertEquals(View.INVISIBLE, viewer.downloadVideoButton.getVisibility());
        viewer.shareVideoButton.performClick();
        // The started intent is a chooser; the share intent sits in its EXTRA_INTENT and streams a
        // file Uri of the saved copy, not of the status.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

        installWhatsApp();
        // The viewer pages in the tab's order, so position 1 is c.gif.
        viewer.recyclerView.scrollToPosition(1);
        AppHost.idle(100);
        assertEquals("c.gif", viewer.titleText.getText().toString());
        viewer.whatsappVideoButton.performClick();
        // The WhatsApp button also asks to save first; after yes the copy exists and the send
        // targets the WhatsApp package.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(new File(images, "c.gif").exists());
        assertSentToWhatsApp(viewer);
    }

    @Test
    public void tappingAVideoOpensThePlayerThatPlaysPausesSavesSharesAndSwipesToTheNext() throws Exception {
        Whatsapp_Activity saver = openSaver();
        WpVideoFragment videoTab = fragment(saver, WpVideoFragment.class);
        videoTab.recyclerView.getChildAt(0).performClick();
        Offline_VidPly_Activity player = (Offline_VidPly_Activity) AppHost.next(saver);
        AppHost.idle(100);
        // The player opens at the tapped row and plays at once; each tap on relayout then flips
        // playWhenReady.
        assertEquals(videoTab.adapter.items.get(0).getVideo(), playingUri(player));
        assertTrue(player.player.getPlayWhenReady());
        player.relayout.performClick();
        assertFalse(player.player.getPlayWhenReady());
        player.relayout.performClick();
        assertTrue(player.player.getPlayWhenReady());

        player.downloadButton.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(clip().length, new File(videos, "e.mp4").length());
        // The player removes its save button with GONE, unlike the viewer's INVISIBLE.
        assertEquals(View.GONE, player.downloadButton.getVisibility());
        player.shareButton.performClick();
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Here the shared Uri is the status file itself rather than the saved copy.
        assertEquals(Uri.fromFile(new File(videoTab.adapter.items.get(0).getVideo())), share.getParcelableExtra(Intent.EXTRA_STREAM));
        installWhatsApp();
        // No confirm dialog is answered here, yet a send to WhatsApp is still expected.
        player.whatsappButton.performClick();
        assertSentToWhatsApp(player);

        player.recyclerView.scrollToPosition(1);
        AppHost.idle(100);
        assertEquals(videoTab.adapter.items.get(1).getVideo(), playingUri(player));
        // the clip plays to its end, then the next status starts
        AppHost.waitFor(() -> {
            // Player work runs on its own playback looper, which must be idled inside the wait for
            // playback to advance; position 2 is reached only after the clip at position 1 ends.
            shadowOf(player.player.getPlaybackLooper()).idle();
            return player.currentPosition == 2;
        });
    }

    /** A status gone before the player's share saves it: the save is reported failed, no copy is kept, nothing is shared. */
    @Test
    public void aStatusThatCannotBeCopiedIsNeitherKeptNorShared() throws Exception {
        Whatsapp_Activity saver = openSaver();
        WpVideoFragment videoTab = fragment(saver, WpVideoFragment.class);
        videoTab.recyclerView.getChildAt(0).performClick();
        Offline_VidPly_Activity player = (Offline_VidPly_Activity) AppHost.next(saver);
        AppHost.idle(100);
        // The file must really be gone for the test to hold; the player opened it before.
        assertTrue(new File(videoTab.adapter.items.get(0).getVideo()).delete());
        player.shareButton.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Video save failed...!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(videos, "e.mp4").exists());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    private static Whatsapp_Activity openSaver() {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), Whatsapp_Activity.class);
        // setup takes the activity through create, start and resume, as a launch from the tile
        // would.
        Whatsapp_Activity saver = Robolectric.buildActivity(Whatsapp_Activity.class, tile).setup().get();
        AppHost.idle(100);
        return saver;
    }

    private static <T extends Fragment> T fragment(Whatsapp_Activity saver, Class<T> type) {
        for (Fragment fragment : saver.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // An absent tab fails here with its class name instead of a null pointer later.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static View saveIcon(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so only positions on
        // screen can be passed.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.download);
    }

    private static List<String> titles(List<VideoStatus_AllList.Datum> items) {
        List<String> titles = new ArrayList<>();
        for (VideoStatus_AllList.Datum item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** Presses a button of the confirm dialog showing last. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppHost.idle(100);
    }

    private static void installWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        // Only the package name is recorded, which is enough for the shadow package manager to
        // report the package as installed.
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
    }

    private static void assertSentToWhatsApp(Activity from) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        // The send must name the WhatsApp package and stream a content Uri under the app's
        // provider authority, not a file Uri.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(from.getPackageName() + ".provider", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    private static String playingUri(Offline_VidPly_Activity player) {
        return player.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static void status(File folder, String name, byte[] bytes, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The time is set after the stream closes, so the write cannot overwrite it; the listing
        // order depends on these times.
        file.setLastModified(modified);
    }

    /** A one-second MP4 without tracks (an ftyp box and a movie header), which the player plays to its end. */
    private static byte[] clip() {
        ByteBuffer b = ByteBuffer.allocate(144);
        // Each box starts with its byte length then its four-letter type, so boxes of 28 and 116
        // bytes fill the 144-byte buffer exactly.
        b.putInt(28).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512).put("isomiso2mp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000);
        b.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        b.putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }
}
