/*
 * A radio-choice row. Its view type makes SettingViewHolder build a RadioViewBinder, and
 * RadioDialog reads its options, radioStyle drawable and selected index.
 */
package app.settings.item;

import app.res.DrawableIds;
import app.res.LayoutIds;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RadioItem extends SummaryItem {

    public int viewType = LayoutIds.view_setting_radio;

    public int radioStyle = DrawableIds.selector_radio;

    /**
     * Must be set before a dialog shows the item, because the dialog reads its length; if it is
     * still null, that read throws a NullPointerException.
     */
    public String[] options;

    public Function1<? super Continuation<? super Unit>, ? extends Object> action;

    /**
     * Index into options. It defaults to zero, so the first option starts checked, and RadioDialog
     * updates it on each tap.
     */
    public int selected;


    @Override
    public int getViewType() {
        return this.viewType;
    }

    public final int getRadioStyle() {
        return this.radioStyle;
    }

    public final String[] getOptions() {
        return this.options;
    }

    public final Function1<Continuation<? super Unit>, Object> getAction() {
        return (Function1<Continuation<? super Unit>, Object>) this.action;
    }

    public final int getSelected() {
        return this.selected;
    }

    public final void setSelected(int selected) {
        this.selected = selected;
    }
}
