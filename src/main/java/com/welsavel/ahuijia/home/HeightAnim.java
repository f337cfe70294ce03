/*
 * Drives a TextView's height in pixels: BaseAnim supplies each intermediate value and doAnim
 * writes it straight to the view, so the text grows or shrinks step by step.
 */
package com.welsavel.ahuijia.home;

import android.widget.TextView;

/**
 * Animates the target's height in px (used to open and close a report section text).
 */
public class HeightAnim extends BaseAnim {

    public HeightAnim(TextView target, int startValue, int endValue) {
        super(target, startValue, endValue);
    }

    @Override
    protected void doAnim(int currentvalue) {
        // setHeight also overrides the 5-line limit the text got while it was measured
        target.setHeight(currentvalue);
    }
}
