package app.settings.item;

import ld.n_2;
import pd.d_2;
import res.DimenIds;
import res.StringIds;
import xd.l_2;

/**
 * Clickable setting row. The constructor sets a fixed title size, group, summary and summary size,
 * so a caller chooses only the view type and onClick.
 */
public final class ClickSettingItem extends SummaryItem {

    public ClickSettingItem(int viewType) {
        this.viewType = viewType;
        setTitleTextSize(DimenIds.textsize_subtitle);

        setGroupRes(StringIds.setting_title);
        setSummaryRes(StringIds.setting_summary);

        setSummaryTextSize(DimenIds.textsize_subtitle_des);
    }

    public l_2<? super d_2<? super n_2>, ? extends Object> onClick;

    /**
     * Fixed at construction and returned unchanged by getViewType.
     */
    public final int viewType;

    /**
     * The unchecked cast only narrows the declared generic type; it does no check at run time.
     */
    public l_2<d_2<? super n_2>, Object> getOnClick() {
        return (l_2<d_2<? super n_2>, Object>) onClick;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    public void setOnClick(l_2<? super d_2<? super n_2>, ? extends Object> value) {
        onClick = value;
    }
}
