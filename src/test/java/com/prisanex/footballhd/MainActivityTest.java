/*
 * Opens the full view of one image through the picker and grid, then drives its floating menu by
 * item title. It checks sharing (a JPEG in external storage offered through a chooser), a share
 * whose file cannot be written, setting the wallpaper only after Yes, saving into Download under a
 * patterned name, and back returning to the same category's grid. Native graphics mode gives
 * bitmaps real pixels, so they can be compressed, decoded and compared.
 */
package com.prisanex.footballhd;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /** Opens the full view of the fifth Messi image, as a user does from the launcher. */
    private static MainActivity open() throws Exception {
        // The nature tile's grid at position 4 holds messi5, in category c_messi.
        return AppFlow.image(R.id.nature, 4);
    }

    private static Bitmap shown(MainActivity full) {
        // Assumes the image view holds a BitmapDrawable. Any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) full.findViewById(R.id.imageForBack)).getDrawable()).getBitmap();
    }

    /** Opens the FAB's menu and taps the item with the given title. */
    private static void choose(MainActivity full, String title) {
        ViewGroup dial = (ViewGroup) full.findViewById(R.id.fab_speed_dial);
        // Tapping each FloatingActionButton child opens the menu. If the menu were already open
        // this would close it, and items.get(0) below would throw IndexOutOfBoundsException.
        for (int i = 0; i < dial.getChildCount(); i++) {
            if (dial.getChildAt(i) instanceof FloatingActionButton) {
                dial.getChildAt(i).performClick();
            }
        }
        ArrayList<View> items = new ArrayList<>();
        // Matching is case-insensitive on contained text, and the first match is tapped.
        dial.findViewsWithText(items, title, View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        // Runs work the item's action posted, such as dialogs and toasts, before the caller checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertJpegOf(Bitmap expected, File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Bytes 0xFF 0xD8 open every JPEG file, so a file in another format fails here before
        // decoding.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(expected.getWidth(), saved.getWidth());
        assertEquals(expected.getHeight(), saved.getHeight());
        // The image must be at least 11 × 11 pixels for this read.
        int want = expected.getPixel(10, 10);
        int got = saved.getPixel(10, 10);
        // JPEG is lossy, so each of blue, green and red (shifts 0, 8, 16) may differ by up to 7;
        // alpha is not compared. For example, red wanted 200 and saved 195 differs by 5 and
        // passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((want >> shift & 0xFF) - (got >> shift & 0xFF)) < 8);
        }
    }

    @Test
    public void shareWritesTheImageAndOffersItToOtherApps() throws Exception {
        MainActivity full = open();
        choose(full, "Share");
        assertJpegOf(shown(full), new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg"));
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the SEND intent, which must carry the JPEG type and a stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareThatCannotWriteTheFileShowsTheErrorAndOffersNothing() throws Exception {
        MainActivity full = open();
        // A directory at the file's path makes writing fail. mkdirs returns true only if it
        // created the directory, so this also proves nothing stood there before.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg").mkdirs());
        choose(full, "Share");
        Intent last = shadowOf(full).getNextStartedActivity();
        // Either no activity was started or, if one was, it is not a chooser.
        assertTrue(last == null || !Intent.ACTION_CHOOSER.equals(last.getAction()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }

    @Test
    public void setAsWallOnlyChangesTheWallpaperOnYes() throws Exception {
        MainActivity full = open();
        WallpaperManager wallpaper = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        choose(full, "Set as Wall");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set image as Wallpaper?", shadowOf(ask).getMessage());
        // No is tapped first. Then a system wallpaper bitmap must still be absent.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));

        choose(full, "Set as Wall");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // sameAs compares size, configuration and every pixel, so the wallpaper must be exactly
        // the shown bitmap.
        assertTrue(shown(full).sameAs(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals("Wallpaper changed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheImageToDownload() throws Exception {
        MainActivity full = open();
        choose(full, "Save");
        // listFiles returns null when Download does not exist, which fails with
        // NullPointerException on the next line.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        assertEquals(1, saved.length);
        // The name holds the category and 1 to 4 digits, for example Image_c_messi_37.jpg.
        assertTrue(saved[0].getName().matches("Image_c_messi_\\d{1,4}\\.jpg"));
        assertJpegOf(shown(full), saved[0]);
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheGridOfTheSameCategory() throws Exception {
        MainActivity full = open();
        full.onBackPressed();
        Intent grid = shadowOf(full).getNextStartedActivity();
        assertEquals(GridViewActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("c_messi", grid.getStringExtra("cat"));
        assertTrue(full.isFinishing());
    }
}
