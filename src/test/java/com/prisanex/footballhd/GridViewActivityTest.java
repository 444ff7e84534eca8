/*
 * Reaches the category grid through AppFlow and checks four things. Each tile's cell count. Cell
 * size derived from the screen width. That back, or an unknown or missing category, sends the user
 * to the picker and finishes the grid. That tapping a cell opens the full view with the image and
 * category as extras.
 */
package com.prisanex.footballhd;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridViewActivityTest {
    @Test
    public void gridShowsTheCategoryInHalfWidthCellsAndBackReturnsToThePicker() throws Exception {
        // Each pair holds a tile id and the number of cells its grid must show.
        int[][] tileCounts = {{R.id.nature, 32}, {R.id.actress, 14}, {R.id.football, 30}};
        for (int[] tileCount : tileCounts) {
            GridView cells = (GridView) AppFlow.grid(tileCount[0]).findViewById(R.id.grid);
            assertEquals(tileCount[1], cells.getAdapter().getCount());
        }
        GridViewActivity grid = AppFlow.grid(R.id.nature);
        GridView cells = (GridView) grid.findViewById(R.id.grid);
        View cell = cells.getAdapter().getView(0, null, cells);
        // Integer halves. With widthPixels 320 the cell is 160 wide and 80 + 160 = 240 tall, so
        // height is 1.5 × width, rounded down.
        int width = grid.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(width, cell.getLayoutParams().width);
        assertEquals(width / 2 + width, cell.getLayoutParams().height);

        grid.onBackPressed();
        assertEquals(SelectActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void anUnknownOrMissingCategoryReturnsToThePicker() throws Exception {
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), GridViewActivity.class);
        // The first intent copies the bare one and adds the unknown category "c_none". The second
        // carries no "cat" extra at all. Both must redirect.
        for (Intent start : new Intent[]{new Intent(unknown).putExtra("cat", "c_none"), unknown}) {
            GridViewActivity grid = AppFlow.start(start);
            assertEquals(SelectActivity.class.getName(),
                    shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
            assertTrue(grid.isFinishing());
        }
    }

    @Test
    public void tappingAnImageOpensItInTheFullView() throws Exception {
        GridViewActivity grid = AppFlow.grid(R.id.nature);
        ((GridView) grid.findViewById(R.id.grid)).performItemClick(null, 4, 0);
        Intent full = shadowOf(grid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), full.getComponent().getClassName());
        // The nature tile leads to category c_messi, and its fifth cell (position 4) is messi5.
        assertEquals(R.mipmap.messi5, full.getIntExtra("img", 0));
        assertEquals("c_messi", full.getStringExtra("cat"));
        assertTrue(grid.isFinishing());
    }
}
