package app.search;

import yd.g_2;
import yd.l_2;

public abstract class SearchState {

    public static final class Idle extends SearchState {
        public Idle(final boolean ok) {
            super(ok);
        }
    }

    public static final class Empty extends SearchState {
        public Empty() {
            // Empty always carries ok set to false.
            super(false);
        }
    }

    public static final class Success extends SearchState {
        public Success(final boolean ok) {
            super(ok);
        }
    }

    public static final class Failure extends SearchState {
        public final Object result;

        public Failure(final boolean ok, final Object result) {
            super(ok);
            l_2.f(result, "result");
            this.result = result;
        }

        public final Object getResult() {
            return result;
        }

    }

    public SearchState(final boolean ok) {
        this.ok = ok;
    }

    public SearchState(final boolean ok, final g_2 marker) {
        // The marker is ignored, so this behaves like the one-argument constructor.
        this(ok);
    }

    public final boolean ok;

    public final boolean getOk() {
        return ok;
    }

    public final boolean isSuccess() {
        // This checks the type only, so a Success built with ok set to false still counts as a
        // success.
        return this instanceof Success;
    }

}
