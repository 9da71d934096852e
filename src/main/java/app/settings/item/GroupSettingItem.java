/*
 * A group header row for the settings list. It uses the title text size and the group colour
 * resource, reports the view type given by the caller, and holds an optional suspend-style click
 * callback in the public onClick field.
 */
package app.settings.item;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.res.DimenIds;
import app.res.ColorIds;
import kotlin.jvm.functions.Function1;

public final class GroupSettingItem extends TitleItem {

    public GroupSettingItem(int viewType) {
        this.viewType = viewType;
        setTitleTextSize(DimenIds.textsize_title);
        setTitleColorRes(ColorIds.setting_group);
    }

    public Function1<? super Continuation<? super Unit>, ? extends Object> onClick;

    public final int viewType;

    public Function1<Continuation<? super Unit>, Object> getOnClick() {
        return (Function1<Continuation<? super Unit>, Object>) onClick;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
