package com.welsavel.ahuijia.widget.slidelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row of {@link SlideAndDragListView} is swiped, for rows of one
 * view type. The ITEM_* values are what OnMenuItemClickListener.onMenuItemClick may return.
 */
public class Menu {
    /** Leave the menu open. */
    public static final int ITEM_NOTHING = 0;
    /** Close the menu. */
    public static final int ITEM_SCROLL_BACK = 1;
    /** Close the menu and call OnItemDeleteListener.onItemDelete. */
    public static final int ITEM_DELETE_FROM_BOTTOM_TO_TOP = 2;

    private final int menuViewType;
    private final List<MenuItem> items = new ArrayList<>();

    /** The two flags are about dragging, which this list does not do; they are not used. */
    public Menu(boolean wannaOver, boolean wannaTransparentWhileDragging, int menuViewType) {
        this.menuViewType = menuViewType;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    List<MenuItem> getItems() {
        return items;
    }

    int getMenuViewType() {
        return menuViewType;
    }
}
