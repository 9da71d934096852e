package app.ui;

import common.ActionResult;

import functions.Function0;

import internal.Intrinsics;

/**
 * Pairs a label resource id with the action to run. Both are fixed at construction.
 */
public final class ActionItem {
  public final Function0<ActionResult> action;

  public final int labelRes;

  public ActionItem(int labelRes, Function0<ActionResult> block) {
    Intrinsics.checkNotNullParameter(block, "block");
    this.labelRes = labelRes;
    this.action = block;
  }

  public final Function0<ActionResult> getAction() {
    return action;
  }

  public final int getLabelRes() {
    return labelRes;
  }
}
