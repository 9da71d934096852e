package res;

/**
 * Same ids as app.res.DimenIds.
 */
public final class DimenIds {
  public static final int textsize_subtitle = app.res.DimenIds.textsize_subtitle;
  public static final int textsize_subtitle_des = app.res.DimenIds.textsize_subtitle_des;
  public static final int textsize_title = app.res.DimenIds.textsize_title;
}
