/*
 * Runs every callback in the list against one dialog, in list order; both the receiver list and
 * the dialog are checked for null before any callback runs.
 */
package app.dialog3;

import app.dialog2.AppDialog;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionsKt {
    public static final void invokeAll(List<Function1<AppDialog, Unit>> actions, AppDialog dialog) {
        Intrinsics.checkParameterIsNotNull(actions, "$this$invokeAll");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        Iterator<Function1<AppDialog, Unit>> iterator = actions.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke(dialog);
        }
    }
}
