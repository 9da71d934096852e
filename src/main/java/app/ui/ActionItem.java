/*
 * Pairs a label resource id with a no-argument callback. Both are set once in the constructor and
 * are read back through getters.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionItem {
  public final Function0<Unit> action;

  public final int labelRes;

  public ActionItem(int labelRes, Function0<Unit> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    this.labelRes = labelRes;
    this.action = block;
  }

  public final Function0<Unit> getAction() {
    return action;
  }

  public final int getLabelRes() {
    return labelRes;
  }
}
