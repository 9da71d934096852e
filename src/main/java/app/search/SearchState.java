/*
 * Set of search states, Loading, Success carrying an opaque result, Empty and Error, each
 * recording through the shared final hasResults flag whether results already exist. Callers test
 * the concrete subclass, or call isLoading, to decide what to show, and read hasResults to tell,
 * for example, an error with earlier results from one without.
 */
package app.search;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchState {

    public static final class Error extends SearchState {
        public Error(final boolean hasResults) {
            super(hasResults);
        }
    }

    public static final class Empty extends SearchState {
        public Empty() {
            // Empty always carries hasResults set to false.
            super(false);
        }
    }

    public static final class Loading extends SearchState {
        public Loading(final boolean hasResults) {
            super(hasResults);
        }
    }

    public static final class Success extends SearchState {
        public final Object result;

        /**
         * The result is typed as Object and checked only for null, so readers cast it to the type
         * they expect.
         */
        public Success(final boolean hasResults, final Object result) {
            super(hasResults);
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        public final Object getResult() {
            return result;
        }

    }

    public SearchState(final boolean hasResults) {
        this.hasResults = hasResults;
    }

    public SearchState(final boolean hasResults, final DefaultConstructorMarker marker) {
        this(hasResults);
    }

    /**
     * Set once in the constructor and never changed; Empty fixes it to false, while the other
     * three states take it from the caller.
     */
    public final boolean hasResults;

    public final boolean getHasResults() {
        return hasResults;
    }

    public final boolean isLoading() {
        // This checks the type only, so a Loading built with hasResults set to false still counts
        // as loading.
        return this instanceof Loading;
    }

}
