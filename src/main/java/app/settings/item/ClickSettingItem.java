/*
 * A clickable settings row. The constructor sets the title and summary text sizes and colours from
 * resource ids, and the caller supplies the row's view type. The click action is stored as a
 * suspend-style callback and read back through getOnClick.
 */
package app.settings.item;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.res.DimenIds;
import app.res.ColorIds;
import kotlin.jvm.functions.Function1;

public final class ClickSettingItem extends SummaryItem {

    public ClickSettingItem(int viewType) {
        this.viewType = viewType;
        setTitleTextSize(DimenIds.textsize_subtitle);

        setTitleColorRes(ColorIds.setting_title);
        setSummaryColorRes(ColorIds.setting_summary);

        setSummaryTextSize(DimenIds.textsize_subtitle_des);
    }

    /**
     * This has the shape of a Kotlin suspend lambda with no arguments, taking a Continuation and
     * returning Object. It stays null unless setOnClick or a direct field write assigns it.
     */
    public Function1<? super Continuation<? super Unit>, ? extends Object> onClick;

    public final int viewType;

    public Function1<Continuation<? super Unit>, Object> getOnClick() {
        return (Function1<Continuation<? super Unit>, Object>) onClick;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    public void setOnClick(Function1<? super Continuation<? super Unit>, ? extends Object> value) {
        onClick = value;
    }
}
