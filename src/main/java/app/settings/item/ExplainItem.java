/*
 * Settings row whose getViewType picks the view_setting_explain layout; callers set the public
 * fields directly, starting from empty text and the given color and size ids.
 */
package app.settings.item;

import app.res.ColorIds;
import app.res.DimenIds;
import app.res.LayoutIds;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Explaining text row. textColor is a color resource id and textSize a dimension resource id.
 */
public final class ExplainItem extends SettingItem {

    public CharSequence text = "";

    public int textColor = ColorIds.setting_summary;

    public int textSize = DimenIds.textsize_subtitle_des;

    /**
     * Null unless set; the row's action in JVM suspend form, run from Kotlin through the invoke
     * extension in SuspendActions.
     */
    public Function1<? super Continuation<? super Unit>, ? extends Object> action;

    @Override
    public int getViewType() {
        return LayoutIds.view_setting_explain;
    }
}
