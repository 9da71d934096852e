package app.layout;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Checks whether the children of a {@link LinearLayoutManager} are laid out contiguously and
 * whether any of them is running a layout change transition.
 */
public final class ItemAdjacencyChecker {
    /**
     * Zero-margin params for children whose LayoutParams carry no margins. They are shared by
     * every instance, so their margins must stay zero.
     */
    public static final ViewGroup.MarginLayoutParams defaultParams =
            new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
    static {
        defaultParams.setMargins(0, 0, 0, 0);
    }
    public LinearLayoutManager layoutManager;

    public ItemAdjacencyChecker(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final boolean isContiguous() {
        int childCount = layoutManager.getChildCount();
        // The empty view is contiguous.
        if (childCount == 0) {
            return true;
        }
        boolean isHorizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        // margin[i][0] is the left/top side margin of the i'th view, margin[i][1] is the
        // right/bottom side of i'th view margin.
        int[][] margin = new int[childCount][2];

        // Retrieves the left, right or top, bottom margin of each view into the array.
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                throw new IllegalStateException("null view contained in the view hierarchy");
            }
            ViewGroup.LayoutParams p = child.getLayoutParams();
            ViewGroup.MarginLayoutParams lp = p instanceof ViewGroup.MarginLayoutParams
                            ? (ViewGroup.MarginLayoutParams) p : defaultParams;
            // Spans include margins, so neighbours count as adjacent only when their margin boxes
            // touch exactly.
            margin[i][0] = isHorizontal
                            ? child.getLeft() - lp.leftMargin
                            : child.getTop() - lp.topMargin;
            margin[i][1] = isHorizontal
                            ? child.getRight() + lp.rightMargin
                            : child.getBottom() + lp.bottomMargin;
        }

        // Child index order need not match on-screen order, so spans are sorted by start before
        // comparing.
        Arrays.sort(
                        margin,
                        new Comparator<int[]>() {
                            @Override
                            public int compare(int[] leftSide, int[] rightSide) {
                                return leftSide[0] - rightSide[0];
                            }
                        });

        // Continuity checking:
        // [0]:[1] vs. [1]:[2] (margin of the latter view's left/top is equal to the margin
        // of the former view's right/bottom) to see if these views are adjacent.
        for (int i = 1; i < childCount; ++i) {
            // Any gap or overlap, even one pixel, fails the check.
            if (margin[i - 1][1] != margin[i][0]) {
                return false;
            }
        }

        // The first view must start at or before 0 and the last view must end no earlier
        // than the size of the first view.
        int firstEnd = margin[0][1];
        int firstStart = margin[0][0];
        // Example: a first span of [-20, 80] requires the last span to end at 100 or later.
        return firstStart <= 0 && margin[childCount - 1][1] >= firstEnd - firstStart;
    }

    /*
     * Returns true if any child, or any view below it, is running a layout change transition.
     */
    public final boolean hasChangingChild() {
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            if (hasChangingLayoutInTree(layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean needsFallback() {
        // With no children, isContiguous is true and no child can be changing, so this returns
        // false.
        return (!isContiguous() || layoutManager.getChildCount() <= 1) && hasChangingChild();
    }

    /**
     * Searches depth-first and stops at the first ViewGroup whose LayoutTransition is changing.
     * Plain views and null return false.
     */
    public static boolean hasChangingLayoutInTree(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            LayoutTransition transition = group.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                return true;
            }
            int numOfChild = group.getChildCount();
            for (int i = 0; i < numOfChild; ++i) {
                if (hasChangingLayoutInTree(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
