package adresources;

/** The ad module's resources, linked into the app's R. */
public final class R {

    public static final class layout {
        public static final int gnt_small_template_view = com.zennorex.app.torrent.R.layout.gnt_small_template_view;
        public static final int layout_common_ad_native_mob = com.zennorex.app.torrent.R.layout.layout_common_ad_native_mob;
    }

    public static final class id {
        public static final int ad_view = com.zennorex.app.torrent.R.id.ad_view;
    }
}
