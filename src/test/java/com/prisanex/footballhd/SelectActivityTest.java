/*
 * Checks the picker: every tile has a click listener, missing permissions are requested, and each
 * tile opens its category's grid and finishes the picker. Back exits only on a second press within
 * the time window. The third counted launch shows a rating dialog, and the app logs the tapped
 * button.
 */
package com.prisanex.footballhd;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    /**
     * TILES and CATEGORIES run in parallel: index i of one pairs with index i of the other, for
     * example R.id.nature with "c_messi". Both must stay the same length and order.
     */
    private static final int[] TILES = {R.id.football, R.id.nature, R.id.superheros, R.id.sports,
            R.id.hackers, R.id.politicians, R.id.wrestling, R.id.actors, R.id.actress, R.id.flags,
            R.id.got, R.id.twill};
    private static final String[] CATEGORIES = {"c_football", "c_messi", "c_salah", "c_pogba",
            "c_neymar", "c_griezmann", "c_ronaldo", "c_ronaldinho", "c_zizou", "c_zlatan",
            "c_modric", "c_suarez"};

    @Test
    public void startShowsTheTilesAndAsksForMissingPermissions() throws Exception {
        SelectActivity picker = AppFlow.launch();
        for (int tile : TILES) {
            assertTrue(picker.findViewById(tile).hasOnClickListeners());
        }
        // The Permissions stub requests only ungranted permissions, in the order passed. This list
        // holds because none of the three is granted here.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER),
                Arrays.asList(shadowOf(picker).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void eachTileOpensTheGridOfItsCategory() throws Exception {
        for (int i = 0; i < TILES.length; i++) {
            SelectActivity picker = AppFlow.launch();
            picker.findViewById(TILES[i]).performClick();
            Intent grid = shadowOf(picker).getNextStartedActivity();
            assertEquals(GridViewActivity.class.getName(), grid.getComponent().getClassName());
            assertEquals(CATEGORIES[i], grid.getStringExtra("cat"));
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        SelectActivity picker = AppFlow.launch();
        // The first press only shows the toast.
        picker.onBackPressed();
        assertEquals("Press again to exit!", ShadowToast.getTextOfLatestToast());
        // After 2000 ms the next press no longer counts as a second press. It shows another toast,
        // hence two, and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        picker.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(picker.isFinishing());
        // Pressed with no time passing, this press falls inside the window, so the activity
        // finishes.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void thirdLaunchAsksForARatingAndTellsTheListenerTheButton() throws Exception {
        // Clears the rating library's stored state so launches from earlier tests do not count
        // toward the threshold.
        AppRate.with(RuntimeEnvironment.getApplication()).clearAgreeShowDialog().clearSettingsParam();
        AppFlow.launch();
        AppFlow.launch();
        // Two launches show no dialog; the third must show it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppFlow.launch();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The app's listener logs the button constant as text under MainActivity's class name. The
        // first entry under that tag must be the neutral button's value.
        assertEquals(String.valueOf(DialogInterface.BUTTON_NEUTRAL),
                ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }
}
