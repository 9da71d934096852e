package d0;

import androidx.constraintlayout.core.LinearSystem;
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
public class b_2 {

    /**
     * Input and output of a single widget measure.
     */
    public static class a_2 {

        /**
         * Indicates how the widget wants to be measured
         */
        public ConstraintWidget.DimensionBehaviour a;
        public ConstraintWidget.DimensionBehaviour b;

        /**
         * Current dimensions of the widget.
         */
        public int c;
        public int d;

        /**
         * Output dimensions of the measure.
         */
        public int e;
        public int f;

        /**
         * Also outputs: a() copies h to widget.O0 and g to widget.E0.
         */
        public boolean h;
        public int g;


        // Measure strategies
        public static int k = 0;
        public static int l = 1;
        public static int m = 2;

        /**
         * Holds k, l or m while the measurer runs. a() sets it from its pass argument and resets
         * it to k afterwards.
         */
        public int j;

        // Returned to the caller after the measurer has run
        public boolean i;
    }

    /**
     * Used by c() to run setPass and layout, and read through getMinWidth() and getMinHeight() in d().
     */
    public ConstraintWidgetContainer c;

    public b_2(ConstraintWidgetContainer c) {
        this.c = c;
    }

    public interface b_3 {

        /**
         * Calculate the dimensions of a given widget
         *
         * @param widget  the widget we want to measure
         * @param measure the container for the measured dimensions
         */
        public void b(ConstraintWidget widget, a_2 measure);

        /**
         * Called after the widgets have been measured.
         */
        public void a();
    }

    /**
     * Refilled by e() on every call, so it never carries widgets over from an earlier layout.
     */
    public final ArrayList<ConstraintWidget> a = new ArrayList<>();

    /**
     * A single instance reused for every widget. Its fields are overwritten on the next call to
     * a().
     */
    public BasicMeasure.Measure b = new BasicMeasure.Measure();

