/*
 * Subclasses supply a count and, for each position from 0 to getCount()-1, a name and a percent.
 * The view reads all of them on every draw.
 */
package com.welsavel.library.widget.windrosediagram;

/**
 * Data for {@link WindRoseDiagramView}: one sector per entry, with a label and a share in 0..1.
 */
public abstract class WindRoseDiagramAdapter {
    public abstract int getCount();

    public abstract String getName(int position);

    public abstract float getPercent(int position);
}
