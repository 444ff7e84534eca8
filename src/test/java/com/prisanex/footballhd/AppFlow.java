/*
 * Drives the app's activities under Robolectric by turning each started intent into a running
 * activity. launch resolves the package's launcher intent, next takes the intent that a given
 * activity last started, and start builds the class named by that intent's component. grid and
 * image chain these steps: launch, tap a tile and follow it, then tap a cell and follow it. next
 * consumes the shadow's record of started intents. If nothing was started, start receives null and
 * throws NullPointerException.
 */
package com.prisanex.footballhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Walks the app as a user does: from the launcher, following the intents that screens start. */
final class AppFlow {
    private AppFlow() {
    }

    /** Starts the activity that the manifest names as launcher. */
    static SelectActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager, so the activity started here is
        // whichever one the manifest marks as launcher.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Taps a tile of the picker and opens the grid it leads to. */
    static GridViewActivity grid(int tile) throws Exception {
        SelectActivity picker = launch();
        // The click only records the intent that the picker starts; next then builds the activity
        // from it.
        picker.findViewById(tile).performClick();
        return next(picker);
    }

    /** Taps the image at a position of a category's grid and opens the full view. */
    static MainActivity image(int tile, int position) throws Exception {
        GridViewActivity grid = grid(tile);
        GridView cells = (GridView) grid.findViewById(R.id.grid);
        // The view passed is null and the id is 0, so only the position reaches the grid's item
        // listener.
        cells.performItemClick(null, position, 0);
        return next(grid);
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The cast is unchecked. If the caller's T differs from the named class,
        // ClassCastException is thrown where the result is assigned.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
