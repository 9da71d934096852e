/*
 * Dimension ids for title and subtitle text sizes, copied from the generated R under the same
 * names.
 */
package app.res;

import com.zennorex.app.torrent.R;

/**
 * Dimen ids by name, taken from the generated R.
 */
public final class DimenIds {
  public static final int textsize_subtitle = R.dimen.textsize_subtitle;
  public static final int textsize_subtitle_des = R.dimen.textsize_subtitle_des;
  public static final int textsize_title = R.dimen.textsize_title;
}
