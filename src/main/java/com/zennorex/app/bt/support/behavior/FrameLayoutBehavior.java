/*
 * CoordinatorLayout behavior that moves a FrameLayout with a RecyclerView sibling: layoutDependsOn
 * picks the list, and on every change onDependentViewChanged takes the gap between the list's top
 * and the frame's height, scales it by the first gap seen, and sets the frame's translationY.
 * initialOffset is the only state, kept across calls for this behavior instance.
 */
package com.zennorex.app.bt.support.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Translates the frame in proportion to how far the RecyclerView's top has moved from where it was
 * first seen.
 */
public final class FrameLayoutBehavior extends CoordinatorLayout.Behavior<FrameLayout> {

    public float initialOffset;

    /**
     * The Context and AttributeSet form lets a layout's behavior attribute create it; neither
     * argument is kept, and a null one throws.
     */
    public FrameLayoutBehavior(Context context, AttributeSet attributeSet) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Any RecyclerView in the same parent counts; every other view never triggers
        // onDependentViewChanged for this frame.
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        boolean offsetUnset = true;
        // Zero means not yet captured; a first offset of exactly 0 is captured again on a later
        // call.
        if (0.0f != this.initialOffset) {
            offsetUnset = false;
        }

        // The first seen offset is kept as the full range.
        if (offsetUnset) {
            this.initialOffset = dependency.getY() - ((float) child.getHeight());
        }

        // On the first call this equals range, so the frame starts one full height up; later calls
        // measure against that first value.
        float offset = dependency.getY() - ((float) child.getHeight());
        float range = this.initialOffset;
        // A list first seen right at the frame's bottom edge gives no range to scale by.
        if (0.0f == range) {
            return false;
        }
        // Offset is held within -range..range, so translation runs from minus one frame height to
        // plus one. Example: frame 100, list first at y 300 gives range 200 and translation -100;
        // list at y 200 gives offset 100 and translation -50.
        if (offset < range) {
            // Example continued: with range 200 and frame 100, a list at y -200 gives offset -300,
            // held at -200, and translation +100.
            if (offset <= -range) {
                offset = -range;
            }
        } else {
            offset = range;
        }

        // Returning true tells the parent that the child's position changed.
        child.setTranslationY(-(offset / range) * child.getHeight());
        return true;
    }

}
