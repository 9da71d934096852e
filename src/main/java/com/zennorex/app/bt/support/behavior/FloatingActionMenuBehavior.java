/*
 * Lifts a FloatingActionMenu above a Snackbar in the same CoordinatorLayout. layoutDependsOn ties
 * the menu to any SnackbarLayout, and onDependentViewChanged moves the menu up by however much of
 * the Snackbar is currently in view. The menu never goes below its resting place.
 */
package com.zennorex.app.bt.support.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingActionMenuBehavior extends CoordinatorLayout.Behavior<FloatingActionMenu> {

    /**
     * Passes context and attrs to the base Behavior constructor. Both must be non-null, or the
     * checks throw NullPointerException.
     */
    public FloatingActionMenuBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionMenu child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionMenu child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Example: a Snackbar 60 tall, halfway in at translationY 30, gives min(0, 30 - 60) = -30,
        // lifting the menu by 30. Returning true tells CoordinatorLayout that the menu's position
        // changed.
        child.setTranslationY(Math.min(0.0f, dependency.getTranslationY() - ((float) dependency.getHeight())));
        return true;
    }

}
