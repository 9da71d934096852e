package d0;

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
        public c0.e.b_2 a;
        public c0.e.b_2 b;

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
     * Used by c() to run b2 and w1, and read through K() and J() in d().
     */
    public c0.f_2 c;

    public b_2(c0.f_2 c) {
        this.c = c;
    }

    public interface b_3 {

        /**
         * Calculate the dimensions of a given widget
         *
         * @param widget  the widget we want to measure
         * @param measure the container for the measured dimensions
         */
        public void b(c0.e widget, a_2 measure);

        /**
         * Called after the widgets have been measured.
         */
        public void a();
    }

    /**
     * Refilled by e() on every call, so it never carries widgets over from an earlier layout.
     */
    public final ArrayList<c0.e> a = new ArrayList<>();

    /**
     * A single instance reused for every widget. Its fields are overwritten on the next call to
     * a().
     */
    public a_2 b = new a_2();

    /**
     * Collects the widgets that have a MATCH_CONSTRAINT dimension, so that
     * they can be measured again after solving.
     *
     * @param layout the layout to measure
     */
    public void e(c0.f_2 layout) {
        a.clear();
        int numChildren = layout.V0.size();

        for (int i = 0; i < numChildren; i++) {
            c0.e widget = layout.V0.get(i);
            c0.e.b_2 horizontalBehavior = widget.C();
            c0.e.b_2 verticalBehavior = widget.V();

            // A widget qualifies if either dimension is MATCH_CONSTRAINT.
            if (horizontalBehavior == c0.e.b_2.MATCH_CONSTRAINT
                    || verticalBehavior == c0.e.b_2.MATCH_CONSTRAINT) {
                a.add(widget);
            }
        }
        layout.Q1();
    }

    /**
     * Measure and layout the widgets contained in the constraint layout.
     *
     * @param layout the layout to measure
     */
    public long d(c0.f_2 layout, int optimizationLevel,
                  int paddingX, int paddingY,
                  int widthMode, int widthSize,
                  int heightMode, int heightSize,
                  int lastMeasureWidth, int lastMeasureHeight) {
        b_3 measurer = layout.M1();
        int startingWidgetsCount = layout.V0.size();
        int startingLayoutWidth = layout.Y();
        int startingLayoutHeight = layout.z();

        boolean optimize = c0.k_2.b(
                optimizationLevel, 128)
                || c0.k_2.b(optimizationLevel, 64);

        if (optimize) {
            for (int i = 0; i < startingWidgetsCount; i++) {
                c0.e widget = layout.V0.get(i);

                c0.e.b_2 horizontalBehavior = widget.C();
                c0.e.b_2 verticalBehavior = widget.V();
                boolean frozenWidget =
                        (horizontalBehavior == c0.e.b_2.MATCH_CONSTRAINT)
                                && (verticalBehavior == c0.e.b_2.MATCH_CONSTRAINT);

                boolean cantResolve = frozenWidget
                        && (widget.x() > 0);

                // This stops at the first match. In effect any c0.m_2, or any widget with k0() or
                // m0() true, turns optimization off for the whole layout.
                if ((widget.k0()
                        && cantResolve)
                        || (widget.m0()
                        && cantResolve)
                        || widget instanceof c0.m_2
                        || widget.k0()
                        || widget.m0()) {
                    optimize = false;
                    break;
                }
            }
            if (optimize) {
                boolean debug = z.d_2.r;
            }
        }

        // 1073741824 is MeasureSpec.EXACTLY
        optimize = optimize
                && ((widthMode == 1073741824 && heightMode == 1073741824)
                || c0.k_2.b(optimizationLevel, 128));
        boolean didSolving = false;
        int sizeChainsSolved = 0;
        if (optimize) {
            // Clamps each exact dimension. For example, I() of 500 with widthSize 400 gives 400.
            int calculatedWidth = Math.min(layout.I(), widthSize);
            int calculatedHeight = Math.min(layout.H(), heightSize);
            if (widthMode == 1073741824 && layout.Y() != calculatedWidth) {
                layout.o1(calculatedWidth);
                layout.Q1();
            }
            if (heightMode == 1073741824 && layout.z() != calculatedHeight) {
                layout.P0(calculatedHeight);
                layout.Q1();
            }
            // With both axes exact, a single J1 call solves everything and counts as two axes.
            if (widthMode == 1073741824 && heightMode == 1073741824) {
                didSolving = layout.J1(
                        c0.k_2.b(optimizationLevel, 128)
                );
                sizeChainsSolved = 2;
            } else {
                // Results are ANDed, so any false call leaves didSolving false.
                boolean chainsSolved = layout.K1(
                        c0.k_2.b(optimizationLevel, 128)
                );
                if (widthMode == 1073741824) {
                    chainsSolved &= layout.L1(
                            c0.k_2.b(optimizationLevel, 128),
                            0);
                    sizeChainsSolved++;
                }
                if (heightMode == 1073741824) {
                    chainsSolved &= layout.L1(
                            c0.k_2.b(optimizationLevel, 128),
                            1);
                    sizeChainsSolved++;
                }
                didSolving = chainsSolved;
            }
            if (didSolving) {
                boolean solvedWidth = widthMode == 1073741824;
                boolean solvedHeight = heightMode == 1073741824;
                layout.t1(solvedWidth, solvedHeight);
            }
        }
        // In the else branch above at most one axis is exact, so sizeChainsSolved stays at 1 or
        // less. The full measure therefore runs unless both axes were exact and J1 succeeded.
        if (!didSolving || sizeChainsSolved != 2) {
            int originalOptimization = layout.N1();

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
                boolean layoutWrapWidth = layout.C() == c0.e.b_2.WRAP_CONTENT;
                boolean layoutWrapHeight = layout.V() == c0.e.b_2.WRAP_CONTENT;

                int maxX = Math.max(layout.Y(), c.K());
                int maxY = Math.max(layout.z(), c.J());

                boolean checkRemeasure = false;

                // c0.m_2 widgets are measured first, with strategy l. A true J1() on one also
                // forces another pass.
                for (int i = 0; i < solvingPass; i++) {
                    c0.e widget = a.get(i);
                    if (widget instanceof c0.m_2) {
                        int initialWidth = widget.Y();
                        int initialHeight = widget.z();
                        boolean remeasure = a(measurer, widget,
                                a_2.l);
                        checkRemeasure |= remeasure;

                        int measuredWidth = widget.Y();
                        int measuredHeight = widget.z();
                        if (measuredWidth != initialWidth) {
                            widget.o1(measuredWidth);
                            if (layoutWrapWidth
                                    && widget.O() > maxX) {
                                maxX = Math.max(
                                        maxX, widget.O()
                                                + widget.q(c0.d_2.b_2.RIGHT).f());
                            }
                            remeasure = true;
                        }
                        if (measuredHeight != initialHeight) {
                            widget.P0(measuredHeight);
                            if (layoutWrapHeight
                                    && widget.t() > maxY) {
                                maxY = Math.max(
                                        maxY, widget.t()
                                                + widget.q(c0.d_2.b_2.BOTTOM).f());
                            }
                            remeasure = true;
                        }
                        checkRemeasure |= ((c0.m_2) widget).J1() | remeasure;
                    }
                }

                int measuredPass = 0;
                // There are at most two extra solves: the first remeasures with l and the second
                // with m. For example, if both passes change a size, the layout is solved three
                // times including the first pass. Nothing changing ends the loop early.
                final int maxRepeats = 2;
                while (measuredPass < maxRepeats) {
                    for (int i = 0; i < solvingPass; i++) {
                        c0.e widget = a.get(i);
                        // 8 is the GONE visibility
                        if (!((widget instanceof c0.i_2)
                                && !(widget instanceof c0.m_2))
                                && !(widget instanceof c0.h_2)
                                && widget.X() != 8
                                && !(optimize
                                && widget.e_3.e_3.j
                                && widget.f.e_3.j)
                                && !(widget instanceof c0.m_2)) {
                            int initialWidth = widget.Y();
                            int initialHeight = widget.z();
                            int initialBaselineDistance = widget.r();
                            int measureStrategy = a_2.l;
                            if (measuredPass == 1) {
                                measureStrategy = a_2.m;
                            }

                            boolean remeasure = a(measurer, widget, measureStrategy);
                            checkRemeasure |= remeasure;

                            int measuredWidth = widget.Y();
                            int measuredHeight = widget.z();
                            if (measuredWidth != initialWidth) {
                                widget.o1(measuredWidth);
                                if (layoutWrapWidth
                                        && widget.O() > maxX) {
                                    maxX = Math.max(
                                            maxX, widget.O()
                                                    + widget.q(c0.d_2.b_2.RIGHT).f());
                                }
                                remeasure = true;
                            }
                            if (measuredHeight != initialHeight) {
                                widget.P0(measuredHeight);
                                if (layoutWrapHeight
                                        && widget.t() > maxY) {
                                    maxY = Math.max(
                                            maxY, widget.t()
                                                    + widget.q(c0.d_2.b_2.BOTTOM).f());
                                }
                                remeasure = true;
                            }
                            // A baseline change counts only when b0() is true.
                            if (widget.b0() && initialBaselineDistance != widget.r()) {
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

            // Restores the level read from N1() before the passes.
            layout.a2(originalOptimization);
        }
        // Always returns 0. Results are left on the layout and its widgets.
        return 0;
    }

    public final void c(c0.f_2 layout, String whichPass, int pass, int startingLayoutWidth, int startingLayoutHeight) {
        int originalLayoutWidth = layout.K();
        int originalLayoutHeight = layout.J();
        // The starting size is applied while e1 and d1 are 0. The values read from K() and J() are
        // then put back, so those two come out unchanged.
        layout.e1(0);
        layout.d1(0);
        layout.o1(startingLayoutWidth);
        layout.P0(startingLayoutHeight);
        layout.e1(originalLayoutWidth);
        layout.d1(originalLayoutHeight);
        // Solves through the field c, not the layout argument.
        this.c.b2(pass);
        this.c.w1();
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
    public final boolean a(b_3 measurer, c0.e widget, int pass) {
        b.a = widget.C();
        b.b = widget.V();
        b.c = widget.Y();
        b.d = widget.z();
        // Cleared so that a flag left over from the previous widget is never returned.
        b.i = false;
        b.j = pass;

        boolean horizontalMatchConstraints =
                b.a == c0.e.b_2.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints =
                b.b == c0.e.b_2.MATCH_CONSTRAINT;

        boolean horizontalUseRatio =
                horizontalMatchConstraints
                        && widget.f0 > 0;
        boolean verticalUseRatio =
                verticalMatchConstraints
                        && widget.f0 > 0;

        // Only the measure copy becomes FIXED. The widget's own behaviour is unchanged.
        if (horizontalUseRatio
                && widget.y[0] == 4) {
            b.a = c0.e.b_2.FIXED;
        }
        if (verticalUseRatio
                && widget.y[1] == 4) {
            b.b = c0.e.b_2.FIXED;
        }

        measurer.b(widget, b);

        // Written back unconditionally. A measurer that leaves e, f, h or g untouched applies the
        // previous widget's values.
        widget.o1(b.e);
        widget.P0(b.f);
        widget.O0(b.h);
        widget.E0(b.g);

        b.j = a_2.k;

        return b.i;
    }

    /**
     * Iterate over the list of child widgets and perform a measure pass on them. If we have
     * a child with MATCH_CONSTRAINT dimensions, mark it for later measure passes and don't measure
     * it at this point.
     *
     * @param layout the container of all the widgets to measure
     */
    public final void b(c0.f_2 layout) {
        int widgetsCount = layout.V0.size();
        // When X1(64) holds, widgets whose e_3.e_3.j and f.e_3.j are both set are skipped below.
        boolean ignoreBarrier = layout.X1(64);
        b_3 measurer = layout.M1();
        for (int i = 0; i < widgetsCount; i++) {
            c0.e widget = layout.V0.get(i);

            // c0.h_2, c0.a_2 and widgets with n0() true are never measured here.
            if (widget instanceof c0.h_2) {
                continue;
            }
            if (widget instanceof c0.a_2) {
                continue;
            }
            if (widget.n0()) {
                continue;
            }
            if (ignoreBarrier) {
                p_2 horizontalRule = widget.e_3;
                p_2 verticalRule = widget.f;
                if (horizontalRule != null && verticalRule != null
                        && horizontalRule.e_3.j && verticalRule.e_3.j) {
                    continue;
                }
            }

            c0.e.b_2 horizontalBehavior = widget.w(0);
            c0.e.b_2 verticalBehavior = widget.w(1);

            // Both axes are MATCH_CONSTRAINT, with w other than 1 and x other than 1.
            boolean hasIntractableAspectRatio = horizontalBehavior == c0.e.b_2.MATCH_CONSTRAINT
                    && widget.w != 1
                    && verticalBehavior == c0.e.b_2.MATCH_CONSTRAINT
                    && widget.x != 1;

            boolean hasMatchConstraints = false;
            // Further deferrals apply only when X1(1) holds and the widget is not a c0.m_2.
            if (!hasIntractableAspectRatio && layout.X1(1)
                    && !(widget instanceof c0.m_2)) {
                if (horizontalBehavior == c0.e.b_2.MATCH_CONSTRAINT
                        && widget.w == 0
                        && verticalBehavior != c0.e.b_2.MATCH_CONSTRAINT
                        && !widget.k0()) {
                    hasMatchConstraints = true;
                }
                if (verticalBehavior == c0.e.b_2.MATCH_CONSTRAINT
                        && widget.x == 0
                        && horizontalBehavior != c0.e.b_2.MATCH_CONSTRAINT
                        && !widget.k0()) {
                    hasMatchConstraints = true;
                }
                if ((horizontalBehavior == c0.e.b_2.MATCH_CONSTRAINT
                        || verticalBehavior == c0.e.b_2.MATCH_CONSTRAINT)
                        && (widget.f0 > 0)) {
                    hasMatchConstraints = true;
                }
            }

            if (hasIntractableAspectRatio || hasMatchConstraints) {
                hasMatchConstraints = true;
            }
            // Deferred widgets are measured later, in the passes over the list e() collects.
            if (!hasMatchConstraints) {
                a(measurer, widget, a_2.k);
            }
        }

        // Make sure we have a chance to perform any pending operation after
        // all the measures are done...
        measurer.a();
    }

}
