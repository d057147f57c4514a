/*
 * Ties a floating action button to vertical RecyclerView scrolling inside a CoordinatorLayout:
 * onStartNestedScroll accepts only those scrolls, onNestedScroll hides the visible button once
 * vertical distance is consumed, and onStopNestedScroll shows it again.
 */
package com.andremion.louvre.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hides the button while a RecyclerView scrolls vertically and shows it again when scrolling stops.
 */
public class FabBehavior extends FloatingActionButton.Behavior {

    public FabBehavior() {
        super();
    }

    /**
     * This constructor lets CoordinatorLayout build the behavior from layout attributes when it is
     * declared in XML.
     */
    public FabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed) {
        // Only consumed vertical distance counts, so overscroll at the list ends, which is
        // reported as unconsumed, does not hide the button. The visibility check avoids repeated
        // hide calls on every scroll step.
        if (Math.abs(dyConsumed) > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(null);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target,
            int nestedScrollAxes) {
        // Returning false means the other nested-scroll callbacks are not delivered for this
        // gesture, so horizontal scrolls and targets other than RecyclerView leave the button
        // alone.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && target instanceof RecyclerView;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FloatingActionButton child, @NonNull View target) {
        // Shows the button unconditionally, even if it was never hidden during this gesture.
        child.show();
    }
}
