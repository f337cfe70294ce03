/*
 * Animates an integer on a TextView. The constructor builds a ValueAnimator over startValue to
 * endValue, and each frame passes the current int to doAnim, which subclasses implement.
 */
package com.welsavel.ahuijia.home;

import android.animation.ValueAnimator;
import android.widget.TextView;

public abstract class BaseAnim{

    protected TextView target;
    protected ValueAnimator animator = null;//动效
    public BaseAnim(TextView target, int startValue, int endValue){
        this.target = target;
        animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int currentValue = (int)animator.getAnimatedValue();
                doAnim(currentValue);
            }
        });
    }

    /**
     * The duration is in milliseconds. Each call restarts the same animator from startValue.
     */
    public void start(int durataion){
        animator.setDuration(durataion).start();
    }
    protected abstract void doAnim(int currentvalue);

}
