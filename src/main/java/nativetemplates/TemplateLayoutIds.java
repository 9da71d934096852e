package nativetemplates;

import com.zennorex.app.torrent.R;

/** The native ad template layouts, by size. */
public final class TemplateLayoutIds {
    public static final int gnt_large_template_view = R.layout.gnt_large_template_view;
    public static final int gnt_medium_template_view = R.layout.gnt_medium_template_view;
    public static final int gnt_small_template_view = R.layout.gnt_small_template_view;
    public static final int gnt_auto_template_view = R.layout.gnt_auto_template_view;
}
