package app.settings.item;

import ld.n_2;
import pd.d_2;
import res.DimenIds;
import res.StringIds;
import xd.l_2;

/**
 * Group header row. Its title size and group resource are fixed, and viewType is set once in the
 * constructor.
 */
public final class GroupSettingItem extends TitleItem {

    public GroupSettingItem(int viewType) {
        this.viewType = viewType;
        setTitleTextSize(DimenIds.textsize_title);
        setGroupRes(StringIds.setting_group);
    }

    public l_2<? super d_2<? super n_2>, ? extends Object> onClick;

    public final int viewType;

    /**
     * Unchecked cast; returns null until onClick is assigned.
     */
    public l_2<d_2<? super n_2>, Object> getOnClick() {
        return (l_2<d_2<? super n_2>, Object>) onClick;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
