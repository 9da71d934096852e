/*
 * Raises a single floating action button while a Snackbar shows. layoutDependsOn makes the button
 * track any SnackbarLayout, onDependentViewChanged moves it up by the part of the Snackbar in
 * view, and onDependentViewRemoved puts it back when the Snackbar goes.
 */
package com.zennorex.app.bt.support.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

/**
 * The same lift above a Snackbar as FloatingActionMenuBehavior, for a single floating action
 * button.
 */
public class FloatingActionBarBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    public FloatingActionBarBehavior(Context context, AttributeSet attributeSet) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // Example: a fully shown Snackbar 48 tall has translationY 0, giving -48, so the button
        // sits 48 higher. While sliding in at translationY 48 the result is 0. min keeps the
        // button from ever moving below its rest, and returning true reports that the child moved.
        child.setTranslationY(Math.min(0.0f, dependency.getTranslationY() - ((float) dependency.getHeight())));
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // With the Snackbar at translationY 0 and height 48, this gives max(0, -48) = 0, which
        // returns the button to rest.
        child.setTranslationY(Math.max(0.0f, dependency.getTranslationY() - ((float) dependency.getHeight())));
        super.onDependentViewRemoved(parent, child, dependency);
    }

}
