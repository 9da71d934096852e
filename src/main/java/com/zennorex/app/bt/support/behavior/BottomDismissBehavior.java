/*
 * Slides a view down out of sight while content in a CoordinatorLayout is scrolled vertically.
 * onStartNestedScroll accepts vertical nested scrolls, and each pre-scroll step in
 * onNestedPreScroll moves the view by 1.3 times the scroll distance. The view goes down for
 * positive dy and up for negative dy, and stays between its resting place and its own height. Only
 * translationY changes, so its layout position stays the same.
 */
package com.zennorex.app.bt.support.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class BottomDismissBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * CoordinatorLayout uses this two-argument constructor when the behavior is named in a layout
     * attribute. A null attrs fails the check.
     */
    public BottomDismissBehavior(Context context, AttributeSet attributeSet) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    // Only vertical nested scrolls are followed.
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        // This is an equality test, so a scroll that reports both axes together is not followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // consumed is left untouched, so the scrolling view still receives the whole scroll.
        // Example: with height 100, translation 95 and dy 10, the result is 95 + 13 = 108, clamped
        // to 100. From 5 with dy -10 it is -8, clamped to 0.
        child.setTranslationY(child.getTranslationY() + (((float) dy) * 1.3f));
        if (child.getTranslationY() >= ((float) child.getHeight())) {
            child.setTranslationY((float) child.getHeight());
        } else if (child.getTranslationY() <= 0.0f) {
            child.setTranslationY(0.0f);
        }
    }

}
