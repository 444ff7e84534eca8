/* Stand-in for io.github.yavski:fabspeeddial (not served): a menu listener that does nothing. */
package io.github.yavski.fabspeeddial;

import android.support.design.internal.NavigationMenu;
import android.view.MenuItem;

/**
 * Returns the library adapter's defaults but lacks its onMenuClosed.
 */
public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {
    @Override
    public boolean onPrepareMenu(NavigationMenu navigationMenu) {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
