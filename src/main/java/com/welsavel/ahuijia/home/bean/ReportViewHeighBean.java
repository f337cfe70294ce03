/*
 * Mutable pair filled after a text has been measured; both heights start at 0 until set, so
 * reading them earlier gives a zero-height range.
 */
package com.welsavel.ahuijia.home.bean;

/**
 * Not JSON: the collapsed (5 lines) and full heights in px of one report section text.
 */
public class ReportViewHeighBean {

    private int minHeight;
    private int maxHeight;

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
