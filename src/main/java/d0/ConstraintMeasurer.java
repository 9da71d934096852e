/*
 * Measures a ConstraintWidgetContainer's children and solves their layout. solverMeasure first
 * tries direct resolution when a graph optimization flag is set and no child is a VirtualLayout or
 * in a chain; if both axes are exact and that succeeds, nothing else runs. Otherwise
 * measureChildren measures every widget that needs no deferral, updateHierarchy collects the
 * MATCH_CONSTRAINT widgets, and solveLinearSystem runs a first solve. Up to two
 * remeasure-and-solve rounds follow while sizes, baselines or measurer flags still change. All
 * per-widget measuring goes through measure(), which reuses the single mMeasure and the shared
 * mVariableDimensionsWidgets list, so calls on one instance must not overlap.
 */
package d0;

import androidx.constraintlayout.core.widgets.Barrier;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.Helper;
import androidx.constraintlayout.core.widgets.Optimizer;
import androidx.constraintlayout.core.widgets.VirtualLayout;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

/**
 * Defines various measurement-related functions for widget resolution using
 * constraints solving.
 */
public class ConstraintMeasurer {

    /**
     * Input and output of a single widget measure.
     */
    public static class Measure {

        /**
         * Indicates how the widget wants to be measured
         */
        public ConstraintWidget.DimensionBehaviour horizontalBehavior;
        public ConstraintWidget.DimensionBehaviour verticalBehavior;

        /**
         * Current dimensions of the widget.
         */
        public int horizontalDimension;
        public int verticalDimension;

        /**
         * Output dimensions of the measure.
         */
        public int measuredWidth;
        public int measuredHeight;

        /**
         * Also outputs: whether the widget has a baseline, and its baseline distance.
         */
        public boolean measuredHasBaseline;
        public int measuredBaseline;


        // Measure strategies
        public static int SELF_DIMENSIONS = 0;
        /**
         * In solverMeasure the same-named BasicMeasure.Measure constants are used in this order:
         * SELF_DIMENSIONS for the first measure in measureChildren, TRY_GIVEN_DIMENSIONS on the
         * first remeasure round and USE_GIVEN_DIMENSIONS on the second.
         */
        public static int TRY_GIVEN_DIMENSIONS = 1;
        public static int USE_GIVEN_DIMENSIONS = 2;

        /**
         * Holds SELF_DIMENSIONS, TRY_GIVEN_DIMENSIONS or USE_GIVEN_DIMENSIONS while the measurer
         * runs. measure() sets it from its pass argument and resets it to SELF_DIMENSIONS
         * afterwards.
         */
        public int measureStrategy;

        // Returned to the caller after the measurer has run
        public boolean measuredNeedsSolverPass;
    }

    /**
     * Used by solveLinearSystem() to run setPass and layout, and read through getMinWidth() and
     * getMinHeight() in solverMeasure().
     */
    public ConstraintWidgetContainer constraintWidgetContainer;

    public ConstraintMeasurer(ConstraintWidgetContainer constraintWidgetContainer) {
        this.constraintWidgetContainer = constraintWidgetContainer;
    }

    public interface Measurer {

        /**
         * Calculate the dimensions of a given widget
         *
         * @param widget  the widget we want to measure
         * @param measure the container for the measured dimensions
         */
        public void measure(ConstraintWidget widget, Measure measure);

        /**
         * Called after the widgets have been measured.
         */
        public void didMeasures();
    }

    /**
     * Refilled by updateHierarchy() on every call, so it never carries widgets over from an
     * earlier layout.
     */
    public final ArrayList<ConstraintWidget> mVariableDimensionsWidgets = new ArrayList<>();

    /**
     * A single instance reused for every widget. Its fields are overwritten on the next call to
     * measure().
     */
    public BasicMeasure.Measure mMeasure = new BasicMeasure.Measure();