    /**
     * Collects the widgets that have a MATCH_CONSTRAINT dimension, so that
     * they can be measured again after solving.
     *
     * @param layout the layout to measure
     */
    public void e(ConstraintWidgetContainer layout) {
        a.clear();
        int numChildren = layout.mChildren.size();

        for (int i = 0; i < numChildren; i++) {
            ConstraintWidget widget = layout.mChildren.get(i);
            ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.getHorizontalDimensionBehaviour();
            ConstraintWidget.DimensionBehaviour verticalBehavior = widget.getVerticalDimensionBehaviour();

            // A widget qualifies if either dimension is MATCH_CONSTRAINT.
            if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    || verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                a.add(widget);
            }
        }
        layout.invalidateGraph();
    }

    /**
     * Measure and layout the widgets contained in the constraint layout.
     *
     * @param layout the layout to measure
     */
    public long d(ConstraintWidgetContainer layout, int optimizationLevel,
                  int paddingX, int paddingY,
                  int widthMode, int widthSize,
                  int heightMode, int heightSize,
                  int lastMeasureWidth, int lastMeasureHeight) {
        BasicMeasure.Measurer measurer = layout.getMeasurer();
        int startingWidgetsCount = layout.mChildren.size();
        int startingLayoutWidth = layout.getWidth();
        int startingLayoutHeight = layout.getHeight();

        boolean optimize = Optimizer.enabled(
                optimizationLevel, 128)
                || Optimizer.enabled(optimizationLevel, 64);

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
            if (optimize) {
                boolean debug = LinearSystem.DEBUG;
            }
        }

        // 1073741824 is MeasureSpec.EXACTLY
        optimize = optimize
                && ((widthMode == 1073741824 && heightMode == 1073741824)
                || Optimizer.enabled(optimizationLevel, 128));
        boolean didSolving = false;
        int sizeChainsSolved = 0;
        if (optimize) {
            // Clamps each exact dimension. For example, I() of 500 with widthSize 400 gives 400.
            int calculatedWidth = Math.min(layout.getMaxWidth(), widthSize);
            int calculatedHeight = Math.min(layout.getMaxHeight(), heightSize);
            if (widthMode == 1073741824 && layout.getWidth() != calculatedWidth) {
                layout.setWidth(calculatedWidth);
                layout.invalidateGraph();
            }
            if (heightMode == 1073741824 && layout.getHeight() != calculatedHeight) {
                layout.setHeight(calculatedHeight);
                layout.invalidateGraph();
            }
            // With both axes exact, a single directMeasure call solves everything and counts as two axes.
            if (widthMode == 1073741824 && heightMode == 1073741824) {
                didSolving = layout.directMeasure(
                        Optimizer.enabled(optimizationLevel, 128)
                );
                sizeChainsSolved = 2;
            } else {
                // Results are ANDed, so any false call leaves didSolving false.
                boolean chainsSolved = layout.directMeasureSetup(
                        Optimizer.enabled(optimizationLevel, 128)
                );
                if (widthMode == 1073741824) {
                    chainsSolved &= layout.directMeasureWithOrientation(
                            Optimizer.enabled(optimizationLevel, 128),
                            0);
                    sizeChainsSolved++;
                }
                if (heightMode == 1073741824) {
                    chainsSolved &= layout.directMeasureWithOrientation(
                            Optimizer.enabled(optimizationLevel, 128),
                            1);
                    sizeChainsSolved++;
                }
                didSolving = chainsSolved;
            }
            if (didSolving) {
                boolean solvedWidth = widthMode == 1073741824;
                boolean solvedHeight = heightMode == 1073741824;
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
                b(layout);
            }

            // Collect the widgets that have match_constraints dimensions
            e(layout);

            // we then solve the entire system
            int solvingPass = a.size();
            // The starting sizes were read before the optimize block resized the layout, so this
            // pass starts from the caller's original size.
            if (startingWidgetsCount > 0) {
                c(layout, "First pass",
                        0, startingLayoutWidth, startingLayoutHeight);
            }

            if (solvingPass > 0) {
                // Now that we did solve once, we can check some wrap content sizes
                // and adjust them as needed
                boolean layoutWrapWidth = layout.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                boolean layoutWrapHeight = layout.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;

                int maxX = Math.max(layout.getWidth(), c.getMinWidth());
                int maxY = Math.max(layout.getHeight(), c.getMinHeight());

                boolean checkRemeasure = false;

                // VirtualLayout widgets are measured first, with TRY_GIVEN_DIMENSIONS. A true needSolverPass() on one also
                // forces another pass.
                for (int i = 0; i < solvingPass; i++) {
                    ConstraintWidget widget = a.get(i);
                    if (widget instanceof VirtualLayout) {
                        int initialWidth = widget.getWidth();
                        int initialHeight = widget.getHeight();
                        boolean remeasure = a(measurer, widget,
                                BasicMeasure.Measure.TRY_GIVEN_DIMENSIONS);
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
                        checkRemeasure |= ((VirtualLayout) widget).needSolverPass() | remeasure;
                    }
                }

                int measuredPass = 0;
                // There are at most two extra solves: the first remeasures with TRY_GIVEN_DIMENSIONS and the second
                // with USE_GIVEN_DIMENSIONS. For example, if both passes change a size, the layout is solved three
                // times including the first pass. Nothing changing ends the loop early.
                final int maxRepeats = 2;
                while (measuredPass < maxRepeats) {
                    for (int i = 0; i < solvingPass; i++) {
                        ConstraintWidget widget = a.get(i);
                        // 8 is the GONE visibility
                        if (!((widget instanceof Helper)
                                && !(widget instanceof VirtualLayout))
                                && !(widget instanceof Guideline)
                                && widget.getVisibility() != 8
                                && !(optimize
                                && widget.horizontalRun.isDimensionResolved()
                                && widget.verticalRun.isDimensionResolved())
                                && !(widget instanceof VirtualLayout)) {
                            int initialWidth = widget.getWidth();
                            int initialHeight = widget.getHeight();
                            int initialBaselineDistance = widget.getBaselineDistance();
                            int measureStrategy = BasicMeasure.Measure.TRY_GIVEN_DIMENSIONS;
                            if (measuredPass == 1) {
                                measureStrategy = BasicMeasure.Measure.USE_GIVEN_DIMENSIONS;
                            }

                            boolean remeasure = a(measurer, widget, measureStrategy);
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
                    if (!checkRemeasure) {
                        break;
                    }
                    measuredPass++;
                    c(layout, "intermediate pass", measuredPass, startingLayoutWidth, startingLayoutHeight);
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

    public final void c(ConstraintWidgetContainer layout, String whichPass, int pass, int startingLayoutWidth, int startingLayoutHeight) {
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
        // Solves through the field c, not the layout argument.
        this.c.setPass(pass);
        this.c.layout();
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
    public final boolean a(BasicMeasure.Measurer measurer, ConstraintWidget widget, int pass) {
        b.horizontalBehavior = widget.getHorizontalDimensionBehaviour();
        b.verticalBehavior = widget.getVerticalDimensionBehaviour();
        b.horizontalDimension = widget.getWidth();
        b.verticalDimension = widget.getHeight();
        // Cleared so that a flag left over from the previous widget is never returned.
        b.measuredNeedsSolverPass = false;
        b.measureStrategy = pass;

        boolean horizontalMatchConstraints =
                b.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints =
                b.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;

        boolean horizontalUseRatio =
                horizontalMatchConstraints
                        && widget.mDimensionRatio > 0;
        boolean verticalUseRatio =
                verticalMatchConstraints
                        && widget.mDimensionRatio > 0;

        // Only the measure copy becomes FIXED. The widget's own behaviour is unchanged.
        if (horizontalUseRatio
                && widget.mResolvedMatchConstraintDefault[0] == 4) {
            b.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalUseRatio
                && widget.mResolvedMatchConstraintDefault[1] == 4) {
            b.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        measurer.measure(widget, b);

        // Written back unconditionally. A measurer that leaves measuredWidth, measuredHeight, measuredHasBaseline or measuredBaseline untouched applies the
        // previous widget's values.
        widget.setWidth(b.measuredWidth);
        widget.setHeight(b.measuredHeight);
        widget.setHasBaseline(b.measuredHasBaseline);
        widget.setBaselineDistance(b.measuredBaseline);

        b.measureStrategy = BasicMeasure.Measure.SELF_DIMENSIONS;

        return b.measuredNeedsSolverPass;
    }

    /**
     * Iterate over the list of child widgets and perform a measure pass on them. If we have
     * a child with MATCH_CONSTRAINT dimensions, mark it for later measure passes and don't measure
     * it at this point.
     *
     * @param layout the container of all the widgets to measure
     */
    public final void b(ConstraintWidgetContainer layout) {
        int widgetsCount = layout.mChildren.size();
        // When optimizeFor(64) holds, widgets whose horizontal and vertical run dimensions are both resolved are skipped below.
        boolean ignoreBarrier = layout.optimizeFor(64);
        BasicMeasure.Measurer measurer = layout.getMeasurer();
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
            if (ignoreBarrier) {
                WidgetRun horizontalRule = widget.horizontalRun;
                WidgetRun verticalRule = widget.verticalRun;
                if (horizontalRule != null && verticalRule != null
                        && horizontalRule.isDimensionResolved() && verticalRule.isDimensionResolved()) {
                    continue;
                }
            }

            ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.getDimensionBehaviour(0);
            ConstraintWidget.DimensionBehaviour verticalBehavior = widget.getDimensionBehaviour(1);

            // Both axes are MATCH_CONSTRAINT, with neither default being MATCH_CONSTRAINT_WRAP (1).
            boolean hasIntractableAspectRatio = horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.mMatchConstraintDefaultWidth != 1
                    && verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.mMatchConstraintDefaultHeight != 1;

            boolean hasMatchConstraints = false;
            // Further deferrals apply only when optimizeFor(1) holds and the widget is not a VirtualLayout.
            if (!hasIntractableAspectRatio && layout.optimizeFor(1)
                    && !(widget instanceof VirtualLayout)) {
                if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.mMatchConstraintDefaultWidth == 0
                        && verticalBehavior != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !widget.isInHorizontalChain()) {
                    hasMatchConstraints = true;
                }
                if (verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.mMatchConstraintDefaultHeight == 0
                        && horizontalBehavior != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && !widget.isInHorizontalChain()) {
                    hasMatchConstraints = true;
                }
                if ((horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        || verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
                        && (widget.mDimensionRatio > 0)) {
                    hasMatchConstraints = true;
                }
            }

            if (hasIntractableAspectRatio || hasMatchConstraints) {
                hasMatchConstraints = true;
            }
            // Deferred widgets are measured later, in the passes over the list e() collects.
            if (!hasMatchConstraints) {
                a(measurer, widget, BasicMeasure.Measure.SELF_DIMENSIONS);
            }
        }

        // Make sure we have a chance to perform any pending operation after
        // all the measures are done...
        measurer.didMeasures();
    }

}
