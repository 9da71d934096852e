/*
 * Re-exports the TemplateView attribute array and its template type index from R under a class of
 * its own.
 */
package res;

import com.zennorex.app.torrent.R;

public final class Styleable {
    public static final int[] TemplateView = R.styleable.TemplateView;
    public static final int TemplateView_gnt_template_type = R.styleable.TemplateView_gnt_template_type;
}