    /**
     * Collects the widgets that have a MATCH_CONSTRAINT dimension, so that
     * they can be measured again after solving.
     *
     * @param layout the layout to measure
     */
    public void updateHierarchy(ConstraintWidgetContainer layout) {
        mVariableDimensionsWidgets.clear();
        int numChildren = layout.mChildren.size();

        for (int i = 0; i < numChildren; i++) {
            ConstraintWidget widget = layout.mChildren.get(i);
            ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.getHorizontalDimensionBehaviour();
            ConstraintWidget.DimensionBehaviour verticalBehavior = widget.getVerticalDimensionBehaviour();

            // A widget qualifies if either dimension is MATCH_CONSTRAINT.
            if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    || verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                // The or-test runs once per widget, so a widget that is MATCH_CONSTRAINT on both
                // axes is added only once, and the list keeps the order of mChildren.
                mVariableDimensionsWidgets.add(widget);
            }
        }
        // Called on every update, even when the list comes out empty, so any graph built for the
        // previous hierarchy is not reused.
        layout.invalidateGraph();
    }

    /**
     * Measure and layout the widgets contained in the constraint layout.
     *
     * @param layout the layout to measure
     */
    public long solverMeasure(ConstraintWidgetContainer layout, int optimizationLevel,
                  int paddingX, int paddingY,
                  int widthMode, int widthSize,
                  int heightMode, int heightSize,
                  int lastMeasureWidth, int lastMeasureHeight) {
        // The layout's own measurer, not the Measurer interface declared above, is passed to every
        // measure() call in this method.
        BasicMeasure.Measurer measurer = layout.getMeasurer();
        // These sizes are read before the optimize block can resize the layout, and the scan below
        // visits only this many children.
        int startingWidgetsCount = layout.mChildren.size();
        int startingLayoutWidth = layout.getWidth();
        int startingLayoutHeight = layout.getHeight();

        // Optimizer.enabled tests optimizationLevel for one flag. Having either graph flag makes
        // optimize start true, and the scan and the mode check below can only turn it off.
        boolean optimize = Optimizer.enabled(
                optimizationLevel, Optimizer.OPTIMIZATION_GRAPH_WRAP)
                || Optimizer.enabled(optimizationLevel, Optimizer.OPTIMIZATION_GRAPH);

        if (optimize) {
            for (int i = 0; i < startingWidgetsCount; i++) {
                ConstraintWidget widget = layout.mChildren.get(i);

                ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.getHorizontalDimensionBehaviour();
                ConstraintWidget.DimensionBehaviour verticalBehavior = widget.getVerticalDimensionBehaviour();
                boolean frozenWidget =
                        (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
                                && (verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);

                boolean cantResolve = frozenWidget
                        && (widget.getDimensionRatio() > 0);

                // This stops at the first match. In effect any VirtualLayout, or any widget with isInHorizontalChain() or
                // isInVerticalChain() true, turns optimization off for the whole layout.
                if ((widget.isInHorizontalChain()
                        && cantResolve)
                        || (widget.isInVerticalChain()
                        && cantResolve)
                        || widget instanceof VirtualLayout
                        || widget.isInHorizontalChain()
                        || widget.isInVerticalChain()) {
                    optimize = false;
                    break;
                }
            }
        }

        // Optimization survives only when both modes are EXACTLY or OPTIMIZATION_GRAPH_WRAP is
        // set. For example, widthMode EXACTLY with heightMode not EXACTLY and only
        // OPTIMIZATION_GRAPH set gives false here, so the full measure runs.
        optimize = optimize
                && ((widthMode == BasicMeasure.EXACTLY && heightMode == BasicMeasure.EXACTLY)
                || Optimizer.enabled(optimizationLevel, Optimizer.OPTIMIZATION_GRAPH_WRAP));
        // didSolving records whether the direct solver succeeded, and sizeChainsSolved counts how
        // many axes it was given, from 0 to 2. Together they decide below whether the full measure
        // can be skipped.
        boolean didSolving = false;
        int sizeChainsSolved = 0;
        if (optimize) {
            // Clamps each exact dimension. For example, getMaxWidth() of 500 with widthSize 400 gives 400.
            int calculatedWidth = Math.min(layout.getMaxWidth(), widthSize);
            int calculatedHeight = Math.min(layout.getMaxHeight(), heightSize);
            // Only an exact axis is resized. invalidateGraph() follows each change so that the
            // direct solve does not work from a graph built for the old size.
            if (widthMode == BasicMeasure.EXACTLY && layout.getWidth() != calculatedWidth) {
                layout.setWidth(calculatedWidth);
                layout.invalidateGraph();
            }
            if (heightMode == BasicMeasure.EXACTLY && layout.getHeight() != calculatedHeight) {
                layout.setHeight(calculatedHeight);
                layout.invalidateGraph();
            }
            // With both axes exact, a single directMeasure call solves everything and counts as two axes.
            if (widthMode == BasicMeasure.EXACTLY && heightMode == BasicMeasure.EXACTLY) {
                didSolving = layout.directMeasure(
                        Optimizer.enabled(optimizationLevel, Optimizer.OPTIMIZATION_GRAPH_WRAP)
                );
                sizeChainsSolved = 2;
            } else {
                // Results are ANDed, so any false call leaves didSolving false.
                boolean chainsSolved = layout.directMeasureSetup(
                        Optimizer.enabled(optimizationLevel, Optimizer.OPTIMIZATION_GRAPH_WRAP)
                );
                if (widthMode == BasicMeasure.EXACTLY) {
                    chainsSolved &= layout.directMeasureWithOrientation(
                            Optimizer.enabled(optimizationLevel, Optimizer.OPTIMIZATION_GRAPH_WRAP),
                            ConstraintWidget.HORIZONTAL);
                    sizeChainsSolved++;
                }
                if (heightMode == BasicMeasure.EXACTLY) {
                    chainsSolved &= layout.directMeasureWithOrientation(
                            Optimizer.enabled(optimizationLevel, Optimizer.OPTIMIZATION_GRAPH_WRAP),
                            ConstraintWidget.VERTICAL);
                    sizeChainsSolved++;
                }
                didSolving = chainsSolved;
            }
            // Results are copied from the runs to the widgets only after a successful direct
            // solve, and solvedWidth and solvedHeight limit that copy to the exact axes.
            if (didSolving) {
                boolean solvedWidth = widthMode == BasicMeasure.EXACTLY;
                boolean solvedHeight = heightMode == BasicMeasure.EXACTLY;
                layout.updateFromRuns(solvedWidth, solvedHeight);
            }
        }
        // In the else branch above at most one axis is exact, so sizeChainsSolved stays at 1 or
        // less. The full measure therefore runs unless both axes were exact and directMeasure succeeded.
        if (!didSolving || sizeChainsSolved != 2) {
            int originalOptimization = layout.getOptimizationLevel();

            // With no children, both the initial measure and the first pass are skipped.
            if (startingWidgetsCount > 0) {
                // Measure widgets and update the solving dimensions...
                measureChildren(layout);
            }

            // Collect the widgets that have match_constraints dimensions
            updateHierarchy(layout);

            // we then solve the entire system
            int solvingPass = mVariableDimensionsWidgets.size();
            // The starting sizes were read before the optimize block resized the layout, so this
            // pass starts from the caller's original size.
            if (startingWidgetsCount > 0) {
                solveLinearSystem(layout, "First pass",
                        0, startingLayoutWidth, startingLayoutHeight);
            }

            // When updateHierarchy found no MATCH_CONSTRAINT child, the first-pass result is final
            // and no remeasuring happens.
            if (solvingPass > 0) {
                // Now that we did solve once, we can check some wrap content sizes
                // and adjust them as needed
                boolean layoutWrapWidth = layout.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                boolean layoutWrapHeight = layout.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;

                // maxX and maxY start at the larger of the current size and the container's
                // minimum, and grow only on wrap-content axes. For example, width 300 with minimum
                // 350 starts maxX at 350. A widget whose right edge becomes 400, with a right
                // margin of 8, then raises it to 408.
                int maxX = Math.max(layout.getWidth(), constraintWidgetContainer.getMinWidth());
                int maxY = Math.max(layout.getHeight(), constraintWidgetContainer.getMinHeight());

                // checkRemeasure is not reset before the while loop, so a change found among the
                // VirtualLayout widgets alone is enough to run the first repeat solve.
                boolean checkRemeasure = false;

                // VirtualLayout widgets are measured first, with TRY_GIVEN_DIMENSIONS. A true needSolverPass() on one also
                // forces another pass.
                for (int i = 0; i < solvingPass; i++) {
                    ConstraintWidget widget = mVariableDimensionsWidgets.get(i);
                    if (widget instanceof VirtualLayout) {
                        int initialWidth = widget.getWidth();
                        int initialHeight = widget.getHeight();
                        boolean remeasure = measure(measurer, widget,
                                BasicMeasure.Measure.TRY_GIVEN_DIMENSIONS);
                        checkRemeasure |= remeasure;

                        int measuredWidth = widget.getWidth();
                        int measuredHeight = widget.getHeight();
                        // The current size is compared with the one read before measure(), which
                        // has already applied the new size. Any change marks remeasure and, on a
                        // wrap-content axis, can raise maxX or maxY.
                        if (measuredWidth != initialWidth) {
                            widget.setWidth(measuredWidth);
                            if (layoutWrapWidth
                                    && widget.getRight() > maxX) {
                                maxX = Math.max(
                                        maxX, widget.getRight()
                                                + widget.getAnchor(ConstraintAnchor.Type.RIGHT).getMargin());
                            }
                            remeasure = true;
                        }
                        if (measuredHeight != initialHeight) {
                            widget.setHeight(measuredHeight);
                            if (layoutWrapHeight
                                    && widget.getBottom() > maxY) {
                                maxY = Math.max(
                                        maxY, widget.getBottom()
                                                + widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getMargin());
                            }
                            remeasure = true;
                        }
                        checkRemeasure |= ((VirtualLayout) widget).needSolverPass() | remeasure;
                    }
                }

                // measuredPass counts the solves run after the first pass, and it picks the
                // strategy for the next round of measures.
                int measuredPass = 0;
                // There are at most two extra solves: the first remeasures with TRY_GIVEN_DIMENSIONS and the second
                // with USE_GIVEN_DIMENSIONS. For example, if both passes change a size, the layout is solved three
                // times including the first pass. Nothing changing ends the loop early.
                final int maxRepeats = 2;
                while (measuredPass < maxRepeats) {
                    for (int i = 0; i < solvingPass; i++) {
                        ConstraintWidget widget = mVariableDimensionsWidgets.get(i);
                        // A widget is remeasured here only if it is not a Helper other than a
                        // VirtualLayout, not a Guideline, not GONE, and not a VirtualLayout, since
                        // those were measured above. It must also not be resolved on both axes by
                        // the direct solver while optimize held. For example, a GONE widget keeps
                        // the size it had after the first pass.
                        if (!((widget instanceof Helper)
                                && !(widget instanceof VirtualLayout))
                                && !(widget instanceof Guideline)
                                && widget.getVisibility() != ConstraintWidget.GONE
                                && !(optimize
                                && widget.horizontalRun.isDimensionResolved()
                                && widget.verticalRun.isDimensionResolved())
                                && !(widget instanceof VirtualLayout)) {
                            int initialWidth = widget.getWidth();
                            int initialHeight = widget.getHeight();
                            int initialBaselineDistance = widget.getBaselineDistance();
                            // Round 0 uses TRY_GIVEN_DIMENSIONS and round 1 uses
                            // USE_GIVEN_DIMENSIONS. measuredPass never reaches 2 inside the loop.
                            int measureStrategy = BasicMeasure.Measure.TRY_GIVEN_DIMENSIONS;
                            if (measuredPass == 1) {
                                measureStrategy = BasicMeasure.Measure.USE_GIVEN_DIMENSIONS;
                            }

                            boolean remeasure = measure(measurer, widget, measureStrategy);
                            checkRemeasure |= remeasure;

                            int measuredWidth = widget.getWidth();
                            int measuredHeight = widget.getHeight();
                            if (measuredWidth != initialWidth) {
                                widget.setWidth(measuredWidth);
                                if (layoutWrapWidth
                                        && widget.getRight() > maxX) {
                                    maxX = Math.max(
                                            maxX, widget.getRight()
                                                    + widget.getAnchor(ConstraintAnchor.Type.RIGHT).getMargin());
                                }
                                remeasure = true;
                            }
                            if (measuredHeight != initialHeight) {
                                widget.setHeight(measuredHeight);
                                if (layoutWrapHeight
                                        && widget.getBottom() > maxY) {
                                    maxY = Math.max(
                                            maxY, widget.getBottom()
                                                    + widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getMargin());
                                }
                                remeasure = true;
                            }
                            // A baseline change counts only when hasBaseline() is true.
                            if (widget.hasBaseline() && initialBaselineDistance != widget.getBaselineDistance()) {
                                remeasure = true;
                            }
                            checkRemeasure |= remeasure;
                        }
                    }
                    // When no measure in this round changed a size or baseline and no measurer
                    // asked for a solver pass, the last solve stands and no further one runs.
                    if (!checkRemeasure) {
                        break;
                    }
                    // Incremented before solving, so setPass() receives 1 and then 2.
                    measuredPass++;
                    solveLinearSystem(layout, "intermediate pass", measuredPass, startingLayoutWidth, startingLayoutHeight);
                    // Reset so that the next iteration reflects only that iteration's measures.
                    checkRemeasure = false;
                }
            }

            // Restores the level read from getOptimizationLevel() before the passes.
            layout.setOptimizationLevel(originalOptimization);
        }
        // Always returns 0. Results are left on the layout and its widgets.
        return 0;
    }

    /**
     * Called from solverMeasure with pass 0 for the first solve and 1 or 2 for the repeats. Each
     * call gets the starting width and height that solverMeasure read before any resizing.
     */
    public final void solveLinearSystem(ConstraintWidgetContainer layout, String whichPass, int pass, int startingLayoutWidth, int startingLayoutHeight) {
        int originalLayoutWidth = layout.getMinWidth();
        int originalLayoutHeight = layout.getMinHeight();
        // The starting size is applied while the minimum width and height are 0. The values read from getMinWidth() and getMinHeight() are
        // then put back, so those two come out unchanged.
        layout.setMinWidth(0);
        layout.setMinHeight(0);
        layout.setWidth(startingLayoutWidth);
        layout.setHeight(startingLayoutHeight);
        layout.setMinWidth(originalLayoutWidth);
        layout.setMinHeight(originalLayoutHeight);
        // Solves through the field constraintWidgetContainer, not the layout argument.
        this.constraintWidgetContainer.setPass(pass);
        this.constraintWidgetContainer.layout();
    }

    /**
     * Measure a given widget, using the measurer.
     *
     * @param measurer  the measurer to use to compute the dimensions
     * @param widget    the widget to measure
     * @param pass      indicate in which pass we're doing this measure
     *
     * @return the flag set on the measure by the measurer
     */
    public final boolean measure(BasicMeasure.Measurer measurer, ConstraintWidget widget, int pass) {
        // Inputs are taken from the widget on every call, because mMeasure is shared and still
        // holds the previous widget's values.
        mMeasure.horizontalBehavior = widget.getHorizontalDimensionBehaviour();
        mMeasure.verticalBehavior = widget.getVerticalDimensionBehaviour();
        mMeasure.horizontalDimension = widget.getWidth();
        mMeasure.verticalDimension = widget.getHeight();
        // Cleared so that a flag left over from the previous widget is never returned.
        mMeasure.measuredNeedsSolverPass = false;
        mMeasure.measureStrategy = pass;

        boolean horizontalMatchConstraints =
                mMeasure.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints =
                mMeasure.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;

        // A ratio affects an axis only when that axis is MATCH_CONSTRAINT and mDimensionRatio is
        // positive. A ratio of 0 or less leaves both behaviours as copied.
        boolean horizontalUseRatio =
                horizontalMatchConstraints
                        && widget.mDimensionRatio > 0;
        boolean verticalUseRatio =
                verticalMatchConstraints
                        && widget.mDimensionRatio > 0;

        // Only the measure copy becomes FIXED. The widget's own behaviour is unchanged.
        if (horizontalUseRatio
                && widget.mResolvedMatchConstraintDefault[ConstraintWidget.HORIZONTAL] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            mMeasure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalUseRatio
                && widget.mResolvedMatchConstraintDefault[ConstraintWidget.VERTICAL] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            mMeasure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        // The measurer reads the inputs and the strategy from mMeasure, and writes its results and
        // the needs-solver flag back into the same object.
        measurer.measure(widget, mMeasure);

        // Written back unconditionally. A measurer that leaves measuredWidth, measuredHeight, measuredHasBaseline or measuredBaseline untouched applies the
        // previous widget's values.
        widget.setWidth(mMeasure.measuredWidth);
        widget.setHeight(mMeasure.measuredHeight);
        widget.setHasBaseline(mMeasure.measuredHasBaseline);
        widget.setBaselineDistance(mMeasure.measuredBaseline);

        mMeasure.measureStrategy = BasicMeasure.Measure.SELF_DIMENSIONS;

        return mMeasure.measuredNeedsSolverPass;
    }

    /**
     * Iterate over the list of child widgets and perform a measure pass on them. If we have
     * a child with MATCH_CONSTRAINT dimensions, mark it for later measure passes and don't measure
     * it at this point.
     *
     * @param layout the container of all the widgets to measure
     */
    public final void measureChildren(ConstraintWidgetContainer layout) {
        int widgetsCount = layout.mChildren.size();
        // When optimizeFor(OPTIMIZATION_GRAPH) holds, widgets whose horizontal and vertical run dimensions are both resolved are skipped below.
        boolean optimize = layout.optimizeFor(Optimizer.OPTIMIZATION_GRAPH);
        BasicMeasure.Measurer measurer = layout.getMeasurer();
        // Each child is either skipped, deferred to the later passes, or measured once with
        // SELF_DIMENSIONS. didMeasures() runs once after the loop even if nothing was measured.
        for (int i = 0; i < widgetsCount; i++) {
            ConstraintWidget widget = layout.mChildren.get(i);

            // Guideline, Barrier and widgets in a virtual layout are never measured here.
            if (widget instanceof Guideline) {
                continue;
            }
            if (widget instanceof Barrier) {
                continue;
            }
            if (widget.isInVirtualLayout()) {
                continue;
            }
            if (optimize) {
                WidgetRun horizontalRun = widget.horizontalRun;
                WidgetRun verticalRun = widget.verticalRun;
                // Because of the null checks, a widget that lacks either run is never skipped
                // here; it falls through to be measured or deferred.
                if (horizontalRun != null && verticalRun != null
                        && horizontalRun.isDimensionResolved() && verticalRun.isDimensionResolved()) {
                    continue;
                }
            }

            ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.getDimensionBehaviour(ConstraintWidget.HORIZONTAL);
            ConstraintWidget.DimensionBehaviour verticalBehavior = widget.getDimensionBehaviour(ConstraintWidget.VERTICAL);

            // Both axes are MATCH_CONSTRAINT, with neither default being MATCH_CONSTRAINT_WRAP.
            boolean hasIntractableAspectRatio = horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.mMatchConstraintDefaultWidth != ConstraintWidget.MATCH_CONSTRAINT_WRAP
                    && verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.mMatchConstraintDefaultHeight != ConstraintWidget.MATCH_CONSTRAINT_WRAP;

            boolean hasMatchConstraints = false;
            // Further deferrals apply only when optimizeFor(OPTIMIZATION_DIRECT) holds and the widget is not a VirtualLayout.
            if (!hasIntractableAspectRatio && layout.optimizeFor(Optimizer.OPTIMIZATION_DIRECT)
                    && !(widget instanceof VirtualLayout)) {
                // A spread-default MATCH_CONSTRAINT width defers the widget only when its height
                // is not MATCH_CONSTRAINT and it is not in a horizontal chain. For example, such a
                // widget inside a horizontal chain is measured now.
                if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.mMatchConstraintDefaultWidth == ConstraintWidget.MATCH_CONSTRAINT_SPREAD
                        && verticalBehavior != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !widget.isInHorizontalChain()) {
                    hasMatchConstraints = true;
                }
                if (verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.mMatchConstraintDefaultHeight == ConstraintWidget.MATCH_CONSTRAINT_SPREAD
                        && horizontalBehavior != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !widget.isInHorizontalChain()) {
                    hasMatchConstraints = true;
                }
                // Any positive ratio on a MATCH_CONSTRAINT axis defers the widget, including cases
                // the spread tests above did not catch.
                if ((horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        || verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
                        && (widget.mDimensionRatio > 0)) {
                    hasMatchConstraints = true;
                }
            }

            // From here on hasMatchConstraints alone decides, so an intractable ratio defers the
            // widget even when OPTIMIZATION_DIRECT is off.
            if (hasIntractableAspectRatio || hasMatchConstraints) {
                hasMatchConstraints = true;
            }
            // Deferred widgets are measured later, in the passes over the list updateHierarchy() collects.
            if (!hasMatchConstraints) {
                measure(measurer, widget, BasicMeasure.Measure.SELF_DIMENSIONS);
            }
        }

        // Make sure we have a chance to perform any pending operation after
        // all the measures are done...
        measurer.didMeasures();
    }

}
