package res;

import com.zennorex.app.torrent.R;

/**
 * The settings rows pass these to setGroupRes/setSummaryRes, which are read as colours
 * (ContextCompat.getColor), so they are the colour ids of those names.
 */
public final class StringIds {
  public static final int setting_group = R.color.setting_group;
  public static final int setting_summary = R.color.setting_summary;
  public static final int setting_title = R.color.setting_title;
}
