package app.settings.item;

import app.res.ColorIds;
import app.res.DimenIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * Title item with a summary line. The summary text starts empty and must not be set to null.
 */
public abstract class SummaryItem extends TitleItem {

    public CharSequence summary;

    public int summaryRes;

    public int summaryTextSize;

    public SummaryItem() {
        this.summary = "";
        // summaryRes holds a color resource id; the text itself lives in summary. summaryTextSize
        // is a dimension resource id.
        this.summaryRes = ColorIds.setting_summary;
        this.summaryTextSize = DimenIds.textsize_subtitle_des;
    }


    public final CharSequence getSummary() {
        return summary;
    }

    public final void setSummary(CharSequence summary) {
        Intrinsics.checkNotNullParameter(summary, "<set-?>");
        this.summary = summary;
    }

    public final int getSummaryRes() {
        return summaryRes;
    }

    public final void setSummaryRes(int summaryRes) {
        this.summaryRes = summaryRes;
    }

    public final int getSummaryTextSize() {
        return summaryTextSize;
    }

    public final void setSummaryTextSize(int summaryTextSize) {
        this.summaryTextSize = summaryTextSize;
    }
}
