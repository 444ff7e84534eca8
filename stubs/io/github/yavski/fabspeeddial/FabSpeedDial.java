/*
 * Stand-in for io.github.yavski:fabspeeddial (not served): a floating action button that opens
 * the menu named by app:fabMenu as one button per visible item, labelled with its title.
 */
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.support.design.internal.NavigationMenu;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Reads only the fabMenu and fabDrawable attributes and shows visible items as plain text buttons
 * with no icons or animation. The menu is rebuilt on each opening, and there is no onMenuClosed
 * callback, unlike the library.
 */
public class FabSpeedDial extends LinearLayout {
    public interface MenuListener {
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private final LinearLayout items;
    private int menuId;
    private MenuListener menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        addView(items);
        FloatingActionButton fab = new FloatingActionButton(context);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("fabMenu".equals(attrs.getAttributeName(i))) {
                menuId = attrs.getAttributeResourceValue(i, 0);
            } else if ("fabDrawable".equals(attrs.getAttributeName(i))) {
                fab.setImageResource(attrs.getAttributeResourceValue(i, 0));
            }
        }
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.getChildCount() > 0) {
                    items.removeAllViews();
                } else {
                    openMenu();
                }
            }
        });
        addView(fab);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private void openMenu() {
        NavigationMenu menu = new NavigationMenu(getContext());
        new MenuInflater(getContext()).inflate(menuId, menu);
        if (menuListener != null && !menuListener.onPrepareMenu(menu)) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            Button button = new Button(getContext());
            button.setText(item.getTitle());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.removeAllViews();
                    if (menuListener != null) {
                        menuListener.onMenuItemSelected(item);
                    }
                }
            });
            items.addView(button);
        }
    }
}
