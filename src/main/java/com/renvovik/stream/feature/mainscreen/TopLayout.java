/*
 * A LinearLayout that stores a SlidingUpPanelLayout passed through setSlidingUpPanelLayout, while
 * leaving touch interception entirely to LinearLayout.
 */
package com.renvovik.stream.feature.mainscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TopLayout extends LinearLayout {
    SlidingUpPanelLayout slidingUpPanelLayout;
    public TopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TopLayout(Context context) {
        super(context);
    }

    /**
     * Returns exactly what LinearLayout decides, so children get touches as they would in a plain
     * LinearLayout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setSlidingUpPanelLayout(SlidingUpPanelLayout slidingUpPanelLayout) {
        this.slidingUpPanelLayout = slidingUpPanelLayout;
    }
}
