package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

/**
 * Application settings
 *
 */
public final class AppSettings {
  public OkHttpClient httpClient;
  public String appName = "DTorrent";

  public AppSettings() {
  }

  /**
   * Copies in place, so holders of this instance see the new values. appName is assigned before
   * the client is read, so a source without a client throws after the name has already changed.
   */
  public final void copyFrom(AppSettings from) {
    this.appName = from.appName;
    this.setHttpClient(from.getHttpClient());
  }

  public final void setHttpClient(OkHttpClient httpClient) {
    Intrinsics.checkNotNullParameter(httpClient, "<set-?>");
    this.httpClient = httpClient;
  }

  public final void setAppName(String appName) {
    Intrinsics.checkNotNullParameter(appName, "<set-?>");
    this.appName = appName;
  }

  public static final class Editor {
    /**
     * Creates a config copy, applies the block then overwrites the default config
     * using this copy
     * Careful this isn't thread safe
     *
     * @param block The block to apply to the copy
     */
    public final void configure(Function1<? super AppSettings, Unit> block) {
      Intrinsics.checkNotNullParameter(block, "block");
      AppSettings config = new AppSettings();

      block.invoke(config);
      // DEFAULT is overwritten only after the block finishes with the copy. The block must set an
      // http client, or copyFrom throws.
      AppSettings.copyState(AppSettings.Companion.getDefault(), config);
    }

    public Editor() {
    }

    /**
     * @return the instance that is mutated when the editor configures
     */
    public final AppSettings getDefault() {
      return AppSettings.getDefault();
    }
  }

  public static final Editor Companion = new Editor();
  public static final AppSettings DEFAULT = new AppSettings();

  public static final void copyState(AppSettings to, AppSettings from) {
    to.copyFrom(from);
  }

  public static final AppSettings getDefault() {
    return AppSettings.DEFAULT;
  }

  public final OkHttpClient getHttpClient() {
    OkHttpClient httpClient = this.httpClient;
    if (httpClient != null) {
      return httpClient;
    }
    // Throws when no client was set; the return is never reached.
    Intrinsics.throwUninitializedPropertyAccessException("okHttpClient");
    return null;
  }

  public final String getAppName() {
    return appName;
  }
}
