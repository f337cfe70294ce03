package com.welsavel.ahuijia.widget.slidelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row of {@link SlideAndDragListView} is swiped.
 */
public class Menu {
    private final List<MenuItem> items = new ArrayList<>();

    /** The arguments are about dragging and row types, which the list does not do; they are not used. */
    public Menu(boolean wannaOver, boolean wannaTransparentWhileDragging, int menuViewType) {
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    List<MenuItem> getItems() {
        return items;
    }
}
