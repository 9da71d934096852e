package app.settings.item;

import app.res.ColorIds;
import app.res.DimenIds;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for rows with a title. titleColorRes is a color resource id and titleTextSize a dimension
 * resource id, not pixel values. RadioDialog resolves them through getColor and getDimension.
 */
public abstract class TitleItem extends SettingItem {

    public CharSequence title;

    public int titleColorRes;

    public int titleTextSize;

    public TitleItem() {
        this.title = "";
        this.titleColorRes = ColorIds.setting_group;
        this.titleTextSize = DimenIds.textsize_title;
    }


    public final CharSequence getTitle() {
        return title;
    }

    public final void setTitle(CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final int getTitleColorRes() {
        return this.titleColorRes;
    }

    public final void setTitleColorRes(int titleColorRes) {
        this.titleColorRes = titleColorRes;
    }

    public final int getTitleTextSize() {
        return this.titleTextSize;
    }

    public final void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * The click action of rows that take one; GroupSettingItem and ClickSettingItem override it.
     */
    public Function1<Continuation<? super Unit>, Object> getOnClick() {
        return null;
    }
}
