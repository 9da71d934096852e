package app.search;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchState {

    public static final class Error extends SearchState {
        public Error(final boolean ok) {
            super(ok);
        }
    }

    public static final class Empty extends SearchState {
        public Empty() {
            // Empty always carries ok set to false.
            super(false);
        }
    }

    public static final class Loading extends SearchState {
        public Loading(final boolean ok) {
            super(ok);
        }
    }

    public static final class Success extends SearchState {
        public final Object result;

        public Success(final boolean ok, final Object result) {
            super(ok);
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        public final Object getResult() {
            return result;
        }

    }

    public SearchState(final boolean ok) {
        this.ok = ok;
    }

    public SearchState(final boolean ok, final DefaultConstructorMarker marker) {
        // The marker is ignored, so this behaves like the one-argument constructor.
        this(ok);
    }

    public final boolean ok;

    public final boolean getOk() {
        return ok;
    }

    public final boolean isLoading() {
        // This checks the type only, so a Loading built with ok set to false still counts as
        // loading.
        return this instanceof Loading;
    }

}
