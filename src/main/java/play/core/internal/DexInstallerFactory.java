package play.core.internal;

import android.os.Build;

/** Creates Dex installers for different API levels. */
public final class DexInstallerFactory {

  /** Creates a Dex installer, suitable to the current API level. */
  public static DexInstaller createDexInstaller() {
    int apiLevel = Build.VERSION.SDK_INT;
    // AssertionError is an Error, so a catch of Exception will not intercept it.
    if (apiLevel < Build.VERSION_CODES.LOLLIPOP) {
      throw new AssertionError("Unsupported Android Version");
    }
    switch (apiLevel) {
      case Build.VERSION_CODES.LOLLIPOP:
        return new Api21DexInstaller();
      case Build.VERSION_CODES.LOLLIPOP_MR1:
        return new Api22DexInstaller();
      case Build.VERSION_CODES.M:
        return new Api23DexInstaller();
      case Build.VERSION_CODES.N:
        return new Api24DexInstaller();
      case Build.VERSION_CODES.N_MR1:
        return new Api25DexInstaller();
      case Build.VERSION_CODES.O:
        return new Api26DexInstaller();
      case Build.VERSION_CODES.O_MR1:
        // Preview builds that report 27 are treated as the next release.
        if (Build.VERSION.PREVIEW_SDK_INT == 0) {
          return new Api27DexInstaller();
        }
        // Preview builds fall through to the default installer.
      default:
        // Reached for API 28 and above and for preview builds reporting 27.
        return new DefaultDexInstaller();
    }
  }
}
