/*
 * Color ids for the setting screens, copied from the generated R under the same names.
 */
package app.res;

import com.zennorex.app.torrent.R;

/**
 * Color ids by name, taken from the generated R.
 */
public final class ColorIds {
  public static final int setting_group = R.color.setting_group;
  public static final int setting_summary = R.color.setting_summary;
  public static final int setting_title = R.color.setting_title;
}
