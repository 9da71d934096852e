/*
 * Layout ids for the empty, loading and retry view and for the setting rows (empty, explain,
 * group, radio, summary, toggle), copied from the generated R. LoadingBinding inflates
 * empty_loading_retry.
 */
package app.res;

import com.zennorex.app.torrent.R;

/**
 * Layout ids by name, taken from the generated R.
 */
public final class LayoutIds {
  public static final int empty_loading_retry = R.layout.empty_loading_retry;
  public static final int view_setting_empty = R.layout.view_setting_empty;
  public static final int view_setting_explain = R.layout.view_setting_explain;
  public static final int view_setting_group = R.layout.view_setting_group;
  public static final int view_setting_radio = R.layout.view_setting_radio;
  public static final int view_setting_summary = R.layout.view_setting_summary;
  public static final int view_setting_toggle = R.layout.view_setting_toggle;
}
