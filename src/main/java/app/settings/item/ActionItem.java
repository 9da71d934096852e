/*
 * A titled row whose view type is a mutable field, zero until set. Its action is a Kotlin suspend
 * function, stored as a Function1 that takes a Continuation.
 */
package app.settings.item;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ActionItem extends TitleItem {

    public int viewType;

    public Function1<? super Continuation<? super Unit>, ? extends Object> action;


    @Override
    public int getViewType() {
        return this.viewType;
    }

    public final Function1<Continuation<? super Unit>, Object> getAction() {
        return (Function1<Continuation<? super Unit>, Object>) this.action;
    }
}
