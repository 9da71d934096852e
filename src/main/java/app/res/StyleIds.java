/*
 * The common dialog style id, copied from the generated R.
 */
package app.res;

import com.zennorex.app.torrent.R;

/**
 * Style ids by name, taken from the generated R.
 */
public final class StyleIds {
  public static final int common_dialog = R.style.common_dialog;
}
