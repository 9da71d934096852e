package app.settings.item;

import ld.n_2;
import pd.d_2;
import res.DimenIds;
import app.res.DrawableIds;
import res.StringIds;
import xd.l_2;

/**
 * Toggle setting row. The selector drawable defaults to selector_toggle, and checked starts false.
 */
public final class ToggleSettingItem extends SummaryItem {

    public ToggleSettingItem(int viewType) {
        this.viewType = viewType;
        setTitleTextSize(DimenIds.textsize_subtitle);

        setGroupRes(StringIds.setting_title);
        setSummaryRes(StringIds.setting_summary);

        setSummaryTextSize(DimenIds.textsize_subtitle_des);
        selectorRes = DrawableIds.selector_toggle;
    }

    /**
     * There is no setter for this; assign the public field directly.
     */
    public l_2<? super d_2<? super n_2>, ? extends Object> toggleOn;

    public boolean checked;

    public l_2<? super d_2<? super n_2>, ? extends Object> toggleOff;

    /**
     * Public and non-final, so a caller may replace the default set in the constructor.
     */
    public int selectorRes;

    public final int viewType;

    public int getSelectorRes() {
        return selectorRes;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Both toggle getters use unchecked casts and return null until assigned.
     */
    public l_2<d_2<? super n_2>, Object> getToggleOff() {
        return (l_2<d_2<? super n_2>, Object>) toggleOff;
    }

    public l_2<d_2<? super n_2>, Object> getToggleOn() {
        return (l_2<d_2<? super n_2>, Object>) toggleOn;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    public void setChecked(boolean value) {
        checked = value;
    }

    public void setToggleOff(l_2<? super d_2<? super n_2>, ? extends Object> value) {
        toggleOff = value;
    }
}
