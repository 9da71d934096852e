/*
 * Adds a summary line to a titled row. The row holds the summary text, a color resource id and a
 * dimension resource id; they default to an empty string and the app-wide summary values.
 */
package app.settings.item;

import app.res.ColorIds;
import app.res.DimenIds;
import kotlin.jvm.internal.Intrinsics;

public abstract class SummaryItem extends TitleItem {

    public CharSequence summary;

    public int summaryColorRes;

    public int summaryTextSize;

    public SummaryItem() {
        this.summary = "";
        // The text itself lives in summary. summaryTextSize is a dimension resource id.
        this.summaryColorRes = ColorIds.setting_summary;
        this.summaryTextSize = DimenIds.textsize_subtitle_des;
    }


    public final CharSequence getSummary() {
        return summary;
    }

    /**
     * Null is rejected, so a missing summary is the empty string, never null.
     */
    public final void setSummary(CharSequence summary) {
        Intrinsics.checkNotNullParameter(summary, "<set-?>");
        this.summary = summary;
    }

    public final int getSummaryColorRes() {
        return summaryColorRes;
    }

    public final void setSummaryColorRes(int summaryColorRes) {
        this.summaryColorRes = summaryColorRes;
    }

    public final int getSummaryTextSize() {
        return summaryTextSize;
    }

    public final void setSummaryTextSize(int summaryTextSize) {
        this.summaryTextSize = summaryTextSize;
    }
}
