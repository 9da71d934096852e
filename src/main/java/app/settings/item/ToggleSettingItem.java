/*
 * A settings row with an on/off switch. The constructor applies the same title and summary styling
 * as the click row and adds a toggle selector drawable. The row holds a checked flag and two
 * suspend-style callbacks, one for switching on and one for switching off.
 */
package app.settings.item;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ColorIds;
import kotlin.jvm.functions.Function1;

public final class ToggleSettingItem extends SummaryItem {

    public ToggleSettingItem(int viewType) {
        this.viewType = viewType;
        setTitleTextSize(DimenIds.textsize_subtitle);

        setTitleColorRes(ColorIds.setting_title);
        setSummaryColorRes(ColorIds.setting_summary);

        setSummaryTextSize(DimenIds.textsize_subtitle_des);
        // This is only the default switch drawable; the field is public, so a caller may replace
        // it after construction.
        selectorRes = DrawableIds.selector_toggle;
    }

    /**
     * Both toggle callbacks are null unless assigned. getToggleOn and getToggleOff cast the
     * wildcard fields to the exact suspend-lambda shape so callers can invoke them with a
     * Continuation.
     */
    public Function1<? super Continuation<? super Unit>, ? extends Object> toggleOn;

    public boolean checked;

    public Function1<? super Continuation<? super Unit>, ? extends Object> toggleOff;

    public int selectorRes;

    public final int viewType;

    public int getSelectorRes() {
        return selectorRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public Function1<Continuation<? super Unit>, Object> getToggleOff() {
        return (Function1<Continuation<? super Unit>, Object>) toggleOff;
    }

    public Function1<Continuation<? super Unit>, Object> getToggleOn() {
        return (Function1<Continuation<? super Unit>, Object>) toggleOn;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    public void setChecked(boolean value) {
        checked = value;
    }

    public void setToggleOff(Function1<? super Continuation<? super Unit>, ? extends Object> value) {
        toggleOff = value;
    }
}
